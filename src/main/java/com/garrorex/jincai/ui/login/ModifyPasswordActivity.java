/*
 * Shows the modify-password layout with a back control and the title "forgot password"; there is
 * no further behaviour.
 */
package com.garrorex.jincai.ui.login;

import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseActivity;

public class ModifyPasswordActivity extends BaseActivity {


    @Override
    protected int setLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("忘记密码");
    }


}
