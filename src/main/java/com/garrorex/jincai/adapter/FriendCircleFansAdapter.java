/*
 * Renders users with head photo, nickname and follower count, plus a follow button whose behaviour
 * depends on the mode given to the constructor. In mode 1 the button can only follow: it is hidden
 * on the current user's own row and becomes a disabled 已关注 once followed. In any other mode it
 * toggles by posting attention_ta or cancel_attention. When the server answers with status 1, each
 * request posts a SoundCircleEvent on the EventBus, changes the bean's fans_num and if_attention
 * in place, and restyles the row's views directly without notifying the adapter. Tapping the photo
 * or name opens the user's own works screen or another user's.
 */
package com.garrorex.jincai.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.bean.FriendCircleFansBean;
import com.garrorex.jincai.event.SoundCircleEvent;
import com.garrorex.jincai.ui.soundFriendCircle.MyFriendCircleWorksActivity;
import com.garrorex.jincai.ui.soundFriendCircle.OtherFriendCircleWorksActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendCircleFansAdapter extends BaseQuickAdapter<FriendCircleFansBean, BaseViewHolder> {
    /**
     * Set once in the constructor; 1 selects the follow-only button, any other value selects the
     * follow and unfollow toggle.
     */
    private int mType;

    public FriendCircleFansAdapter(@Nullable List<FriendCircleFansBean> data, int type) {
        super(R.layout.item_friend_circle_fans, data);
        this.mType = type;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, final FriendCircleFansBean item) {
        CircleImageView iv_head = baseViewHolder.getView(R.id.civ_head);
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        final TextView tv_follow_num = baseViewHolder.getView(R.id.tv_follow_num);
        final TextView tv_cancle_follow = baseViewHolder.getView(R.id.tv_cancle_follow);
        ImageLoadUtil.getInstance().displayHeadImage(item.getPhoto_url(), iv_head);
        tv_name.setText(item.getNickname());
        // Reads the bean's fans_num, which the callbacks below raise or lower locally after a
        // request succeeds.
        tv_follow_num.setText(item.getFans_num() + "人关注TA");
        if (mType == 1) {
            // Compares the stored user id with the row's id; a match hides the button, so the
            // current user's own row offers no follow.
            if (TextUtils.equals(PreferenceManager.getInstance().getUserId(), item.getId())) {
                tv_cancle_follow.setVisibility(View.GONE);
            } else {
                tv_cancle_follow.setVisibility(View.VISIBLE);
            }
            // The unfollowed look is set first and then overridden below for rows that are already
            // followed.
            tv_cancle_follow.setText("关注TA");
            tv_cancle_follow.setTextColor(mContext.getResources().getColor(R.color.colorBase));
            tv_cancle_follow.setBackgroundResource(R.drawable.shape_friend_circle_btn);
            // The click listener is attached only for rows not yet followed; followed rows get the
            // 已关注 look and are made unclickable.
            if (item.getIf_attention() == 0) {
                tv_cancle_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpParams params = new HttpParams();
                        params.put("member_id", PreferenceManager.getInstance().getUserId());
                        params.put("ta_id", item.getId());
                        // Sends the current user as member_id and the row's user as ta_id; the
                        // body is parsed as JSON and only status 1 counts as success.
                        HttpUtils.okPost("http://app.sample-server.example/appJincai/kaiyan_friend.php?action=attention_ta", params, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    // Any other status is ignored without a message here, unlike
                                    // the toggle mode, which shows the server's info text.
                                    if (object.optInt("status") == 1) {
                                        EventBus.getDefault().post(new SoundCircleEvent());
                                        // Updates the bean as well as the views, so the new count
                                        // and follow state still show when this row is bound
                                        // again.
                                        item.setFans_num(item.getFans_num() + 1);
                                        tv_follow_num.setText(item.getFans_num() + "人关注TA");
                                        item.setIf_attention(1);
                                        tv_cancle_follow.setText("已关注");
                                        tv_cancle_follow.setTextColor(mContext.getResources().getColor(R.color.white));
                                        tv_cancle_follow.setBackgroundResource(R.drawable.shape_friend_circle_btn_bg);
                                        // Disables the button once the follow succeeds, since this
                                        // mode has no unfollow path.
                                        tv_cancle_follow.setClickable(false);
                                    }
                                } catch (JSONException e) {
                                    // A body that is not valid JSON is only logged, and the row
                                    // keeps its old state.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }else {
                // Already-followed rows get the same disabled look that a successful follow
                // produces.
                tv_cancle_follow.setText("已关注");
                tv_cancle_follow.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_cancle_follow.setBackgroundResource(R.drawable.shape_friend_circle_btn_bg);
                tv_cancle_follow.setClickable(false);
            }
        } else {
            // Sets the button from the current follow state; 取消关注 offers to unfollow.
            if (item.getIf_attention() == 0) {
                tv_cancle_follow.setText("关注TA");
                tv_cancle_follow.setTextColor(mContext.getResources().getColor(R.color.colorBase));
                tv_cancle_follow.setBackgroundResource(R.drawable.shape_friend_circle_btn);
            } else {
                tv_cancle_follow.setText("取消关注");
                tv_cancle_follow.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_cancle_follow.setBackgroundResource(R.drawable.shape_friend_circle_btn_bg);
            }
            // The listener reads if_attention at click time, so once a successful request flips
            // it, the next tap sends the opposite action.
            tv_cancle_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getIf_attention() == 0) {
                        HttpParams params = new HttpParams();
                        params.put("member_id", PreferenceManager.getInstance().getUserId());
                        params.put("ta_id", item.getId());
                        HttpUtils.okPost("http://app.sample-server.example/appJincai/kaiyan_friend.php?action=attention_ta", params, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    if (object.optInt("status") == 1) {
                                        EventBus.getDefault().post(new SoundCircleEvent());
                                        item.setFans_num(item.getFans_num() + 1);
                                        tv_follow_num.setText(item.getFans_num() + "人关注TA");
                                        item.setIf_attention(1);
                                        tv_cancle_follow.setText("取消关注");
                                        tv_cancle_follow.setTextColor(mContext.getResources().getColor(R.color.white));
                                        tv_cancle_follow.setBackgroundResource(R.drawable.shape_friend_circle_btn_bg);

                                    } else {
                                        // On failure the server's info field is shown as a short
                                        // toast and the row is left unchanged.
                                        ToastUtils.showShort(mContext, object.optString("info"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        HttpParams params = new HttpParams();
                        params.put("member_id", PreferenceManager.getInstance().getUserId());
                        params.put("ta_id", item.getId());
                        // Uses the same parameters as the follow request; only the action in the
                        // query string differs.
                        HttpUtils.okPost("http://app.sample-server.example/appJincai/kaiyan_friend.php?action=cancel_attention", params, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    if (object.optInt("status") == 1) {
                                        EventBus.getDefault().post(new SoundCircleEvent());
                                        // Clamps at zero, so a count of 0 stays 0 rather than
                                        // becoming -1, while a count of 5 becomes 4.
                                        item.setFans_num(item.getFans_num() == 0 ? 0 : item.getFans_num() - 1);
                                        tv_follow_num.setText(item.getFans_num() + "人关注TA");
                                        item.setIf_attention(0);
                                        tv_cancle_follow.setText("关注TA");
                                        tv_cancle_follow.setTextColor(mContext.getResources().getColor(R.color.colorBase));
                                        tv_cancle_follow.setBackgroundResource(R.drawable.shape_friend_circle_btn);
                                    } else {
                                        ToastUtils.showShort(mContext, object.optString("info"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });

        }


        // A tap on the current user's own id opens MyFriendCircleWorksActivity, and any other id
        // opens OtherFriendCircleWorksActivity with that id and nickname.
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = item.getId();
                String nickname = item.getNickname();
                if (TextUtils.equals(PreferenceManager.getInstance().getUserId(), id)) {
                    Intent intent = new Intent(mContext, MyFriendCircleWorksActivity.class);
                    mContext.startActivity(intent);
                } else {
                    OtherFriendCircleWorksActivity.gotoOtherFriendCircleWorksActivity(mContext, id, nickname);
                }
            }
        });
        // Repeats the photo's listener, so a change to one must be mirrored in the other.
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = item.getId();
                String nickname = item.getNickname();
                if (TextUtils.equals(PreferenceManager.getInstance().getUserId(), id)) {
                    Intent intent = new Intent(mContext, MyFriendCircleWorksActivity.class);
                    mContext.startActivity(intent);
                } else {
                    OtherFriendCircleWorksActivity.gotoOtherFriendCircleWorksActivity(mContext, id, nickname);
                }
            }
        });

    }

}
