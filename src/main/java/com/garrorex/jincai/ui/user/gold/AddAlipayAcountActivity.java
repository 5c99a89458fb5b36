/*
 * A form screen for binding or changing a payout account: it collects a name and an account, then
 * posts them with the stored user id to a withdrawal endpoint. Start it through gotoAcountActivity
 * with a type extra. "0" sets the bind title and button text, and any other value, including a
 * missing one, sets the edit texts; both modes send the same request. The server's info message is
 * always toasted, and the screen closes only on status 1.
 */
package com.garrorex.jincai.ui.user.gold;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAlipayAcountActivity extends BaseActivity {

    @BindView(R.id.cet_name)
    ClearEditText mCetName;
    @BindView(R.id.cet_account)
    ClearEditText mCetAccount;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Launch extra; only compared with "0", and a null value falls into the edit-mode branch
     * because TextUtils.equals handles null.
     */
    private String mType;

    @Override
    protected void initData() {
        setBack();
        mType = getIntent().getStringExtra("type");
        if (TextUtils.equals(mType,"0")){
            setTitle("绑定账号");
            mTvConfirm.setText("确认绑定");
        }else {
            setTitle("修改账号");
            mTvConfirm.setText("确认修改");
        }
    }

    /**
     * Static launcher; pass "0" for first-time binding and any other value for editing.
     */
    public static void gotoAcountActivity(Context context,String type){
        Intent intent = new Intent(context,AddAlipayAcountActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Both inputs are trimmed, so whitespace-only entries count as empty and are rejected
        // below.
        String name = mCetName.getText().toString().trim();
        String account = mCetAccount.getText().toString().trim();
        // Name is checked before account, so only one prompt toast appears per click.
        if (TextUtils.isEmpty(name)){
            ToastUtils.showShort(mContext,"请输入您的名字");
            return;
        }
        if (TextUtils.isEmpty(account)){
            ToastUtils.showShort(mContext,"请输入您的支付宝账号");
            return;
        }

        // The stored user id identifies the member; the account and real name go as payee fields.
        HttpParams httpParams = new HttpParams();
        httpParams.put("member_id", PreferenceManager.getInstance().getUserId());
        httpParams.put("payee_account",account);
        httpParams.put("payee_real_name",name);

        HttpUtils.okPost("https://app.backend.example/appJincai/kaiyan_withdraw.php?action=binding_aliAccount", httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    String info = jsonObject.optString("info");
                    // The server's info text is shown for success and failure alike.
                    ToastUtils.showShort(mContext,info);
                    // Only status 1 closes the screen; any other status keeps the form open for
                    // correction.
                    if (status==1){
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON gets a generic retry message instead of the server's
                    // info.
                    ToastUtils.showShort(mContext,"提交失败，请稍后重试");
                }

            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_alipay_acount;
    }
}
