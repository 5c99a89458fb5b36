/*
 * Binds each KwUserWorkBean to a row with its title, total duration, praise and reward counts, a
 * praise button and a play/pause pair. A praise click sends a GET built from the item id and the
 * stored user id. On status 1 it marks the bean and repaints that row's praise views. Play and
 * pause clicks on every row share the adapter-wide mPlayer, thisPosition and currentPos, so the
 * adapter holds one PlayerNoProgressUtil at a time. Each player is given the row's play, pause and
 * tv_startTime views, and playback starts on a new background thread.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.bean.KwUserWorkBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.PlayerNoProgressUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KwUsersWorkAdapter extends BaseQuickAdapter<KwUserWorkBean, BaseViewHolder> {

    public KwUsersWorkAdapter(@Nullable List<KwUserWorkBean> data) {
        super(R.layout.item_kw_users_work, data);
    }

    /**
     * Layout position of the row last started, or -1 when none has been, so the first play click
     * always builds a new player.
     */
    public int thisPosition = -1;
    private int currentPos;

    /**
     * Player of the row at thisPosition; null before any play and after a pause.
     */
    public PlayerNoProgressUtil mPlayer;

    @Override
    protected void convert(BaseViewHolder helper, final KwUserWorkBean item) {

        // Captured at bind time and stored in the play and pause tags.
        final int layoutPosition = helper.getLayoutPosition();

        final ImageView play = helper.getView(R.id.play);
        final ImageView pause = helper.getView(R.id.pause);
        LinearLayout layoutPraise = helper.getView(R.id.layout_praise);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tv_startTime = helper.getView(R.id.tv_startTime);
        TextView tvEndTime = helper.getView(R.id.tv_endTime);
        TextView tvDabang = helper.getView(R.id.tv_dabang);
        TextView tvHuozan = helper.getView(R.id.tv_huozan);
        final TextView tv_paise = helper.getView(R.id.tv_paise);
        final ImageView iv_paise = helper.getView(R.id.iv_paise);

        tvTitle.setText(item.getTitle());
        // sound_duration is in seconds and is scaled to milliseconds, e.g. "90" becomes 90000; a
        // null or non-numeric value throws NumberFormatException during binding.
        tvEndTime.setText(DateUtil.getMyTime(Long.parseLong(item.getSound_duration()) * 1000));
        tvHuozan.setText(item.getPraise_num());
        tvDabang.setText(item.getReward_num());

        if (item.getIs_praise() == 1){
            iv_paise.setImageResource(R.mipmap.kw_users_zan_yes);
            tv_paise.setText("已点赞");
            tv_paise.setTextColor(mContext.getResources().getColor(R.color.redmerge));
            // Cleared because a recycled row may still carry the praise handler bound for an
            // unpraised item.
            layoutPraise.setOnClickListener(null);
        }else {
            iv_paise.setImageResource(R.mipmap.kw_users_zan);
            tv_paise.setText("点赞");
            tv_paise.setTextColor(mContext.getResources().getColor(R.color.colorSearchHint));

            // The item id travels in the view tag and is read back as a String inside the click.
            layoutPraise.setTag(item.getId());
            layoutPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String userPra_id = (String) view.getTag();

                    String url = AppUrl.getGivePraiseUrl(userPra_id, PreferenceManager.getInstance().getUserId());


                    HttpUtils.okGet(url, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                // A status other than 1 shows the server's info text; a body that
                                // is not JSON is only printed.
                                if (object.optInt("status") == 1){
                                    // Marking the bean keeps the praised look on later binds, and
                                    // the views are set directly so no rebind is needed.
                                    item.setIs_praise(1);
                                    iv_paise.setImageResource(R.mipmap.kw_users_zan_yes);
                                    tv_paise.setText("已点赞");
                                    tv_paise.setTextColor(mContext.getResources().getColor(R.color.redmerge));
                                }else {
                                    ToastUtils.showShort(mContext,object.optString("info"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }


        play.setTag(layoutPosition);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPos = (int) view.getTag();
                LogUtil.i("当前位置","----->"+currentPos);
                LogUtil.i("当前播放的位置","----->"+thisPosition);
                // A different row is current: stop and drop its player, then bind a new one to
                // this row's views, including tv_startTime.
                if (thisPosition != currentPos) {//判断不是当前播放的这条就关闭之前的播放
                    if (mPlayer != null) {
                        mPlayer.stop();
                        mPlayer = null;
                    }

                    mPlayer = new PlayerNoProgressUtil(play, pause,tv_startTime);
                    // Local copy so the thread uses the instance made by this click even if a
                    // later click replaces or nulls mPlayer.
                    final PlayerNoProgressUtil player = mPlayer;

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            player.playUrl(item.getSound_url());
                            thisPosition = currentPos;
                        }
                    }).start();
                    // Set on the UI thread at once so a pause click made before playUrl returns
                    // still matches this row.
                    thisPosition = currentPos;
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                } else {
                    // Same row clicked again, normally after a pause that nulled mPlayer, so a new
                    // player is made and the URL is played again.
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                    if (mPlayer == null)
                        mPlayer = new PlayerNoProgressUtil(play, pause,tv_startTime);
                    final PlayerNoProgressUtil player = mPlayer;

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

        pause.setTag(layoutPosition);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPos = (int) view.getTag();
                LogUtil.i("当前位置","----->"+currentPos);
                LogUtil.i("当前播放的位置","----->"+thisPosition);
                // Only the row recorded as current can stop playback; thisPosition is kept for the
                // next play on this row.
                if (currentPos == thisPosition) {
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    if (mPlayer != null) {
                        mPlayer.stop();
                        mPlayer = null;
                    }
                }
            }
        });

    }

}
