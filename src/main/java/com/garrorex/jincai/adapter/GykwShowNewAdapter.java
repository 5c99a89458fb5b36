/*
 * Binds each recorded work to a list row showing the author, duration, rank badge, like and
 * comment counts, and wires the row's like, share, comment and play/pause controls. How the rank
 * is shown depends on how many items the list holds. A like sends a GET request, and on success it
 * updates both the bound item and the row's views in place. Playback is coordinated across rows
 * through the shared mPlayer and thisPosition fields. The adapter keeps one player reference, and
 * tapping play on a different row stops the previous player before a new one is created.
 */
package com.garrorex.jincai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.bean.BookMemberWorkbean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.GykwShowCommentActivity;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ShareUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.PlayerNoProgressUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows use item_kw_show_new01. The Activity is kept in its own field because ShareUtils.share is
 * handed an Activity rather than the adapter's context.
 */
public class GykwShowNewAdapter extends BaseQuickAdapter<BookMemberWorkbean,BaseViewHolder> {
    private Activity mActivity;
    public GykwShowNewAdapter(@Nullable List<BookMemberWorkbean> data, Activity activity) {
        super(R.layout.item_kw_show_new01, data);
        this.mActivity = activity;
    }
    /**
     * Player shared by all rows. It is replaced when another row starts playing and set to null on
     * stop, so null means no player is held.
     */
    public PlayerNoProgressUtil mPlayer;
    /**
     * Position read from the tag of the most recently tapped play or pause button.
     */
    private int currentPos;
    /**
     * Layout position of the row that last started playback. The initial -1 matches no row, so the
     * first play tap always takes the new-player branch.
     */
    public int thisPosition = -1;
    @Override
    protected void convert(BaseViewHolder helper, final BookMemberWorkbean item) {
        // Captured at bind time and stored as the buttons' tags, so click handlers identify rows
        // by this number rather than by views that RecyclerView recycles.
        final int pos = helper.getLayoutPosition();
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        ImageView ivVip = helper.getView(R.id.iv_vip);
        final ImageButton play = helper.getView(R.id.play);
        final ImageButton pause = helper.getView(R.id.pause);
        final TextView tvNickname = helper.getView(R.id.tv_nickname);
        final TextView tvStartTime = helper.getView(R.id.tv_startTime);
        final TextView tvEndTime = helper.getView(R.id.tv_endTime);
        final LinearLayout layoutZan = helper.getView(R.id.layout_zan);
        final TextView tv_zan_num = helper.getView(R.id.tv_zan_num);
        final ImageView iv_zan = helper.getView(R.id.iv_zan);
        final TextView tv_zan = helper.getView(R.id.tv_zan);
        final LinearLayout layoutComment = helper.getView(R.id.layout_comment);
        final TextView tvCommentNum = helper.getView(R.id.tv_comment_num);
        LinearLayout layoutShare = helper.getView(R.id.layout_share);

        ImageView ivBg1 = (ImageView) helper.getView(R.id.iv_bg1);

        LinearLayout layoutRank = (LinearLayout) helper.getView(R.id.layout_rank);
        ImageView ivRank = (ImageView) helper.getView(R.id.iv_rank);
        TextView tvRankName = (TextView) helper.getView(R.id.tv_rank_name);
        final TextView tvRank = helper.getView(R.id.tv_rank);
        // Despite its name, this holds the number of items in the whole list, which selects the
        // rank display style below.
        int commentNum = getData().size();
        int top = item.getRanking_top();
        // With fewer than ten items, only the row at position 0 gets the highlight background, and
        // every row shows its ranking_top as plain text. For example, a 5-item list shows no
        // medals at all.
        if (commentNum < 10) {
            if (pos == 0) {
                ivBg1.setVisibility(View.VISIBLE);
            } else {
                ivBg1.setVisibility(View.GONE);
            }
            layoutRank.setVisibility(View.GONE);
            tvRank.setVisibility(View.VISIBLE);
            tvRank.setText(String.valueOf(top));
        } else {
            // With ten or more items, ranking_top values 1 to 3 hide the number and show a medal
            // image and title, and only rank 1 gets the highlight. Any other value shows the plain
            // number.
            switch (top) {
                case 1:
                    ivBg1.setVisibility(View.VISIBLE);
                    layoutRank.setVisibility(View.VISIBLE);
                    tvRank.setVisibility(View.GONE);
                    ivRank.setImageResource(R.mipmap.ld_rank1);
                    tvRankName.setText("冠军");

                    break;
                case 2:
                    ivBg1.setVisibility(View.GONE);
                    layoutRank.setVisibility(View.VISIBLE);
                    tvRank.setVisibility(View.GONE);
                    ivRank.setImageResource(R.mipmap.ld_rank2);
                    tvRankName.setText("亚军");
                    break;
                case 3:
                    ivBg1.setVisibility(View.GONE);
                    layoutRank.setVisibility(View.VISIBLE);
                    tvRank.setVisibility(View.GONE);
                    ivRank.setImageResource(R.mipmap.ld_rank3);
                    tvRankName.setText("季军");
                    break;

                default:
                    ivBg1.setVisibility(View.GONE);
                    layoutRank.setVisibility(View.GONE);
                    tvRank.setVisibility(View.VISIBLE);
                    tvRank.setText(String.valueOf(top));
                    break;
            }
        }
        ImageLoadUtil.displayHeadImage(item.getPhoto_url(), ivHead);
        tvNickname.setText(item.getNickname());
        // sound_duration is parsed as a count of seconds and multiplied by 1000 to get
        // milliseconds for DateUtil.getMyTime. A non-numeric string makes Long.parseLong throw
        // during binding.
        tvEndTime.setText(DateUtil.getMyTime(Long.parseLong(item.getSound_duration()) * 1000));
        // The shown count is reward_num plus praise_num. The int sum is evaluated before the
        // string concatenation, so 3 + 4 + "" displays "7", not "34".
        tv_zan_num.setText(item.getReward_num() + item.getPraise_num() + "");
        tvCommentNum.setText(item.getComments_num() + "");
        if (item.getIs_praise() == 1) {//已赞
            // Clearing the listener keeps a recycled view from carrying over the click handler of
            // an unliked item that was bound to it earlier.
            layoutZan.setOnClickListener(null);
            iv_zan.setImageResource(R.mipmap.ld_zan_yes);
            tv_zan_num.setTextColor(mContext.getResources().getColor(R.color.colorLdSelected));
            tv_zan.setTextColor(mContext.getResources().getColor(R.color.colorLdSelected));
        } else {
            iv_zan.setImageResource(R.mipmap.ld_zan_no);
            tv_zan_num.setTextColor(mContext.getResources().getColor(R.color.colorLdUnSelected));
            tv_zan.setTextColor(mContext.getResources().getColor(R.color.colorLdUnSelected));
            // The item id travels on the view tag and is read back in onClick with a String cast.
            layoutZan.setTag(item.getId());
            layoutZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpUtils.okGet(AppUrl.getGivePraiseUrl((String) v.getTag(), PreferenceManager.getInstance().getUserId()), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(response.body());
                                // Only status 1 counts as success. The item is marked liked and
                                // its praise_num incremented, so a later rebind shows the same
                                // state, and the row's views are updated directly without
                                // notifying the adapter. Any other status shows the server's info
                                // text as a toast.
                                if (object.optInt("status") == 1) {
                                    item.setIs_praise(1);
                                    iv_zan.setImageResource(R.mipmap.ld_zan_yes);
                                    tv_zan_num.setTextColor(mContext.getResources().getColor(R.color.colorLdSelected));
                                    tv_zan.setTextColor(mContext.getResources().getColor(R.color.colorLdSelected));
                                    item.setPraise_num(item.getPraise_num() + 1);
                                    int praiseNum = item.getReward_num() + item.getPraise_num();
                                    tv_zan_num.setText(praiseNum + "");
                                } else {
                                    ToastUtils.showShort(mContext, object.optString("info"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }

        layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title, text, image and URL for the share all come from the item, and each of the
                // three outcomes only shows a toast.
                ShareUtils.getInstance().share(mActivity, item.getShare_title(), item.getShare_cons(), item.getShare_img(), item.getShare_url(), new ShareUtils.ShareResult() {
                    @Override
                    public void success(SHARE_MEDIA platform) {
                        Toast.makeText(mContext, " 分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void fail(SHARE_MEDIA platform) {
                        Toast.makeText(mContext, " 分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void cancel(SHARE_MEDIA platform) {
                        Toast.makeText(mContext, " 分享取消", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment screen for this work, passing its id under the extra key "id".
                Intent intent = new Intent(mContext, GykwShowCommentActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });


        play.setTag(Integer.valueOf(pos));
        play.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPos = (Integer) v.getTag();
                LogUtil.i("当前位置", "----->" + currentPos);
                LogUtil.i("当前播放的位置", "----->" + thisPosition);
                // A play tap on a row other than the last-played one stops and drops any old
                // player, then creates a new one bound to this row's play, pause and elapsed-time
                // views.
                if (thisPosition != currentPos) {
                    //如果进入当前条，则实例化新的MediaPlayer，如果原播放位置有播放，则直接上一次停止并且销毁
                    if (mPlayer != null) {
                        mPlayer.stop();
                        mPlayer = null;
                    }
                    mPlayer = new PlayerNoProgressUtil(play, pause, tvStartTime);
                    // playUrl runs off the main thread. thisPosition is updated on the main thread
                    // before that thread starts.
                    final PlayerNoProgressUtil player = mPlayer;
                    thisPosition = currentPos;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            player.playUrl(item.getSound_url());
                        }
                    }).start();
                    // The buttons are swapped at once, without waiting for playback to start.
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                } else {
                    // Same row as last time, e.g. after it was paused. A player is created only if
                    // the earlier one was released, and playUrl runs again on a fresh thread.
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                    if (mPlayer == null)
                        mPlayer = new PlayerNoProgressUtil(play, pause, tvStartTime);
                    final PlayerNoProgressUtil player = mPlayer;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            player.playUrl(item.getSound_url());
                        }
                    }).start();
                    thisPosition = currentPos;
                }
            }
        });

        pause.setTag(Integer.valueOf(pos));
        pause.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPos = (Integer) v.getTag();
                LogUtil.i("当前位置", "----->" + currentPos);
                LogUtil.i("当前播放的位置", "----->" + thisPosition);
                //当暂停的位置为当前播放位置时执行
                if (currentPos == thisPosition) {
                    //改变控件状态
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    // Pause stops and releases the player instead of pausing it. The next play tap
                    // on this row therefore reaches the same-row branch with mPlayer null and
                    // builds a new PlayerNoProgressUtil.
                    if (mPlayer != null) {
                        mPlayer.stop();
                        mPlayer = null;
                    }
                }
            }
        });
    }
}
