// Stands in for Minecraft's command manager: the one dispatcher commands are registered on and run through.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return new LiteralArgumentBuilder<>(literal);
    }

    public CommandDispatcher<class_2168> getDispatcher() {
        return dispatcher;
    }

    /**
     * Prints the line, then runs it; a failure goes to the source as an error.
     */
    public void method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        System.out.println("run: /" + line);
        try {
            dispatcher.execute(line, source);
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }
}
