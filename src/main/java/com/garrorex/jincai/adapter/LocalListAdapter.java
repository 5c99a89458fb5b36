/*
 * Binds each ChildMusic entry to a row with a two-digit index, a duration label, a display-only
 * seek bar and play/pause buttons, and lets one row at a time drive audio through a single shared
 * Player. Each row's buttons carry the row's layout position as a tag. A click compares that tag
 * with thisPosition, the row last recorded as playing. Pressing play on another row stops and
 * drops the current Player, binds a new one to that row's views and loads the URL on a background
 * thread. Pause acts only on the recorded row.
 */
package com.garrorex.jincai.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.database.dbbean.ChildMusic;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.player.Player;

import java.util.List;

public class LocalListAdapter extends BaseQuickAdapter<ChildMusic, BaseViewHolder> {

    /**
     * The one Player shared by every row; it is replaced whenever play is pressed on a row other
     * than thisPosition.
     */
    Player mPlayer;
    /**
     * Layout position whose playback was last recorded as started; -1 means none, so the first
     * play click always takes the new-row branch.
     */
    private int thisPosition = -1;
    /**
     * Position tag of the most recent play or pause click, overwritten by each click.
     */
    private int currentPos = 0;

    public LocalListAdapter(List<ChildMusic> data) {
        super(R.layout.item_record_player, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChildMusic localPlayer) {
        int pos = helper.getLayoutPosition();

        final TextView tvListenMy = helper.getView(R.id.listen_my);
        final TextView mTvStartTimeMy = helper.getView(R.id.tv_startTime_my);
        final SeekBar mSeekbarMy = helper.getView(R.id.seekbar_my);
        TextView tvEndTimeMy = helper.getView(R.id.tv_endTime_my);
        final ImageButton mPlayMy = helper.getView(R.id.play_my);
        final ImageButton mPauseMy = helper.getView(R.id.pause_my);

        // Pads one-digit numbers to two digits, e.g. pos 7 shows "07" while 12 stays "12".
        String string = String.valueOf(localPlayer.getPos());
        if (string.length() < 2) {
            string = "0" + string;
        }
        tvListenMy.setText(string);
        tvEndTimeMy.setText(localPlayer.getDuration());
        // The seek bar only reports progress and cannot be dragged.
        mSeekbarMy.setEnabled(false);

        // The tag holds the layout position at bind time, and the click handlers compare it with
        // thisPosition.
        mPlayMy.setTag(pos);
        mPlayMy.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPos = (int) v.getTag();
                        LogUtil.i("当前位置", "----->" + currentPos);
                        LogUtil.i("当前播放的位置", "----->" + thisPosition);
                        if (thisPosition != currentPos) {
                            if (mPlayer != null) {
                                // The previous row's Player is stopped before its reference is
                                // replaced.
                                mPlayer.stop();
                                mPlayer = null;
                            }
                            // The new Player is bound to this row's seek bar, buttons and
                            // start-time label.
                            mPlayer = new Player(mSeekbarMy, mPlayMy, mPauseMy, mTvStartTimeMy);
                            if (mPlayer.isPlaying()){

                            }else{
                                localPlayer.setPause(false);
                                if (!localPlayer.isPause()) {
                                    // These copies keep the thread working on this click's player
                                    // and position even if a later click replaces mPlayer or
                                    // currentPos.
                                    final Player player = mPlayer;
                                    final int startedPos = currentPos;
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            player.playUrl(localPlayer.getUrl());
                                            // thisPosition is set only after playUrl returns and
                                            // only if no later click has swapped mPlayer. Until
                                            // then, a second play click on the same row still
                                            // takes the new-row branch.
                                            if (mPlayer == player) {
                                                thisPosition = startedPos;
                                            }
                                        }
                                    }).start();
                                } else {
                                    mPlayer.play();
                                    thisPosition = currentPos;
                                }

                            }
                        } else if (thisPosition == currentPos) {
                            // Same row again: the existing Player is resumed instead of reloading
                            // the URL.
                            if (mPlayer != null) {
                                mPlayer.play();
                                thisPosition = currentPos;
                            }
                        }
                    }
                }
        );

        mPauseMy.setTag(pos);
        mPauseMy.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPos = (int) v.getTag();
                        LogUtil.i("当前位置", "----->" + currentPos);
                        LogUtil.i("当前播放的位置", "----->" + thisPosition);
                        // Pause acts only on the recorded row. For example, with thisPosition 3, a
                        // pause click on row 5 does nothing.
                        if ((currentPos == thisPosition) && (mPlayer != null)) {
                            mPlayer.pause();
                            localPlayer.setPause(true);
                        }
                    }
                }
        );
    }
}
