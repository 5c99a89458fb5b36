/*
 * Checks the signed-in user's saved phone number with an SMS code before opening the account
 * screen. initData reads the caller's type extra and the saved number, and shows the number. The
 * send-code view requests a code for that number. Submit posts the typed code with the number and
 * member id. When the server answers status 1, submit forwards the type to AddAlipayAcountActivity
 * and closes this screen.
 */
package com.garrorex.jincai.ui.user.gold;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.MyTimer;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：验证手机
 */
public class ValidatePhoneActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.cet_code)
    ClearEditText mCetCode;
    @BindView(R.id.btn_sendCode)
    Button mBtnSendCode;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Caller-supplied mode string, read from the type extra and passed on unchanged to
     * AddAlipayAcountActivity. WithdrawalsActivity passes 0 from its add action and 1 from its
     * modify action.
     */
    private String mType;
    /**
     * Phone number kept in PreferenceManager. Both the code request and the verification use this
     * value, never a number the user types.
     */
    private String mTel;

    @Override
    protected void initData() {
        setBack();
        setTitle("验证手机");
        mType = getIntent().getStringExtra("type");
        mTel = PreferenceManager.getInstance().getTEL();
        mTvPhone.setText(mTel);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_validate_phone;
    }

    @OnClick({R.id.btn_sendCode, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Both bound views share this handler, and the view id decides which action runs.
        int id = view.getId();
        switch (id) {
            case R.id.btn_sendCode:
                sendCode();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String code = mCetCode.getText().toString().trim();
        // An empty or whitespace-only code is rejected here, so no request is sent.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(mContext, "请输入验证码");
            return;
        }
        // 验证验证码
        HttpParams params = new HttpParams();
        params.put("mobile", mTel);
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        params.put("code", code);
        HttpUtils.okPost("http://app.server.example/appJincai/kaiyan_withdraw.php?action=check_mob_code", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    int status = object.optInt("status");
                    String info = object.optString("info");
                    // The server's info text is shown for every parsed reply, whatever the status;
                    // only status 1 goes on.
                    ToastUtils.showShort(mContext, info);

                    if (status == 1) {
                        ToastUtils.showShort(mContext, "验证成功");
                        AddAlipayAcountActivity.gotoAcountActivity(mContext, mType);
                        // Finishing removes this screen, so Back from the account screen does not
                        // return to verification.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // Only a successful response hands the button to MyTimer and disables it. A failed request
        // leaves the button enabled, so the user can try again.
        HttpUtils.okGet(AppUrl.getMobileCodeUrl(mTel), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                MyTimer timer = new MyTimer(mBtnSendCode);
                timer.start();
                mBtnSendCode.setEnabled(false);
            }
        });
    }

    /**
     * Entry point used by WithdrawalsActivity; the type given here becomes mType in initData.
     */
    public static void gotoAcountActivity(Context context, String type) {
        Intent intent = new Intent(context, ValidatePhoneActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
