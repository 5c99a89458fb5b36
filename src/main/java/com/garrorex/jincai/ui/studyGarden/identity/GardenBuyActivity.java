/*
 * Shows the price options for buying access to one course, lets the user pick one, and submits the
 * purchase. loadData fills the course header, the balance and a three-column grid of options, and
 * stores the chosen option's id in recharge_type; buyCourse later posts that id. Whenever the
 * balance is below the chosen price, the pay button is greyed and made unclickable and the top-up
 * link is shown instead. The screen reloads in two cases: the top-up screen returns OK, or a
 * PayVipEvent arrives while the activity is registered on EventBus, which is from onCreate to
 * onDestroy.
 */
package com.garrorex.jincai.ui.studyGarden.identity;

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
import com.garrorex.jincai.adapter.PayDouCourseAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.ClassRoom;
import com.garrorex.jincai.bean.PayDouCourseBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.PayVipEvent;
import com.garrorex.jincai.event.TabSelectedEvent;
import com.garrorex.jincai.event.UserEvent;
import com.garrorex.jincai.ui.user.vip.BuyGoldActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class GardenBuyActivity extends BaseActivity {
    /**
     * Request code for the top-up screen started from tv_buy_gold; onActivityResult checks for it
     * again before reloading.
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
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.tv_type_name)
    TextView mTvTypeName;
    /**
     * Balance taken from the last loadData response; each price check compares against this value,
     * which changes only when the screen reloads.
     */
    private int jiindou;
    /**
     * Course id from the launching intent's "id" extra; it goes into the load URL but not into the
     * purchase request.
     */
    private String id;
    /**
     * Id of the selected price option, which buyCourse sends as "id"; it stays empty until a load
     * returns at least one option.
     */
    private String recharge_type = "";
    private PayDouCourseAdapter mAdapter;

    @Override
    protected int setLayoutId() {
        // Captures the course id together with supplying the layout, so that id is set before
        // loadData builds its URL.
        id = getIntent().getStringExtra("id");
        return R.layout.activity_garden_buy;
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("购买");
        loadData();
    }

    /**
     * Parses courseInfo, jindou and dataList from the JSON body and preselects the first option.
     * Each call creates a new layout manager, adapter and item listener, so a reload replaces the
     * previous grid instead of adding to it.
     */
    private void loadData() {
        HttpUtils.okGet(AppUrl.getBuyCourseUrl(PreferenceManager.getInstance().getUserId(), id), new StringDialogCallback(this, "初始化数据中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    Gson gson = new Gson();
                    ClassRoom courseInfo = gson.fromJson(object.optString("courseInfo"), ClassRoom.class);
                    mTvTypeName.setText(courseInfo.getTitle());
                    ImageLoadUtil.getInstance().displayHeadImage(courseInfo.getBanner_pic(), mIvType);

                    // optInt gives 0 when the key is missing or not numeric, and then any option
                    // with a positive price counts as unaffordable.
                    jiindou = object.optInt("jindou");

                    List<PayDouCourseBean> mList = gson.fromJson(object.optString("dataList"), new TypeToken<List<PayDouCourseBean>>() {
                    }.getType());
                    // With no options, recharge_type and the pay button keep their previous state,
                    // but the grid below is still rebuilt.
                    if (mList != null && mList.size() > 0) {
                        recharge_type = mList.get(0).getId();
                        mTvBuy.setText("确认支付(" + mList.get(0).getJindou() + "金豆)");
                        // The comparison is strict, so a balance equal to the price is enough. For
                        // example, a balance of 50 against a first price of 80 shows the top-up
                        // link, disables paying and adds the insufficient-balance suffix; a
                        // balance of 80 takes the else branch.
                        if (jiindou < mList.get(0).getJindou()) {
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
                    // The three-column grid is set up even when the parsed list is empty.
                    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    mAdapter = new PayDouCourseAdapter(mList);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Reads the tapped option from the adapter's own data, so the position
                            // matches what is on screen.
                            PayDouCourseBean bean = (PayDouCourseBean) adapter.getData().get(position);
                            recharge_type = bean.getId();
                            mTvBuy.setText("确认支付(" + bean.getJindou() + "金豆)");
                            mAdapter.changeState(position);
                            // Repeats the same affordability rule for each tap. It uses the
                            // balance from the last load, so after a top-up the screen must reload
                            // before a dearer option turns payable.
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
                    // If the body is malformed, the screen keeps whatever it showed before.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Both the pay view and the top-up view reach this method through the generated binding.
     */
    @OnClick({R.id.tv_buy, R.id.tv_buy_gold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                buyCourse();
                break;
            case R.id.tv_buy_gold:
                Intent intent = new Intent(GardenBuyActivity.this, BuyGoldActivity.class);
                // Passes "type" 1 to the top-up screen and waits for its result under CODE_VIP.
                intent.putExtra("type", 1);
                startActivityForResult(intent, CODE_VIP);
                break;
        }
    }

    /**
     * Posts the member id and the selected option id. On status 1 it notifies other screens
     * through EventBus, sets RESULT_OK so GardenIdentityActivity reloads under its request code
     * 100, and finishes.
     */
    private void buyCourse() {
        HttpParams params = new HttpParams();
        params.put("member_id", PreferenceManager.getInstance().getUserId(), new boolean[0]);
        params.put("id", recharge_type, new boolean[0]);

        HttpUtils.okPost("http://app.example/appJincai/kaiyan_doudou_exchange.php?action=buyTeacherCourse", params, new StringDialogCallback(this, "确认支付中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject mObject = new JSONObject(response.body());
                    if (mObject.optInt("status") == 1) {
                        EventBus.getDefault().post(new TabSelectedEvent(3));
                        EventBus.getDefault().post(new UserEvent());
                        setResult(RESULT_OK);
                        finish();
                    }
                    // This line runs after finish() as well, so the server's info message is shown
                    // for both success and failure.
                    ToastUtils.showShort(mContext, mObject.optString("info"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are required, so a cancelled top-up leaves the screen unchanged.
        if (resultCode == RESULT_OK && requestCode == CODE_VIP) {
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
        // Registration is paired with unregister in onDestroy; onPayVipEvent receives events only
        // between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
