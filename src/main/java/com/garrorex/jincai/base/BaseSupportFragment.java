/*
 * Base Fragmentation fragment that inflates the layout from setLayoutId and binds ButterKnife to
 * it. Once the view exists, it attaches optional title and status bar views to ImmersionBar, then
 * calls initData, initView and setListener in that order, so unlike BaseActivity, initData comes
 * first. When isImmersionBarEnabled is overridden to true, the status bar is restyled each time
 * the fragment becomes visible. Login checks and navigation mirror BaseActivity.
 */
package com.garrorex.jincai.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.ui.login.LoginActivity;
import com.garrorex.jincai.utils.LogUtil;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 基本的Frament父类
 */
public abstract class BaseSupportFragment extends SupportFragment {
    protected Activity mActivity;
    protected Context mContext;
    protected View mRootView;
    private Unbinder unbinder;
    protected ImmersionBar mImmersionBar;//获取插件实例化
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host context, so attaching to a non-Activity context throws
        // ClassCastException.
        mActivity = (Activity) context;
        mContext=context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        mRootView = inflater.inflate(setLayoutId(), container, false);
        // The Unbinder is released only in onDestroy, not when the view is destroyed.
        unbinder=ButterKnife.bind(this,mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(view!=null){
            // A subclass returning an id absent from its layout gets null here, and the
            // ImmersionBar call is skipped.
            View titleBar=view.findViewById(setTitleBar());
            if(titleBar!=null)
                ImmersionBar.setTitleBar(mActivity,titleBar);
            View statusBarView=view.findViewById(setStatusBarView());
            if(statusBarView!=null)
                ImmersionBar.setStatusBarView(mActivity,statusBarView);
        }
        // initData runs before initView, so data setup cannot depend on views prepared in
        // initView.
        initData();
        initView(view);
        setListener();
    }

    @Override
    public void onSupportVisible() {
        // Fires each time the fragment becomes visible, so the bar style is reapplied on every
        // return; it stays off unless isImmersionBarEnabled is overridden.
        super.onSupportVisible();
        if (isImmersionBarEnabled()) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarColor(R.color.black).navigationBarWithKitkatEnable(false).init();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    protected abstract int setLayoutId();

    /**
     * 初始化view
     */
    protected void initView(View view){

    }

    /**
     * 初始化数据
     */
    protected void initData(){

    }

    /**
     * 绑定Listener
     */
    protected void setListener(){

    }

    protected int setTitleBar(){
        return R.id.toolbar;
    }

    protected int setStatusBarView()
    {
        return 0;
    }

    protected boolean isImmersionBarEnabled(){
        return false;
    }

    protected <T extends View> T findActivityViewById(@IdRes int id)
    {
        return mActivity.findViewById(id);
    }

    /**
     * 跳转Activity
     *
     * @param clz
     */
    public void gotoActivity(Class<?> clz) {
        // Uses _mActivity supplied by SupportFragment rather than the mActivity field set in
        // onAttach.
        Intent intent = new Intent(_mActivity, clz);
        startActivity(intent);
    }

    /**
     * 检测是否已经登录
     * @return true-已经登录
     */
    public boolean isLoggedInDialog() {
        LogUtil.i("用户id","---->"+PreferenceManager.getInstance().getUserId());
        // Logged in means a non-empty stored user id; PreferenceManager must have been
        // initialised, or getInstance throws.
        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getUserId())) {
            return true;
        }
        showIsLoginDialog();
        return false;
    }

    /**
     * 提示登录的弹出框
     */
    public void showIsLoginDialog(){
        // Built on mContext, so the fragment must already have been attached.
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

    public void isScreenOn(boolean on){
        if (on) {
            // Only adds the flag; false leaves an earlier one set, and a detached fragment gets
            // null from getActivity().
            getActivity().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

}
