/*
 * Shows the signed-in member's uploaded pictures in a two-column grid with pull-to-refresh and
 * paged loading, but only when the stored VIP flag equals 1; otherwise a panel offering the VIP
 * purchase is shown instead. onRefresh fetches page 1, replacing both the adapter data and the
 * share info behind the title-bar share icon, while onLoadMoreRequested appends later pages; both
 * share pageNum and treat a page under 10 items as the last. Uploads go through a bottom popup
 * that launches the camera or gallery picker, then onActivityResult picks the final file path and
 * uploadImg posts it. After a successful upload, a confirmed long-press deletion or any
 * GalleryEvent, the list is reloaded from page 1. EventBus registration in onCreate and removal in
 * onDestroy keep the two @Subscribe handlers live for the activity's lifetime.
 */
package com.garrorex.jincai.ui.home.gallery;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.PersonalGalleryAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.PersonalGalleryBean;
import com.garrorex.jincai.bean.ShareBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.GalleryEvent;
import com.garrorex.jincai.event.VipPaySuccessEvent;
import com.garrorex.jincai.ui.user.vip.VipIntroduceActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ShareUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own load-more and refresh listener, so the adapter and the swipe layout call back
 * into onLoadMoreRequested and onRefresh.
 */
public class PersonalGalleryActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.tv_buy_vip)
    TextView mTvBuyVip;
    @BindView(R.id.ll_no_vip)
    RelativeLayout mLlNoVip;
    @BindView(R.id.rl_list)
    RelativeLayout mRlList;

    /**
     * Empty view used when the page-1 response has no dataList; it is inflated with the
     * RecyclerView's parent for layout params but not attached there.
     */
    private View notDataView;
    /**
     * Empty view used when the page-1 request fails.
     */
    private View errorView;
    private PersonalGalleryAdapter mAdapter;
    /**
     * Page index sent with the list URL: reset to 1 on refresh, incremented before each load-more
     * request and decremented when that request fails, so a retry asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Most recent page-1 list; its size decides whether load-more is switched on.
     */
    private List<PersonalGalleryBean> mRefreshDatas;
    /**
     * Set once the first cached response has been rendered, so cached data is shown only once per
     * activity instance and later cache hits are ignored.
     */
    private boolean isInitCache;
    /**
     * Share title, text, image and link from the latest page-1 response; the share icon does
     * nothing while this is null.
     */
    private ShareBean mShareBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_gallery;
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("个人图库");
        // Only a flag of exactly 1 shows the list and starts loading; any other value shows the
        // upgrade panel, and no adapter is created and no request is made.
        if (PreferenceManager.getInstance().getIsVip() == 1) {
            mLlNoVip.setVisibility(View.GONE);
            mRlList.setVisibility(View.VISIBLE);
            loadData();
        } else {
            mLlNoVip.setVisibility(View.VISIBLE);
            mRlList.setVisibility(View.GONE);
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Both state views are inflated on each loadData call and handed to the adapter later as
        // its empty view.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.not_data_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));//两列网格显示
        // Adapter starts with no items; onRefresh fills it.
        mAdapter = new PersonalGalleryAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner before the first request; setRefreshing posts the change so it applies
        // once the layout is ready.
        setRefreshing(true);
        onRefresh();
        // The share icon reads mShareBean at click time, so it only acts after a page-1 response
        // has supplied share info.
        setRightIcon(R.mipmap.gallery_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareBean != null) {
                    ShareUtils.getInstance().share(PersonalGalleryActivity.this, mShareBean.getShare_title(), mShareBean.getShare_cons(), mShareBean.getShare_img(), mShareBean.getShare_url(), new ShareUtils.ShareResult() {
                        @Override
                        public void success(SHARE_MEDIA platform) {
                            Toast.makeText(mContext, " 分享成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void fail(SHARE_MEDIA platform) {
                            Toast.makeText(mContext, " 分享失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void cancel(SHARE_MEDIA platform) {
                            Toast.makeText(mContext, " 分享取消", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        // A tap opens the preview with the adapter's full current list and the tapped index, so
        // the preview position matches grid order, including pages appended by load-more.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PersonalGalleryPreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) adapter.getData());
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // A long press asks for confirmation and, on yes, posts the picture id and member id for
        // removal; returning true marks the long press as handled.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalGalleryBean bean = (PersonalGalleryBean) adapter.getData().get(position);
                // Parameters are built before the dialog is shown, so the confirm handler uses the
                // item captured at press time.
                HttpParams httpParams = new HttpParams();
                httpParams.put("id", bean.getId());
                httpParams.put("member_id", PreferenceManager.getInstance().getUserId());
                AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(PersonalGalleryActivity.this);
                builder.setMessage("是否删除当前图片?");
                builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HttpUtils.okPost("http://app.service.example/api/mc_picture_storage.php?action=remove_pic", httpParams, new StringDialogCallback(mContext, "正在删除中...") {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    String info = jsonObject.optString("info");
                                    int status = jsonObject.optInt("status");
                                    ToastUtils.showShort(mContext, info);
                                    // Status 1 means the picture was removed, and the grid reloads
                                    // from page 1 so paging restarts; any other status only shows
                                    // the server's info message.
                                    if (status == 1) {
                                        setRefreshing(true);
                                        onRefresh();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                return true;
            }
        });
    }

    /**
     * 设置刷新状态
     */
    public void setRefreshing(final boolean refreshing) {
        // The null check skips calls made when the layout field is not bound; posting queues the
        // change on the view instead of applying it immediately.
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
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        pageNum = 1;
        // Always requests page 1 for the stored user id.
        HttpUtils.okGet(AppUrl.getGalleryListUrl(PreferenceManager.getInstance().getUserId(), pageNum), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    Gson gson = new Gson();
                    String shareInfo = jsonObject.optString("shareInfo");
                    // Share info is replaced on every refresh, before the list is checked.
                    mShareBean = gson.fromJson(shareInfo, ShareBean.class);
                    // A null or absent dataList is treated as an empty gallery and shows
                    // notDataView; otherwise the parsed list replaces all adapter data.
                    if (!jsonObject.isNull("dataList")) {
                        String dataList = jsonObject.optString("dataList");
                        mRefreshDatas = gson.fromJson(dataList, new TypeToken<List<PersonalGalleryBean>>() {
                        }.getType());
                        mAdapter.setNewData(mRefreshDatas);
                        // Load-more is switched back on only when page 1 is full. For example, 7
                        // items keep it off, so page 2 is never requested, while 10 items allow
                        // it.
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
                // A cached body goes through the same parsing as a network body, but only for the
                // first cache hit. isInitCache is never reset, so later refreshes ignore the
                // cache.
                super.onCacheSuccess(response);
                if (!isInitCache) {
                    onSuccess(response);
                    isInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On failure the spinner stops and errorView becomes the empty view; items already
                // in the adapter are not cleared.
                super.onError(response);
                setRefreshing(false);
                mAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                // Runs after success or error, removes footers and stops the spinner; this is
                // where a successful non-empty page 1 stops it.
                super.onFinish();
                mAdapter.removeAllFooterView();
                setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The check uses the total item count: fewer than 10 means page 1 was already the last
        // page, so paging ends without a request. For example, pages of 10, 10 and 5 items lead to
        // requests for pages 2 and 3, and the 5-item page ends paging.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
        } else {
            pageNum++;
            HttpUtils.okGet(AppUrl.getGalleryListUrl(PreferenceManager.getInstance().getUserId(), pageNum), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (!jsonObject.isNull("dataList")) {
                            String dataList = jsonObject.optString("dataList");
                            Gson gson = new Gson();
                            List<PersonalGalleryBean> datas = gson.fromJson(dataList, new TypeToken<List<PersonalGalleryBean>>() {
                            }.getType());
                            // A page of fewer than 10 items is taken as the last one, and
                            // loadMoreEnd stops further requests; a full page lets the footer ask
                            // again.
                            mAdapter.addData(datas);
                            if (datas.size() < 10) {
                                Log.i("加载更多", "当前页加载完成 没有更多数据");
                                mAdapter.loadMoreEnd(false);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // A null dataList on a later page also ends paging.
                            mAdapter.loadMoreEnd(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure rolls pageNum back, so retrying from the fail footer
                        // requests the same page.
                        pageNum--;
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // A network failure likewise rolls pageNum back before marking the load as
                    // failed.
                    pageNum--;
                    mAdapter.loadMoreFail();
                }
            });
        }
    }

    /**
     * Both buttons are bound to this one handler and told apart by view id.
     */
    @OnClick({R.id.tv_upload, R.id.tv_buy_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upload:
                uoloadPhoto();
                break;
            case R.id.tv_buy_vip:
                //弹出vip介绍页面
                VipIntroduceActivity.gotoVipActivity(mContext, 1);
                break;
        }
    }

    /**
     * Latest picker result; only its first entry is used.
     */
    private List<LocalMedia> selectList;

    /**
     * Held as a field so each option's click handler can dismiss it.
     */
    private PopupWindow popupWindow;

    /**
     * Shows a full-screen, focusable popup from the bottom with camera, gallery and close options,
     * dimming the window to 0.3 alpha; every option dismisses it, and dismissal restores full
     * opacity.
     */
    private void uoloadPhoto() {
        View v = LayoutInflater.from(mContext).inflate(
                R.layout.popwindow_personal_gallery, null);
        ImageView iv_upload = (ImageView) v.findViewById(R.id.iv_upload);
        ImageView iv_loacl = (ImageView) v.findViewById(R.id.iv_loacl);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);

        //实例化一个PopupWindow
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set together with outside-touchable, so touches outside the
        // content dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.popwin_anim_ad_style);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //popupWindow消失的时候恢复透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //PopuWindow 调出时 背景透明度
        backgroundAlpha(0.3f);
        //设置显示的位置
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Camera and gallery both use CHOOSE_REQUEST, so onActivityResult handles either result
        // the same way.
        iv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拍照
                PictureSelector.create(PersonalGalleryActivity.this)
                        .openCamera(PictureMimeType.ofImage()) // 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                popupWindow.dismiss();
            }
        });

        iv_loacl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 相册
                PictureSelector.create(PersonalGalleryActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                popupWindow.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha 窗口透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window behind the popup; passing 1f restores it.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled; a cancelled picker changes nothing.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = selectList.get(0);
            // For example, cut=true with compressed=false takes the crop path, cut=true with
            // compressed=true takes the compressed path, and neither flag set takes the original
            // path.
            String path = "";
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                // 裁剪过
                path = localMedia.getCutPath();
            } else if (localMedia.isCompressed() || localMedia.isCut() && localMedia.isCompressed()) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = localMedia.getCompressPath();
            } else {
                // 原图
                path = localMedia.getPath();
            }
            // The chosen file is uploaded straight away, with no confirmation step.
            uploadImg(path);
        }
    }

    /**
     * Sends the file under pic_url with the member id. Status 1 reloads page 1 so the new picture
     * appears; any other status only shows the server's info message.
     */
    private void uploadImg(final String path) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("member_id", PreferenceManager.getInstance().getUserId());
        httpParams.put("pic_url", new File(path));
        HttpUtils.okPost("http://app.service.example/api/mc_picture_storage.php?action=uploading_picture", httpParams, new StringDialogCallback(this, "图片上传中。。。") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    String info = jsonObject.optString("info");
                    ToastUtils.showShort(PersonalGalleryActivity.this.mContext, info);
                    if (status == 1) {
                        setRefreshing(true);
                        onRefresh();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Any posted GalleryEvent reloads the list from page 1.
     */
    @Subscribe
    public void onGalleryEvent(GalleryEvent event) {
        setRefreshing(true);
        onRefresh();
    }

    /**
     * After a VIP payment, initData re-reads the stored VIP flag and, if it is now 1, reveals the
     * list and runs loadData.
     */
    @Subscribe
    public void onVipPaySuccessEvent(VipPaySuccessEvent event) {
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets events arrive for the rest of the activity's life; onDestroy
        // unregisters so a destroyed activity receives no more events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
