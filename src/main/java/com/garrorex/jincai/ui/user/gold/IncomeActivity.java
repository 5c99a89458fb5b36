/*
 * Shows the user's gold-bean balance above a list that switches between income records and
 * withdrawal records. The flag isWithdrawList is shared state: createAdapter, getPageUrl and
 * parseList all read it, so after a tab switch they pick the matching adapter, URL and bean type
 * together. The balance is fetched again in each onResume. Three other buttons open the withdraw,
 * spending-record and recharge-record screens.
 */
package com.garrorex.jincai.ui.user.gold;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.EarningDouAdapter;
import com.garrorex.jincai.adapter.WithDrawAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseListActivity;
import com.garrorex.jincai.bean.DouBean;
import com.garrorex.jincai.bean.WithDrawBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.ui.user.vip.BuyGoldRecordActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的金豆: the balance, the income or withdrawal records, and the way to withdraw and to the
 * spending and recharge records.
 */
public class IncomeActivity extends BaseListActivity<Object> implements View.OnClickListener {
    private TextView mTvDoudou, mTvIncome, mTvWithdrawRecord;
    /**
     * False at first, so the income list loads first. Only the tab handler in onClick changes it.
     */
    private boolean isWithdrawList;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("我的金豆");
        mTvDoudou = f(R.id.tv_doudou);
        mTvIncome = f(R.id.tv_income);
        mTvWithdrawRecord = f(R.id.tv_withdraw_record);
        // This matches the flag's starting value, so the highlighted tab agrees with the list
        // shown.
        mTvIncome.setSelected(true);
        mTvIncome.setOnClickListener(this);
        mTvWithdrawRecord.setOnClickListener(this);
        f(R.id.tv_withdraw).setOnClickListener(this);
        f(R.id.tv_consume_record).setOnClickListener(this);
        f(R.id.tv_buy_record).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume refreshes the balance whenever the screen comes back, for example
        // after a withdrawal.
        HttpUtils.okGet(AppUrl.getGoldBean(PreferenceManager.getInstance().getUserId()), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // optInt gives 0 when "doudou" is missing.
                    mTvDoudou.setText(new JSONObject(response.body()).optInt("doudou") + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw:
                gotoActivity(WithdrawalsActivity.class);
                break;
            case R.id.tv_consume_record:
                gotoActivity(ConsumeRecordActivity.class);
                break;
            case R.id.tv_buy_record:
                gotoActivity(BuyGoldRecordActivity.class);
                break;
            default:
                // 收入明细 / 提现记录 tabs: each shows its own list.
                isWithdrawList = v.getId() == R.id.tv_withdraw_record;
                mTvIncome.setSelected(!isWithdrawList);
                mTvWithdrawRecord.setSelected(isWithdrawList);
                // The flag is set first because createAdapter reads it. A new adapter is needed
                // because the two lists use different row beans.
                mAdapter = createAdapter();
                mPager.setAdapter(mAdapter);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected BaseQuickAdapter<Object, BaseViewHolder> createAdapter() {
        // Raw casts let either typed adapter stand as BaseQuickAdapter<Object, BaseViewHolder>.
        return isWithdrawList ? (BaseQuickAdapter) new WithDrawAdapter(null, this) : (BaseQuickAdapter) new EarningDouAdapter(null);
    }

    @Override
    protected String getPageUrl(int page_num) {
        String member_id = PreferenceManager.getInstance().getUserId();
        return isWithdrawList ? AppUrl.getBillwithdrawUrl(member_id, page_num) : AppUrl.getIncomeList(member_id, page_num);
    }

    @Override
    protected List<Object> parseList(String dataList) {
        // The TypeToken follows the same flag, so withdrawal pages become WithDrawBean rows and
        // income pages become DouBean rows, matching the adapter in use.
        return new Gson().fromJson(dataList, isWithdrawList ? new TypeToken<List<WithDrawBean>>() {}.getType()
                : new TypeToken<List<DouBean>>() {}.getType());
    }
}
