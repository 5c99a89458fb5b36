/*
 * Shows online sound items grouped under section headers. Header rows get a topic label, and each
 * data row shows a title, browse count, like count, upload time and play/stop buttons. Taps on the
 * go icon are passed to the adapter's child-click listener. Playback uses one shared slot: a
 * single PlayerUtil and thisPosition, swapped on the UI thread by play and stop clicks, with each
 * URL loaded on a background thread.
 */
package com.garrorex.jincai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.OnlinesSection;
import com.garrorex.jincai.bean.OnlinesSoundDataBean;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.player.PlayerUtil;

import java.util.List;

public class OnlinesSoundAdapter extends BaseSectionQuickAdapter<OnlinesSection, BaseViewHolder> {

    /**
     * Shared by all rows and public, so code holding the adapter can stop it.
     */
    public PlayerUtil mPlayer;
    /**
     * Position of the row whose playback was started last; -1 means none.
     */
    public int thisPosition = -1;
    private int currentPos;

    public OnlinesSoundAdapter(List<OnlinesSection> data) {
        super(R.layout.item_onlines_sound, R.layout.item_onlines_sound_special, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, OnlinesSection item) {
        // The header text is a fixed prefix followed by the section's header field.
        helper.setText(R.id.tv_special, "专题: " + item.header);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OnlinesSection item) {
        // This position counts header rows too, so tags here are layout positions rather than data
        // indices. For example, the first item below one header gets tag 1.
        int layoutPosition = helper.getPosition();
        // convert runs for data rows, whose entry is held in t; header rows go through
        // convertHead.
        final OnlinesSoundDataBean onlinesSoundDataBean = item.t;
        LogUtil.e("----> onlinesSoundDataBean" + onlinesSoundDataBean.toString());
        final ImageView play = helper.getView(R.id.iv_playing);
        final ImageView pause = helper.getView(R.id.iv_stop);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_huozan = helper.getView(R.id.tv_huozan);
        TextView tv_liulan = helper.getView(R.id.tv_liulan);
        TextView tv_time = helper.getView(R.id.tv_time);
        // Registers iv_go for the adapter's child-click callback; the click is handled by whoever
        // sets that listener.
        helper.addOnClickListener(R.id.iv_go);

        tv_title.setText(onlinesSoundDataBean.getSound_title());
        tv_liulan.setText(onlinesSoundDataBean.getBrowse_volume());
        tv_huozan.setText(onlinesSoundDataBean.getPraise_num());
        String strTime = DateUtil.getStrTime("yyyy-MM-dd HH:mm", onlinesSoundDataBean.getIn_time());
        tv_time.setText("上传时间: " + strTime);

        play.setTag(layoutPosition);
        play.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        currentPos = (int) v.getTag();
                        LogUtil.i("当前位置", "----->" + currentPos);
                        LogUtil.i("当前播放的位置", "----->" + thisPosition);
                        // A different row stops and discards the old player, then loads the URL on
                        // a new thread. thisPosition and the buttons switch at once.
                        if (thisPosition != currentPos) {
                            if (mPlayer != null) {
                                mPlayer.stop();
                                mPlayer = null;
                            }
                            // The new player is held in a local variable so the thread uses it
                            // even if a later click replaces mPlayer.
                            final PlayerUtil player = new PlayerUtil(play, pause);
                            mPlayer = player;
                            // Recorded before loading finishes, so a second play on this row takes
                            // the same-row branch straight away.
                            thisPosition = currentPos;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    player.playUrl(onlinesSoundDataBean.getSound_url());
                                }
                            }).start();
                            play.setVisibility(View.GONE);
                            pause.setVisibility(View.VISIBLE);
                        } else if (thisPosition == currentPos) {

                            play.setVisibility(View.GONE);
                            pause.setVisibility(View.VISIBLE);
                            // After a stop click mPlayer is null, so a fresh PlayerUtil is built
                            // for the same row before the URL is loaded again.
                            if (mPlayer == null) {
                                mPlayer = new PlayerUtil(play, pause);
                            }
                            final PlayerUtil player = mPlayer;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    player.playUrl(onlinesSoundDataBean.getSound_url());
                                }
                            }).start();
                            thisPosition = currentPos;
                        }
                    }
                }
        );

        pause.setTag(layoutPosition);
        pause.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPos = (int) v.getTag();
                        LogUtil.i("当前位置", "----->" + currentPos);
                        LogUtil.i("当前播放的位置", "----->" + thisPosition);
                        // Only the recorded row can be stopped. Stopping clears mPlayer but keeps
                        // thisPosition.
                        if ((currentPos == thisPosition)) {
                            play.setVisibility(View.VISIBLE);
                            pause.setVisibility(View.GONE);
                            if (mPlayer != null) {
                                mPlayer.stop();
                                mPlayer = null;
                            }
                        }
                    }
                }
        );
    }
}
