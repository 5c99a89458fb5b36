/*
 * Binds each ZLWorkBean into a card with a background that repeats every four rows, a bracketed
 * title, a formatted duration, view and praise counts, and play/pause buttons. Playback uses one
 * PlayerUtil field for the whole adapter. A play tap on a row other than thisPosition stops the
 * old player and starts a new one on a background thread. A pause tap only acts on the row stored
 * in thisPosition. A separate selection marker shows on the one row set through changeState, which
 * rebinds all rows.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.ZLWorkBean;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.player.PlayerUtil;

import java.util.List;

public class ZLWorkAdapter extends BaseQuickAdapter<ZLWorkBean, BaseViewHolder> {
    /**
     * -1 marks no row; it changes only through changeState.
     */
    private int mSelectedItem = -1;
    public PlayerUtil mPlayer; //音频播放器
    public int thisPosition = -1; //上次播放的位置
    private int currentPos; //当前点击的位置

    public ZLWorkAdapter(@Nullable List<ZLWorkBean> data) {
        super(R.layout.item_recordself, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ZLWorkBean item) {
        int position = helper.getLayoutPosition();
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_liulan = helper.getView(R.id.tv_liulan);
        TextView tv_huozan = helper.getView(R.id.tv_huozan);
        final ImageButton play = helper.getView(R.id.play);
        final ImageButton pause = helper.getView(R.id.pause);
        ImageView iv = helper.getView(R.id.iv);
        ImageView selectedImg = helper.getView(R.id.view);

        // Backgrounds repeat every four rows: rows 0, 4 and 8 use card1, and row 5 gives 5 % 4 = 1
        // and uses card2. For positions from 0 up, flag is 0 to 3.
        int flag = position%4;
        if(flag == 0){
            iv.setBackgroundResource(R.mipmap.zl_card1);
        }else if(flag == 1){
            iv.setBackgroundResource(R.mipmap.zl_card2);
        }else if(flag == 2){
            iv.setBackgroundResource(R.mipmap.zl_card3);
        }else if(flag == 3){
            iv.setBackgroundResource(R.mipmap.zl_card4);
        }

        tv_title.setText("《"+item.getTitle()+"》");
        // The duration string is parsed as an integer and multiplied by 1000 before formatting,
        // e.g. "90" is passed as 90000. A value that does not parse makes Integer.valueOf throw
        // NumberFormatException during binding.
        tv_time.setText("时长："+ DateUtil.getMyTime(Integer.valueOf(item.getSound_duration())*1000));
        tv_liulan.setText(item.getBrowse_volume());
        tv_huozan.setText(item.getPraise_num());

        play.setTag(position);
        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentPos = (int) v.getTag();
                LogUtil.i("当前位置", "----->"+(currentPos));
                LogUtil.i("当前播放的位置", "----->"+thisPosition);
//                接下来的 一定是执行播放 开启线程，更换按钮状态
                if(thisPosition != currentPos){
                    // A different row was tapped: the old player is stopped and dropped before a
                    // new one is bound to this row's buttons.
                    if(mPlayer != null){
                        mPlayer.stop();
                        mPlayer = null;
                    }
                    mPlayer = new PlayerUtil(play,pause);
                    // A final local keeps the thread on this instance even if a later tap replaces
                    // or nulls mPlayer.
                    final PlayerUtil player = mPlayer;
                    thisPosition = currentPos;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            player.playUrl(item.getSound_url());
                            thisPosition = currentPos;
                        }
                    }).start();
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                }else{
//                    点的当前Item,更换ImageView ，查看播放器是否创建，没有创建先创建再播放
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                    // A null player here means the last pause on this row cleared it, so a new one
                    // is built; otherwise the existing one is reused.
                    if(mPlayer == null){
                        mPlayer = new PlayerUtil(play,pause);
                    }
                    final PlayerUtil player = mPlayer;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            player.playUrl(item.getSound_url());
                            thisPosition = currentPos;
                        }
                    }).start();
                    thisPosition = currentPos;
                }
            }
        });

        pause.setTag(position);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPos = (int) v.getTag();
                LogUtil.i("当前位置", "----->"+currentPos);
                LogUtil.i("当前播放的位置", "----->"+thisPosition);
                // A pause tap on a row that isn't the stored playing row leaves both buttons and
                // the player untouched.
                if(currentPos == thisPosition){
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    if(mPlayer != null){
                        mPlayer.stop();
                        // Clearing the player lets the next same-row play tap build a fresh one.
                        mPlayer = null;
                    }
                }
            }
        });

        // The marker is set on every bind so a recycled view does not keep another row's
        // selection.
        if(position == mSelectedItem){
            selectedImg.setVisibility(View.VISIBLE);
        }else{
            selectedImg.setVisibility(View.GONE);
        }

    }


    /**
     * Marks one row and rebinds the whole list; passing -1 clears the marker.
     */
    public void changeState(int position){
        mSelectedItem = position;
        notifyDataSetChanged();
    }
}
