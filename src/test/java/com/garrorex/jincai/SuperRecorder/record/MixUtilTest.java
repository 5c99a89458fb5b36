/*
 * Checks MixUtil.averageMix on fixed byte arrays: one test traces two tracks of two samples each
 * to their averaged bytes, and the other shows that tracks of unequal length give null.
 */
package com.garrorex.jincai.SuperRecorder.record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MixUtilTest {

    /** The studio mixes the microphone with the background music by averaging 16-bit little-endian samples. */
    @Test
    public void averageMixAveragesLittleEndianSamples() {
        byte[] voice = {(byte) 0xe8, 0x03, 0x00, 0x10};   // 1000, 4096
        byte[] music = {0x70, (byte) 0xfe, 0x00, 0x00};   // -400, 0
        byte[] mix = MixUtil.getInstance().averageMix(new byte[][]{voice, music});
        // (1000 + -400) / 2 = 300 = 0x012c, stored low byte first as 2c 01; (4096 + 0) / 2 = 2048
        // = 0x0800, stored as 00 08.
        assertArrayEquals(new byte[]{0x2c, 0x01, 0x00, 0x08}, mix);   // 300, 2048
    }

    @Test
    public void averageMixRefusesTracksOfDifferentLength() {
        assertNull(MixUtil.getInstance().averageMix(new byte[][]{new byte[4], new byte[2]}));
    }
}
