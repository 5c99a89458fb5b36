/*
 * Shows the VIP purchase screen: it loads the user's 金豆 balance and the purchasable options, lets
 * the user pick one, and submits the purchase. loadData fills the grid and sets the pay button
 * from the selected option's price against the balance; an item click reselects and repeats that
 * check. A tap on tv_buy calls buyVip, which posts the chosen recharge_type; tv_buy_gold opens
 * BuyGoldActivity. On success it marks the user VIP, posts events and finishes. The screen reloads
 * when BuyGoldActivity returns RESULT_OK or when a PayVipEvent arrives.
 */
package com.garrorex.jincai.ui.user.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.PayDouAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.PayDouBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.PayVipEvent;
import com.garrorex.jincai.event.TabSelectedEvent;
import com.garrorex.jincai.event.VipPaySuccessEvent;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class VipBuyActivity extends BaseActivity {
    /**
     * Request code for BuyGoldActivity; onActivityResult reloads only when the result carries this
     * code.
     */
    public static final int CODE_VIP = 10;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.iv_sure)
    ImageView mIvSure;
    @BindView(R.id.tv_buy_gold)
    TextView mTvBuyGold;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    private PayDouAdapter mAdapter;
    /**
     * Balance taken from the "doudou" field of the latest loadData response and compared with each
     * item's price.
     */
    private int jiindou;//个人的
    /**
     * Sent by buyVip. Each load sets it to the first item's value and each item click overwrites
     * it. It stays 1 only when the very first load returns an empty or null list.
     */
    private int recharge_type = 1;

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("购买");
        loadData();
    }

    private void loadData() {
        // The request is keyed by the stored user id, and StringDialogCallback shows a progress
        // dialog with the given message. Every call builds a new adapter, so a reload drops the
        // user's earlier pick and falls back to the first item.
        HttpUtils.okGet(AppUrl.getGoBuyIntro(PreferenceManager.getInstance().getUserId()), new StringDialogCallback(this,"初始化数据中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    Gson gson = new Gson();
                    jiindou = jsonObject.optInt("doudou");
                    String buyList = jsonObject.optString("buyList");
                    List<PayDouBean> list = gson.fromJson(buyList, new TypeToken<List<PayDouBean>>() {
                    }.getType());
                    // The first item is preselected. When the list is null or empty, the button
                    // label and balance text are left unchanged.
                    if (null != list && list.size() > 0) {
                        recharge_type = list.get(0).getRecharge_type();
                        mTvBuy.setText("确认支付(" + list.get(0).getJindou() + "金豆)");
                        // The comparison is strict. With a balance of 50 and a price of 100 the
                        // insufficient branch runs; a price of exactly 50 counts as affordable.
                        if (jiindou < list.get(0).getJindou()) {
                            mTvBuyGold.setVisibility(View.VISIBLE);
                            mIvSure.setVisibility(View.GONE);
                            mTvBuy.setBackgroundColor(getResources().getColor(R.color.colorLine));
                            // A non-clickable tv_buy dispatches no clicks, so buyVip cannot be
                            // sent for an unaffordable item. The else branch must set it back
                            // because the views keep their state across reloads.
                            mTvBuy.setClickable(false);
                            mTvBalance.setText("余额: " + jiindou + "金豆（不足支付）");
                        } else {
                            mTvBuyGold.setVisibility(View.GONE);
                            mIvSure.setVisibility(View.VISIBLE);
                            mTvBuy.setBackgroundColor(getResources().getColor(R.color.colorBase));
                            mTvBuy.setClickable(true);
                            mTvBalance.setText("余额: " + jiindou + "金豆");
                        }
                    }
                    // Options are shown three per row.
                    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
                    mAdapter = new PayDouAdapter(list);
                    mRecyclerView.setAdapter(mAdapter);

                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            PayDouBean bean = (PayDouBean) adapter.getData().get(position);
                            recharge_type = bean.getRecharge_type();
                            mTvBuy.setText("确认支付(" + bean.getJindou() + "金豆)");
                            // changeState receives the tapped position. The affordability block
                            // below repeats the one in loadData, and the two must stay in step.
                            mAdapter.changeState(position);
                            if (jiindou < bean.getJindou()) {
                                mTvBuyGold.setVisibility(View.VISIBLE);
                                mIvSure.setVisibility(View.GONE);
                                mTvBuy.setBackgroundColor(getResources().getColor(R.color.colorLine));
                                mTvBuy.setClickable(false);
                                mTvBalance.setText("余额: " + jiindou + "金豆（不足支付）");
                            } else {
                                mTvBuyGold.setVisibility(View.GONE);
                                mIvSure.setVisibility(View.VISIBLE);
                                mTvBuy.setBackgroundColor(getResources().getColor(R.color.colorBase));
                                mTvBuy.setClickable(true);
                                mTvBalance.setText("余额: " + jiindou + "金豆");
                            }
                        }
                    });
                } catch (JSONException e) {
                    // A JSON parse error is only printed, so the screen keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_vip_buy;
    }

    /**
     * The binding class sends taps on both views here, and the view id picks the action.
     */
    @OnClick({R.id.tv_buy_gold, R.id.tv_buy,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_gold:
                Intent intent = new Intent(this, BuyGoldActivity.class);
                // Extra "type" is set to 1; the result comes back through onActivityResult under
                // CODE_VIP.
                intent.putExtra("type", 1);
                startActivityForResult(intent, CODE_VIP);
                break;
            case R.id.tv_buy:
                buyVip();
                break;
        }
    }

    private void buyVip() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("member_id", PreferenceManager.getInstance().getUserId());
        httpParams.put("recharge_type", recharge_type);
        // Sends member_id and the currently selected recharge_type as form parameters.
        HttpUtils.okPost("http://app.appserver.example/appJincai/kaiyan_doudou_exchange.php?action=changingVip", httpParams, new StringDialogCallback(this,"确认支付中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Status 1 means success. The local VIP flag is set, TabSelectedEvent(0) is
                    // posted, and VipPaySuccessEvent is posted, which also closes
                    // VipIntroduceActivity. Then this screen finishes. The "info" toast shows on
                    // both success and failure.
                    if (jsonObject.optInt("status")==1){
                        PreferenceManager.getInstance().setIsVip(1);
                        EventBus.getDefault().post(new TabSelectedEvent(0));
                        EventBus.getDefault().post(new VipPaySuccessEvent());
                        finish();
                    }
                    ToastUtils.showShort(mContext,jsonObject.optString("info"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK refreshes the balance; a cancelled purchase leaves the old values on
        // screen.
        if (requestCode == CODE_VIP && resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Subscribe
    public void onPayVipEvent(PayVipEvent event) {
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscription active for
        // the activity's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
