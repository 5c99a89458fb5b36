/*
 * Binds each KwUserWorkBean to a ranked row with a rank badge and tag, the name and title, praise
 * and reward counts, a praise button and a play/pause pair. A praise click sends a GET built from
 * the item id and the stored user id. On status 1 it marks the bean and repaints that row's praise
 * views. Play and pause clicks on every row share the adapter-wide mPlayer, thisPosition and
 * currentPos, so the adapter holds one PlayerUtil at a time and stops the previous one before
 * starting another row. Playback is started on a new background thread, while the click handler
 * swaps the play and pause views at once.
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
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.PlayerUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KwUsersUPWorkAdapter extends BaseQuickAdapter<KwUserWorkBean, BaseViewHolder> {

    public KwUsersUPWorkAdapter(@Nullable List<KwUserWorkBean> data) {
        super(R.layout.item_kw_upusers_work, data);
    }

    /**
     * Layout position of the row last started, or -1 when none has been, so the first play click
     * always takes the new-player branch.
     */
    public int thisPosition = -1;
    /**
     * Position read from the tag of the last clicked play or pause view; written by both handlers
     * and read again by the playback thread.
     */
    private int currentPos;

    /**
     * Player bound to the row at thisPosition; null before any play and after a pause.
     */
    public PlayerUtil mPlayer;

    @Override
    protected void convert(BaseViewHolder helper, final KwUserWorkBean item) {

        // Captured at bind time and stored in the play and pause tags, so a click reports the
        // position the row had when it was last bound.
        final int layoutPosition = helper.getLayoutPosition();

        final ImageView play = helper.getView(R.id.play);
        final ImageView pause = helper.getView(R.id.pause);
        ImageView ivRank = helper.getView(R.id.iv_rank);
        TextView tvRankName = helper.getView(R.id.tv_rank_name);
        TextView tvGrade = helper.getView(R.id.tv_grade);
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivTag = helper.getView(R.id.iv_tag);
        TextView tvDabang = helper.getView(R.id.tv_dabang);
        TextView tvHuozan = helper.getView(R.id.tv_huozan);
        final TextView tv_paise = helper.getView(R.id.tv_paise);
        final ImageView iv_paise = helper.getView(R.id.iv_paise);
        LinearLayout layoutPraise = helper.getView(R.id.layout_praise);

        // Made visible first because a recycled row may have hidden it for an item ranked below
        // third.
        ivRank.setVisibility(View.VISIBLE);
        // Star numbers 1 to 3 get their own icon and label; any other value, e.g. 7, hides the
        // icon and shows "7" as the label.
        if (item.getStar_num() == 1){
            ivRank.setImageResource(R.mipmap.ld_rank1);
            tvRankName.setText("冠军");
        }else if (item.getStar_num() == 2){
            ivRank.setImageResource(R.mipmap.ld_rank2);
            tvRankName.setText("亚军");
        }else if (item.getStar_num() == 3){
            ivRank.setImageResource(R.mipmap.ld_rank3);
            tvRankName.setText("季军");
        }else {
            ivRank.setVisibility(View.GONE);
            tvRankName.setText(String.valueOf(item.getStar_num()));
        }

        // The first row always gets rank_tag2, even when its star number is 1; later rows with
        // star number 1 get rank_tag1; all others hide the tag.
        ivTag.setVisibility(View.VISIBLE);
        if (layoutPosition == 0){
            ivTag.setImageResource(R.mipmap.rank_tag2);
        }else if (item.getStar_num() == 1){
            ivTag.setImageResource(R.mipmap.rank_tag1);
        }else {
            ivTag.setVisibility(View.GONE);
        }

        tvGrade.setText(item.getName());
        tvTitle.setText("《"+item.getTitle()+"》");
        tvHuozan.setText(item.getPraise_num());
        tvDabang.setText(item.getReward_num());

        if (item.getIs_praise() == 1){
            // Cleared because a recycled row may still carry the praise handler bound for an
            // unpraised item.
            layoutPraise.setOnClickListener(null);
            iv_paise.setImageResource(R.mipmap.kw_users_zan_yes);
            tv_paise.setText("已点赞");
            tv_paise.setTextColor(mContext.getResources().getColor(R.color.redmerge));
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


                    // Only the success callback is overridden; a status other than 1 shows the
                    // server's info text, and a body that is not JSON is only printed.
                    HttpUtils.okGet(url, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                if (object.optInt("status") == 1){
                                    // Marking the bean keeps the praised look when this row is
                                    // bound again, and the views are set directly so no rebind is
                                    // needed.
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
                // Another row, or none, is current: stop and drop its player, then bind a new
                // PlayerUtil to this row's play and pause views.
                if (thisPosition != currentPos) {//判断不是当前播放的这条就关闭之前的播放
                    if (mPlayer != null) {
                        mPlayer.stop();
                        mPlayer = null;
                    }

                    mPlayer = new PlayerUtil(play, pause);

                    // Local copy so the thread plays with the instance made by this click even if
                    // a later click replaces or nulls mPlayer.
                    final PlayerUtil player = mPlayer;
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
                    // Same row clicked again: after a pause mPlayer is null, so a new player is
                    // made here and the item's URL is played again.
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                    if (mPlayer == null)
                        mPlayer = new PlayerUtil(play, pause);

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

        pause.setTag(layoutPosition);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPos = (int) view.getTag();
                LogUtil.i("当前位置","----->"+currentPos);
                LogUtil.i("当前播放的位置","----->"+thisPosition);
                // Pause acts only on the row recorded as current; thisPosition is kept, so the
                // next play on this row takes the same-row branch.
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
