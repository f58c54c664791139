// Stands in for Minecraft's NBT int.
package net.minecraft;

public record class_2497(int value) implements class_2520 {
    /**
     * Never cached, unlike Minecraft.
     */
    public static class_2497 method_23247(int value) {
        return new class_2497(value);
    }

    public int method_10701() {
        return value;
    }

    @Override
    public int typeId() {
        return 3;
    }
}
