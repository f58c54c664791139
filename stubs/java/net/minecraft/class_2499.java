// Stands in for Minecraft's NBT list.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    @Override
    public int typeId() {
        return 9;
    }

    /**
     * The element at i when it is a compound, else an empty compound.
     */
    public class_2487 method_10602(int i) {
        return get(i) instanceof class_2487 compound ? compound : new class_2487();
    }
}
