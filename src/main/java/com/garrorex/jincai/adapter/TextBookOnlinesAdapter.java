/*
 * Lists uploaded recordings (TextBookOnLineBean) with title and praise count, and gives the host
 * screen methods to play, stop and delete them. playonline shows the duration, swaps the row's
 * play control for its stop control and starts a PlayerNoProgressUtil on a background thread. The
 * fields mPlayer and thisPosition hold a single player shared by all rows and the last row played,
 * so starting a different row stops the old player first. stopOnline undoes the controls and
 * releases the player. deleteOnline confirms, calls the delete endpoint and removes the row when
 * the reply's status is 1.
 */
package com.garrorex.jincai.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.bean.TextBookOnLineBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.PlayerNoProgressUtil;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TextBookOnlinesAdapter extends BaseQuickAdapter<TextBookOnLineBean, BaseViewHolder>{

    /**
     * -1 matches no row index, so the first play with a non-negative tag takes the new-player
     * branch.
     */
    private int thisPosition = -1;//当前播放的位置
    /**
     * Overwritten from tagview's tag on each playonline call and read later by the background
     * thread when it records the played row.
     */
    private int currentPos = 0;//当前位置
    /**
     * Holds the one player reference shared by all rows; playonline replaces or reuses it and
     * stopOnline stops it and sets it to null.
     */
    public PlayerNoProgressUtil mPlayer;
    /**
     * Passed to StringDialogCallback when the delete request is sent.
     */
    private Activity mActivity;
    public TextBookOnlinesAdapter(@Nullable List<TextBookOnLineBean> data, Activity activity) {
        super(R.layout.item_textbook_onlines_new, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TextBookOnLineBean item) {

        final TextView tv_online_title = helper.getView(R.id.tv_online_title);
        TextView iv_online_fabulous = helper.getView(R.id.tv_online_fabulous);
        iv_online_fabulous.setText(item.getPraise_num());
        tv_online_title.setText(item.getTitle());

    }

    /**
     * view is the row holding the player controls, and tagview carries the row index in its tag.
     * sound_duration is parsed as whole seconds and multiplied by 1000 before formatting, so "65"
     * is passed as 65000; a non-numeric value throws NumberFormatException.
     */
    public void playonline(final TextBookOnLineBean item, final View view, final int position, View tagview) {

        TextView tv_start_time = (TextView)view.findViewById(R.id.tv_start_time);
        final TextView tv_stop = (TextView)view.findViewById(R.id.tv_stop);
        final RelativeLayout rl_stop = (RelativeLayout)view.findViewById(R.id.rl_stop);
        final RelativeLayout rl_play = (RelativeLayout)view.findViewById(R.id.rl_play);
        TextView tv_stop_time = (TextView)view.findViewById(R.id.tv_stop_time);
        tv_stop_time.setText("/"+DateUtil.getMyTime(Integer.valueOf(item.getSound_duration())*1000));
        tv_stop.setText(DateUtil.getMyTime(Integer.valueOf(item.getSound_duration())*1000));
        rl_play.setTag(position);
        // The cast unboxes an Integer tag, so tagview must have one set; a null tag throws
        // NullPointerException.
        currentPos = (int)tagview.getTag();
        LogUtil.i("当前位置","----->"+currentPos);
        LogUtil.i("当前播放的位置","----->"+thisPosition);

        // A different row from the last one played: the old player is stopped and dropped before a
        // new one is bound to this row's controls.
        if(thisPosition!=currentPos){
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer = null;
            }
           mPlayer   = new PlayerNoProgressUtil(rl_play,rl_stop,tv_start_time);
            // A final local lets the Runnable capture the player; later reassignments of mPlayer
            // do not change which player this thread uses.
            final PlayerNoProgressUtil player = mPlayer;
            // playUrl runs off the UI thread, and thisPosition is written from that thread once
            // playUrl returns.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player.playUrl(item.getSound_url());
                    thisPosition = currentPos;
                }
            }).start();
            rl_play.setVisibility(View.GONE);
            rl_stop.setVisibility(View.VISIBLE);
        }else{
            rl_play.setVisibility(View.GONE);
            rl_stop.setVisibility(View.VISIBLE);
            if(mPlayer==null) {
                mPlayer = new PlayerNoProgressUtil(rl_play, rl_stop, tv_start_time);
            }
            final PlayerNoProgressUtil player = mPlayer;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player.playUrl(item.getSound_url());
                    thisPosition = currentPos;
                }
            }).start();
            // Also set here on the UI thread, so the row counts as current straight away rather
            // than only after the background call returns.
            thisPosition = currentPos;
        }


    }

    /**
     * Shows the play control, hides the stop control, then stops and discards the player.
     * thisPosition is left as it was, so replaying the same row takes the reuse branch and builds
     * a fresh player because mPlayer is null.
     */
    public void stopOnline(View view) {
        RelativeLayout rl_stop = (RelativeLayout)view.findViewById(R.id.rl_stop);
        RelativeLayout rl_play = (RelativeLayout)view.findViewById(R.id.rl_play);
        rl_play.setVisibility(View.VISIBLE);
        rl_stop.setVisibility(View.GONE);
        if(mPlayer!=null){
            mPlayer.stop();
            mPlayer = null;
        }


    }

    /**
     * The popup is dismissed right after the dialog is shown, not after the choice. The delete
     * request runs only on "是" and is built from the item's id and the stored user id.
     */
    public void deleteOnline(final int position, final TextBookOnLineBean item, final View view, PopupWindow pw) {
        new AlertDialog.Builder(mContext, AlertDialog.THEME_TRADITIONAL)
                .setTitle("提示")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage("是否删除此条录音")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HttpUtils.okGet(AppUrl.getDelGykwUrl(item.getId(),PreferenceManager.getInstance().getUserId()),new StringDialogCallback(mActivity,"正在删除，请稍后...") {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int status = jsonObject.optInt("status");
                                    String info = jsonObject.optString("info");
                                    // Only status 1 removes the row at the position captured when
                                    // the dialog opened. The server's info text is toasted for any
                                    // parsed reply, while a JSON error only prints its stack
                                    // trace.
                                    if (status == 1) {
                                        remove(position);

                                        }
                                    ToastUtils.showShort(mContext,info);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        }) ;
                    }

                })
                .setNegativeButton("否", null)
                .show();

       pw.dismiss();


    }
}
