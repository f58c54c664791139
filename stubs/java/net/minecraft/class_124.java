// Stands in for Minecraft's text formatting codes used here: gold, bold, gray, yellow and green.
package net.minecraft;

public enum class_124 {
    field_1065, field_1067, field_1080, field_1054, field_1060
}
