/*
 * Runs initData once per created view, at the first moment the view exists and the user-visible
 * hint is true, whichever of onViewCreated and setUserVisibleHint comes second. isViewCreated and
 * isDataLoaded are the shared state: lazyLoad checks both, and onDestroyView resets both so that a
 * rebuilt view loads again. onInvisible fires on a false hint or on hiding, but only while a view
 * exists. Subclasses supply the layout id, and ButterKnife binds the views before initView runs.
 */
package com.garrorex.jincai.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.ui.login.LoginActivity;
import com.garrorex.jincai.utils.LogUtil;

/**
 * 懒加载的Fragment父类, for the pages of a ViewPager: initView runs when the view is made,
 * initData only once the page is first shown to the user (again after its view was rebuilt), and
 * onInvisible whenever a shown page is swiped away or hidden.
 */
public abstract class BaseLazyFragment extends Fragment {
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    private Unbinder unbinder;
    private boolean isViewCreated;
    private boolean isDataLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        // Binding happens before initView so that the injected fields are ready for it.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Covers a page shown at once, whose hint was set to true before its view existed.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // lazyLoad checks that the view exists, so a true hint that arrives before
            // onCreateView is deferred to onViewCreated.
            lazyLoad();
        } else if (isViewCreated) {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && isViewCreated) {
            onInvisible();
        }
    }

    private void lazyLoad() {
        if (isViewCreated && getUserVisibleHint() && !isDataLoaded) {
            // The flag is set before the call, so later visibility changes do not run initData
            // again for this view.
            isDataLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view gets its data again when it is shown.
        isViewCreated = false;
        isDataLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds in onDestroy, like BaseSupportFragment, so late callbacks still find their views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int setLayoutId();

    /**
     * 初始化view
     */
    protected void initView() {

    }

    /**
     * 初始化数据, on first visibility
     */
    protected void initData() {

    }

    /**
     * 不可见时 (e.g. stop playback)
     */
    protected void onInvisible() {

    }

    /**
     * 检测是否已经登录
     * @return true-已经登录
     */
    public boolean isLoggedInDialog() {
        LogUtil.i("用户id", "---->" + PreferenceManager.getInstance().getUserId());
        // Logged in means a non-empty stored user id; otherwise a dialog offers login, and the
        // method returns false at once without waiting for the user's choice.
        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getUserId())) {
            return true;
        }
        new AlertDialog.Builder(mContext, AlertDialog.THEME_TRADITIONAL)
                .setTitle("提示")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage("亲，请先登录哦！")
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return false;
    }

    /**
     * Toggles keep-screen-on on the host window; getActivity() is null once detached, so this
     * needs an attached fragment.
     */
    public void isScreenOn(boolean on) {
        if (on) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
