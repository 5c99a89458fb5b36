/*
 * Personal center screen. It builds a fixed five-entry menu, fills the header from the User cached
 * in PreferenceManager, then fetches fresh data to show the bean count and VIP state and to
 * re-cache the user. Menu rows and header views open other screens. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy. User and VIP-payment events rerun initData,
 * and a logout event closes the screen.
 */
package com.garrorex.jincai.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.User;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.constant.WebUrls;
import com.garrorex.jincai.event.ExitLoginEvent;
import com.garrorex.jincai.event.UserEvent;
import com.garrorex.jincai.event.VipPaySuccessEvent;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.MySoundsActivity;
import com.garrorex.jincai.ui.user.gold.IncomeActivity;
import com.garrorex.jincai.ui.user.vip.BuyGoldActivity;
import com.garrorex.jincai.ui.user.vip.VipIntroduceActivity;
import com.garrorex.jincai.ui.web.IntroduceWebActivity;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterActivity extends BaseActivity {
    @BindView(R.id.recyclier)
    RecyclerView mRecyclierView;
    @BindView(R.id.qrcode)
    TextView mQrcode;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.iv_identity)
    ImageView mIvIdentity;
    @BindView(R.id.tv_userCode)
    TextView mTvUserCode;
    @BindView(R.id.ll_identity)
    LinearLayout mLlIdentity;
    @BindView(R.id.tv_jindouNum)
    TextView mTvJindouNum;
    @BindView(R.id.rl_bean)
    RelativeLayout mRlBean;
    @BindView(R.id.tv_expire_time)
    TextView mTvExpireTime;
    @BindView(R.id.btn_vip)
    Button mBtnVip;
    @BindView(R.id.layout_vip_info)
    LinearLayout mLayoutVipInfo;
    @BindView(R.id.iv_back1)
    ImageView mIvBack;
    @BindView(R.id.recyclerView_bigHall)
    RecyclerView mRecyclerViewBigHall;
    private PersonalInfoAdapter mPersonalInfoAdapter;
    /**
     * The list position of each entry decides both its icon in PersonalInfoAdapter.convert and its
     * target in setListener, so all three must change together.
     */
    List<String> mList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        hideToolbar();
        // The order is 0 info, 1 messages, 2 follow-read works, 3 top-up, 4 manual.
        mList.add("个人信息");
        mList.add("我的消息");
        mList.add("跟读作品");
        mList.add("我要充值");
        mList.add("使用手册");

        mRecyclierView.setLayoutManager(new LinearLayoutManager(this));
        mPersonalInfoAdapter = new PersonalInfoAdapter(mList);
        mRecyclierView.setAdapter(mPersonalInfoAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The header is filled only when a user id is stored, but loadData still runs either way
        // with whatever getUserId returns.
        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getUserId())) {
            User userInfo = PreferenceManager.getInstance().getUserInfo();
            ImageLoadUtil.getInstance().displayHeadImage(userInfo.getPhoto_url(), mIvHead);
            // Name, photo and code come from the cache and are not set by loadData. They change
            // only when initData runs again, for example on a UserEvent.
            mTvUsername.setText(userInfo.getNickname());
            mTvUserCode.setText(userInfo.getUser_code());
        }
        loadData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPersonalInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions match the order of mList, so position 3 opens BuyGoldActivity.
                if (position == 0) {
                    gotoActivity(MemberInfoActivity.class);
                } else if (position == 1) {
                    gotoActivity(MyNewsActivity.class);
                } else if (position == 2) {
                    gotoActivity(MySoundsActivity.class);
                } else if (position == 3) {
                    gotoActivity(BuyGoldActivity.class);
                } else if (position == 4) {
                    // The last entry opens a web page through IntroduceWebActivity instead of
                    // starting an activity class.
                    IntroduceWebActivity.gotoWebActivity(mContext, WebUrls.getJinCaiHelp());
                }
            }
        });
    }

    /**
     * 个人中心数据
     */
    private void loadData() {
        // The request has no dialog. Its callback writes to the views when it returns and catches
        // only JSONException.
        HttpUtils.okGet(AppUrl.getUserInfoUrl(PreferenceManager.getInstance().getUserId()), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int doudou = jsonObject.optInt("doudou");
                    // The count is shown in units of ten thousand once it reaches 10000, using
                    // integer division. For example, 9999 shows "9999", 20000 shows "2万" and 25000
                    // shows "2万+". A missing "doudou" shows "0".
                    String jindouNum = doudou < 10000 ? String.valueOf(doudou) : (doudou % 10000 == 0 ? doudou / 10000 + "万" : (doudou / 10000 + "万+"));
                    mTvJindouNum.setText(jindouNum);

                    String memberInfo = jsonObject.optString("memberInfo");
                    // optString gives "" when "memberInfo" is missing, and Gson returns null for
                    // empty input, which the check below catches.
                    User user = new Gson().fromJson(memberInfo, User.class);
                    if (user == null) {
                        return;
                    }
                    // The fresh user is cached before the views change, so the next initData shows
                    // the updated name and photo.
                    PreferenceManager.getInstance().saveUserInfo(user);

                    // Only an is_vip of exactly 1 counts as VIP. Any other value shows the
                    // purchase text and hides the identity icon.
                    if (user.getIs_vip() == 1) {
                        //是vip
                        mIvIdentity.setVisibility(View.VISIBLE);
                        // The vip_time value is passed to DateUtil with a year-month-day pattern.
                        mTvExpireTime.setText("VIP到期时间：" + DateUtil.getStrTime("yyyy-MM-dd", user.getVip_time()));
                        mBtnVip.setText("去续费");
                    } else {
                        mIvIdentity.setVisibility(View.GONE);
                        mTvExpireTime.setText("您还没有购买VIP");
                        mBtnVip.setText("去充值");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One handler serves the five click ids, and the switch chooses the screen by the clicked
     * view's id.
     */
    @OnClick({R.id.qrcode, R.id.iv_head, R.id.rl_bean, R.id.btn_vip, R.id.iv_back1})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back1:
                finish();
                break;
            case R.id.qrcode:
                //查看二维码
                gotoActivity(QRCodeActivity.class);
                break;
            case R.id.iv_head:
                //查看个人信息
                gotoActivity(MemberInfoActivity.class);
                break;
            case R.id.rl_bean:
                //查看金豆明细
                gotoActivity(IncomeActivity.class);
                break;
            case R.id.btn_vip:
                gotoActivity(VipIntroduceActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so events stop arriving once
        // the activity is destroyed.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onUserEvent(UserEvent userEvent) {
        // initData reloads the cached header and starts a new loadData request.
        initData();
    }

    @Subscribe
    public void onExitLoginEvent(ExitLoginEvent exitLoginEvent) {
        finish();
    }

    @Subscribe
    public void onVipPaySuccessEvent(VipPaySuccessEvent vipPaySuccessEvent) {
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_center;
    }

    /**
     * Fills each menu row with its title and an icon chosen by position.
     */
    class PersonalInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PersonalInfoAdapter(@Nullable List<String> data) {
            super(R.layout.item_personal_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The layout position is used as the index into mList, so icons follow the order set
            // in initView. Rows beyond position 4 keep whatever icon the layout or a reused holder
            // had.
            int adapterPosition = helper.getLayoutPosition();
            ImageView photoImg = (ImageView) helper.getView(R.id.iv_photo);
            TextView titleTv = (TextView) helper.getView(R.id.tv_title);
            titleTv.setText(item);
            if (adapterPosition == 0) {
                photoImg.setImageResource(R.mipmap.user_persion_info);
            } else if (adapterPosition == 1) {
                photoImg.setImageResource(R.mipmap.user_message);
            } else if (adapterPosition == 2) {
                photoImg.setImageResource(R.mipmap.user_repeat);
            } else if (adapterPosition == 3) {
                photoImg.setImageResource(R.mipmap.user_rechargr);
            } else if (adapterPosition == 4) {
                photoImg.setImageResource(R.mipmap.user_help);
            }
        }
    }
}
