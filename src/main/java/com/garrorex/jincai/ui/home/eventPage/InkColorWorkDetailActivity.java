/*
 * Shows one entry of an event: it fetches the entry's details from the server, fills the views,
 * and lets the user share it, vote for it, read the reward rules, preview the picture, open the
 * reward list or send paid gifts. loadData is the only refresh path. It runs at start, after a
 * successful vote or gift payment, after a successful return from the gold purchase screen, and on
 * each RewardEvent. Its response fills the fields that the click handlers read later: share info,
 * the entry bean, the balance, the reward text and the event state. Until that response arrives,
 * share and vote clicks do nothing and the gift list is empty.
 */
package com.garrorex.jincai.ui.home.eventPage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.InkColorGiftAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.InkColorBean;
import com.garrorex.jincai.bean.InkColorGiftBean;
import com.garrorex.jincai.bean.ShareBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.RewardEvent;
import com.garrorex.jincai.ui.user.vip.BuyGoldActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.ShareUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so reward events reach it only
 * while it exists.
 */
public class InkColorWorkDetailActivity extends BaseActivity {
    /**
     * Request code for the gold purchase screen; onActivityResult matches on it to reload the
     * balance.
     */
    public static final int CODE_VIP = 10;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.civ_head_photo)
    CircleImageView mCivHeadPhoto;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_ink_type)
    TextView mTvInkType;
    @BindView(R.id.tv_country)
    TextView mTvCountry;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_teacher)
    TextView mTvTeacher;
    @BindView(R.id.tv_vote_num)
    TextView mTvVoteNum;
    @BindView(R.id.tv_votes)
    TextView mTvVotes;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_gift_num)
    TextView mTvGiftNum;
    @BindView(R.id.tv_ranking)
    TextView mTvRanking;
    @BindView(R.id.tv_explan)
    TextView mTvExplan;
    /**
     * Null until the first detail response; the share click skips sharing while it is null.
     */
    private ShareBean mShareBean;
    private PopupWindow mPopupWindow;
    private PopupWindow mExplanPopupWindow;
    /**
     * The user's gold bean balance from the last response, compared against each gift's price.
     */
    private int mMember_jindou;
    private String mReward_explain;
    /**
     * Event state from the server; 0 blocks both voting and gifts, and optInt also yields 0 when
     * the key is missing.
     */
    private int mAction_state;
    private InkColorGiftAdapter mAdapter;
    /**
     * Null until loaded; the vote and preview handlers check it before use.
     */
    private InkColorBean inkColorBean;
    /**
     * Entry id from the launching intent, used for the detail request, the vote request and the
     * reward list screen.
     */
    private String mId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ink_color_work_detail;
    }

    /**
     * Launches this screen with the extras initData reads back: "name" for the title and "id" for
     * every request.
     */
    public static void gotoInkColorWorkDetailActivity(Context mContext, String name, String id) {
        Intent intent = new Intent(mContext, InkColorWorkDetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        // If the "name" extra is absent, getStringExtra returns null and the title begins with the
        // text "null".
        setTitle(name + "的作品");
        mId = intent.getStringExtra("id");

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Gifts scroll horizontally in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with no data; loadData supplies the list once the response contains a non-null
        // rewardList.
        mAdapter = new InkColorGiftAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        // The URL carries both the entry id and the user id, so the response includes per-user
        // state such as the vote flag and the balance.
        String url = AppUrl.getActivityDetailUrl(mId, PreferenceManager.getInstance().getUserId());
        // StringDialogCallback shows a loading dialog for the request, so every reload is visible
        // to the user.
        HttpUtils.okGet(url, new StringDialogCallback(this, "加载数据中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    Gson gson = new Gson();
                    // Each section of the response is a nested JSON object, read as a string and
                    // then parsed again by Gson.
                    String shareInfo = jsonObject.optString("shareInfo");
                    mShareBean = gson.fromJson(shareInfo, ShareBean.class);

                    String dataInfo = jsonObject.optString("dataInfo");
                    inkColorBean = gson.fromJson(dataInfo, InkColorBean.class);
                    ImageLoadUtil.getInstance().displayFriendCircleImage(inkColorBean.getPicture_url(), mIvPhoto);
                    ImageLoadUtil.getInstance().displayHeadImage(inkColorBean.getHead_photo(), mCivHeadPhoto);
                    mTvName.setText(inkColorBean.getName());
                    mTvInkType.setText(inkColorBean.getCategory_name());
                    mTvCountry.setText(inkColorBean.getArea());
                    mTvCode.setText("编号：" + inkColorBean.getNumber());
                    mTvTeacher.setText("指导老师：" + inkColorBean.getGuide_teacher());
                    mTvVoteNum.setText("当前票数: " + inkColorBean.getPraise_num());
                    mTvGiftNum.setText(inkColorBean.getGift_num());
                    mTvRanking.setText(inkColorBean.getTop_num());
                    // A flag of 1 means this user has already voted, so the button shows the voted
                    // text and icon. The vote click checks the same flag before sending a request.
                    if (inkColorBean.getIf_praise() == 1) {
                        mTvVotes.setText("已投票");
                        mTvVotes.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ink_color_voted, 0, 0, 0);
                    } else {
                        mTvVotes.setText("投他一票");
                        mTvVotes.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ink_color_vote, 0, 0, 0);
                    }

                    String friend_share_img = jsonObject.optString("friend_share_img");
                    ImageLoadUtil.getInstance().displayDetailImage(friend_share_img, mIvShare);

                    // isNull is true for both a missing key and a JSON null. In either case the
                    // adapter keeps whatever list it already shows.
                    if (!jsonObject.isNull("rewardList")) {
                        String rewardList = jsonObject.optString("rewardList");
                        Gson gson1 = new Gson();
                        List<InkColorGiftBean> list = gson1.fromJson(rewardList, new TypeToken<List<InkColorGiftBean>>() {
                        }.getType());
                        mAdapter.setNewData(list);
                    }

                    // optInt and optString return 0 and "" for missing keys, so an incomplete
                    // response reads as a zero balance and an ended event.
                    mMember_jindou = jsonObject.optInt("member_jindou");
                    mReward_explain = jsonObject.optString("reward_explain");
                    mAction_state = jsonObject.optInt("action_state");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One handler serves five views; the reward view is bound only here, not as a field.
     */
    @OnClick({R.id.iv_share, R.id.tv_votes, R.id.tv_explan, R.id.iv_photo, R.id.tv_reward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                if (mShareBean != null) {
                    ShareUtils.getInstance().share(InkColorWorkDetailActivity.this,
                            mShareBean.getShare_title(), mShareBean.getShare_cons(), mShareBean.getShare_img(), mShareBean.getShare_url(), new ShareUtils.ShareResult() {
                                @Override
                                public void success(SHARE_MEDIA media) {
                                    Toast.makeText(mContext, " 分享成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void fail(SHARE_MEDIA media) {
                                    Toast.makeText(mContext, " 分享失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void cancel(SHARE_MEDIA media) {
                                    Toast.makeText(mContext, " 分享取消", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
                break;
            case R.id.tv_votes:
                // The ended check comes before the voted check, so after an event ends every user
                // sees the ended message, whatever their vote state.
                if (inkColorBean != null) {
                    if (mAction_state == 0) {
                        ToastUtils.showShort(mContext, "活动已结束,无法投票！");
                        return;
                    }
                    if (inkColorBean.getIf_praise() == 1) {
                        ToastUtils.showShort(mContext, "您已经投过票了，请您明天再来！");
                        return;
                    }
                    vote();
                }
                break;
            case R.id.tv_explan:
                // Before the first response this is null, and the popup shows no text.
                showExplanPop(mReward_explain);
                break;
            case R.id.iv_photo:
                // Passes the tapped view along so the preview screen can animate from it.
                transition(view);
                break;
            case R.id.tv_reward:
                InkColorRewardActivity.gotoInkColorRewardActivity(mContext, mId);
                break;
        }
    }

    /**
     * Builds a full-screen popup holding the reward explanation and dims the window while it is
     * open. The dismiss listener restores full opacity whether the popup closes by the cancel
     * button, an outside touch or back.
     */
    private void showExplanPop(String msg) {
        @SuppressLint("InflateParams") View popupView = getLayoutInflater().inflate(R.layout.popwindow_ink_explan, null);
        ImageButton btnCancel = popupView.findViewById(R.id.btn_cancel);
        TextView tvContent = popupView.findViewById(R.id.tv_content);
        tvContent.setText(msg);

        mExplanPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mExplanPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mExplanPopupWindow.setAnimationStyle(R.style.popwin_anim_ad_style);
        mExplanPopupWindow.setOutsideTouchable(true);
        mExplanPopupWindow.setFocusable(true);
        mExplanPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Dimming happens at once, but the popup appears only after the 500 ms delay below.
        backgroundAlpha(0.3f);
        // The popup is shown only after this delay; a second tap within that time builds another
        // popup and overwrites the field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mExplanPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            }
        }, 500);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExplanPopupWindow.dismiss();
            }
        });
    }

    /**
     * Gift handling is set here on the adapter's child views, not through the click handler above.
     */
    @Override
    protected void setListener() {
        super.setListener();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the gift's price and its sent-today flag from the tapped item.
                InkColorGiftBean data = (InkColorGiftBean) adapter.getData().get(position);
                int ifReward = data.getIf_reward();
                final int gold = data.getJindou();
                // The ended state is checked before the sent flag, so no gift popup opens once the
                // event is over.
                if (mAction_state == 0) {
                    ToastUtils.showShort(mContext, "活动已结束,无法送礼物！");
                    return;
                }

                // Flag 0 means the gift has not been sent yet. For example, with a balance of 50,
                // a 30-bean gift opens the pay popup (type 0) and an 80-bean gift opens the
                // recharge popup (type 1). Flag 1 shows a come-back-tomorrow message, and any
                // other value does nothing.
                if (ifReward == 0) {
                    if (mMember_jindou >= gold) {
                        showGiftPop(0, mMember_jindou, gold);
                    } else {
                        showGiftPop(1, mMember_jindou, gold);
                    }
                } else if (ifReward == 1) {
                    ToastUtils.showShort(mContext, "此礼物已送出,请明日再送!");
                }
            }
        });
    }

    /**
     * type 0 asks the user to confirm a payment of gold; type 1 reports a short balance and offers
     * recharge. member_jindou is used only for display, and gold is final because the confirm
     * listener sends it.
     */
    private void showGiftPop(final int type, int member_jindou, final int gold) {
        @SuppressLint("InflateParams") View popupView = getLayoutInflater().inflate(R.layout.popwindow_ink_gift, null);
        TextView tvGiftNum = popupView.findViewById(R.id.tv_gift_num);
        TextView tvGoldNum = popupView.findViewById(R.id.tv_gold_num);
        TextView tvCancel = popupView.findViewById(R.id.tv_cancle);
        TextView tvConfirm = popupView.findViewById(R.id.tv_confirm);
        if (type == 0) {
            tvGiftNum.setText(gold + "金豆");
            tvGoldNum.setText("(余额:" + member_jindou + "金豆)");
            tvCancel.setText("取消");
            tvConfirm.setText("确认支付");
        } else if (type == 1) {
            // In the recharge case the gold count view is left with its layout default.
            tvGiftNum.setText("余额" + member_jindou + "金豆(不足支付)");
            tvCancel.setText("取消");
            tvConfirm.setText("充值");
        }

        // Stored in a field so that the network callback and the recharge branch can dismiss it
        // later.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_ad_style);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Same dimming and 500 ms delay as the explanation popup; the dismiss listener restores
        // opacity.
        backgroundAlpha(0.3f);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            }
        }, 500);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branches again on the type captured when the popup was built, not on the current
                // balance.
                if (type == 0) {

                    // The payment posts the user, the entry id from the loaded bean and the gift
                    // price; the server decides whether the payment succeeds.
                    HttpParams params = new HttpParams();
                    params.put("member_id", PreferenceManager.getInstance().getUserId());
                    params.put("reward_type", 10);
                    params.put("id", inkColorBean.getId());
                    params.put("jindou", gold);

                    String url = "http://app.inkapp.example/appJincai/kaiyan_doudou_exchange.php?action=give_reward";
                    HttpUtils.okPost(url, params, new StringDialogCallback(mContext, "确认支付中...") {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int status = jsonObject.optInt("status");
                                // Only status 1 reloads the page, which refreshes the balance and
                                // the sent flags, and closes the popup. The server's info message
                                // is toasted on every response, so on failure the popup stays open
                                // beside the message.
                                if (status == 1) {
                                    loadData();
                                    mPopupWindow.dismiss();
                                }
                                ToastUtils.showShort(mContext, jsonObject.optString("info"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (type == 1) {
                    // The result comes back to onActivityResult under CODE_VIP; the popup closes
                    // at once, without waiting for the purchase.
                    Intent intent = new Intent(mContext, BuyGoldActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, CODE_VIP);
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Sets the alpha of this activity's whole window, which makes everything behind the popup look
     * dimmed; 1f restores full opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload, so a cancelled purchase leaves the shown balance
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_VIP:
                    loadData();
                    break;
            }
        }
    }

    private void transition(View v) {
        // Does nothing until the bean has loaded, because the picture URL comes from it.
        if (inkColorBean == null) {
            return;
        }
        PreviewBigPicActivity.gotoPreviewPic(mContext, inkColorBean.getPicture_url(), v, InkColorWorkDetailActivity.this);
    }

    /**
     * Posts the vote without a loading dialog. Status 1 reloads the page so the button switches to
     * the voted state, and the server's message is toasted either way.
     */
    private void vote() {
        HttpParams params = new HttpParams();
        params.put("id", mId);
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        String url = "http://app.inkapp.example/appJincai/mc_drawing.php?action=give_works_praise";
        HttpUtils.okPost(url, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        loadData();
                    }
                    ToastUtils.showShort(mContext, jsonObject.optString("info"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe
    public void onRewardEvent(RewardEvent event) {
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate and is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
