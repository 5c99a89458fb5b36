/*
 * Collects a withdrawal amount, checks it against the user's balance and bound payee account, and
 * submits it. initData wires a watcher that converts the typed amount at 0.05 per unit into the
 * money shown. It also fetches the balance and account, then shows either the add view or the
 * account line with a modify view. Add and modify start phone validation with type 0 or 1. Submit
 * validates the amount and asks for confirmation. withdrawalsDouDou then posts the request and,
 * for status 1 or 2, opens WithDrawalsSucessActivity and closes this screen. onResume reruns
 * initData, so that section reloads after those flows.
 */
package com.garrorex.jincai.ui.user.gold;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：申请提现界面
 */
public class WithdrawalsActivity extends BaseActivity {

    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.tv_modify)
    TextView mTvModify;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.ll_alipay_info)
    LinearLayout mLlAlipayInfo;
    @BindView(R.id.et_gold_bum)
    EditText mEtGoldBum;
    @BindView(R.id.tv_gold_rmb)
    TextView mTvGoldRmb;
    @BindView(R.id.tv_explain_money)
    TextView mTvExplainMoney;
    @BindView(R.id.tv_explain_money1)
    TextView mTvExplainMoney1;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Balance from the info request. It stays 0 until that request succeeds, so until then every
     * amount of 100 or more is rejected as more than the balance.
     */
    private int mDoudou;
    /**
     * When this and the real name are both empty, no account is bound. The same test chooses
     * between the add and modify views and blocks submission.
     */
    private String mPayee_account;
    private String mPayee_real_name;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("申请提现");

        mEtGoldBum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each edit recomputes the money preview from the whole text; an emptied field
                // shows 0.
                if (!TextUtils.isEmpty(s)) {
                    // For example, 200 gives mul("200", 0.05) = 10.0, which is shown as 10.0.
                    mTvGoldRmb.setText(mul(s.toString(), 0.05) + "");
                } else {
                    mTvGoldRmb.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs on every initData call, so the balance and account shown are refreshed each time.
        HttpUtils.okGet(AppUrl.getWithdrawalsInfo(PreferenceManager.getInstance().getUserId()), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {


                try {
                    JSONObject object = new JSONObject(response.body());

                    mDoudou = object.optInt("doudou");
                    JSONObject accountInfo = object.optJSONObject("accountInfo");
                    mPayee_account = accountInfo.optString("payee_account");
                    mPayee_real_name = accountInfo.optString("payee_real_name");
                    // The add view appears only when both values are empty. If either one is
                    // present, the account line and modify view appear instead.
                    if (TextUtils.isEmpty(mPayee_account) && TextUtils.isEmpty(mPayee_real_name)) {
                        mTvModify.setVisibility(View.GONE);
                        mLlAlipayInfo.setVisibility(View.GONE);
                        mTvAdd.setVisibility(View.VISIBLE);
                    } else {
                        mTvModify.setVisibility(View.VISIBLE);
                        mLlAlipayInfo.setVisibility(View.VISIBLE);
                        mTvAdd.setVisibility(View.GONE);
                        mTvAccount.setText("账号:  " + mPayee_account);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 将两个参数的值相乘返回。
     *
     * @param v1
     * @param v2
     * @return 两个参数的积
     */
    public double mul(String v1, double v2) {
        // Multiplies in BigDecimal so the result avoids binary rounding. Double.toString turns
        // 0.05 into the exact decimal 0.05. v1 must be a plain number string, or the BigDecimal
        // constructor throws NumberFormatException.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    @OnClick({R.id.tv_add, R.id.tv_modify, R.id.tv_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_add:
                // Types 0 and 1 pass unchanged through ValidatePhoneActivity to
                // AddAlipayAcountActivity, so both add and modify require phone validation first.
                ValidatePhoneActivity.gotoAcountActivity(mContext,"0");
                break;
            case R.id.tv_modify: // 跳转到 验证手机
                ValidatePhoneActivity.gotoAcountActivity(mContext,"1");

                break;
            case R.id.tv_submit: // 提交申请
                // Declared final so the dialog listener can pass this same checked string to
                // withdrawalsDouDou.
                final String mGoldNum = mEtGoldBum.getText().toString().trim();
                // Checks run in this order: account bound, amount not empty, at least 100, at most
                // the balance. With a balance of 500, an amount of 99 stops at the minimum check
                // and 600 stops at the balance check. An amount of 300 reaches the confirmation
                // dialog.
                if (TextUtils.isEmpty(mPayee_account) && TextUtils.isEmpty(mPayee_real_name)){
                    ToastUtils.showShort(mContext,"您还没有绑定支付宝账号");
                }else {
                    if (TextUtils.isEmpty(mGoldNum)) {
                        ToastUtils.showShort(mContext, "请输入您需要提现的金豆数量");
                    } else if (new BigInteger(mGoldNum).compareTo(BigInteger.valueOf(100)) < 0) {
                        ToastUtils.showShort(mContext, "少于100金豆无法提现");
                    } else if (new BigInteger(mGoldNum).compareTo(BigInteger.valueOf(mDoudou)) > 0) {
                        ToastUtils.showShort(mContext, "您没有这么多的金豆可以提现");
                    } else {
                        // Nothing is sent until the positive button is pressed; the negative
                        // button only closes the dialog.
                        new android.support.v7.app.AlertDialog.Builder(mContext).setMessage("是否确认提现？")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        withdrawalsDouDou(mGoldNum);
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
                    }
                }


                break;
        }
    }

    private void withdrawalsDouDou(String gold) {
        HttpParams params = new HttpParams();
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        // referer_app and version are sent with fixed values on every request.
        params.put("referer_app", "1");
        params.put("jindou", gold);
        params.put("version", 1);
        // The callback is given this activity and a progress message for the duration of the
        // request.
        HttpUtils.okPost("http://app.server.example/appJincai/kaiyan_withdraw.php?action=withdraw_deposit", params, new StringDialogCallback(this, "申请提现中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    int status = object.optInt("status");
                    String info = object.optString("info");
                    String order_id = object.optString("order_id");
                    ToastUtils.showShort(mContext,info);
                    // Statuses 1 and 2 both lead to the result screen, which changes its text by
                    // status. Any other status only shows the server's info text and leaves the
                    // form open.
                    if (status == 1 || status == 2) {
                        Intent intent = new Intent(WithdrawalsActivity.this, WithDrawalsSucessActivity.class);
                        intent.putExtra("status",status);
                        intent.putExtra("order_id",order_id);
                        // The account fetched on this screen is passed along, because the result
                        // screen displays it without fetching it again.
                        intent.putExtra("payee_account",mPayee_account);
                        startActivity(intent);
                        finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Here a parse failure also tells the user the result is unknown, since the
                    // request was already sent.
                    ToastUtils.showShort(mContext, "提现申请结果未知，请稍后查看");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rerunning initData reloads the balance and account after the user returns, for example
        // after adding an account through phone validation.
        initData();
    }
}
