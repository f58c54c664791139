// Stands in for Minecraft's entity; of all entities only the server player is stood in.
package net.minecraft;

public abstract class class_1297 {
}
