// Stands in for Minecraft's saved state: data a world keeps in its data folder.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);

    /**
     * How a state of one kind is made new, or read from its saved compound. Data fixing is not
     * stood in.
     */
    public record class_8645<T extends class_18>(Supplier<T> factory,
                                                 BiFunction<class_2487, class_7225.class_7874, T> reader,
                                                 Object dataFixTypes) {
    }
}
