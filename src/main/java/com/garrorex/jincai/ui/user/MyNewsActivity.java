/*
 * Shows the my-messages screen over its layout, setting only a back control and the title.
 */
package com.garrorex.jincai.ui.user;

import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseActivity;

/**
 * 我的消息
 */

public class MyNewsActivity extends BaseActivity {
    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("我的消息");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_news;
    }
}
