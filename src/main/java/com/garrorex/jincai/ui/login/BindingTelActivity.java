/*
 * Binds a phone number to an account from a third-party login platform. The launcher passes a
 * PlatForm through the intent, and setLayoutId reads it back. Both network actions take the login
 * type and uid from that PlatForm. Tapping the code button checks the number and requests a code
 * by GET. Tapping the bind button checks the number and code, then POSTs them with the platform
 * fields. On a status of 1 the returned member info is saved, tab events are posted and
 * MainActivity opens, and the server's info text is toasted in every parsed case.
 */
package com.garrorex.jincai.ui.login;

import android.content.Context;
import android.content.Intent;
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
import com.garrorex.jincai.bean.PlatForm;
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

public class BindingTelActivity extends BaseActivity {
    @BindView(R.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R.id.et_verification_code)
    ClearEditText mEtVerificationCode;
    @BindView(R.id.tv_verification_code)
    Button mTvVerificationCode;
    @BindView(R.id.tv_binding)
    TextView mTvBinding;
    /**
     * Platform whose login type, uid and name identify the third-party account. It is set once in
     * setLayoutId from the "plat" extra and read by both requests, so the intent is expected to
     * carry it.
     */
    private PlatForm mPlatForm;

    /**
     * Starts this screen with the platform stored under the "plat" key, the same key setLayoutId
     * reads back.
     */
    public static void gotoBindTelActivity(Context context, PlatForm platform) {
        Intent intent = new Intent(context, BindingTelActivity.class);
        intent.putExtra("plat", platform);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        // Read inside the layout hook, so mPlatForm is already filled in by the time the base
        // class has the layout id.
        this.mPlatForm = (PlatForm) getIntent().getSerializableExtra("plat");
        return R.layout.activity_binding_tel;
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("绑定手机");
    }

    /**
     * Both buttons share one handler: the view id picks the action, and an id outside these two
     * does nothing.
     */
    @OnClick({R.id.tv_verification_code, R.id.tv_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verification_code:
                getCode();
                break;
            case R.id.tv_binding:
                bindTel();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure: an empty number, then a number that
     * CheckUtils.isPhone rejects, then an empty code. Each failure shows its own toast and sends
     * nothing. Values are trimmed, so a field holding only spaces counts as empty.
     */
    private void bindTel() {
        if (TextUtils.isEmpty(mEtAccount.getText().toString().trim())) {
            ToastUtils.showShort(this, "手机号不能为空");
            return;
        }

        if (!CheckUtils.isPhone(mEtAccount.getText().toString().trim())) {
            ToastUtils.showShort(this, "请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(mEtVerificationCode.getText().toString().trim())) {
            ToastUtils.showShort(this, "验证码不能为空");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("mobile", mEtAccount.getText().toString().trim());
        params.put("code", mEtVerificationCode.getText().toString().trim());
        // login_type, user_name and nickname come from the platform, and user_name carries the
        // platform uid rather than anything the user typed.
        params.put("login_type", mPlatForm.getLoginType());
        params.put("user_name", mPlatForm.getUid());
        params.put("nickname", mPlatForm.getName());
        HttpUtils.okPost("http://api.service.example/appJincai/kaiyan_binding.php?action=go_binding_mobile"
                , params, new StringDialogCallback(mContext, "手机号绑定中...") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optInt gives 0 when status is missing or not a number, so such a
                            // reply counts as failure and only the info text (empty if absent) is
                            // shown.
                            int status = jsonObject.optInt("status");
                            String msg = jsonObject.optString("info");
                            if (status == 1) {
                                //成功  1
                                //保存
                                User user = new Gson().fromJson(jsonObject.optString("memberInfo"), User.class);
                                // The memberInfo object is parsed by Gson into a User and stored.
                                // Then events with indices 0, 1 and 3 go to EventBus subscribers
                                // before MainActivity opens and this screen finishes.
                                PreferenceManager.getInstance().saveUserInfo(user);
                                EventBus.getDefault().post(new TabSelectedEvent(0));
                                EventBus.getDefault().post(new TabSelectedEvent(1));
                                EventBus.getDefault().post(new TabSelectedEvent(3));
                                gotoActivity(MainActivity.class);
                                finish();
                            }
                            // Runs after both success and failure, so the server message is
                            // toasted even after finish() has been called.
                            ToastUtils.showShort(mContext, msg);
                        } catch (JSONException e) {
                            // A body that is not JSON is only logged: no toast appears and the
                            // screen stays as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uses the same number checks as bindTel but has no code check. AppUrl builds the request URL
     * from the number, the login type and the uid.
     */
    private void getCode() {
        if (TextUtils.isEmpty(mEtAccount.getText().toString().trim())) {
            ToastUtils.showShort(this, "手机号不能为空");
            return;
        }

        if (!CheckUtils.isPhone(mEtAccount.getText().toString().trim())) {
            ToastUtils.showShort(this, "请输入正确的手机号");
            return;
        }

        HttpUtils.okGet(AppUrl.getThirdMobCodeUrl(mEtAccount.getText().toString().trim(),
                mPlatForm.getLoginType(), mPlatForm.getUid()),
                new StringDialogCallback(mContext, "正在发送。。。") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            String msg = jsonObject.optString("info");
                            if (status == 1) {
                                //发送验证码成功
                                new MyTimer(mTvVerificationCode).start();
                                // The button is disabled only after the server reports status 1,
                                // so a failed send leaves it clickable for another try. MyTimer is
                                // handed the same button.
                                mTvVerificationCode.setEnabled(false);
                            }
                            ToastUtils.showShort(mContext, msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
