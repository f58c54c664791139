// Stands in for Minecraft's registry byte buffer: values written as bytes, read back in the same order.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class class_9129 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private final ByteBuffer readable;

    public class_9129() {
        this(new byte[0]);
    }

    public class_9129(byte[] bytes) {
        readable = ByteBuffer.wrap(bytes);
    }

    public void writeInt(int value) {
        written.writeBytes(ByteBuffer.allocate(4).putInt(value).array());
    }

    public int readInt() {
        return readable.getInt();
    }

    public void writeBoolean(boolean value) {
        written.write(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readable.get() != 0;
    }

    /**
     * Writes the length, then the bytes.
     */
    public void writeBytes(byte[] bytes) {
        writeInt(bytes.length);
        written.writeBytes(bytes);
    }

    public byte[] readBytes() {
        byte[] bytes = new byte[readInt()];
        readable.get(bytes);
        return bytes;
    }

    public byte[] toByteArray() {
        return written.toByteArray();
    }
}
