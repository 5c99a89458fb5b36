/*
 * Binds each string item to an audio row, using the string both as the input to
 * DateUtil.getSecondtime for the length label and as the URL to play. All rows share one
 * AudioPlayer, with mSelectedItem and mIsPlay recording which row is playing. A click on the
 * playing row stops it. A click anywhere else stops the old player, makes a new one whose Handler
 * drives this row's frame animation, and starts playback.
 */
package com.garrorex.jincai.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.player.AudioPlayer;

import java.util.List;

public class LectureAudioAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public LectureAudioAdapter(@Nullable List<String> data) {
        super(R.layout.item_garden_audio_play,data);
    }

    /**
     * Replaced on every new play and null until the first click.
     */
    public AudioPlayer audioPlayer;
    /**
     * Position of the row last started, -1 when none.
     */
    private int mSelectedItem = -1;
    /**
     * Set true when playback is requested; cleared on a toggle-off click or STATE_COMPLETE, but
     * not on STATE_STOP.
     */
    boolean mIsPlay=false;

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        final int position=helper.getLayoutPosition();
        final LinearLayout layoutAudio = helper.getView(R.id.fl_audio_play);
        TextView tvSecond = helper.getView(R.id.tv_second);

        layoutAudio.setTag(position);
        layoutAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle off only when this row is selected and still marked playing; after
                // completion mIsPlay is false, so a click plays the row again.
                if (mSelectedItem == position && mIsPlay) {
                    audioPlayer.stop();
                    mSelectedItem = -1;
                    mIsPlay=false;
                } else {
                    final ImageView ivAudioAnim = helper.getView(R.id.iv_audio_anim);
                    // Reloads the animation so the cast below gets the drawable now shown in this
                    // row; anim_audio_play must be an animation list or the cast throws.
                    ivAudioAnim.setImageResource(R.drawable.anim_audio_play);
                    final AnimationDrawable animationDrawable = (AnimationDrawable)ivAudioAnim.getDrawable();
                    // The old player's Handler still refers to the previous row's drawable, so any
                    // state it posts after this stop lands on that row.
                    if(audioPlayer != null) {
                        audioPlayer.stop();
                    }
                    // The Handler is created inside the click, on the main thread, so its messages
                    // are handled there and may touch the views.
                    audioPlayer = new AudioPlayer(mContext, new Handler(new Handler.Callback() {

                        @Override
                        public boolean handleMessage(Message msg) {
                            // 按播放器回传的状态切换动画
                            switch (msg.what) {
                                case AudioPlayer.STATE_COMPLETE:
                                    mIsPlay=false;
                                    // Frame 2 is selected as the resting image before the
                                    // animation stops.
                                    animationDrawable.selectDrawable(2);
                                    animationDrawable.stop();
                                    break;
                                case AudioPlayer.STATE_PLAYING:
                                    animationDrawable.start();
                                    break;
                                case AudioPlayer.STATE_STOP:
                                    animationDrawable.selectDrawable(2);
                                    animationDrawable.stop();
                                    break;
                            }
                            // Returning false lets the Handler's own handleMessage run after this
                            // callback.
                            return false;
                        }
                    }));
                    // Flags and selection are set right after playback is requested, so the next
                    // click on this row takes the stop branch.
                    mIsPlay=true;
                    audioPlayer.playUrl(item);
                    mSelectedItem = position;
                }

            }
        });

        // The label is the getSecondtime result for the item string followed by two apostrophes.
        tvSecond.setText(DateUtil.getSecondtime(item)+"''");

    }
}
