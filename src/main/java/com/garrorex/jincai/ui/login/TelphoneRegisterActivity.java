/*
 * Registers an account by mobile number. getCode requests a verification code from AppUrl's
 * register-code URL, and on status 1 starts MyTimer on the code button and disables it. register
 * posts the mobile number, code and password, and on status 1 saves memberInfo through
 * PreferenceManager, posts TabSelectedEvents 0, 1 and 3, opens MainActivity and finishes. Both
 * replies show the server's info text as a toast, whatever the status, and onViewClicked routes
 * the two buttons to these methods.
 */
package com.garrorex.jincai.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.User;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.TabSelectedEvent;
import com.garrorex.jincai.ui.MainActivity;
import com.garrorex.jincai.utils.CheckUtils;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.MyTimer;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.widget.ClearEditText;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于手机注册登录
 */
public class TelphoneRegisterActivity extends BaseActivity {

    @BindView(R.id.et_tel_number)
    ClearEditText  mEtTelNumber;
    @BindView(R.id.et_verification_code)
    ClearEditText  mEtVerificationCode;
    /**
     * A Button under a tv_ id; it is disabled while the code countdown runs.
     */
    @BindView(R.id.tv_verification_code)
    Button         mTvVerificationCode;
    @BindView(R.id.et_password)
    ClearEditText  mEtPassword;
    @BindView(R.id.tv_complete)
    TextView       mTvComplete;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_telphone_register;
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("手机号注册");
    }


    @OnClick({R.id.tv_verification_code, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verification_code:
                getCode();
                break;
            case R.id.tv_complete:
                register();
                break;
        }
    }

    private void getCode() {
        // The number is trimmed before both checks, so surrounding spaces neither fail the format
        // check nor reach the URL.
        if (TextUtils.isEmpty(mEtTelNumber.getText().toString().trim())) {
            ToastUtils.showShort(this, "手机号不能为空");
            return;
        }
        if (!CheckUtils.isPhone(mEtTelNumber.getText().toString().trim())) {
            ToastUtils.showShort(this, "请输入正确的手机号");
            return;
        }
        HttpUtils.okGet(AppUrl.getRegisterMobCodeUrl(mEtTelNumber.getText().toString().trim()), new StringDialogCallback(mContext, "正在发送。。。") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    String info = jsonObject.optString("info");
                    if (status == 1) {
                        // This class never re-enables the button, so whether another code can be
                        // requested later depends on MyTimer.
                        new MyTimer(mTvVerificationCode).start();
                        mTvVerificationCode.setEnabled(false);
                    }
                    // The server's info is shown for both success and failure; an absent info
                    // gives optString's empty text.
                    ToastUtils.showShort(mContext, info);
                } catch (JSONException e) {
                    // A reply that is not valid JSON only prints the stack trace, and no timer
                    // starts.
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Validation covers the phone number and the code only; the password field is posted as it
     * stands, even when empty.
     */
    private void register() {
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
        HttpUtils.okPost("https://app.backend-service.example/appJincai/kaiyan_member.php?action=register", params, new StringDialogCallback(mContext, "手机号注册中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    String info = jsonObject.optString("info");
                    // On status 1 this repeats the steps of LoginActivity.manageLogin; other
                    // statuses only show info and leave the form in place.
                    if (status == 1) {
                        User user = new Gson().fromJson(jsonObject.optString("memberInfo"), User.class);
                        PreferenceManager.getInstance().saveUserInfo(user);
                        EventBus.getDefault().post(new TabSelectedEvent(0));
                        EventBus.getDefault().post(new TabSelectedEvent(1));
                        EventBus.getDefault().post(new TabSelectedEvent(3));
                        gotoActivity(MainActivity.class);
                        finish();
                    }
                    ToastUtils.showShort(mContext, info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
