// Stands in for Minecraft's NBT string.
package net.minecraft;

public record class_2519(String value) implements class_2520 {
    /**
     * Accepts null, unlike Minecraft.
     */
    public static class_2519 method_23256(String value) {
        return new class_2519(value);
    }

    @Override
    public int typeId() {
        return 8;
    }

    @Override
    public String method_10714() {
        return value;
    }
}
