/*
 * Shows a paged list of background music for the category id passed in the intent, lets logged-in
 * VIP users preview a track by tapping it, and lets them download the selected track into a
 * per-user folder. onRefresh loads page 1 and onLoadMoreRequested appends later pages, and each
 * successful load then resets playback through resetData. An item tap sets bean, mCurrent and
 * mSelectedItem, and the download button reads them. The AudioPlayer reports its state through a
 * Handler that runs the tapped row's frame animation. A finished download is recorded in the local
 * Bgmusic table.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.BgmListAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.BgmListBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.constant.Variable;
import com.garrorex.jincai.database.BgmBaseDao;
import com.garrorex.jincai.database.dbbean.Bgmusic;
import com.garrorex.jincai.listener.ImageAutoLoadScrollListener;
import com.garrorex.jincai.ui.user.vip.VipIntroduceActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.AudioPlayer;
import com.garrorex.jincai.widget.ThreeBallRotationProgressBar;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicLibraryListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_top_title)
    TextView mTvTitle;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.download)
    ImageButton mDownload;

    /**
     * Page index sent with each list request. onRefresh resets it to 1, load more raises it before
     * its request, and it is lowered back when that request fails, so a retry asks for the same
     * page.
     */
    private int page_num = 1;

    private BgmListAdapter mAdapter;
    boolean mIsPlay = false;    //是否在播放
    /**
     * Adapter position of the track now playing, or -1. It is compared with a tapped position so
     * that a second tap on the playing row stops it instead of restarting it.
     */
    private int mSelectedItem = -1;//已经播放的位置
    /**
     * Last tapped position, or -1 when nothing is chosen. It is handed to changeState as the
     * previous selection, and the download button refuses to act while it is -1.
     */
    private int mCurrent = -1;//当前选择了哪一个
    private AudioPlayer audioPlayer;
    private String musicPath;
    /**
     * Item of the last VIP tap. downLoadMusic reads its URL, title and id, and mCurrent only
     * leaves -1 in the same tap that sets it.
     */
    private BgmListBean bean;
    /**
     * This field and the dialog view fields below are filled by initDialog each time a download is
     * confirmed.
     */
    private ThreeBallRotationProgressBar loading;
    private View errorView;
    private View notDataView;
    private String id;

    /**
     * Lets a cached response fill the list only on the first cache hit in this activity instance;
     * later cache hits are ignored, and network results still replace the list.
     */
    private boolean isInitCache;

    @Override
    protected int setLayoutId() {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_music_library_list;
    }

    @Override
    protected void initView() {
        super.initView();
        hideToolbar();
        Intent intent = getIntent();
        // The category id is reused in every page request of onRefresh and onLoadMoreRequested.
        id = intent.getStringExtra("id");
        mTvTitle.setText(intent.getStringExtra("title"));

    }

    @Override
    protected void initData() {
        super.initData();
        // Each user id gets its own download folder under the library path.
        musicPath = Variable.MusicLibraryPath + PreferenceManager.getInstance().getUserId();
        // Inflated against the RecyclerView's parent without attaching it. Tapping either the
        // empty view or the error view reruns onRefresh.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_bgm, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view_bgm, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        //设置RecyclerView
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(mContext));
        //设置adapter
        mAdapter = new BgmListAdapter(null);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.isFirstOnly(false);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner before the first request is sent.
        setRefreshing(true);
        onRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                if (!isLoggedInDialog()) {
                    return;
                }
                if (PreferenceManager.getInstance().getIsVip() != 1) {
                    new AlertDialog.Builder(MusicLibraryListActivity.this).setTitle("温馨提示")
                            .setMessage("此音乐仅对VIP开放")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("去购买", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            VipIntroduceActivity.gotoVipActivity(mContext, 0);
                        }
                    }).show();
                } else {
                    bean = ((BgmListBean) adapter.getData().get(position));
                    // changeState needs the old mCurrent, so it runs before mCurrent is
                    // overwritten.
                    mAdapter.changeState(position, mCurrent);
                    mCurrent = position;
                    if (mSelectedItem == position && mIsPlay) {
                        audioPlayer.stop();
                        mSelectedItem = -1;
                        mIsPlay = false;
                    } else {
                        //点击在动画
                        final ImageView iv_anim = (ImageView) adapter.getViewByPosition(position, R.id.iv_anim);
                        iv_anim.setImageResource(R.drawable.animation1);
                        final AnimationDrawable ad = (AnimationDrawable) iv_anim.getDrawable();
                        // Stops the previous player before its reference is replaced, so the old
                        // track does not keep playing.
                        if (audioPlayer != null) {
                            audioPlayer.stop();
                        }
                        //回调处理动画的UI的变更
                        audioPlayer = new AudioPlayer(MusicLibraryListActivity.this, new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                switch (msg.what) {
                                    case AudioPlayer.STATE_ERROR:
                                        ad.stop();
                                        break;
                                    case AudioPlayer.STATE_COMPLETE:
                                        mIsPlay = false;
                                        ad.stop();
                                        break;
                                    case AudioPlayer.STATE_PLAYING:
                                        ad.start();
                                        break;
                                    case AudioPlayer.STATE_PAUSE:
                                        ad.stop();
                                        break;
                                    case AudioPlayer.STATE_STOP:
                                        ad.stop();
                                        break;
                                }
                                return false;
                            }
                        }));
                        mIsPlay = true;
                        audioPlayer.playUrl(bean.getMusic_url());
                        LogUtil.i("播放地址", "mmb" + bean.getMusic_url());
                        LogUtil.i("点击的当前位置", "mmb" + position);
                        mSelectedItem = position;
                    }

                }
            }
        });

    }

    private void resetData() {
        // Stops any playback and clears the play markers, then clears the selection and calls
        // refreshState on the adapter. It runs after each successful page load, and a download
        // then needs a new tap.
        if (audioPlayer != null) {
            audioPlayer.stop();
            mSelectedItem = -1;
            mIsPlay = false;
        }
        if (mAdapter != null) {
            mCurrent = -1;
            mAdapter.refreshState();
        }
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting to the layout's queue lets the change apply after the view is laid out, which
        // matters when this is called from initData.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onRefresh() {
        page_num = 1;
        HttpUtils.okGet(AppUrl.getBgMusicListUrl(id, page_num), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // optInt gives 0 when total_num is absent, so the header then shows zero
                    // tracks.
                    mTvNum.setText("音乐列表（" + jsonObject.optInt("total_num") + "首）");
                    if (!jsonObject.isNull("dataList")) {
                        String dataList = jsonObject.getString("dataList");
                        List<BgmListBean> list = new Gson().fromJson(dataList, new TypeToken<List<BgmListBean>>() {
                        }.getType());
                        mAdapter.setNewData(list);
                        // Fewer than 10 items counts as the last page. Example: 7 items leave load
                        // more off, while 10 turn it on.
                        if (list.size() >= 10) {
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
                // Also runs after a JSON error; in that case the old list stays on screen.
                resetData();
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
                mAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mAdapter.removeAllFooterView();
                setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(true);
        } else {
            page_num++;
            HttpUtils.okGet(AppUrl.getBgMusicListUrl(id, page_num), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (!jsonObject.isNull("dataList")) {
                            String dataList = jsonObject.getString("dataList");
                            List<BgmListBean> list = new Gson().fromJson(dataList, new TypeToken<List<BgmListBean>>() {
                            }.getType());
                            mAdapter.addData(list);
                            if (list.size() < 10) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            mAdapter.loadMoreEnd(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Rolls the page back so loadMoreFail's retry asks for the same page.
                        page_num--;
                        mAdapter.loadMoreFail();
                    }
                    resetData();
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

    private AlertDialog composeDialog;
    private ImageView iv_dialog;
    private TextView tv_state1;
    private TextView tv_state2;
    private Button btn_upload;

    @OnClick(R.id.download)
    public void onViewClicked() {
        if (!isLoggedInDialog()) {
            return;
        }
        if (PreferenceManager.getInstance().getIsVip() == 1) {
            if (mCurrent == -1) {
                ToastUtils.showShort(mContext, "请选择您要下载的背景音乐");
                return;
            }
            if (audioPlayer != null) {
                audioPlayer.stop();
                mSelectedItem = -1;
                mIsPlay = false;
            }
            downLoadMusic(bean.getMusic_url());
        } else {
            new AlertDialog.Builder(this).setTitle("温馨提示")
                    .setMessage("此音乐仅对VIP开放")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("去购买", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //跳转到vip页面
                    VipIntroduceActivity.gotoVipActivity(mContext, 0);

                }
            }).show();
        }
    }

    private void downLoadMusic(final String url) {
        // On "yes", the dialog is shown before the request, so the callbacks can write to its
        // views. The file is saved under musicPath as title plus id plus ".mp3"; for example,
        // title "Rain" with id 12 gives "Rain12.mp3".
        new AlertDialog.Builder(this).setMessage("是否下载该背景音乐？").
                setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Must come before okGet, because onStart writes to tv_state1, which
                        // initDialog assigns.
                        composeDialog = initDialog();
                        HttpUtils.okGet(url, new FileCallback(musicPath, bean.getTitle()
                                + bean.getId() + ".mp3") {
                            @Override
                            public void onStart(Request<File, ? extends Request> request) {
                                super.onStart(request);
                                tv_state1.setText("音乐下载中...");

                            }

                            @Override
                            public void onSuccess(Response<File> response) {
                                // Switches the dialog to its finished state and shows the button
                                // that opens the user's music library.
                                tv_state1.setText("下载完成");
                                loading.setVisibility(View.GONE);
                                iv_dialog.setVisibility(View.VISIBLE);
                                tv_state2.setText("收录在我的音乐库中");
                                btn_upload.setVisibility(View.VISIBLE);
                                // The record keeps bean's title as its display name, together with
                                // the saved file's absolute path and the current user id.
                                Bgmusic bgmusic = new Bgmusic();
                                bgmusic.setFileName(bean.getTitle());
                                bgmusic.setFileUrl(response.body().getAbsolutePath());
                                bgmusic.setUser_id(PreferenceManager.getInstance().getUserId());
                                BgmBaseDao.createOrUpdate(bgmusic);
                            }

                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                // On failure only the progress dialog is closed and a toast is
                                // shown; no record is written.
                                composeDialog.dismiss();
                                ToastUtils.showShort(mContext, "下载出错");
                            }
                        });
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    private AlertDialog initDialog() {
        // Stores the dialog's child views in fields for the download callbacks. The dialog cannot
        // be cancelled, so it stays until the library button or a download error dismisses it. It
        // is sized to 70% of the screen width and 40% of the height; for example, a 1080x1920
        // display gives 756x768.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View bootAnimationView = View.inflate(this,
                R.layout.dialog_music_library, null);
        loading =  bootAnimationView.findViewById(R.id.loading);
        iv_dialog =  bootAnimationView.findViewById(R.id.iv_dialog);
        tv_state1 = bootAnimationView.findViewById(R.id.tv_state1);
        tv_state2 = bootAnimationView.findViewById(R.id.tv_state2);
        btn_upload = bootAnimationView.findViewById(R.id.btn_upload);
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyMusicLibraryActivity.gotoMusicLibActivity(MusicLibraryListActivity.this, 0);
                composeDialog.dismiss();
            }
        });
        builder.setView(bootAnimationView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // The window attributes are read and changed only after show().
        dialog.show();
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow()
                .getAttributes(); // 获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
        p.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        dialog.getWindow().setAttributes(p);
        return dialog;
    }

    @Override
    public void onPause() {
        // Stops playback and clears the play markers but keeps mCurrent and bean, so the chosen
        // track can still be downloaded after returning.
        super.onPause();
        if (audioPlayer != null) {
            audioPlayer.stop();
            mSelectedItem = -1;
            mIsPlay = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the player so the track does not go on after the activity is gone.
        super.onDestroy();
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }
}
