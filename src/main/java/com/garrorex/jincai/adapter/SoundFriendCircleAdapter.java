/*
 * Binds the voice friend-circle feed, where each work shows the author's avatar, name, title,
 * time, comment count, a like control and play and stop buttons for its sound. A like is sent as a
 * GET request, and on success the bean and the row are updated in place. Playback is shared across
 * rows through one PlayerUtil held in mPlayer and the list index in thisPosition. Starting a
 * different row stops and replaces the player, while a stop button acts only on the row recorded
 * as playing. Tapping the title or the comment area opens the work's detail screen, and tapping
 * the name opens either the user's own circle or the author's circle.
 */
package com.garrorex.jincai.adapter;

import android.content.Intent;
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
import com.garrorex.jincai.ui.soundFriendCircle.MyFriendCircleWorksActivity;
import com.garrorex.jincai.ui.soundFriendCircle.OtherFriendCircleWorksActivity;
import com.garrorex.jincai.ui.soundFriendCircle.WorksDetailActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.PlayerUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SoundFriendCircleAdapter extends BaseQuickAdapter<SoundFriendCircleBean,BaseViewHolder> {
    /**
     * The single player shared by all rows. It is null before any playback and after every stop
     * made from this adapter.
     */
    public PlayerUtil mPlayer;
    // 之前播放的列表位置
    public int thisPosition = -1;
    /**
     * The index read from the tapped button's tag. Play compares it with thisPosition to choose
     * between switching rows and replaying.
     */
    private int currentPos;

    public SoundFriendCircleAdapter(@Nullable List<SoundFriendCircleBean> data) {
        super(R.layout.item_sound_friend_circle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundFriendCircleBean item) {
        // Subtracting the header count turns the layout position into an index into the data list,
        // so with one header the first work gets 0. The play and stop buttons carry this index as
        // their tag.
        int adapterPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
        CircleImageView civ_photo = (CircleImageView) helper.getView(R.id.civ_photo);
        final ImageView iv_stop = (ImageView) helper.getView(R.id.iv_stop);
        final ImageView iv_play = (ImageView) helper.getView(R.id.iv_play);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_comment = (TextView) helper.getView(R.id.tv_comment);
        LinearLayout ll_comment = (LinearLayout) helper.getView(R.id.ll_comment);
        final TextView tv_thumbs = (TextView) helper.getView(R.id.tv_thumbs);

        final ImageView iv_thumbs = (ImageView) helper.getView(R.id.iv_thumbs);
        final LinearLayout ll_thumbs = (LinearLayout) helper.getView(R.id.ll_thumbs);

        ImageLoadUtil.getInstance().displayHeadImage(item.getM_photo_url(),civ_photo);
        String title = item.getTitle();
        // getTitle must not return null here because startsWith is called on it. A title already
        // starting with 《 is shown unchanged, and any other title is wrapped, so 静夜思 becomes
        // 《静夜思》.
        if(title.startsWith("《")){
            tv_title.setText(title);
        }else{
            tv_title.setText("《" + title + "》");
        }
        tv_name.setText(item.getM_nickname());
        tv_time.setText(item.getDate_time());
        tv_comment.setText(item.getComments_num());
        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到作品详情界面
                WorksDetailActivity.gotoWorkActivity(mContext,item.getId());
            }
        });
        // A liked work shows the red icon and colour and its like area is made unclickable. An
        // unliked work shows the grey state and gets a click handler.
        if(item.getIf_praise() == 1){
            tv_thumbs.setText(item.getPraise_num() + "");
            iv_thumbs.setImageResource(R.mipmap.friend_circle_thumbs);
            tv_thumbs.setTextColor(mContext.getResources().getColor(R.color.redmerge));
            // A listener set on an earlier bind of this recycled view stays attached, and turning
            // off clickability is what keeps it from firing.
            ll_thumbs.setClickable(false);
        }else{
            tv_thumbs.setText(item.getPraise_num() + "");
            iv_thumbs.setImageResource(R.mipmap.friend_circle_thumbs_no);
            tv_thumbs.setTextColor(mContext.getResources().getColor(R.color.colorSearchHint));
            // The work id is stored as the tag and read back when clicked, so the request carries
            // the id of the row as currently bound.
            ll_thumbs.setTag(item.getId());
            ll_thumbs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = (String) v.getTag();
                    String url = AppUrl.getWorksPraiseUrl(id, PreferenceManager.getInstance().getUserId());
                    HttpUtils.okGet(url, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int status = jsonObject.optInt("status");
                                if(status == 1){
                                    // The bean is updated as well as the views, so a later rebind
                                    // keeps the liked state and the new count. For example, a
                                    // count of 7 becomes 8.
                                    item.setIf_praise(1);
                                    ll_thumbs.setClickable(false);
                                    iv_thumbs.setImageResource(R.mipmap.friend_circle_thumbs);
                                    tv_thumbs.setTextColor(mContext.getResources().getColor(R.color.redmerge));
                                    item.setPraise_num(item.getPraise_num() + 1);
                                    tv_thumbs.setText(item.getPraise_num() + "");
                                }else{
                                    // Any status other than 1 leaves the row unchanged and toasts
                                    // the server's info text.
                                    ToastUtils.showShort(mContext,jsonObject.optString("info"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });
        }


        // The tag is read at click time to tell which row the click came from.
        iv_play.setTag(adapterPosition);
        iv_play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentPos  = (int) v.getTag();

                // When a different row is tapped, any running player is stopped and replaced by
                // one bound to this row's buttons. For example, tapping play on row 2 while row 0
                // plays stops row 0's player and sets thisPosition to 2.
                if (thisPosition != currentPos) {
                    // 切换音频文件的播放
                    if (mPlayer != null) {
                        mPlayer.stop();
                        mPlayer = null;
                    }
                    mPlayer = new PlayerUtil(iv_play, iv_stop);
                    // A local reference is handed to the thread, so the thread keeps this player
                    // even if mPlayer is later replaced or set to null.
                    final PlayerUtil player = mPlayer;
                    thisPosition = currentPos;
                    // playUrl runs off the main thread; thisPosition is set before playUrl
                    // starts.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            player.playUrl(item.getSound_url());
                        }
                    }).start();
                    // 播放状态
                    iv_play.setVisibility(View.GONE);
                    iv_stop.setVisibility(View.VISIBLE);

                } else{
                    // 播放状态
                    iv_play.setVisibility(View.GONE);
                    iv_stop.setVisibility(View.VISIBLE);

                    // When the same row is tapped again, the existing player is reused. If a stop
                    // has cleared mPlayer, a new player is created, and the sound URL is played
                    // again in either case.
                    if (mPlayer == null) {
                        mPlayer = new PlayerUtil(iv_play, iv_stop);
                    }
                    final PlayerUtil player = mPlayer;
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

        // 停止播放绑定
        iv_stop.setTag(adapterPosition);
        iv_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stop tapped on any row other than thisPosition does nothing.
                currentPos = (int) v.getTag();
                // 停止播放
                if (currentPos == thisPosition) {
                    // 停止状态
                    iv_play.setVisibility(View.VISIBLE);
                    iv_stop.setVisibility(View.GONE);
                    // Stopping clears mPlayer, so the next play on this same row takes the branch
                    // that creates a fresh player.
                    if (mPlayer != null) {
                        mPlayer.stop();
                        mPlayer = null;
                    }

                }
            }
        });
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorksDetailActivity.gotoWorkActivity(mContext,item.getId());
            }
        });
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing the author's id with the logged-in user id chooses the user's own
                // circle screen, which takes no extras, or another member's screen, which takes
                // the id and the nickname.
                String member_id = item.getMember_id();
                String m_nickname = item.getM_nickname();
                //跳转到个人声友圈界面
                if(TextUtils.equals(PreferenceManager.getInstance().getUserId(),member_id)){
                    Intent intent = new Intent(mContext,MyFriendCircleWorksActivity.class);
                    mContext.startActivity(intent);
                }else{
                    OtherFriendCircleWorksActivity.gotoOtherFriendCircleWorksActivity(mContext,member_id,m_nickname);
                }
            }
        });
    }
}
