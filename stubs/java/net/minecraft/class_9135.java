// Stands in for Minecraft's basic packet codecs: strings, ints, booleans and lists.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class class_9135 {
    public static final class_9139<class_9129, String> field_48554 = class_9139.method_56438(
            (value, buf) -> buf.writeBytes(value.getBytes(StandardCharsets.UTF_8)),
            buf -> new String(buf.readBytes(), StandardCharsets.UTF_8));
    public static final class_9139<class_9129, Integer> field_49675 = class_9139.method_56438(
            (value, buf) -> buf.writeInt(value), class_9129::readInt);
    public static final class_9139<class_9129, Boolean> field_48547 = class_9139.method_56438(
            (value, buf) -> buf.writeBoolean(value), class_9129::readBoolean);

    /**
     * Turns an element codec into a list codec: the size, then each element.
     */
    public static <B extends class_9129, V> Function<class_9139<B, V>, class_9139<B, List<V>>> method_56363() {
        // The size is written here as a fixed four-byte int, while Minecraft's list codec writes
        // it as a VarInt.
        return codec -> class_9139.method_56438((list, buf) -> {
            buf.writeInt(list.size());
            for (V value : list) {
                codec.encode(buf, value);
            }
        }, buf -> {
            int size = buf.readInt();
            List<V> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                list.add(codec.decode(buf));
            }
            return list;
        });
    }
}
