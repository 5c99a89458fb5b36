/*
 * Shows the VIP benefits screen: the yearly price in 金豆 and in money, plus a list of benefits, all
 * fetched in one GET request. The pay button opens VipBuyActivity. This screen listens for
 * VipPaySuccessEvent and closes itself when a purchase succeeds there. EventBus registration
 * happens in initData and is undone in onDestroy.
 */
package com.garrorex.jincai.ui.user.vip;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.VipRIAdapter;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.VipRI;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.VipPaySuccessEvent;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class VipIntroduceActivity extends BaseActivity {
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_dou)
    TextView mTvDou;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_pay)
    TextView mBtnPay;
    private VipRIAdapter mAdapter;

    @Override
    protected void initData() {
        super.initData();
        // Registering here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setBack();
        setTitle("开通VIP获得权益");
        loadData();
    }

    private void loadData() {
        HttpUtils.okGet(AppUrl.getVipIntro(), new StringDialogCallback(this,"加载数据中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String jindou = jsonObject.optString("jindou");
                    String money = jsonObject.optString("money");
                    mTvDou.setText(jindou + "金豆/年");
                    mTvPrice.setText("（"+money + "元/年）");
                    // isNull is true when "dataList" is missing or JSON null; the RecyclerView
                    // then gets no adapter.
                    if (!jsonObject.isNull("dataList")) {
                        Gson gson = new Gson();
                        String dataList = jsonObject.optString("dataList");
                        List<VipRI> list = gson.fromJson(dataList, new TypeToken<List<VipRI>>() {
                        }.getType());
                        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        mRecyclerView.setHasFixedSize(true);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        mAdapter = new VipRIAdapter(list);
                        mRecyclerView.setAdapter(mAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only a malformed top-level body shows this toast; the price labels stay
                    // unset.
                    ToastUtils.showShort(mContext, "数据加载失败，请稍后重试");
                }
            }
        });

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_vip_introduce;
    }

    /**
     * Static launcher that puts a "vip_type" extra on the intent before starting this screen.
     */
    public static void gotoVipActivity(Context context,int vip_type){
        Intent intent = new Intent(context, VipIntroduceActivity.class);
        intent.putExtra("vip_type",vip_type);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_pay)
    public void onViewClicked() {
        // This screen stays on the back stack beneath VipBuyActivity until a VipPaySuccessEvent
        // closes it.
        gotoActivity(VipBuyActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onVipPaySuccessEvent(VipPaySuccessEvent event) {
        finish();
    }
}
