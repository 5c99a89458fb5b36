/*
 * Shows the outcome of a withdrawal request made in WithdrawalsActivity. initData reads the
 * status, order id and payee account from the intent. It picks the arrival text and the visibility
 * of the explanation block from the status, and shows the account. It then fetches the order by id
 * and fills in the amount, order number and explanation from the reply. The back view opens
 * IncomeActivity and closes this screen.
 */
package com.garrorex.jincai.ui.user.gold;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：提现成功界面
 */
public class WithDrawalsSucessActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.ll_explain)
    LinearLayout mLlExplain;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    /**
     * Status passed in by WithdrawalsActivity, which starts this screen only for statuses 1 and 2.
     * It defaults to 1 when the extra is absent.
     */
    private int mStatus;
    private String mOrder_id;
    private String mPayee_account;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_with_drawals_sucess;
    }

    @Override
    protected void initData() {
        mStatus = getIntent().getIntExtra("status", 1);
        mOrder_id = getIntent().getStringExtra("order_id");
        mPayee_account = getIntent().getStringExtra("payee_account");
        // Status 1 hides the explanation block. Any other value, for example 2, shows the block
        // with the waiting-for-payment text.
        if (mStatus == 1) {
            mTvTime.setText("两小时内到账");
            mLlExplain.setVisibility(View.GONE);

        } else {
            mLlExplain.setVisibility(View.VISIBLE);
            mTvTime.setText("等待财务打款");
        }

        mTvAccount.setText(mPayee_account);
        // The money and order number views stay empty until this request succeeds. Those two
        // values are read from the nested orderInfo object, and explain from the top level.
        HttpUtils.okGet(AppUrl.getWithdrawalsSuccess(mOrder_id), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {


                try {
                    JSONObject object = new JSONObject(response.body());
                    JSONObject orderInfo = object.optJSONObject("orderInfo");
                    String real_price = orderInfo.optString("real_price");
                    String out_biz_no = orderInfo.optString("out_biz_no");
                    String pay_time = orderInfo.optString("pay_time");

                    mTvMoney.setText(real_price);
                    mTvOrderNum.setText(out_biz_no);

                    mTvExplain.setText(object.optString("explain"));
                } catch (JSONException e) {
                    // Malformed JSON is only logged, which leaves those views unfilled.
                    e.printStackTrace();
                }

            }
        });
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_back) {
            // Starting IncomeActivity and then finishing means Back from there skips this result
            // screen.
            gotoActivity(IncomeActivity.class);
            finish();
        }
    }
}
