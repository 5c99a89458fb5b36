/*
 * Shows a study-garden home screen for the garden whose id arrives in the "id" extra. initData
 * calls initMainData, which loads the home index (news count, class info, up to seven members)
 * and, in a second request to the same URL, the dynamic member row; picking a member loads that
 * member's works list in pages of ten. The click handlers compare the current user id with the
 * class's teacher id and open teacher or student screens, or run the sign-in and homework
 * requests. Shared state is the garden id, the parsed class info (null until the first response),
 * the selected member id and the page counter. EventBus registration is kept for the activity's
 * lifetime so a theme-change event can reload the whole screen.
 */
package com.garrorex.jincai.ui.studyGarden;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.cons.DPMode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.DynamicListAdapter;
import com.garrorex.jincai.adapter.DynamicMemberListAdapter;
import com.garrorex.jincai.adapter.GardenMainMemberAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.DynamicListBean;
import com.garrorex.jincai.bean.DynamicMemberListBean;
import com.garrorex.jincai.bean.GardenMainBean;
import com.garrorex.jincai.bean.GardenMainMemberBean;
import com.garrorex.jincai.bean.SignKeepsBean;
import com.garrorex.jincai.bean.TodayTaskBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.ReplaceThemeSuccessEvent;
import com.garrorex.jincai.ui.studyGarden.correct.CurrectRecordActivity;
import com.garrorex.jincai.ui.studyGarden.gardenSetting.GroupDataActivity;
import com.garrorex.jincai.ui.studyGarden.lecturehall.LectureHallListActivity;
import com.garrorex.jincai.ui.studyGarden.lecturehall.LectureHallSendActivity;
import com.garrorex.jincai.ui.studyGarden.message.GardenMessageActivity;
import com.garrorex.jincai.ui.studyGarden.sign.SignKeepActivity;
import com.garrorex.jincai.ui.studyGarden.task.AllTastListActivity;
import com.garrorex.jincai.ui.studyGarden.task.ReleaseTaskActivity;
import com.garrorex.jincai.ui.studyGarden.task.TodayTaskActivity;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.widget.dataPicker.DPCManager;
import com.garrorex.jincai.widget.dataPicker.DatePicker;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习园地
 */
public class GardenMainActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Shows the news_num count from the home index; tapping it opens the garden message screen.
     */
    @BindView(R.id.tv_alarm)
    TextView mTvAlarm;
    @BindView(R.id.rl_alarm)
    FrameLayout mRlAlarm;
    @BindView(R.id.tv_group_num2)
    TextView mTvGroupNum2;
    /**
     * Garden id taken from the "id" extra in initData and sent with every request this screen
     * makes.
     */
    private String mId;
    /**
     * Stays null until the home index response is parsed; the role checks treat null as "not the
     * teacher", and the lecture button then does nothing.
     */
    private GardenMainBean mGardenMainBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_garden_main;
    }

    /**
     * Registering here is paired with the unregister in onDestroy; without it
     * onReplaceThemeSuccessEvent would never be delivered.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Reads the garden and user ids before initMainData, because every request it starts builds
     * its URL from them; rerun by the theme event to reload everything.
     */
    @Override
    protected void initData() {
        super.initData();
        hideToolbar();
        mId = getIntent().getStringExtra("id");
        // Cached once and compared with the class teacher id to decide teacher or student
        // behaviour.
        mUserId = PreferenceManager.getInstance().getUserId();

        initMainData();
    }

    @BindView(R.id.iv_garden_bg)
    ImageView mIvGardenBg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_announcement)
    TextView mTvAnnouncement;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_blackboard)
    ImageView mIvBlackboard;
    @BindView(R.id.rv_member)
    RecyclerView mRvMember;
    @BindView(R.id.layout_members)
    RelativeLayout mLayoutMembers;
    @BindView(R.id.rv_advert)
    RecyclerView mRvAdvert;
    @BindView(R.id.ll_advert)
    LinearLayout mLlAdvert;
    /**
     * Holds at most seven members; cleared at the start of initMainData so a reload does not
     * append to the old list.
     */
    private List<GardenMainMemberBean> mMemberDatas = new ArrayList<>();

    private void initMainData() {
        // Captures today's date once. mMonth comes from Calendar.MONTH and is zero-based, so the
        // sign-in code adds 1: a month index of 2 is sent and shown as 3.
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTime(new Date());

        mYear = c.get(Calendar.YEAR); // 获取当前年份
        mMonth = c.get(Calendar.MONTH);// 获取当前月份
        mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
        mCalendar = Calendar.getInstance();
        mCalendar.set(mYear, mMonth, mDay);

        mMemberDatas.clear();

        LinearLayoutManager memberLayoutManager = new LinearLayoutManager(this);
        memberLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvMember.setLayoutManager(memberLayoutManager);

        // First of two requests to the home index URL; this one reads news_num, classInfo and
        // member_list, while onDynamicMemberRefresh reads dynamic_list from its own response.
        HttpUtils.okGet(AppUrl.getHomeIndexUrl(PreferenceManager.getInstance().getUserId(), mId), new StringDialogCallback(mContext, "数据加载中...") {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());

                    // optInt yields 0 when news_num is absent, so the badge then shows "0".
                    int industryNewsNum = jsonObject.optInt("news_num");
                    mTvAlarm.setText(industryNewsNum + "");

                    String classInfoStr = jsonObject.optString("classInfo");
                    // Sets the shared class info that the lecture, sign, homework and correct
                    // handlers use to tell teacher from student.
                    mGardenMainBean = new Gson().fromJson(classInfoStr, GardenMainBean.class);
                    mTvTitle.setText("园地-" + mGardenMainBean.getTeacher_name() + "老师");
                    mTvAnnouncement.setText(mGardenMainBean.getAnnouncement());
                    // Formats announcement_time with the "MM-dd" pattern through DateUtil.
                    mTvDate.setText(DateUtil.getStrTime("MM-dd", mGardenMainBean.getAnnouncement_time()));
                    ImageLoadUtil.getInstance().displayFriendCircleImage(mGardenMainBean.getSkin_pic_url(), mIvGardenBg);
                    ImageLoadUtil.getInstance().displayFriendCircleImage(mGardenMainBean.getBlackboard_url(), mIvBlackboard);

                    String memberListStr = jsonObject.optString("member_list");
                    List<GardenMainMemberBean> mBeans = new Gson().fromJson(memberListStr, new TypeToken<List<GardenMainMemberBean>>() {
                    }.getType());
                    // Caps the avatar row at seven: twelve members returned show the first seven,
                    // four returned show all four.
                    int maxSize = 7;
                    if (mBeans.size() < 7) {
                        maxSize = mBeans.size();
                    }
                    for (int i = 0; i < maxSize; i++) {
                        mMemberDatas.add(mBeans.get(i));
                    }
                    // A new adapter is created on each load over the shared list.
                    GardenMainMemberAdapter gardenMainMemberAdapter = new GardenMainMemberAdapter(mMemberDatas);
                    mRvMember.setAdapter(gardenMainMemberAdapter);

                    //广告列表暂不处理
                    if (!jsonObject.isNull("advertising_list")) {

                    } else {

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The dynamic member row starts with an empty adapter; onDynamicMemberRefresh fills it
        // once its response arrives.
        LinearLayoutManager userLayoutManager = new LinearLayoutManager(this);
        userLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvUser.setLayoutManager(userLayoutManager);
        mDynamicMemberListAdapter = new DynamicMemberListAdapter(null);
        mRvUser.setAdapter(mDynamicMemberListAdapter);
        onDynamicMemberRefresh();

        // A tap moves the highlight with changeState, makes the tapped member the one whose works
        // are listed, and reloads that list from page one.
        mDynamicMemberListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mDynamicMemberListAdapter.changeState(position);
                DynamicMemberListBean mBean = (DynamicMemberListBean) adapter.getData().get(position);
                ones_id = mBean.getMember_id();
                onRefresh();
            }
        });
    }

    @BindView(R.id.tv_batch)
    TextView mTvBatch;
    @BindView(R.id.rv_user)
    RecyclerView mRvUser;
    private DynamicMemberListAdapter mDynamicMemberListAdapter;

    /**
     * Fetches the home index again for dynamic_list, picks an initial member and rebuilds the
     * works list through initDynamicInfo; also run by the batch button. selectedItem is preset to
     * 2 before the response so the row highlights the third position at once.
     */
    private void onDynamicMemberRefresh() {
        mDynamicMemberListAdapter.selectedItem = 2;
        mDynamicMemberListAdapter.notifyDataSetChanged();
        HttpUtils.okGet(AppUrl.getHomeIndexUrl(PreferenceManager.getInstance().getUserId(), mId), new StringDialogCallback(mContext, "数据加载中...") {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());

                    // When dynamic_list is null or missing, the member row, the selection and the
                    // works list keep their previous state.
                    if (!jsonObject.isNull("dynamic_list")) {
                        String dynamicListStr = jsonObject.optString("dynamic_list");
                        List<DynamicMemberListBean> mBeans = new Gson().fromJson(dynamicListStr, new TypeToken<List<DynamicMemberListBean>>() {
                        }.getType());
                        mDynamicMemberListAdapter.setNewData(mBeans);
                        // The third member becomes the initial selection, or the last one when
                        // fewer are returned, so the highlighted avatar and the member whose
                        // works are listed agree.
                        int selected = Math.min(2, mBeans.size() - 1);
                        // selected is -1 for an empty list, so nothing is chosen and ones_id is
                        // left as it was; with two members it is 1, with five it is 2.
                        if (selected >= 0) {
                            mDynamicMemberListAdapter.selectedItem = selected;
                            mDynamicMemberListAdapter.notifyDataSetChanged();
                            ones_id = mBeans.get(selected).getMember_id();
                        }
                        initDynamicInfo();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @BindView(R.id.tv_homework)
    TextView mTvHomework;
    @BindView(R.id.tv_correct)
    TextView mTvCorrect;
    @BindView(R.id.rv_task)
    RecyclerView mRecyclerView;
    /**
     * Created in initDynamicInfo, so it only exists after a dynamic_list response; each call there
     * replaces it.
     */
    private DynamicListAdapter mAdapter;
    private View notDataView;
    private View errorView;
    /**
     * Activity-wide flag, so a cached response is applied at most once over the activity's whole
     * life, not once per refresh.
     */
    private boolean isInitCache;
    /**
     * Member whose works are listed; set from the initial selection or a tap, and sent with every
     * page request.
     */
    private String ones_id;
    /**
     * One-based page index for the works list; reset by onRefresh and advanced by
     * onLoadMoreRequested.
     */
    private int page_num = 1;

    /**
     * Inflates empty and error views that both retry through onRefresh, builds a fresh works
     * adapter with load-more bound to this activity, then loads page one. The views are inflated
     * against the list's parent without attaching.
     */
    private void initDynamicInfo() {
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new DynamicListAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // With isFirstOnly(false) the item animation plays each time an item appears, not only the
        // first time.
        mAdapter.isFirstOnly(false);

        mRecyclerView.setAdapter(mAdapter);

        onRefresh();
    }

    /**
     * Reloads page one for ones_id and replaces the list; load-more is switched off first so a
     * page request cannot run during the refresh.
     */
    public void onRefresh() {

        mAdapter.notifyDataSetChanged();
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        page_num = 1;
        HttpUtils.okGet(AppUrl.getOneHomeWorksUrl(mId, PreferenceManager.getInstance().getUserId(), ones_id, page_num), new StringDialogCallback(mContext, "数据加载中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());

                    if (!jsonObject.isNull("data_list")) {
                        String dataListStr = jsonObject.optString("data_list");
                        List<DynamicListBean> mBeans = new Gson().fromJson(dataListStr, new TypeToken<List<DynamicListBean>>() {
                        }.getType());
                        mAdapter.setNewData(mBeans);
                        // Ten is treated as the page size: a full page of ten or more enables
                        // load-more, while seven items leave it off because no further page is
                        // expected.
                        if (mBeans.size() >= 10) {
                            mAdapter.setEnableLoadMore(true);
                        }
                    } else {
                        // A null data_list clears the list and shows the empty view, whose tap
                        // retries.
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(notDataView);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A cached response is rendered like a live one, but only the first time; later cache
            // hits just run the parent behaviour.
            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                if (!isInitCache) {
                    onSuccess(response);
                    isInitCache = true;
                }
            }

            // On a failed request the error view is shown as the empty view; tapping it calls
            // onRefresh again.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mAdapter.setEmptyView(errorView);
            }
        });
    }

    /**
     * Fewer than ten loaded items means page one was short, so loading ends without a request;
     * otherwise the next page is fetched and appended.
     */
    @Override
    public void onLoadMoreRequested() {
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(true);
        } else {
            page_num++;
            // A plain StringCallback is used here, so paging shows no loading dialog.
            HttpUtils.okGet(AppUrl.getOneHomeWorksUrl(mId, PreferenceManager.getInstance().getUserId(), ones_id, page_num), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());

                        if (!jsonObject.isNull("data_list")) {
                            String dataListStr = jsonObject.optString("data_list");
                            List<DynamicListBean> mBeans = new Gson().fromJson(dataListStr, new TypeToken<List<DynamicListBean>>() {
                            }.getType());
                            mAdapter.addData(mBeans);
                            // A short page ends paging: if page 3 returns four items, loadMoreEnd
                            // stops further requests; a full page of ten allows another.
                            if (mBeans.size() < 10) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            mAdapter.loadMoreEnd(true);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Steps the counter back so a retry asks for the same page: a failed page
                        // 2 sets it to 1, and the next attempt increments to 2 again.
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

    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv_lecture)
    TextView mTvLecture;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    /**
     * Popup for the no-homework notice; mPopupWindow below holds the sign-in calendar popup.
     */
    private PopupWindow mPopupWindowWork;
    private PopupWindow mPopupWindow;
    private Calendar mCalendar;
    private int mYear;
    private int mMonth;
    private int mDay;
    private String mUserId;

    /**
     * One handler for all bound buttons; role-dependent cases compare mUserId with the teacher id
     * from the class info.
     */
    @OnClick({R.id.tv_alarm, R.id.tv_lecture, R.id.tv_sign, R.id.tv_homework, R.id.tv_batch, R.id.layout_members, R.id.tv_correct})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_alarm:
                GardenMessageActivity.gotoGardenMessageActivity(mContext, mId);
                break;
            case R.id.tv_lecture:
                //讲堂
                if (mGardenMainBean != null) {
                    // TextUtils.equals accepts null on either side, so a missing teacher id simply
                    // selects the student branch.
                    if (TextUtils.equals(mUserId, mGardenMainBean.getTeacher_id())) {//老师
                        LectureHallSendActivity.gotoSend(mContext, mGardenMainBean.getId());
                    } else {//学生界面
                        LectureHallListActivity.gotoSend(mContext, mGardenMainBean.getId());
                    }
                }
                break;
            case R.id.tv_sign:
                //签到
                signKeep();
                break;
            case R.id.tv_homework:
                //作业
                //查看当天作业
                gotoHoneWork();
                break;
            case R.id.tv_batch:
                //刷新动态成员
                onDynamicMemberRefresh();
                break;
            case R.id.layout_members:
                GroupDataActivity.gotoGroupDataActivity(mContext, mId);
                break;
            case R.id.tv_correct:
                //批改
                correctWorks();
                break;
        }
    }

    /**
     * The teacher opens the sign record screen; anyone else posts a sign-in for this garden and
     * user id. Status 1 opens the popup in type 0; any other status, including a missing one read
     * as 0, opens it in type 1.
     */
    private void signKeep() {
        if (mGardenMainBean != null && TextUtils.equals(mUserId, mGardenMainBean.getTeacher_id())) {
            SignKeepActivity.gotoSignKeepActivity(mContext, mId);
        } else {
            final HttpParams params = new HttpParams();
            params.put("id", mId);
            params.put("member_id", PreferenceManager.getInstance().getUserId());

            HttpUtils.okPost("http://app.garden-server.example/appJincai/mc_teacher_classroom.php?action=sign_in", params, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int status = jsonObject.optInt("status");
                        String info = jsonObject.optString("info");
                        if (status == 1) {
                            //打卡成功
                            showSignDate(0);
                        } else {
                            showSignDate(1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Fetches this user's sign logs for the captured year and one-based month, turns them into
     * date strings and opens the popup. A malformed body is only logged and no popup appears; a
     * null sign_list gives an empty list and a popup with no marked days.
     */
    private void showSignDate(final int type) {
        final List<String> signDates = new ArrayList<>();
        HttpUtils.okGet(AppUrl.getOnesSignLogsUrl(PreferenceManager.getInstance().getUserId(), mId, String.valueOf(mYear), String.valueOf(mMonth + 1)), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (!jsonObject.isNull("sign_list")) {
                        String signListStr = jsonObject.optString("sign_list");
                        List<SignKeepsBean> signBeans = new Gson().fromJson(signListStr, new TypeToken<List<SignKeepsBean>>() {
                        }.getType());
                        for (int i = 0; i < signBeans.size(); i++) {
                            // Year, month and day are joined with hyphens exactly as the bean
                            // returns them; no padding is added here.
                            signDates.add(signBeans.get(i).getYear() + "-" + signBeans.get(i).getMonth() + "-" + signBeans.get(i).getDay());
                        }
                    }
                    showSignPpo(signDates, type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds and shows the sign popup. Type 1 shows the calendar and close button at once and
     * hides the "see record" button; type 0 keeps the layout's default visibility until "see
     * record" is tapped.
     */
    private void showSignPpo(List<String> signDates, final int type) {
        final View contentView = getLayoutInflater().inflate(R.layout.popwindow_sign_keeps, null);
        final DatePicker picker;
        picker = (DatePicker) contentView.findViewById(R.id.dp_data);
        final TextView tvClose = (TextView) contentView.findViewById(R.id.tv_close);
        TextView tvTime = (TextView) contentView.findViewById(R.id.tv_time);
        final TextView tvSeeRecord = (TextView) contentView.findViewById(R.id.tv_see_record);

        tvTime.setText("打卡日期 " + mYear + "-" + (mMonth + 1) + "-" + mDay);

        if (type == 1) {
            tvSeeRecord.setVisibility(View.GONE);
            tvClose.setVisibility(View.VISIBLE);
            picker.setVisibility(View.VISIBLE);
        }

        // Hands the signed dates to the DPCManager singleton before the picker is configured.
        DPCManager.getInstance().setDecorBG(signDates);

        // The picker takes a one-based month, hence mMonth + 1.
        picker.setDate(mYear, mMonth + 1);
        picker.setFestivalDisplay(false);
        picker.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        picker.setTodayDisplay(false);
        picker.setHolidayDisplay(false);
        picker.setDeferredDisplay(false);
        picker.setMode(DPMode.NONE);
        picker.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
                // Decodes the sign icon on every decor draw and places its top-left corner 30 px
                // left of and above the cell centre.
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.garden_sign_keep);
                canvas.drawBitmap(mBitmap, rect.centerX() - 30, rect.centerY() - 30, paint);
            }
        });

        // The background drawable is set together with outside-touchable and focusable so that
        // outside touches and the back key can dismiss the full-screen popup.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_ad_style); //设置动画
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        //当popupwindow消失时还原activity的透明度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        // Dims the activity window to 30 percent opacity; the dismiss listener above restores full
        // opacity.
        backgroundAlpha(0.3f);

        // The popup is shown 500 ms later, so the dimmed window appears before it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
            }
        }, 500);

        /**
         * 点击查看，显示日历
         */
        tvSeeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSeeRecord.setVisibility(View.GONE);
                tvClose.setVisibility(View.VISIBLE);
                picker.setVisibility(View.VISIBLE);
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Changes the alpha attribute of the activity window: 1.0 is fully opaque, 0.3 is the dimmed
     * level the popups use.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The teacher opens the task release screen; others request today's homework with "0" as the
     * type value. Parsed homework info opens the today-task screen, a null result shows the
     * no-homework popup, and a null homeworkInfo key does nothing.
     */
    private void gotoHoneWork() {
        if (mGardenMainBean != null && TextUtils.equals(mUserId, mGardenMainBean.getTeacher_id())) {
            ReleaseTaskActivity.gotoReleaseTaskActivity(mContext, mId);
        } else {
            HttpUtils.okGet(AppUrl.getTodayHomeworkUrl(mId, "0", mUserId), new StringDialogCallback(mContext, "数据加载中...") {

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());

                        if (!jsonObject.isNull("homeworkInfo")) {
                            String mHomeworkInfoStr = jsonObject.optString("homeworkInfo");
                            TodayTaskBean mBean = new Gson().fromJson(mHomeworkInfoStr, TodayTaskBean.class);
                            if (mBean == null) {
                                showHomeWorkPop();
                            } else {
                                TodayTaskActivity.gotoTodayTaskActivity(mContext, mId, "0");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Uses the same dim-then-delayed-show pattern as the sign popup; its button opens the full
     * task list with type "0", and the close icon dismisses it.
     */
    private void showHomeWorkPop() {
        final View contentView = getLayoutInflater().inflate(R.layout.popwindow_home_work, null);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        TextView tvGoHomeWork = (TextView) contentView.findViewById(R.id.go_home_work);

        tvContent.setText("作业描述:\n今天没有作业,去做其他的作业吧。");

        mPopupWindowWork = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowWork.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowWork.setAnimationStyle(R.style.popwin_anim_ad_style); //设置动画
        mPopupWindowWork.setOutsideTouchable(true);
        mPopupWindowWork.setFocusable(true);

        //当popupwindow消失时还原activity的透明度
        mPopupWindowWork.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        backgroundAlpha(0.3f);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopupWindowWork.showAtLocation(contentView, Gravity.CENTER, 0, 0);
            }
        }, 500);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowWork.dismiss();
            }
        });

        tvGoHomeWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入所有作业列表界面
                AllTastListActivity.gotoAllTastListActivity(mContext, mId, "0");
            }
        });

    }

    /**
     * The teacher opens the task list with type "1"; everyone else opens the correction records
     * for this garden.
     */
    private void correctWorks() {
        if (mGardenMainBean != null && TextUtils.equals(mUserId, mGardenMainBean.getTeacher_id())) {//老师
            AllTastListActivity.gotoAllTastListActivity(mContext, mId, "1");
        } else {//学生界面
            CurrectRecordActivity.gotoCurrectRecordActivity(mContext, mId);
        }
    }

    /**
     * Reruns initData after a theme change, so the background, members and works list are all
     * reloaded and rebuilt.
     */
    @Subscribe
    public void onReplaceThemeSuccessEvent(ReplaceThemeSuccessEvent event) {
        initData();
    }

    /**
     * Puts the garden id under "id", the key initData reads.
     */
    public static void gotoGardenMainActivity(Context mContext, String id) {
        Intent mIntent = new Intent(mContext, GardenMainActivity.class);
        mIntent.putExtra("id", id);
        mContext.startActivity(mIntent);
    }

    /**
     * Unregisters so EventBus keeps no reference to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
