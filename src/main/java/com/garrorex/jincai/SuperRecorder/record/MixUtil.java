/*
 * Mixes several streams of 16-bit little-endian PCM into one. averageMix and mixAverageAudio take
 * the plain mean at each sample position, mixAutoAlignAudio takes a magnitude-weighted mean, and
 * mixChannelAlignAudio instead interleaves the streams sample by sample. The first three decode
 * each byte array into a row of a short matrix and combine column by column. They then write the
 * result back into the first input array and return it, so the caller's first buffer is changed.
 * The methods keep no state and are reached through one eager singleton.
 */
package com.garrorex.jincai.SuperRecorder.record;

import android.util.Log;

import java.lang.reflect.Array;

public class MixUtil {
    private static final MixUtil ourInstance = new MixUtil();

    public static MixUtil getInstance() {
        return ourInstance;
    }

    private MixUtil() {
    }

    /**
     * Same steps and result as mixAverageAudio; a length mismatch is also logged with the
     * offending index before null is returned.
     */
    public byte[] averageMix(byte[][] contentArrays) {
        //数组判空
        if (contentArrays == null || contentArrays.length == 0) return null;
        byte[] newArray = contentArrays[0];
        //数组只有一个对象此时直接返回第一个task对象
        if (contentArrays.length == 1) return newArray;
        //获取数组长度
        int length = newArray.length;
        //检查是否有长度不相等的对象
        for (int i = 0; i < contentArrays.length; i++) {
            if (contentArrays[i].length != length) {
                Log.e("app", "column of the road of audio + " + i + " is diffrent.");
                return null;
            }
        }
        byte[] result = null;
        // The sample count is length/2, so an odd last byte is not mixed and keeps the first
        // stream's value in the result.
        short[][] musics = new short[contentArrays.length][contentArrays[0].length / 2];
        for (int i = 0; i < musics.length; i++) {
            for (int j = 0; j < musics[i].length; j++) {
                // Low byte first: bytes 0x34, 0x12 give sample 0x1234.
                int a = ((contentArrays[i][j * 2 + 1] & 0xff) << 8) | (contentArrays[i][j * 2] & 0xff);
                musics[i][j] = (short) a;
            }
        }

        short[] mixMusic = new short[musics[0].length];
        for (int j = 0; j < mixMusic.length; j++) {
            int b = 0;
            for (int i = 0; i < musics.length; i++) {
                // An int holds the sum of up to 65536 full-scale shorts, so this does not overflow
                // for any realistic stream count.
                b += musics[i][j];
            }
            // Integer division truncates toward zero: 1000 and -3001 sum to -2001, and halving
            // that gives -1000.
            mixMusic[j] = (short) (b / musics.length);
        }
        result = newArray;
        for (int i = 0; i < mixMusic.length; i++) {
            result[i * 2] = (byte) (mixMusic[i] & 0xff);
            result[i * 2 + 1] = (byte) ((mixMusic[i] & 0xff00) >> 8);
        }
        return result;
    }

    /**
     * 功能：将几路音频按照算术平均进行混合
     *
     * @param contentArrays 要混合的几路音频数据数组（即二进制数组）
     * @return 混合后的音频数据数组（二进制）
     */
    public byte[] mixAverageAudio(byte[][] contentArrays) {
        //数组判空
        if (contentArrays == null || contentArrays.length == 0) {
            return null;
        }
        byte[] newArray = contentArrays[0];
        if (newArray == null) {
            return null;
        }
        //获取数组长度
        int length = newArray.length;
        //数组只有一个对象此时直接返回第一个task对象
        if (contentArrays.length == 1) {
            return newArray;
        }


        //检查是否有长度不相等的对象
        for (int i = 0; i < contentArrays.length; i++) {
            // A null stream, or one whose length differs from the first, makes the whole mix null
            // rather than a partial result.
            if (contentArrays[i] == null || contentArrays[i].length != length) {
                return null;
            }
        }

        byte[] result = null;
        short[][] musics = new short[contentArrays.length][contentArrays[0].length / 2];

        for (int i = 0; i < musics.length; i++)                //将原始二进制数可转换为整型二维数组
        {
            for (int j = 0; j < musics[i].length; j++) {
                int a = ((contentArrays[i][j * 2 + 1] & 0xff) << 8) | (contentArrays[i][j * 2] & 0xff);
                musics[i][j] = (short) a;

            }
        }

        short[] mixMusic = new short[musics[0].length];
        for (int j = 0; j < mixMusic.length; j++)  //求出叠加后的数据(所有音频数据进行算术平均)，这种算法可根据实际效果进行调整
        {
            int b = 0;
            for (int i = 0; i < musics.length; i++) {
                b += musics[i][j];
            }
            mixMusic[j] = (short) (b / musics.length);
        }
        result = newArray;

        for (int i = 0; i < mixMusic.length; i++) { //反向转换为二进制数组
            result[i * 2] = (byte) (mixMusic[i] & 0xff);
            result[i * 2 + 1] = (byte) ((mixMusic[i] & 0xff00) >> 8);
        }
        return result;
    }

    /**
     * 功能：将多路音频按照韦德汉姆叠加原理进行混合
     *
     * @param contentArrays 代表要混合的几路音频数据数组的数组（即二进制数组的数组）
     * @return 混合后的音频数据数组（二进制）
     */
    public byte[] mixAutoAlignAudio(byte[][] contentArrays) {
        //数组判空
        if (contentArrays == null || contentArrays.length == 0) {
            return null;
        }
        byte[] newArray = contentArrays[0];
        if (newArray == null) {
            return null;
        }
        //获取数组长度
        int length = newArray.length;
        //数组只有一个对象此时直接返回第一个task对象
        if (contentArrays.length == 1) {
            return newArray;
        }


        //检查是否有长度不相等的对象
        for (int i = 0; i < contentArrays.length; i++) {
            if (contentArrays[i] == null || contentArrays[i].length != length) {
                return null;
            }
        }
        byte[] result = null;
        short[][] musics = new short[contentArrays.length][contentArrays[0].length / 2];

        for (int i = 0; i < musics.length; i++)                //将原始二进制数可转换为整型二维数组
        {
            for (int j = 0; j < musics[i].length; j++) {
                int a = ((contentArrays[i][j * 2 + 1] & 0xff) << 8) | (contentArrays[i][j * 2] & 0xff);
                musics[i][j] = (short) a;

            }
        }

        short[] mixMusic = new short[musics[0].length];
        // Each output is sum(x·|x|) / sum(|x|), a mean weighted by each sample's own magnitude, so
        // louder streams dominate: 100 and -300 give (10000 - 90000) / 400 = -200, where a plain
        // mean gives -100.
        for (int j = 0; j < mixMusic.length; j++)  //求出叠加后的数据(计算每帧的韦德汉姆加权平均值)
        {
            double b = 0;             //这种算法可根据实际效果进行调整，比如我这里进行平方保留符号操作是为了体现大小音量的中和作用
            double c = 0;
            for (int i = 0; i < musics.length; i++) {
                b += Math.pow(musics[i][j], 2) * Math.signum(musics[i][j]);
                c += Math.abs(musics[i][j]);
            }
            // A silent column leaves c at zero, and this branch avoids 0/0, which would give NaN.
            if (c == 0) {
                mixMusic[j] = 0;
            } else {
                // The quotient is never larger in magnitude than the largest input sample, so the
                // cast to short cannot wrap; the double is truncated toward zero.
                mixMusic[j] = (short) (b / c);
            }

        }
        result = newArray;

        for (int i = 0; i < mixMusic.length; i++) { //反向转换为二进制数组
            result[i * 2] = (byte) (mixMusic[i] & 0xff);
            result[i * 2 + 1] = (byte) ((mixMusic[i] & 0xff00) >> 8);
        }
        return result;
    }

    /**
     * 功能：将多路音频按照交替对齐方式进行混合
     *
     * @param inputs 代表要混合的几路音频数据数组的数组（即二进制数组的数组）
     * @return 混合后的音频数据数组（二进制）
     */
    public byte[] mixChannelAlignAudio(byte[][] inputs) {
        // Streams may differ in length here; shorter ones leave zero bytes in their slots.
        byte[] result = null;
        // A single stream is returned as the same array, not copied.
        if (inputs.length == 1) {
            return inputs[0];
        }
        //先求出每条数组的的长度中的最大长度
        int maxLength = 0;
        for (byte[] b : inputs)
            if (maxLength < b.length)
                maxLength = b.length;
        // The longest length is rounded up to whole samples and multiplied by the stream count:
        // lengths 5 and 4 with two streams give 6 × 2 = 12 bytes.
        result = new byte[(maxLength + 1) / 2 * 2 * inputs.length];
        //进行交替采样式的拥挤合并以提高效率
        for (int i = 0, cnt = inputs.length; i < maxLength; i += 2)
            for (int j = 0; j != cnt; j++) {
                // Each 2-byte step i forms one frame of cnt samples starting at i*cnt, with stream
                // j at offset 2*j: with two streams, bytes 2–3 of stream 1 land at 6–7.
                int pos = i * cnt + 2 * j;
                if (i < inputs[j].length) result[pos] = inputs[j][i];
                if (i + 1 < inputs[j].length) result[pos + 1] = inputs[j][i + 1];
            }
        return result;
    }
}
