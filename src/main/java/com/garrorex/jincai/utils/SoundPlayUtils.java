/*
 * init builds one SoundPool with two streams, using the Builder with sonification attributes from
 * Lollipop on and the older system-stream constructor before that, and loads the click sound;
 * later init calls return at once. play does nothing before init and nothing for any number but 1.
 */
package com.garrorex.jincai.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.garrorex.jincai.R;

/**
 * Short UI sounds in a SoundPool, played by number: 1 is the button click.
 */
public class SoundPlayUtils {

    private static SoundPool mSoundPool;
    private static int mClickId;

    public static void init(Context context) {
        if (mSoundPool != null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSoundPool = new SoundPool.Builder()
                    .setMaxStreams(2)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
        } else {
            mSoundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 0);
        }
        // load returns an id at once while decoding goes on, so a play straight after init may be
        // silent.
        mClickId = mSoundPool.load(context.getApplicationContext(), R.raw.click, 1);
    }

    public static void play(int soundId) {
        if (mSoundPool == null) {
            return;
        }
        if (soundId == 1) {
            mSoundPool.play(mClickId, 1, 1, 0, 0, 1);
        }
    }
}
