/*
 * Shows the user's personal picture gallery as a paged two-column grid, but only when the stored
 * VIP flag is 1. It also lets the user pick one picture and post its id to one of two upload
 * endpoints, chosen by the "type" extra. initData reads the extras and shows either the VIP prompt
 * or the list, and loadData builds the adapter and starts the first fetch. onRefresh replaces the
 * grid with page 1, and onLoadMoreRequested appends later pages, treating any page with fewer than
 * 10 items as the last. The last tapped item is kept in mPersonalGalleryBean, which the title-bar
 * "上传" action reads when it posts.
 */
package com.garrorex.jincai.ui.studyGarden.task;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.UpoladTaskPicAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.PersonalGalleryBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.ui.user.vip.VipIntroduceActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadTaskPicActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_buy_vip)
    TextView mTvBuyVip;
    @BindView(R.id.ll_no_vip)
    RelativeLayout mLlNoVip;
    @BindView(R.id.rl_list)
    RelativeLayout mRlList;
    /**
     * Page index sent with the gallery URL: set back to 1 on refresh, raised before each load-more
     * request and lowered again when that request fails, so a retry asks for the same page.
     */
    private int pageNum=1;
    private UpoladTaskPicAdapter mAdapter;
    private View notDataView;
    /**
     * Makes onCacheSuccess render a cached response only once; nothing resets it, so later
     * refreshes ignore cache hits.
     */
    private boolean isInitCache;
    private View errorView;
    /**
     * The picture to upload; it stays null until an item is tapped, and while it is null the
     * upload action does nothing.
     */
    private PersonalGalleryBean mPersonalGalleryBean;
    private List<PersonalGalleryBean> mRefreshDatas;
    private String mId;
    /**
     * "0" picks the homework endpoint and "1" the example-picture endpoint; with any other value
     * the upload action sends nothing.
     */
    private String mType;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_upload_task_pic;
    }

    /**
     * 打开个人图库，选择图片上传
     * @param context
     * @param id
     * @param type 0 作业上传 1 示例图上传
     */
    public static void gotoUploadTaskPicActivity(Context context,String id, String type){
        Intent intent=new Intent(context,UploadTaskPicActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        mType = getIntent().getStringExtra("type");
        mId = getIntent().getStringExtra("id");
        setBack();
        setTitle("个人图库");
        // Only the value 1 counts as VIP; other users see the buy prompt, no request is made and
        // mAdapter stays null.
        if (PreferenceManager.getInstance().getIsVip()==1){
            mLlNoVip.setVisibility(View.GONE);
            mRlList.setVisibility(View.VISIBLE);
            loadData();
        }else {
            mLlNoVip.setVisibility(View.VISIBLE);
            mRlList.setVisibility(View.GONE);
        }

    }

    private void loadData() {
        // Inflated against the recycler's parent with attachToRoot false, so the views get layout
        // params but are attached only when handed to the adapter as its empty view.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.not_data_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Starts with no data; the first page arrives through onRefresh below.
        mAdapter = new UpoladTaskPicAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Calling onRefresh directly does not show the swipe indicator, so it is switched on by
        // hand first.
        setRefreshing(true);
        onRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item becomes the upload candidate; tapping another one replaces it.
                mAdapter.changeState(position);
                mPersonalGalleryBean = (PersonalGalleryBean) adapter.getData().get(position);
            }
        });
    }

    /**
     * Posts the change to the view's message queue, so it can be called during setup before the
     * layout has been drawn.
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
        // Paging stays off while page 1 loads, so scrolling cannot start a page-2 request; it is
        // turned back on only when page 1 is full.
        mAdapter.setEnableLoadMore(false);
        pageNum = 1;
        HttpUtils.okGet(AppUrl.getGalleryListUrl(PreferenceManager.getInstance().getUserId(), pageNum), new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    Gson gson = new Gson();
                    jsonObject.optString("shareInfo");
                    // isNull is true for a missing key or a JSON null; in that case the grid is
                    // cleared and the no-data view is shown.
                    if (!jsonObject.isNull("dataList")) {

                        String dataList = jsonObject.optString("dataList");
                        mRefreshDatas = gson.fromJson(dataList, new TypeToken<List<PersonalGalleryBean>>() {}.getType());
                        mAdapter.setNewData(mRefreshDatas);

                        // With 10 items the page may have a successor, so load-more is enabled;
                        // with 7 it stays off.
                        if (mRefreshDatas.size() >= 10) {
                            mAdapter.setEnableLoadMore(true);
                        }

                    } else {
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
                super.onError(response);
                setRefreshing(false);
                // The error view is set as the adapter's empty view, which shows only while the
                // list has no items.
                mAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the spinner is always turned off
                // here.
                mAdapter.removeAllFooterView();
                setRefreshing(false);
            }
        });


    }




    @Override
    public void onLoadMoreRequested() {
        // A first page smaller than 10 items means no page 2 exists, so paging ends with the end
        // footer kept visible (false). With 10 items, page 2 is requested.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);

        } else {
            pageNum++;
            HttpUtils.okGet(AppUrl.getGalleryListUrl(PreferenceManager.getInstance().getUserId(),pageNum), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {

                        JSONObject jsonObject = new JSONObject(response.body());
                        if (!jsonObject.isNull("dataList")) {

                            String dataList = jsonObject.optString("dataList");
                            Gson gson = new Gson();
                            List<PersonalGalleryBean> dataList1 = gson.fromJson(dataList, new TypeToken<List<PersonalGalleryBean>>() {}.getType());
                            // New items are appended. A short page ends paging, and a full page of
                            // 10 leaves it open for the next request.
                            mAdapter.addData(dataList1);

                            if (dataList1.size() < 10) {
                                Log.i("加载更多", "当前页加载完成 没有更多数据");
                                mAdapter.loadMoreEnd(false);
                            } else {

                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // A missing dataList is treated as having no more pages.
                            mAdapter.loadMoreEnd(false);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Rolls back the page number so a retried load-more asks for the same page
                        // again.
                        pageNum--;
                        mAdapter.loadMoreFail();
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // Same rollback as for a parse failure.
                    pageNum--;
                    mAdapter.loadMoreFail();
                }
            });
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
       setRightText("上传", new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (mPersonalGalleryBean != null) {
                   // Both branches post the same three parameters with a progress dialog; only the
                   // action in the URL differs.
                   if (TextUtils.equals(mType, "0")) {
                       HttpParams params = new HttpParams();
                       params.put("id", mId);
                       params.put("member_id", PreferenceManager.getInstance().getUserId());
                       params.put("pic_id", mPersonalGalleryBean.getId());
                       HttpUtils.okPost("http://app.school-host.example/appJincai/mc_teacher_classroom.php?action=uploading_homework_pic", params, new StringDialogCallback(mContext,"作业上传中...") {
                           @Override
                           public void onSuccess(Response<String> response) {
                               try {
                                   JSONObject object = new JSONObject(response.body());
                                   int status = object.optInt("status");
                                   String info = object.optString("info");
                                   ToastUtils.showShort(mContext, info);
                                   // Only status 1 closes the screen; otherwise the server's info
                                   // text is shown as a toast and the user can try again.
                                   if (status == 1) {
                                       finish();
                                   }
                               } catch (JSONException e) {
                                   e.printStackTrace();
                               }
                           }
                       });
                   } else if (TextUtils.equals(mType, "1")) {
                       HttpParams params = new HttpParams();
                       params.put("id", mId);
                       params.put("member_id", PreferenceManager.getInstance().getUserId());
                       params.put("pic_id", mPersonalGalleryBean.getId());
                       HttpUtils.okPost("http://app.school-host.example/appJincai/mc_teacher_classroom.php?action=uploading_example_pic", params, new StringDialogCallback(mContext,"作业上传中...") {
                           @Override
                           public void onSuccess(Response<String> response) {
                               try {
                                   JSONObject object = new JSONObject(response.body());
                                   int status = object.optInt("status");
                                   String info = object.optString("info");
                                   ToastUtils.showShort(mContext, info);
                                   if (status == 1) {
                                       finish();
                                   }
                               } catch (JSONException e) {
                                   e.printStackTrace();
                               }
                           }
                       });
                   }
               }
           }
       });
    }


    @OnClick(R.id.tv_buy_vip)
    public void onViewClicked() {
        // Sends a non-VIP user to the VIP introduction screen.
        VipIntroduceActivity.gotoVipActivity(mContext,1);
    }

}
