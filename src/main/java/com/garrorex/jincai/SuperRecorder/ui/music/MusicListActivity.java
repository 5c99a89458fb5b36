/*
 * Shows a paged list of background music for the category id passed in the Intent, lets VIP users
 * preview a track by tapping it and download the selected one into a per-user music folder.
 * onRefresh loads page 1 by HTTP GET and replaces the adapter data, while onLoadMoreRequested
 * appends later pages of ten and rolls page_num back on failure. A tap stores the row in bean and
 * mCurrent, updates row states and starts or stops a new AudioPlayer whose Handler messages drive
 * that row's frame animation. The choose button downloads bean's URL, saves a Bgmusic record and
 * can return the file path and name to the caller with RESULT_OK. Each successful page load stops
 * playback and clears the selection, and pausing stops playback.
 */
package com.garrorex.jincai.SuperRecorder.ui.music;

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

/**
 * Acts as its own pull-to-refresh and load-more listener, so both gestures end up in onRefresh and
 * onLoadMoreRequested.
 */
public class MusicListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * 1-based page of the last list request; reset to 1 by onRefresh, raised before each load-more
     * request and lowered again when that request fails, so a retry asks for the same page.
     */
    private int page_num = 1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.choose)
    ImageButton mChoose;
    /**
     * Category id from the "id" extra, combined with page_num to build every list URL.
     */
    private String id;
    private BgmListAdapter mAdapter;
    /**
     * True from playUrl until the track completes or is stopped here; with mSelectedItem it
     * decides whether a tap on the same row stops rather than restarts.
     */
    boolean mIsPlay = false;
    private AudioPlayer audioPlayer;
    /**
     * Row data last tapped by a VIP user; the download reads its URL, title and id, and it is set
     * together with mCurrent, which the choose button checks.
     */
    private BgmListBean bean;
    private View notDataView;
    private View errorView;
    /**
     * Lets onCacheSuccess apply cached list data only once per activity instance; later cache hits
     * are ignored.
     */
    private boolean isInitCache;
    private AlertDialog composeDialog;
    /**
     * Download folder: the music library path with the current user id appended.
     */
    private String musicPath;
    /**
     * Views inside the download dialog, assigned by initDialog; the download callbacks write to
     * them, so initDialog has to run before the request starts.
     */
    private ThreeBallRotationProgressBar loading;
    private ImageView iv_dialog;
    private TextView tv_state1;
    private TextView tv_state2;
    private Button btn_upload;

    @Override
    protected int setLayoutId() {
        // Keeps the screen awake while this window is shown, including during preview playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_music_list;
    }

    @Override
    protected void initView() {
        super.initView();
        hideToolbar();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        mTvTitle.setText(intent.getStringExtra("title"));
    }

    @Override
    protected void initData() {
        musicPath = Variable.MusicLibraryPath + PreferenceManager.getInstance().getUserId();
        // Empty and error views are inflated against the RecyclerView's parent without attaching,
        // so the adapter can show them instead of rows; tapping either reruns onRefresh.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_bgm, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view_bgm, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(mContext));
        // Starts with no rows; page 1 arrives through setNewData, and load-more is tied to
        // scrolling this RecyclerView.
        mAdapter = new BgmListAdapter(null);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.isFirstOnly(false);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner before the first request; onFinish of that request hides it again.
        setRefreshing(true);
        onRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Users whose VIP flag is not 1 only get a prompt whose positive button opens the
                // VIP page; bean, selection and playback stay untouched.
                if (PreferenceManager.getInstance().getIsVip() != 1) {
                    new AlertDialog.Builder(MusicListActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("此音乐仅对VIP开放")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int i) {
                                    di.dismiss();
                                }
                            })
                            .setPositiveButton("去购买", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int i) {
                                    VipIntroduceActivity.gotoVipActivity(MusicListActivity.this.mContext, 0);
                                }
                            })
                            .show();
                } else {
                    bean = (BgmListBean) adapter.getData().get(i);
                    // changeState receives the new and previous index, then mCurrent follows the
                    // tap; e.g. tapping row 3 after row 1 calls changeState(3, 1) and leaves
                    // mCurrent at 3.
                    mAdapter.changeState(i, mCurrent);
                    mCurrent = i;
                    // A second tap on the row now playing stops it; a tap on any other row, or on
                    // the same row after its track completed (mIsPlay false), starts playback
                    // again.
                    if (mSelectedItem == i && mIsPlay == true) {//停止播放
                        audioPlayer.stop();
                        mSelectedItem = -1;
                        mIsPlay = false;
                    } else {//开始播放
                        // The row's animation view gets animation1, whose AnimationDrawable is
                        // then started and stopped by the player messages below.
                        ImageView voice = (ImageView) adapter.getViewByPosition(i, R.id.iv_anim);
                        voice.setImageResource(R.drawable.animation1);
                        final AnimationDrawable animationDrawable = (AnimationDrawable) voice.getDrawable();
                        // The previous player is stopped before being replaced, so only one
                        // preview sounds at a time.
                        if (audioPlayer != null) {
                            audioPlayer.stop();
                        }
                        // The Handler is built on the main thread, so these messages run there and
                        // may touch the drawable; completion also clears mIsPlay so the next tap
                        // on this row restarts it, while error, pause and stop only halt the
                        // animation.
                        audioPlayer = new AudioPlayer(MusicListActivity.this, new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                // Player state codes sent by AudioPlayer
                                switch (message.what) {
                                    case AudioPlayer.STATE_COMPLETE:
                                        mIsPlay = false;
                                        animationDrawable.stop();
                                        break;
                                    case AudioPlayer.STATE_PLAYING:
                                        animationDrawable.start();
                                        break;
                                    case AudioPlayer.STATE_ERROR:
                                    case AudioPlayer.STATE_PAUSE:
                                        animationDrawable.stop();
                                        break;
                                    case AudioPlayer.STATE_STOP:
                                        animationDrawable.stop();
                                        break;

                                }
                                // Returning false lets the Handler's own handleMessage see the
                                // message too.
                                return false;
                            }
                        }));
                        mIsPlay = true;
                        audioPlayer.playUrl(bean.getMusic_url());
                        LogUtil.i("播放地址", "mmb" + bean.getMusic_url());
                        LogUtil.i("点击的当前位置", "mmb" + i);
                        mSelectedItem = i;
                    }
                }
            }
        });
    }

    /**
     * Row currently playing, or -1 when none; mCurrent below is the row last tapped and
     * highlighted, -1 when none, and the download button requires it.
     */
    private int mSelectedItem = -1;
    private int mCurrent = -1;

    /**
     * Stops any preview and clears the playing and selected indexes plus the adapter's row states,
     * so no row keeps a stale state after the list is replaced or extended; the playing fields are
     * cleared only when a player exists.
     */
    private void resetData() {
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
        // Posted to the layout's queue, so the change also works when called during setup, as in
        // initData, before layout has run.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so a later load-more continues from page 2.
        page_num = 1;
        HttpUtils.okGet(AppUrl.getBgMusicListUrl(id, page_num), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // The header shows total_num from the response; optInt yields 0 when the key
                    // is missing.
                    mTvNum.setText("音乐列表（" + jsonObject.optInt("total_num") + "首）");
                    // A null or missing dataList counts as empty: rows are cleared and the empty
                    // view shown; otherwise the rows are replaced.
                    if (!jsonObject.isNull("dataList")) {
                        String list = jsonObject.getString("dataList");
                        List<BgmListBean> dataList = new Gson().fromJson(list, new TypeToken<List<BgmListBean>>() {
                        }.getType());
                        mAdapter.setNewData(dataList);
                        // Load-more is switched on only after a full page; e.g. 10 rows enable it,
                        // 7 rows leave this branch without enabling it.
                        if (dataList.size() >= 10) {
                            mAdapter.setEnableLoadMore(true);
                        }
                    } else {
                        mAdapter.setNewData(null);
                        setRefreshing(false);
                        mAdapter.setEmptyView(notDataView);
                    }
                } catch (JSONException e) {
                    // On malformed JSON the old rows stay, but resetData below still runs.
                    e.printStackTrace();
                }
                resetData();
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                // Cached data is shown through the same path as a network result, but only the
                // first time.
                if (!isInitCache) {
                    onSuccess(response);
                    isInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                setRefreshing(false);
                // The error view replaces the list; tapping it retries through onRefresh.
                mAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, clearing footers and the spinner either way.
                mAdapter.removeAllFooterView();
                setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 rows means the first page was already the last, so paging ends without a
        // request.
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
                            String list = jsonObject.getString("dataList");
                            List<BgmListBean> dataList = new Gson().fromJson(list, new TypeToken<List<BgmListBean>>() {
                            }.getType());
                            mAdapter.addData(dataList);
                            // A short page ends paging, a full page allows the next request; e.g.
                            // page 3 returning 4 rows calls loadMoreEnd.
                            if (dataList.size() < 10) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // A null dataList is treated as no further pages.
                            mAdapter.loadMoreEnd(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Rolled back so loadMoreFail's retry requests the same page again.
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

    @OnClick(R.id.choose)
    public void onViewClicked() {
        // Stops here when isLoggedInDialog reports false.
        if (!isLoggedInDialog()) return;
        if (PreferenceManager.getInstance().getIsVip() == 1) {
            // -1 means no row has been tapped since the last reset, so there is nothing to
            // download.
            if (mCurrent == -1) {
                ToastUtils.showShort(mContext, "请选择您要下载的背景音乐");
            } else {
                // The preview is stopped before downloading; mCurrent and bean remain so the
                // chosen track is still known.
                if (audioPlayer != null) {
                    audioPlayer.stop();
                    mSelectedItem = -1;
                    mIsPlay = false;
                }
                downLoadMusic(bean.getMusic_url());
            }
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("此音乐仅对VIP开放")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            di.dismiss();
                        }
                    })
                    .setPositiveButton("去购买", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            VipIntroduceActivity.gotoVipActivity(MusicListActivity.this.mContext, 0);
                        }
                    })
                    .show();
        }
    }

    /**
     * Asks for confirmation; on yes it opens the progress dialog and saves the file to musicPath
     * as title + id + ".mp3", e.g. title "Rain" with id 12 gives "Rain12.mp3".
     */
    private void downLoadMusic(final String music_url) {
        new AlertDialog.Builder(this)
                .setMessage("是否下载该背景音乐？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        // Must come before the request so the dialog view fields exist when
                        // onStart fires.
                        composeDialog = initDialog();
                        HttpUtils.okGet(music_url, new FileCallback(musicPath, bean.getTitle()+bean.getId()+".mp3") {
                            @Override
                            public void onStart(Request<File, ? extends Request> request) {
                                super.onStart(request);
                                tv_state1.setText("音乐下载中...");
                            }

                            @Override
                            public void onSuccess(final Response<File> response) {
                                // Success swaps the spinner for the icon, shows the button and
                                // stores a Bgmusic record with the title, absolute file path and
                                // user id through createOrUpdate.
                                tv_state1.setText("下载完成");
                                loading.setVisibility(View.GONE);
                                iv_dialog.setVisibility(View.VISIBLE);
                                tv_state2.setText("收录在我的音乐库中");
                                btn_upload.setVisibility(View.VISIBLE);
                                final Bgmusic bgm=new Bgmusic();
                                bgm.setFileName(bean.getTitle());
                                bgm.setFileUrl(response.body().getAbsolutePath());
                                bgm.setUser_id(PreferenceManager.getInstance().getUserId());
                                BgmBaseDao.createOrUpdate(bgm);
                                // The button hands the path and name back as result data with
                                // RESULT_OK and closes the screen; the intent is only returned to
                                // the caller, not started.
                                btn_upload.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(MusicListActivity.this, MusicSortActivity.class);
                                        intent.putExtra("musicPath", bgm.getFileUrl());
                                        intent.putExtra("musicName", bgm.getFileName());
                                        setResult(RESULT_OK, intent);
                                        finish();
                                        composeDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                // The dialog is not cancelable, so it has to be dismissed here on
                                // failure.
                                composeDialog.dismiss();
                                ToastUtils.showShort(mContext, "下载出错");
                            }
                        });
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                    }
                })
                .show();

    }

    /**
     * Inflates dialog_music, stores its child views in fields, and shows a non-cancelable dialog
     * sized to 70% of screen width and 40% of height; e.g. on a 1080x1920 display the window
     * becomes 756x768.
     */
    private AlertDialog initDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View v = View.inflate(this, R.layout.dialog_music, null);
        loading = (ThreeBallRotationProgressBar) v.findViewById(R.id.loading);
        iv_dialog = (ImageView) v.findViewById(R.id.iv_dialog);
        tv_state1 = (TextView) v.findViewById(R.id.tv_state1);
        tv_state2 = (TextView) v.findViewById(R.id.tv_state2);
        btn_upload = (Button) v.findViewById(R.id.btn_upload);

        dialog.setView(v);
        // Back and outside taps cannot close it; only the error callback or btn_upload does.
        dialog.setCancelable(false);
        final AlertDialog ad = dialog.create();
        ad.show();
        //获取屏幕宽和高，以此得到宽度
        Display dis = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = ad.getWindow().getAttributes(); //获取对话框当前的参数值
        p.height = (int) (dis.getHeight() * 0.4); //高度设置为屏幕的0.4
        p.width = (int) (dis.getWidth() * 0.7); //宽度设置为屏幕的0.7
        ad.getWindow().setAttributes(p); //设置生效
        return ad;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the preview, while mCurrent and bean are kept, so a download
        // still works after returning.
        if (audioPlayer != null) {
            audioPlayer.stop();
            mSelectedItem = -1;
            mIsPlay = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }
}
