// Stands in for Minecraft's saved-state manager: a world's states, read from and saved to its data folder.
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Path dir;
    private final Map<String, class_18> states = new HashMap<>();

    public class_26(Path dir) {
        this.dir = dir;
    }

    /**
     * The state already loaded under the id; else the saved one, read with the type's reader; else
     * a new one from the type's factory.
     */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) states.computeIfAbsent(id, key -> {
            Path file = dir.resolve(id + ".dat");
            if (!Files.exists(file)) return type.factory().get();
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                return type.reader().apply((class_2487) in.readObject(), null);
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read saved state " + id, e);
            }
        });
    }

    /**
     * Writes the compound of every loaded state to its file.
     */
    public void save() {
        try {
            Files.createDirectories(dir);
            for (Map.Entry<String, class_18> entry : states.entrySet()) {
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(dir.resolve(entry.getKey() + ".dat")))) {
                    out.writeObject(entry.getValue().method_75(new class_2487(), null));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
