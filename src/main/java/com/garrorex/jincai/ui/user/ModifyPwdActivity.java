/*
 * Lets the signed-in member change the password: modifyClick checks the two input fields and, if
 * they pass, posts member_id, password and new_password to the server. A status of 1 shows success
 * and closes the screen, a status of 0 shows failure and keeps the screen open, and any other
 * value does nothing visible.
 */
package com.garrorex.jincai.ui.user;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.utils.CheckUtils;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.widget.ClearEditText;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.et_pwd)
    ClearEditText mEtPwd;
    @BindView(R.id.et_newPwd)
    ClearEditText mEtNewPwd;

    @Override
    protected void initView() {
        super.initView();
        setBack();
        setTitle("修改密码");
    }

    /**
     * Runs its checks in order and stops at the first failure with a toast: the first field must
     * be non-empty, then must pass CheckUtils.isPwd, then the second field must be non-empty, and
     * finally both must be equal.
     */
    public void modifyClick(View view) {

        String oldPass = mEtPwd.getText().toString().trim();
        String newPass = mEtNewPwd.getText().toString().trim();

        if (TextUtils.isEmpty(oldPass)) {
            ToastUtils.showShort(mContext, "密码不能为空");
            return;
        }
        if (!CheckUtils.isPwd(oldPass)) {
            ToastUtils.showShort(this, "请输入6-20位新密码");
            return;
        }

        if (TextUtils.isEmpty(newPass)) {
            ToastUtils.showShort(mContext, "请重输一次新密码");
            return;
        }

        // The two trimmed values must match exactly; for example "abc123" against "abc123" goes
        // ahead, while "abc123" against "abc124" stops here.
        if (!TextUtils.equals(oldPass, newPass)) {
            ToastUtils.showShort(this, "两个密码不相同");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        params.put("password", oldPass);
        params.put("new_password", newPass);
        HttpUtils.okPost(
                "http://app.example/appJincai/kaiyan_member.php?action=set_new_password",
                params,
                new StringDialogCallback(this, "密码修改中。。。") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The status arrives as a string and is turned into an int for the
                            // switch; values other than 0 and 1 match no case.
                            switch (Integer.valueOf(jsonObject.getString("status"))) {
                                case 0:
                                    ToastUtils.showShort(mContext, "修改失败");
                                    break;
                                case 1:
                                    ToastUtils.showShort(mContext, "修改成功");

                                    // Closing only on success leaves the form filled in after a
                                    // failure, so the user can try again.
                                    finish();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_modify_pwd;
    }

}
