/*
 * Shows a paged list of recordings fetched for the user id held in PreferenceManager, with
 * pull-to-refresh, load-more, and a bottom popup on each item for sharing or deleting it. initData
 * builds the list and starts the first onRefresh, which loads page 1 and replaces the adapter
 * data; onLoadMoreRequested then appends later pages, using 10 items per page as the sign that
 * more may follow. EventBus registration in setLayoutId is paired with unregistration in
 * onDestroyView, and a refresh event with position 1 reloads the list after a one-second delay.
 * Audio from the adapter's player is stopped when the fragment is hidden or its view is destroyed.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.ZLWorkAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseLazyFragment;
import com.garrorex.jincai.bean.ZLWorkBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.ZiLuRefreshEvent;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ShareUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRecordsFragment extends BaseLazyFragment implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    //页码
    private int page_num = 1;
    private ZLWorkAdapter mAdapter;
    /**
     * Makes sure only the first cached response seen by this fragment instance is rendered; later
     * refreshes wait for the network result.
     */
    private boolean isInitCache;
    private PopupWindow popupWindow;
    /**
     * Both empty-state views are inflated from the same layout, so "no data" and "request failed"
     * look the same to the user.
     */
    private View notDataView;
    private View errorView;

    /**
     * Attaches an empty Bundle, so the fragment takes no arguments.
     */
    public static MyRecordsFragment newInstance() {
        MyRecordsFragment fragment = new MyRecordsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        // Registered here and unregistered in onDestroyView, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.fragment_my_records;
    }
    @Override
    protected void initData(){
        super.initData();
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.layout_my_zilu, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.layout_my_zilu, (ViewGroup) mRecyclerView.getParent(), false);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; rows first arrive through setNewData in onRefresh.
        mAdapter = new ZLWorkAdapter(null);
        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner and requests page 1 as soon as the views are set up, without waiting
        // for a pull gesture.
        setRefreshing(true);
        onRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                // Keeps at most one menu on screen: any menu from an earlier tap is dismissed
                // before a new one is built.
                if(popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                // The tapped bean is captured as final so the share and delete handlers act on
                // this record even if positions shift while the menu is open.
                final ZLWorkBean item = (ZLWorkBean) adapter.getData().get(position);
                mAdapter.changeState(position);

                View menuView = LayoutInflater.from(mContext).inflate(R.layout.zl_records_menu, null);
                TextView shareView = (TextView) menuView.findViewById(R.id.tv_share);
                TextView deleteView = (TextView) menuView.findViewById(R.id.tv_delete);
                popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setAnimationStyle(R.style.popwin_anim_style);
                ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.white));
                popupWindow.setBackgroundDrawable(dw);
                // Overrides the focusable flag passed to the constructor just above.
                popupWindow.setFocusable(false);
                popupWindow.showAtLocation(menuView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils.getInstance().share((Activity) mContext, item.getShare_title(),
                                item.getShare_cons(), item.getShare_img(), item.getShare_url(), new ShareUtils.ShareResult() {
                            @Override
                            public void success(SHARE_MEDIA share_media) {
                                Toast.makeText(mContext, " 分享成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void fail(SHARE_MEDIA share_media) {
                                Toast.makeText(mContext, " 分享失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void cancel(SHARE_MEDIA share_media) {
                                Toast.makeText(mContext, " 分享取消", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                });
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage("是否删除当前录音");
                        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The delete request is sent only after the user confirms; a
                                // status of 1 in the reply is treated as success, and the server's
                                // info text is toasted either way.
                                HttpUtils.okGet(AppUrl.getDeleteZlWorksUrl(item.getId(), PreferenceManager.getInstance().getUserId()), new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        try {
                                            JSONObject object = new JSONObject(response.body());
                                            int status = object.optInt("status");
                                            String info = object.optString("info");
                                            ToastUtils.showShort(mContext,info);
                                            if (status == 1) {
                                                // The row is found again by object rather than by
                                                // the click position, because the list may have been
                                                // refreshed since the tap; if the record is no
                                                // longer there, indexOf gives -1 and nothing is
                                                // removed.
                                                int index = mAdapter.getData().indexOf(item);
                                                if (index >= 0) {
                                                    mAdapter.remove(index);
                                                    mAdapter.notifyItemChanged(index, 1);
                                                }
                                            }
                                            // Runs after any parsed reply, successful or not, but
                                            // is skipped when the body is not valid JSON, which
                                            // leaves the menu open.
                                            popupWindow.dismiss();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                        builder.setNegativeButton("取消",null);
                        builder.show();
                    }
                });
            }
        });
    }
    /**
     * Posting to the layout's queue defers the change until the view can apply it; the null check
     * skips the call when the view was never bound.
     */
    public void setRefreshing(final boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }
    @Override
    public void onRefresh() {
        // Load-more stays off while page 1 reloads, so a page-2 request cannot overlap the
        // refresh.
        mAdapter.setEnableLoadMore(false);
        page_num = 1;
        HttpUtils.okGet(AppUrl.getMyZlWorksUrl(page_num, PreferenceManager.getInstance().getUserId()), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // A missing or JSON-null datalist clears the list and shows notDataView.
                    if (!object.isNull("datalist")){
                        String s = object.optString("datalist");
                        List<ZLWorkBean> list = new Gson().fromJson(s, new TypeToken<List<ZLWorkBean>>(){}.getType());
                        mAdapter.setNewData(list);
                        // Load-more is switched back on only for a full first page: with 10 items
                        // later pages can be requested, while with 7 it stays off.
                        if(list.size() >= 10){
                            mAdapter.setEnableLoadMore(true);
                        }
                    }else {
                        mAdapter.setNewData(null);
                        setRefreshing(false);
                        mAdapter.setEmptyView(notDataView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                if (!isInitCache) {
                    onSuccess(response);
                    isInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Earlier rows are kept; errorView becomes the adapter's empty view.
                super.onError(response);
                setRefreshing(false);
                mAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and error, so the spinner is always cleared here
                // even if the success path never stopped it.
                mAdapter.removeAllFooterView();
                setRefreshing(false);
            }
        });
    }
    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 loaded rows means page 1 was already short, so loading ends without a
        // request; for example, 6 rows leads straight to loadMoreEnd.
        if (mAdapter.getData().size() < 10) {//数据小于10则停止加载
            mAdapter.loadMoreEnd(false);
        } else {
            // The page is advanced before the request and rolled back on any failure, so a retry
            // asks for the same page: if page 2 fails, page_num returns to 1 and the next attempt
            // requests 2 again.
            page_num++;
            HttpUtils.okGet(AppUrl.getMyZlWorksUrl(page_num, PreferenceManager.getInstance().getUserId()), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        if (!object.isNull("datalist")){
                            String s = object.optString("datalist");
                            List<ZLWorkBean> list = new Gson().fromJson(s, new TypeToken<List<ZLWorkBean>>(){}.getType());
                            mAdapter.addData(list);
                            if (list.size() < 10) {//当前页数据小于10 当前页为最后一页
                                Log.i("加载更多", "当前页加载完成 没有更多数据");
                                mAdapter.loadMoreEnd(false);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        }else {
                            // A null datalist on a later page is treated as the end of the data.
                            mAdapter.loadMoreEnd(false);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed body is treated like a network error: the page is rolled
                        // back and the footer offers a retry.
                        page_num--;
                        mAdapter.loadMoreFail();
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    page_num--;
                    mAdapter.loadMoreFail();
                }
            });
        }

    }
    @Subscribe
    public void onZiLuRefreshEvent(ZiLuRefreshEvent event){
        // Only position 1 triggers a reload; every other value is ignored.
        switch (event.position){
            case 0:
                break;
            case 1:
                LogUtil.i("event","MyRecordsFragment" + event.position);
                // Waits one second before showing the spinner and reloading page 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(true);
                        onRefresh();
                    }
                },1000);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        // Playback is stopped when the fragment leaves the screen, so audio does not keep playing
        // behind another page.
        if(mAdapter != null && mAdapter.mPlayer != null){
            mAdapter.mPlayer.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mAdapter != null && mAdapter.mPlayer != null){
            mAdapter.mPlayer.stop();
        }
        // Matches the registration in setLayoutId, so events are no longer delivered to a fragment
        // whose view is gone.
        EventBus.getDefault().unregister(this);
    }
}
