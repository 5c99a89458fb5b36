/*
 * Broadcast receiver that keeps Config.isHeadsetIn in step with headset events: a plug intent sets
 * the flag from its state extra, and an audio-becoming-noisy intent clears it.
 */
package com.garrorex.jincai.SuperRecorder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.garrorex.jincai.SuperRecorder.config.Config;
import com.garrorex.jincai.utils.LogUtil;

public class HeadsetReceiver  extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
//耳机经历的更新，可以在这改变耳机状态的标记
        if (Intent.ACTION_HEADSET_PLUG.equalsIgnoreCase(intent.getAction())) {
            if (intent.hasExtra("state")) {
                int state = intent.getIntExtra("state", 0);
                // Only 0 and 1 change the flag; any other state value is logged but leaves the
                // flag as it was.
                if (state == 0) {
                    Config.isHeadsetIn=false;
                } else if (state == 1) {
                    Config.isHeadsetIn=true;
                }
                LogUtil.i("state",""+state);
            }

        }
        // Tested separately from the plug action, so one registered receiver handles both intents.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equalsIgnoreCase(intent.getAction())){
            Config.isHeadsetIn=false;
            LogUtil.i("state",""+Config.isHeadsetIn);
        }

    }
}
