/*
 * Signs a user in either with a mobile number and password or through QQ or WEIXIN authorization
 * obtained from UMShareAPI. Taps arrive in onViewClicked, which opens the forget-password or
 * register screens, calls login for the password path, or calls platformLogin, whose listener
 * packs the returned uid, name and icon into a PlatForm and passes it to thirdLogin. Both server
 * paths parse memberInfo with Gson, save it through PreferenceManager and end in manageLogin. The
 * ProgressDialog field is shared by the authorization callbacks and onDestroy, and
 * onActivityResult hands results to UMShareAPI so that authorization screens can report back.
 */
package com.garrorex.jincai.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.PlatForm;
import com.garrorex.jincai.bean.User;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.event.TabSelectedEvent;
import com.garrorex.jincai.ui.MainActivity;
import com.garrorex.jincai.utils.CheckUtils;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.SharedPreferencesUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.widget.ClearEditText;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.et_account_number)
    ClearEditText mEtAccountNumber;
    @BindView(R.id.et_password)
    ClearEditText mEtPassword;
    @BindView(R.id.tv_login)
    TextView      mTvLogin;
    @BindView(R.id.tv_forget_password)
    TextView      mTvForgetPassword;
    @BindView(R.id.tv_no_account_number)
    TextView      mTvNoAccountNumber;
    @BindView(R.id.tv_register)
    TextView      mTvRegister;
    @BindView(R.id.iv_login_qq)
    ImageView     mIvLoginQq;
    @BindView(R.id.iv_login_weixin)
    ImageView     mIvLoginWeixin;

    /**
     * Values sent to the server as login_type; onViewClicked pairs QQ and WEIXIN with the matching
     * SHARE_MEDIA constant.
     */
    public static final String QQ = "qq";
    public static final String WEIXIN = "weixin";
    public static final String SINA = "sina";

    /**
     * Spinner shown during platform authorization; it is created on the first onStart, reused on
     * later attempts, and dismissed by each listener callback and by onDestroy.
     */
    private ProgressDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_activiy;
    }


    @Override
    protected void initData() {
        super.initData();
        setBack();
        // The back control uses a close icon instead of the default back arrow.
        setBackIcon(R.mipmap.back_close);
    }

    @OnClick({R.id.tv_forget_password, R.id.tv_no_account_number, R.id.tv_register, R.id.iv_login_qq, R.id.iv_login_weixin, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                gotoActivity(ForgetPasswordActivity.class);
                break;
            // Both the no-account text and the register text fall through to the same phone
            // registration screen.
            case R.id.tv_no_account_number:
            case R.id.tv_register:
                gotoActivity(TelphoneRegisterActivity.class);
                break;
            case R.id.iv_login_qq:
                platformLogin(SHARE_MEDIA.QQ, QQ);
                break;
            case R.id.iv_login_weixin:
                platformLogin(SHARE_MEDIA.WEIXIN, WEIXIN);
                break;
            case R.id.tv_login:
                login();
                break;

        }
    }

    /**
     * The listener is anonymous, so loginType is final and is captured for onComplete, which
     * stamps it onto the PlatForm sent by thirdLogin.
     */
    private void platformLogin(SHARE_MEDIA media, final String loginType) {
        UMShareAPI.get(this).getPlatformInfo(this, media, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA media) {
                // The dialog is built once and kept, so a second QQ or WEIXIN attempt shows the
                // same instance; touches outside the dialog do not dismiss it.
                if (dialog == null) {
                    dialog = new ProgressDialog(LoginActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dialog.setMessage("获取三方授权...");
                }
                dialog.show();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The guard covers a callback that arrives without onStart having created the
                // dialog, or after it was already dismissed.
                if (null != dialog && dialog.isShowing()) dialog.dismiss();
                Toast.makeText(mContext, "授权成功", Toast.LENGTH_LONG).show();
                PlatForm thirdLogin = new PlatForm();
                // Map.get returns null for any key the platform did not supply, and that null is
                // carried into the request fields.
                thirdLogin.setUid(data.get("uid"));
                thirdLogin.setName(data.get("name"));
                thirdLogin.setIconurl(data.get("iconurl"));
                thirdLogin.setLoginType(loginType);
                thirdLogin(thirdLogin);
            }

            @Override
            public void onError(SHARE_MEDIA media, int errorCode, Throwable e) {
                if (null != dialog && dialog.isShowing()) dialog.dismiss();
                Toast.makeText(mContext, "授权失败：" + e.getMessage(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onCancel(SHARE_MEDIA media, int actionCode) {
                if (null != dialog && dialog.isShowing()) dialog.dismiss();
                Toast.makeText(mContext, "授权取消", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * 手机号登陆
     */
    private void login() {
        // Checks run in order: empty account, empty password, then password format through
        // CheckUtils.isPwd. The first failure shows a toast and returns before any request is
        // made. The toast text asks for 6 to 20 characters, but the actual rule lives in
        // CheckUtils.isPwd.
        if (TextUtils.isEmpty(mEtAccountNumber.getText().toString())) {
            ToastUtils.showShort(mContext, "账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
            ToastUtils.showShort(mContext, "密码不能为空");
            return;
        }
        if (!CheckUtils.isPwd(mEtPassword.getText().toString())) {
            ToastUtils.showShort(mContext, "请输入6-20位密码");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("mobile", mEtAccountNumber.getText().toString().trim());
        params.put("password", mEtPassword.getText().toString().trim());
        HttpUtils.okPost("https://app.backend-service.example/appJincai/kaiyan_member.php?action=login", params, new StringDialogCallback(mContext, "用户登录中。。。") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // optInt yields 0 when status is missing or is not a number, so a reply like
                    // {"info":"x"} takes the failure branch.
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtils.showShort(mContext, "登录成功");
                        User user = new Gson().fromJson(jsonObject.optString("memberInfo"), User.class);
                        PreferenceManager.getInstance().saveUserInfo(user);
                        manageLogin();
                    } else {
                        ToastUtils.showShort(mContext, "登录失败");
                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON only prints the stack trace, so the user sees
                    // no toast.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 第三方登录
     */
    private void thirdLogin(final PlatForm thirdLogin) {
        // The platform uid is sent as user_name, together with login_type and the platform
        // nickname; the icon URL is not posted.
        HttpParams params = new HttpParams();
        params.put("user_name", thirdLogin.getUid());
        params.put("login_type", thirdLogin.getLoginType());
        params.put("nickname", thirdLogin.getName());
        HttpUtils.okPost("https://app.backend-service.example/appJincai/kaiyan_member.php?action=third_login_new", params, new StringDialogCallback(this, "正在登录请稍后。。。") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    // Status 1 logs in, status 2 hands the same PlatForm to BindingTelActivity,
                    // and any other value, including a missing status read as 0, shows a failure
                    // toast.
                    if (status == 1) {
                        // Saves whatever the account field currently holds under the key login;
                        // the password login path does not write this key.
                        SharedPreferencesUtils.put(mContext, "login", mEtAccountNumber.getText().toString().trim());
                        ToastUtils.showShort(mContext, "登录成功");
                        User user = new Gson().fromJson(jsonObject.optString("memberInfo"), User.class);
                        PreferenceManager.getInstance().saveUserInfo(user);
                        manageLogin();
                    } else if (status == 2) {
                        BindingTelActivity.gotoBindTelActivity(mContext, thirdLogin);
                    } else {
                        ToastUtils.showShort(mContext, "登录失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Shared finish for both login paths. Tab events 0, 1 and 3 are posted before MainActivity is
     * started, so only subscribers registered at that moment receive them. finish removes this
     * screen, so going back from MainActivity does not return to login.
     */
    private void manageLogin() {
        EventBus.getDefault().post(new TabSelectedEvent(0));
        EventBus.getDefault().post(new TabSelectedEvent(1));
        EventBus.getDefault().post(new TabSelectedEvent(3));
        gotoActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing authorization dialog from outliving its window
        // when the activity is destroyed mid-authorization.
        if (null != dialog && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this call, results from the QQ or WEIXIN screens would not reach UMShareAPI, and
        // the listener set in platformLogin would not be called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
