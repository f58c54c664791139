// Stands in for Brigadier's dispatcher: trees of literal words, run by the words of a typed line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.put(command.getLiteral(), command);
    }

    /**
     * Follows the line word by word and runs the node it ends on. A word that matches no node the
     * source may use, or a node that runs nothing, is refused.
     */
    public int execute(String input, S source) {
        Map<String, LiteralArgumentBuilder<S>> nodes = roots;
        LiteralArgumentBuilder<S> node = null;
        for (String word : input.trim().split(" +")) {
            node = nodes.get(word);
            if (node == null || !node.getRequirement().test(source)) throw unknownCommand(input);
            nodes = node.getChildren();
        }
        if (node.getCommand() == null) throw unknownCommand(input);
        return node.getCommand().run(new CommandContext<>(source));
    }

    private static IllegalArgumentException unknownCommand(String input) {
        return new IllegalArgumentException("Unknown or incomplete command: " + input);
    }
}
