// Stands in for Minecraft's NBT element, with its type id: 3 int, 8 string, 9 list, 10 compound.
package net.minecraft;

import java.io.Serializable;

public interface class_2520 extends Serializable {
    int typeId();

    default String method_10714() {
        return toString();
    }
}
