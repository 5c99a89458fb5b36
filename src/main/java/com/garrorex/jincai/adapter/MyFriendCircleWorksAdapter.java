/*
 * Binds each SoundFriendCircleBean to a feed row with an avatar, bracketed title, author, posting
 * date, comment count, a like control and play/stop buttons. Tapping the comment area opens the
 * work's detail screen. When mType is not 0, the like control is active: an unliked item sends a
 * like request through HttpUtils and, on status 1, updates the bean and the row in place. Playback
 * is shared across rows through one PlayerUtil and thisPosition, which play and stop clicks read
 * and replace on the UI thread while the audio URL loads on a background thread.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.bean.SoundFriendCircleBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.ui.soundFriendCircle.WorksDetailActivity;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.PlayerUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFriendCircleWorksAdapter extends BaseQuickAdapter<SoundFriendCircleBean, BaseViewHolder> {

    /**
     * Shared by all rows. It is public, so code holding the adapter can also stop or replace it.
     */
    public PlayerUtil mPlayer;
    /**
     * Data index (header rows excluded) of the row whose playback was started last; -1 means none.
     */
    public int thisPosition = -1;
    /**
     * 0 shows only the like count; any other value also styles the like control and lets an
     * unliked item be liked.
     */
    private int mType;
    private int currentPos;

    public MyFriendCircleWorksAdapter(@Nullable List<SoundFriendCircleBean> data, int mType) {
        super(R.layout.item_my_friend_circle, data);
        this.mType = mType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SoundFriendCircleBean item) {
        // Header rows are subtracted so tags match data indices. For example, with one header, the
        // item at layout position 1 gets tag 0.
        int currentPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
        CircleImageView civ_photo = helper.getView(R.id.civ_photo);
        final ImageView stop = helper.getView(R.id.iv_stop);
        final ImageView play = helper.getView(R.id.iv_play);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_time_mouth = helper.getView(R.id.tv_time_mouth);
        TextView tv_comment = helper.getView(R.id.tv_comment);
        LinearLayout ll_comment = helper.getView(R.id.ll_comment);
        final TextView tv_thumbs = helper.getView(R.id.tv_thumbs);
        final ImageView iv_thumbs = helper.getView(R.id.iv_thumbs);
        final LinearLayout llThumbs = helper.getView(R.id.ll_thumbs);
        ImageLoadUtil.getInstance().displayHeadImage(item.getM_photo_url(), civ_photo);
        String title = item.getTitle();
        // Wraps the title in 《》 unless it already starts with 《.
        if (title.startsWith("《")) {
            tv_title.setText(title);
        } else {
            tv_title.setText("《" + title + "》");
        }
        tv_name.setText(item.getNickname());
        // The item's yyyy-MM-dd date is compared with DateUtil.getNowData(). A match shows a fixed
        // label with an empty month field; otherwise the day number is shown and the month gets
        // the 月 suffix.
        String month = DateUtil.getStrTime("MM", item.getIn_time());
        String day = DateUtil.getStrTime("dd", item.getIn_time());
        String nowData = DateUtil.getNowData();
        String dataTime = DateUtil.getStrTime("yyyy-MM-dd", item.getIn_time());
        if (TextUtils.equals(dataTime, nowData)) {
            tv_time.setText("今天");
            tv_time_mouth.setText("");
        } else {
            tv_time.setText(day);
            tv_time_mouth.setText(month+"月");
        }
        tv_comment.setText(item.getComments_num());
        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorksDetailActivity.gotoWorkActivity(mContext, item.getId());
            }
        });
        LogUtil.i("---->" + mType);
        // In this branch only the count is set; the icon, colour and click state keep whatever the
        // layout or an earlier bind left.
        if (mType == 0) {
            tv_thumbs.setText(item.getPraise_num() + "");
        } else {
            if (item.getIf_praise() == 1) {
                tv_thumbs.setText(item.getPraise_num() + "");
                iv_thumbs.setImageResource(R.mipmap.friend_circle_thumbs);
                tv_thumbs.setTextColor(mContext.getResources().getColor(R.color.redmerge));
                // Already liked: clicks on the like area are turned off.
                llThumbs.setClickable(false);
            } else {
                tv_thumbs.setText(item.getPraise_num() + "");
                iv_thumbs.setImageResource(R.mipmap.friend_circle_thumbs_no);
                tv_thumbs.setTextColor(mContext.getResources().getColor(R.color.colorSearchHint));
                // The item id travels in the view tag and is read back in the click to build the
                // request URL.
                llThumbs.setTag(item.getId());
                llThumbs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Requests the like URL for this work and the stored user id, then parses
                        // the response body as JSON.
                        HttpUtils.okGet(AppUrl.getWorksPraiseUrl((String) v.getTag(), PreferenceManager.getInstance().getUserId()), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data.body());
                                    int status = jsonObject.optInt("status");
                                    // Status 1 updates the bean as well as the views, so a later
                                    // rebind shows the liked state. For example, 4 likes become 5.
                                    // Any other status shows the response's info text.
                                    if (status == 1) {
                                        item.setIf_praise(1);
                                        iv_thumbs.setImageResource(R.mipmap.friend_circle_thumbs);
                                        tv_thumbs.setTextColor(mContext.getResources().getColor(R.color.redmerge));
                                        item.setPraise_num(item.getPraise_num() + 1);
                                        tv_thumbs.setText(item.getPraise_num() + "");
                                    } else {
                                        ToastUtils.showShort(mContext, jsonObject.optString("info"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        }

        // Both buttons carry this row's data index for comparison with thisPosition.
        play.setTag(currentPosition);
        play.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        currentPos = (int) v.getTag();
                        LogUtil.i("当前位置", "----->" + currentPos);
                        LogUtil.i("当前播放的位置", "----->" + thisPosition);
                        // A different row stops and discards the old player, then starts a new one
                        // on a background thread. The buttons and thisPosition switch at once on
                        // the UI thread.
                        if (thisPosition != currentPos) {
                            if (mPlayer != null) {
                                mPlayer.stop();
                                mPlayer = null;
                            }
                            mPlayer = new PlayerUtil(play, stop);
                            // This local copy lets the thread keep playing on this player even if
                            // a later click replaces mPlayer.
                            final PlayerUtil player = mPlayer;
                            // thisPosition changes before loading finishes, so another play on
                            // this row at once takes the same-row branch.
                            thisPosition = currentPos;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    player.playUrl(item.getSound_url());
                                }
                            }).start();
                            play.setVisibility(View.GONE);
                            stop.setVisibility(View.VISIBLE);
                        } else if (thisPosition == currentPos) {

                            // Same row again: after a stop click mPlayer is null, so a fresh
                            // PlayerUtil is built and the URL is loaded again.
                            play.setVisibility(View.GONE);
                            stop.setVisibility(View.VISIBLE);
                            if (mPlayer == null) {
                                mPlayer = new PlayerUtil(play, stop);
                            }
                            final PlayerUtil samePlayer = mPlayer;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    samePlayer.playUrl(item.getSound_url());
                                }
                            }).start();
                            thisPosition = currentPos;
                        }
                    }
                }
        );

        stop.setTag(currentPosition);
        stop.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPos = (int) v.getTag();
                        LogUtil.i("当前位置", "----->" + currentPos);
                        LogUtil.i("当前播放的位置", "----->" + thisPosition);
                        // Only the recorded row can be stopped. Stopping clears mPlayer but keeps
                        // thisPosition, so a replay on that row takes the same-row branch.
                        if ((currentPos == thisPosition)) {
                            play.setVisibility(View.VISIBLE);
                            stop.setVisibility(View.GONE);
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
