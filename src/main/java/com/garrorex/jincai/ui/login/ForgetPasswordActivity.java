/*
 * Resets the password of an account identified by phone number, using an SMS code. The code button
 * checks the number and requests a code by GET, and it disables itself once the server accepts.
 * The complete button checks the number and code, then POSTs the number, the code and both
 * password fields. On status 1 the reset opens LoginActivity and closes this screen. In both
 * requests the server's info text is toasted after the status check, and a reply that is not JSON
 * shows a fixed failure toast instead.
 */
package com.garrorex.jincai.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.utils.CheckUtils;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.MyTimer;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.widget.ClearEditText;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.et_tel_number)
    ClearEditText mEtTelNumber;
    @BindView(R.id.et_verification_code)
    ClearEditText mEtVerificationCode;
    @BindView(R.id.tv_verification_code)
    Button mTvVerificationCode;
    @BindView(R.id.et_password)
    ClearEditText mEtPassword;
    @BindView(R.id.et_password2)
    ClearEditText mEtPassword2;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("忘记密码");
    }

    /**
     * One handler serves both buttons: the id selects the request, and any other id falls to
     * default and does nothing.
     */
    @OnClick({R.id.tv_verification_code, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verification_code:
                getCode();
                break;
            case R.id.tv_complete:
                modifyPwd();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        if (TextUtils.isEmpty(mEtTelNumber.getText().toString().trim())) {
            ToastUtils.showShort(this, "手机号不能为空");
            return;
        }

        if (!CheckUtils.isPhone(mEtTelNumber.getText().toString().trim())) {
            ToastUtils.showShort(this, "请输入正确的手机号");
            return;
        }

        // The code URL is built from the number alone and carries no platform fields, unlike the
        // binding screen.
        HttpUtils.okGet(AppUrl.getMobileCodeUrl(mEtTelNumber.getText().toString().trim())
                , new StringDialogCallback(mContext, "正在发送。。。") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            String msg = jsonObject.optString("info");
                            if (status == 1) {
                                //发送验证码成功
                                new MyTimer(mTvVerificationCode).start();
                                // Disabled only when status is 1; a missing or non-numeric status
                                // reads as 0 through optInt, which leaves the button usable.
                                mTvVerificationCode.setEnabled(false);
                            }
                            ToastUtils.showShort(mContext, msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Shown after the stack trace so the user still sees a failure when
                            // the body cannot be parsed.
                            ToastUtils.showShort(mContext, "验证码发送失败，请重试");
                        }
                    }
                });
    }

    /**
     * 重新设置密码
     */
    private void modifyPwd() {
        // Validation stops at the first failing check. The two password fields get no checks here
        // and go to the server trimmed, as password and new_password.
        if (TextUtils.isEmpty(mEtTelNumber.getText().toString().trim())) {
            ToastUtils.showShort(this, "手机号不能为空");
            return;
        }

        if (!CheckUtils.isPhone(mEtTelNumber.getText().toString().trim())) {
            ToastUtils.showShort(this, "请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(mEtVerificationCode.getText().toString().trim())) {
            ToastUtils.showShort(this, "验证码不能为空");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("mobile", mEtTelNumber.getText().toString().trim());
        params.put("code", mEtVerificationCode.getText().toString().trim());
        params.put("password", mEtPassword.getText().toString().trim());
        params.put("new_password", mEtPassword2.getText().toString().trim());
        HttpUtils.okPost("https://api.service.example/appJincai/kaiyan_member.php?action=mobCode_edit_password "
                , params, new StringDialogCallback(mContext, "密码修改中...") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.optInt("status");
                            String msg = jsonObject.optString("info");
                            if (code == 1) {
                                // LoginActivity opens before finish(), so the user lands on the
                                // login screen to sign in with the new password.
                                gotoActivity(LoginActivity.class);
                                finish();
                            }
                            ToastUtils.showShort(mContext, msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(mContext, "密码修改失败，请重试");
                        }
                    }
                });
    }
}
