/*
 * Binds each row of a follow list: avatar, nickname, follower count, and a follow button whose
 * behaviour depends on the type given to the constructor. With type 1 the button is hidden on the
 * logged-in user's own row. In that mode it only offers a one-way follow that stops taking clicks
 * once it succeeds. With any other type the button toggles between a follow request and a cancel
 * request, chosen by the item's attention flag at click time. On a response with status 1, the
 * handler posts a SoundCircleEvent, writes the new follower count and flag back into the bean so a
 * later rebind shows the same state, and restyles the button in place. Tapping the avatar or the
 * name opens the user's own works screen when the row's id equals the stored user id, and
 * otherwise the other user's works screen.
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
import com.garrorex.jincai.bean.FriendCircleFollowBean;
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

/**
 * 关注列表
 */

public class FriendCircleFollowAdapter extends BaseQuickAdapter<FriendCircleFollowBean, BaseViewHolder> {

    /**
     * Button mode, set once in the constructor: 1 means follow-only, and any other value means
     * follow/cancel toggle.
     */
    private int mType;

    public FriendCircleFollowAdapter(@Nullable List<FriendCircleFollowBean> data, int type) {
        super(R.layout.item_friend_circle_follow, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendCircleFollowBean item) {
        CircleImageView civ_head = helper.getView(R.id.civ_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_follow_num = helper.getView(R.id.tv_follow_num);
        TextView tv_cancle_follow = helper.getView(R.id.tv_cancle_follow);
        // Views are looked up on every bind, and the listeners below capture them together with
        // this item, so a callback updates whatever these views and this bean are when the
        // response arrives.
        ImageLoadUtil.getInstance().displayHeadImage(item.getPhoto_url(), civ_head);
        tv_name.setText(item.getNickname());
        // The count is shown as a number followed by fixed text, e.g. fans_num 12 gives "12人关注TA".
        tv_follow_num.setText(item.getFans_num() + "人关注TA");
        if (mType == 1) {
            // TextUtils.equals compares the two ids as strings and treats two nulls as equal, so a
            // row whose id matches the stored user id gets no button.
            if (TextUtils.equals(PreferenceManager.getInstance().getUserId(), item.getId())) {
                tv_cancle_follow.setVisibility(View.GONE);
            } else {
                // Visibility is set again in this branch because a recycled row view may still be
                // hidden from an earlier bind of the user's own row.
                tv_cancle_follow.setVisibility(View.VISIBLE);
            }
            // An attention flag of 0 means not followed; any other value takes the
            // already-followed branch.
            if (item.getIf_attention() == 0) {
                tv_cancle_follow.setText("关注TA");
                tv_cancle_follow.setTextColor(mContext.getResources().getColor(R.color.colorBase));
                tv_cancle_follow.setBackgroundResource(R.drawable.shape_friend_circle_btn);
                tv_cancle_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request names the current user as member_id and the row's user as
                        // ta_id.
                        HttpParams params = new HttpParams();
                        params.put("member_id", PreferenceManager.getInstance().getUserId());
                        params.put("ta_id", item.getId());
                        // Only the success callback is handled, so the row changes only after a
                        // response body arrives and parses.
                        HttpUtils.okPost("http://api.backend.example/appJincai/kaiyan_friend.php?action=attention_ta", params, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject obj = new JSONObject(response.body());
                                    // optInt gives 0 when status is missing, so such a response
                                    // counts as failure; a body that is not JSON throws and is
                                    // caught below, leaving the row unchanged. In this mode a
                                    // non-1 status shows no message.
                                    int status = obj.optInt("status");
                                    if (status == 1) {
                                        //发送通知
                                        EventBus.getDefault().post(new SoundCircleEvent());
                                        // The count is bumped locally instead of being reloaded,
                                        // e.g. 12 becomes 13 and the text is redrawn straight
                                        // away.
                                        item.setFans_num(item.getFans_num() + 1);
                                        tv_follow_num.setText(item.getFans_num() + "人关注TA");
                                        // Writing the flag back to the bean makes a later rebind
                                        // take the followed branch.
                                        item.setIf_attention(1);
                                        tv_cancle_follow.setText("已关注");
                                        tv_cancle_follow.setTextColor(mContext.getResources().getColor(R.color.white));
                                        tv_cancle_follow.setBackgroundResource(R.drawable.shape_friend_circle_btn_bg);
                                        // This must come after setOnClickListener, which makes the
                                        // view clickable again; once followed, this mode gives no
                                        // way to unfollow.
                                        tv_cancle_follow.setClickable(false);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            } else {
                tv_cancle_follow.setText("已关注");
                tv_cancle_follow.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_cancle_follow.setBackgroundResource(R.drawable.shape_friend_circle_btn_bg);
                // The followed state installs no listener here and disables clicks, so the button
                // is inert.
                tv_cancle_follow.setClickable(false);
            }
        } else {
            // Toggle mode styles the button from the current flag: "关注TA" when not followed and
            // "取消关注" when followed.
            if (item.getIf_attention() == 0) {
                tv_cancle_follow.setText("关注TA");
                tv_cancle_follow.setTextColor(mContext.getResources().getColor(R.color.colorBase));
                tv_cancle_follow.setBackgroundResource(R.drawable.shape_friend_circle_btn);
            } else {
                tv_cancle_follow.setText("取消关注");
                tv_cancle_follow.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_cancle_follow.setBackgroundResource(R.drawable.shape_friend_circle_btn_bg);
            }
            tv_cancle_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at click time, not bind time, so after a successful follow
                    // the next tap sends a cancel.
                    if (item.getIf_attention() == 0) {
                        HttpParams params = new HttpParams();
                        params.put("member_id", PreferenceManager.getInstance().getUserId());
                        params.put("ta_id", item.getId());
                        HttpUtils.okPost("http://api.backend.example/appJincai/kaiyan_friend.php?action=attention_ta", params, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject obj = new JSONObject(response.body());
                                    int status = obj.optInt("status");
                                    if (status == 1) {
                                        //发送通知
                                        EventBus.getDefault().post(new SoundCircleEvent());
                                        item.setFans_num(item.getFans_num() + 1);
                                        tv_follow_num.setText(item.getFans_num() + "人关注TA");
                                        item.setIf_attention(1);
                                        tv_cancle_follow.setText("取消关注");
                                        tv_cancle_follow.setTextColor(mContext.getResources().getColor(R.color.white));
                                        tv_cancle_follow.setBackgroundResource(R.drawable.shape_friend_circle_btn_bg);
                                    } else {
                                        // A status other than 1 shows the server's info text as a
                                        // short toast and leaves the row as it was.
                                        ToastUtils.showShort(mContext, obj.optString("info"));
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
                        // Cancel uses the same member_id and ta_id pair as follow and differs only
                        // in the action.
                        HttpUtils.okPost("http://api.backend.example/appJincai/kaiyan_friend.php?action=cancel_attention", params, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject obj = new JSONObject(response.body());
                                    int status = obj.optInt("status");
                                    if (status == 1) {
                                        //发送通知
                                        EventBus.getDefault().post(new SoundCircleEvent());
                                        // The decrement is clamped at zero: 1 becomes 0, and 0
                                        // stays 0.
                                        item.setFans_num(item.getFans_num() == 0 ? 0 : item.getFans_num() - 1);
                                        tv_follow_num.setText(item.getFans_num() + "人关注TA");
                                        item.setIf_attention(0);
                                        tv_cancle_follow.setText("关注TA");
                                        tv_cancle_follow.setTextColor(mContext.getResources().getColor(R.color.colorBase));
                                        tv_cancle_follow.setBackgroundResource(R.drawable.shape_friend_circle_btn);
                                    } else {
                                        ToastUtils.showShort(mContext, obj.optString("info"));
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

        // Avatar and name share the same navigation: the row's id and nickname are read from the
        // bean when tapped.
        civ_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mId=item.getId();
                String mUserName=item.getNickname();
                //如果是自己
                if (TextUtils.equals(PreferenceManager.getInstance().getUserId(),mId)){
                    // The own works screen is started without extras, while the other-user screen
                    // below is given the id and nickname.
                    Intent intent=new Intent(mContext,MyFriendCircleWorksActivity.class);
                    mContext.startActivity(intent);
                }else {
                    OtherFriendCircleWorksActivity.gotoOtherFriendCircleWorksActivity(mContext,mId,mUserName);
                }
            }
        });
        // Tapping the name behaves exactly like tapping the avatar.
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mId=item.getId();
                String mUserName=item.getNickname();
                //如果是自己
                if (TextUtils.equals(PreferenceManager.getInstance().getUserId(),mId)){
                    Intent intent=new Intent(mContext,MyFriendCircleWorksActivity.class);
                    mContext.startActivity(intent);
                }else {
                    OtherFriendCircleWorksActivity.gotoOtherFriendCircleWorksActivity(mContext,mId,mUserName);
                }
            }
        });
    }

    
}
