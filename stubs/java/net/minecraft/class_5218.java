// Stands in for Minecraft's named paths inside a world folder; field_24188 is the folder itself.
package net.minecraft;

public record class_5218(String relativePath) {
    public static final class_5218 field_24188 = new class_5218(".");
}
