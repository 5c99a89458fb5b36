/*
 * Base screen that places each subclass layout inside a shared shell with an optional title bar.
 * onCreate installs the shell, finds the bar views, appends the setLayoutId layout into
 * root_layout and binds ButterKnife. It then runs initView, the status bar setup, initData and
 * setListener in that order. Bar helpers act only on bar views the shell actually contains, and
 * the login check reads the saved user id from PreferenceManager.
 */
package com.garrorex.jincai.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.ui.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 作用:Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected ImmersionBar mImmersionBar;//状态栏插件
    private Unbinder mUnbinder;
    private InputMethodManager imm;//软键盘
    private ImageView iv_back;//状态栏返回按钮
    private TextView tv_title;//状态栏标题
    protected TextView tv_right;//状态栏右侧文字
    protected ImageView iv_right;//状态栏右侧图片
    private View toolbar_layout;//状态栏最外层布局
    private LinearLayout root_layout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass because the override below appends into root_layout, which exists
        // only once this shell is set; going through the override here would drop the view.
        super.setContentView(R.layout.layout_root);
        mContext = this;
        // Must run after the shell is installed, since the bar views are looked up in it.
        initToolbar();
        setContentView(setLayoutId());
        // Bound after the subclass layout is attached so its annotated views can be found; the
        // Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        initView();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initData();
        setListener();
    }

    @Override
    public void setContentView(@LayoutRes  int layoutResID) {
        // Inflated with no parent, so the layout's own root params are discarded and replaced by
        // the match-parent params added below.
        setContentView(View.inflate(this, layoutResID,null));
    }

    @Override
    public void setContentView(View v) {
        root_layout = (LinearLayout) findViewById(R.id.root_layout);
        // Without root_layout the view is not shown. Each call appends another child instead of
        // replacing the previous one, sized -1, -1, i.e. MATCH_PARENT both ways.
        if(root_layout != null) {
            root_layout.addView(v, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    private void initToolbar(){
        // Any of these may be null if the shell lacks the id; every bar helper below checks before
        // use.
        iv_back=f(R.id.iv_back_base);
        tv_title=f(R.id.tv_title_base);
        tv_right=f(R.id.tv_right_base);
        iv_right=f(R.id.iv_right_base);
        toolbar_layout=f(R.id.ll_toolbar);
    }

    protected void setTitlebarBgColor(int color){
        if(toolbar_layout!=null)
            toolbar_layout.setBackgroundColor(color);
    }

    protected void setBack(){
        if(iv_back!=null){
            iv_back.setVisibility(View.VISIBLE);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected void setBackIcon(int res){
        if(iv_back!=null)
            iv_back.setImageResource(res);
    }

    protected void setTitle(String text){
        if(tv_title!=null){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(text);
        }
    }

    protected void setRightText(String text, View.OnClickListener listener){
        if(tv_right!=null){
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(text);
            tv_right.setOnClickListener(listener);
        }
    }
    protected void setRightIcon(int res, View.OnClickListener listener){
        if(iv_right!=null){
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(res);
            iv_right.setOnClickListener(listener);
        }
    }

    protected void hideToolbar(){
        if(toolbar_layout!=null)
            toolbar_layout.setVisibility(View.GONE);
    }

    /**
     * The return type is inferred from the assignment, so a mismatched view type fails with
     * ClassCastException at the caller.
     */
    protected <T extends View> T f(int rId){
        return findViewById(rId);
    }

    /**
     * 初始化View,使用f获取控件
     */
    protected void initView() {

    }

    /**
     * 绑定监听
     */
    protected void setListener() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 设置布局
     * @return
     */
    protected abstract int setLayoutId();

    /**
     * 跳转Activity
     *
     * @param clz
     */
    public void gotoActivity(Class<?> clz) {
        Intent intent = new Intent(BaseActivity.this, clz);
        startActivity(intent);
    }

    /**
     * 带Bundle跳转
     *
     * @param clz
     * @param bundle
     */
    public void gotoActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 检测是否已经登录
     * @return true-已经登录
     */
    public boolean isLoggedInDialog() {
        // Logged in means a non-empty stored user id; when it is absent, this returns false at
        // once while the dialog is shown without blocking.
        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getUserId())) {
            return true;
        }
        showIsLoginDialog();
        return false;
    }

    /**
     * 提示登录的弹出框
     */
    private void showIsLoginDialog(){
        // The positive button opens LoginActivity on top of this screen; the negative button has
        // no listener and only dismisses the dialog.
        new AlertDialog.Builder(mContext, AlertDialog.THEME_TRADITIONAL)
                .setTitle("提示")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage("亲，请先登录哦！")
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoActivity(LoginActivity.class);
                    }
                })
                .setNegativeButton("取消",null)
                .show();
    }

    /**
     * 是否采用沉浸式状态栏
     * @return
     */
    private boolean isImmersionBarEnabled() {
        // Always true, so initImmersionBar runs in every onCreate; subclasses change the bar by
        // overriding initImmersionBar instead.
        return true;
    }

    /**
     * 初始化沉浸式状态的bar
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.black);//设置状态栏的颜色
        mImmersionBar.init();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including those from setBack, back and onBackPressed.
        hideSoftKeyBoard();
    }

    @Override
    public void onBackPressed() {
        // The count is read before super pops a fragment entry; only when there was none is
        // finish() called afterwards.
        boolean hasBackStack = getSupportFragmentManager().getBackStackEntryCount() > 0;
        super.onBackPressed();
        if (!hasBackStack) {
            finish();
        }
    }

    public void back(View v) {
        finish();
    }

    public void isScreenOn(boolean on){
        // Only adds the keep-screen-on flag; passing false leaves an earlier flag in place.
        if (on) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideSoftKeyBoard() {
        View v = getCurrentFocus();
        // The service is fetched lazily and cached until onDestroy clears it; with no focused
        // view, nothing is hidden.
        if(imm==null)
            imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        imm = null;
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 每次获取资源时重置为默认配置
     */
    @Override
    public Resources getResources() {
        // Applies a fresh default Configuration on every call, so user settings such as font scale
        // are replaced by defaults (fontScale 1) whenever resources are read.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so Umeng analytics can track the session.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }



}
