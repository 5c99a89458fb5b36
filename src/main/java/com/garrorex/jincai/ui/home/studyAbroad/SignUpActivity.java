/*
 * Collects a name, phone number and school from a form, checks them in order, and posts them with
 * the stored user id as a contact request. The first failed check shows a toast and stops. Only
 * when every check passes is the request sent, with a progress dialog supplied by
 * StringDialogCallback. The server's info text is shown whatever the outcome, and the fields are
 * cleared only when status is 1.
 */
package com.garrorex.jincai.ui.home.studyAbroad;

import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends BaseActivity {

    @BindView(R.id.et_name)
    AppCompatEditText mEtName;
    @BindView(R.id.et_telphone)
    AppCompatEditText mEtTelphone;
    @BindView(R.id.et_school)
    AppCompatEditText mEtSchool;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("报名咨询");
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Values are trimmed, so input made only of spaces counts as empty.
        String name = mEtName.getText().toString().trim();
        String phone = mEtTelphone.getText().toString().trim();
        String school = mEtSchool.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(mContext, "请输入您的名字!");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(mContext, "请输入您的电话号码!");
            return;
        }
        // The format check runs after the empty check, so an empty field gets the "enter your
        // number" prompt and not the format one.
        if (!isChinaPhoneLegal(phone)) {
            ToastUtils.showShort(mContext, "请输入正确的手机号码!");
            return;
        }
        if (TextUtils.isEmpty(school)) {
            ToastUtils.showShort(mContext, "请输入您的所在院校!");
            return;
        }
        HttpParams params = new HttpParams();
        // The logged-in user's id from PreferenceManager ties the request to the account.
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        params.put("name", name);
        params.put("tel", phone);
        params.put("school_name", school);
        HttpUtils.okPost("http://app.studio-host.example/appJincai/mc_art_student.php?action=add_contact", params, new StringDialogCallback(mContext, "信息提交中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    String info = object.optString("info");
                    int status = object.optInt("status");
                    ToastUtils.showShort(SignUpActivity.this.mContext, info);
                    // Status 1 marks success. Any other value, or a missing status (optInt returns
                    // 0), leaves the fields filled for correction.
                    if (status == 1) {
                        mEtName.setText("");
                        mEtSchool.setText("");
                        mEtTelphone.setText("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 中国大陆手机号码检测
     *
     * @param str str
     * @return boolean
     * @throws PatternSyntaxException 模式语法异常
     */
    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        // Must match the whole string: a three-character prefix from the listed ranges, then
        // exactly 8 digits, 11 characters in all. For example, "13812345678" matches, while
        // "1381234567" (10 digits) and a number starting 179 do not.
        String regExp = "^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(14[579]))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }
}
