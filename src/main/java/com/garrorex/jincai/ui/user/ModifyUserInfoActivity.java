/*
 * Lets the user change their nickname. It reads the current value and a code from the launching
 * Intent, checks the trimmed text in the edit field, and posts it along with the stored user id.
 * When the reply has status 1, it hands the new value back to the caller through setResult and
 * closes. Only code 0 also writes the new nickname into the preferences.
 */
package com.garrorex.jincai.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.widget.ClearEditText;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户信息
 */

public class ModifyUserInfoActivity extends BaseActivity {

    @BindView(R.id.et_modify)
    ClearEditText mEtModify;
    private String info;
    private int code;

    @Override
    protected int setLayoutId() {
        // Extras are read here. If "code" is absent it defaults to 0, so a successful save then
        // also updates the stored nickname.
        info = getIntent().getStringExtra("info");
        code = getIntent().getIntExtra("code", 0);
        return R.layout.activity_modify_user_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setBack();
        setTitle("修改昵称");
    }

    /**
     * Trims the field text and stops on empty input or input equal to info. For example, "  Tom "
     * is rejected when info is "Tom".
     */
    public void save(View view) {
        if (TextUtils.isEmpty(mEtModify.getText().toString().trim())) {
            ToastUtils.showShort(mContext, "修改数据不能为空！");
            return;
        }
        if (TextUtils.equals(mEtModify.getText().toString().trim(), info)) {
            ToastUtils.showShort(mContext, "修改数据不能与之前相同！");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", PreferenceManager.getInstance().getUserId());
        httpParams.put("nickname", mEtModify.getText().toString().trim());
        // StringDialogCallback is created with a message string, so a waiting dialog is shown for
        // the length of the request.
        HttpUtils.okPost("http://api.example/appJincai/kaiyan_member.php?action=edit_info", httpParams, new StringDialogCallback(this, "数据修改中，请稍后...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // optInt gives 0 when "status" is missing, so a reply without it falls into
                    // the failure branch.
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        ToastUtils.showShort(mContext, "修改成功！");
                        // With a non-zero code, only the caller receives the new value and the
                        // cached nickname is left unchanged.
                        if (code == 0) {
                            PreferenceManager.getInstance().setNickName(mEtModify.getText().toString().trim());
                        }

                        // The trimmed text goes back under the key "data". The class set on the
                        // Intent does not route a result, which is delivered to whichever activity
                        // started this one for a result.
                        setResult(RESULT_OK, new Intent(mContext, MemberInfoActivity.class).putExtra("data", mEtModify.getText().toString().trim()));
                        finish();
                    } else {
                        ToastUtils.showShort(mContext, "修改失败！");
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged; the screen stays open and no toast
                    // is shown.
                    e.printStackTrace();
                }
            }
        });
    }
}
