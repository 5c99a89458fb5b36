/*
 * Eager singleton that converts between raw bytes and 16-bit samples in big-endian order, high
 * byte first.
 */
package com.garrorex.jincai.SuperRecorder.record;

public class ConvertUtil {
    private static final ConvertUtil ourInstance = new ConvertUtil();

    public static ConvertUtil getInstance() {
        return ourInstance;
    }

    private ConvertUtil() {
    }

    public short[] toShortArray(byte[] src) {

        // An odd trailing byte is dropped: 5 bytes give 2 samples.
        int count = src.length >> 1;
        short[] dest = new short[count];
        for (int i = 0; i < count; i++) {
            // The signed shift carries the sample's sign, and the low byte is masked so it adds no
            // sign bits: bytes 0xFF, 0x80 give -128.
            int x = src[i * 2] << 8;
            int y = src[i * 2 + 1] & 0xFF;
            dest[i] = (short) (x | y);
        }

        return dest;

    }

    public byte[] toByteArray(short[] buffer) {
        byte[] bytes = new byte[buffer.length * 2];
        for (int i = 0; i < buffer.length; i++) {
            bytes[i * 2] = (byte) (buffer[i] >> 8);
            bytes[i * 2 + 1] = (byte) (buffer[i] >> 0);
        }
        return bytes;
    }
}
