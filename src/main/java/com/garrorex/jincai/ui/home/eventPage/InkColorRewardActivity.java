/*
 * Lets the user reward a work with gold beans. gotoInkColorRewardActivity passes the work id.
 * initData sets up a three-column grid of price options, and loadData fetches the work's author,
 * the price list and the user's balance. The chosen amount is kept in jindou: it starts at the
 * first price and changes on each item tap. Each change checks the balance again and switches the
 * pay button and the buy-gold link. Paying posts the reward; on success it posts a RewardEvent and
 * closes the screen. Returning from the buy-gold screen with RESULT_OK reloads the balance.
 */
package com.garrorex.jincai.ui.home.eventPage;

import android.content.Context;
import android.content.Intent;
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
import com.garrorex.jincai.adapter.InkColorRewardAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.InkColorBean;
import com.garrorex.jincai.bean.RewardBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.RewardEvent;
import com.garrorex.jincai.ui.user.vip.BuyGoldActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InkColorRewardActivity extends BaseActivity {

    @BindView(R.id.civ_head_photo)
    CircleImageView mCivHeadPhoto;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_gold_num)
    TextView mTvGoldNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_buy_gold)
    TextView mTvBuyGold;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.iv_sure)
    ImageView mIvSure;

    /**
     * Request code for BuyGoldActivity; onActivityResult reloads only for this code.
     */
    public static final int CODE_VIP = 10;
    /**
     * Work id from the launch intent, used both in the load URL and in the reward post.
     */
    private String id;
    /**
     * Selected price in gold beans. It stays 0 until loadData fills it, and goReward refuses to
     * pay 0.
     */
    private int jindou;
    private InkColorRewardAdapter mAdapter;

    public static void gotoInkColorRewardActivity(Context context, String id) {
        Intent intent = new Intent(context, InkColorRewardActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        // The work id is read here alongside the layout id; loadData depends on it.
        id = getIntent().getStringExtra("id");
        return R.layout.activity_ink_color_reward;
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("为TA打赏");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts with no data; loadData fills it through setNewData.
        mAdapter = new InkColorRewardAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        loadData();

    }

    private void loadData() {
        HttpUtils.okGet(AppUrl.getWorkRewardUrl(id, PreferenceManager.getInstance().getUserId()),
                new StringDialogCallback(this, "加载数据中...") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            Gson gson = new Gson();
                            // dataInfo carries the header fields (photo, name, beans received),
                            // and price_list carries the options for the grid.
                            InkColorBean bean = gson.fromJson(object.optString("dataInfo"), InkColorBean.class);
                            ImageLoadUtil.getInstance().displayHeadImage(bean.getHead_photo(), mCivHeadPhoto);
                            mTvName.setText(bean.getName());
                            mTvGoldNum.setText("目前获得金豆数为" + bean.getJindou_num() + "个");
                            List<RewardBean> beans = gson.fromJson(object.optString("price_list"), new
                                    TypeToken<List<RewardBean>>() {
                                    }.getType());
                            // The first option is preselected, so its price is what the balance is
                            // first checked against.
                            jindou = beans.get(0).getJindou();
                            mAdapter.setNewData(beans);
                            // Final so the item listener can use it. Taps compare against this
                            // balance until the next loadData.
                            final int member_doudou = object.optInt("member_doudou");
                            mTvBuy.setText("确认支付(" + jindou + "金豆)");
                            // Example: a balance of 5 with a price of 10 gives 5 < 10, so pay is
                            // greyed and not clickable, the buy-gold link shows and the balance is
                            // marked as not enough. A balance equal to the price is enough.
                            if (member_doudou < jindou) {
                                mTvBuyGold.setVisibility(View.VISIBLE);
                                mIvSure.setVisibility(View.GONE);
                                mTvBuy.setBackgroundColor(getResources().getColor(R.color.colorLine));
                                mTvBuy.setClickable(false);
                                mTvBalance.setText("余额: " + member_doudou + "金豆（不足支付）");
                            } else {
                                mTvBuyGold.setVisibility(View.GONE);
                                mIvSure.setVisibility(View.VISIBLE);
                                mTvBuy.setBackgroundColor(getResources().getColor(R.color.colorBase));
                                mTvBuy.setClickable(true);
                                mTvBalance.setText("余额: " + member_doudou + "金豆");
                            }

                            // Set again on every load, so the listener always uses that load's
                            // balance.
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Updates the adapter's selection first, then reads the tapped
                                    // option's price and repeats the balance check.
                                    mAdapter.changeState(position);
                                    RewardBean bean = (RewardBean) adapter.getData().get(position);
                                    jindou = bean.getJindou();
                                    mTvBuy.setText("确认支付(" + jindou + "金豆)");
                                    if (member_doudou < jindou) {
                                        mTvBuyGold.setVisibility(View.VISIBLE);
                                        mIvSure.setVisibility(View.GONE);
                                        mTvBuy.setBackgroundColor(getResources().getColor(R.color.colorLine));
                                        mTvBuy.setClickable(false);
                                        mTvBalance.setText("余额: " + member_doudou + "金豆（不足支付）");
                                    } else {
                                        mTvBuyGold.setVisibility(View.GONE);
                                        mIvSure.setVisibility(View.VISIBLE);
                                        mTvBuy.setBackgroundColor(getResources().getColor(R.color.colorBase));
                                        mTvBuy.setClickable(true);
                                        mTvBalance.setText("余额: " + member_doudou + "金豆");
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_buy_gold, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_gold:
                Intent intent = new Intent(this, BuyGoldActivity.class);
                intent.putExtra("type", 1);
                // Started for a result so that a purchase can refresh the balance in
                // onActivityResult.
                startActivityForResult(intent, CODE_VIP);
                break;
            case R.id.tv_buy:
                goReward();
                break;
        }
    }

    private void goReward() {
        // Catches a tap before loadData has set a price.
        if (jindou == 0) {
            ToastUtils.showShort(mContext, "请选择金豆数量");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        params.put("reward_type", 10);//reward_type 10=作品打赏
        params.put("id", id);//笔墨作品编号
        params.put("jindou", jindou);//金豆数量

        // The member id, reward type, work id and chosen amount go in the form body.
        HttpUtils.okPost("http://app.backend.example/appJincai/kaiyan_doudou_exchange.php?action=give_reward", params,
                new StringDialogCallback(this, "确认支付中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    int status = object.optInt("status");
                    // Only status 1 refreshes, notifies EventBus subscribers with RewardEvent and
                    // closes the screen. The server's info text is shown as a toast for every
                    // status.
                    if (status == 1) {
                        loadData();
                        EventBus.getDefault().post(new RewardEvent());
                        finish();
                    }
                    ToastUtils.showShort(mContext, object.optString("info"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed purchase leaves the shown balance unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_VIP) {
                loadData();
            }
        }
    }


}
