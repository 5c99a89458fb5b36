/*
 * Volume helpers for 16-bit little-endian PCM: resetVolume scales samples by a gain with clamping,
 * and calculateVolume turns a buffer's sample magnitudes into a log-scale level.
 */
package com.garrorex.jincai.SuperRecorder.record;

public class VolumeUtil {
    private static final VolumeUtil ourInstance = new VolumeUtil();

    public static VolumeUtil getInstance() {
        return ourInstance;
    }

    private VolumeUtil() {
    }

    /**
     * Gain -1 returns the input untouched and 0 returns a new zeroed array; any other gain
     * rewrites the bytes in place, clamped to the short range, so 20000 at gain 2 becomes 32767.
     */
    public byte[] resetVolume(byte[] bytes, float callTime) {
        if (callTime == -1) {
            return bytes;
        } else if (callTime == 0.0f) {
            return new byte[bytes.length];
        }
        // An odd trailing byte is left unchanged.
        for (int i = 0; i < bytes.length - 1; i += 2) {
            short destVol = (short) Byte.toUnsignedLong(bytes[i]);
            destVol = (short) ((destVol) | (Byte.toUnsignedLong(bytes[i + 1]) << 8));
            destVol = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, destVol * callTime));
            bytes[i + 1] = (byte) ((destVol >> 8) & 0xff);
            bytes[i] = (byte) ((destVol) & 0xff);
        }

        return bytes;

    }

    public static double calculateVolume(byte[] buffer) {
        double sum = 0;
        for (int i = 0; i < buffer.length; i += 2) {

            final int v1 = buffer[i] & 0xff;
            final int v2 = buffer[i + 1] & 0xff;
            int temp = v1 + (v2 << 8);// 小端
            // A negative sample -n reads as 65536 - n and maps to magnitude n - 1, so -1 counts as
            // 0; the buffer needs an even byte count.
            if (temp >= 0x8000) {
                temp = 0xffff - temp;
            }

            sum += Math.abs(temp);
        }

        // The sum is divided by the byte count and then by two, a quarter of the mean per-sample
        // magnitude; silence gives log10(1) × 10 = 0.
        return Math.log10(1 + sum / buffer.length / 2) * 10;
    }
}
