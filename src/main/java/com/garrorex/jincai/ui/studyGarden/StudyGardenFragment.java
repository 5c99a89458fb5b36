/*
 * Shows the study garden course list as a paged, pull-to-refresh RecyclerView of ClassRoomSection
 * rows, fetched with GET requests for the current user. loadData builds the adapter, the empty and
 * error views and the listeners, then starts onRefresh. onRefresh reloads page 1 with an optional
 * "my courses" block and an "all courses" block. onLoadMoreRequested appends further pages of all
 * courses; page_num and morePage, shared by both, decide which page is fetched and whether paging
 * stays on. Selecting tab position 3 rebuilds everything through initData, and EventBus
 * registration follows the fragment's create and view lifecycle.
 */
package com.garrorex.jincai.ui.studyGarden;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.ClassRoomAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseSupportFragment;
import com.garrorex.jincai.bean.ClassRoom;
import com.garrorex.jincai.bean.ClassRoomSection;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.TabSelectedEvent;
import com.garrorex.jincai.listener.ImageAutoLoadScrollListener;
import com.garrorex.jincai.ui.studyGarden.identity.GardenIdentityActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习花园
 */
public class StudyGardenFragment extends BaseSupportFragment
        implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ClassRoomAdapter mAdapter;

    /**
     * Inflated in loadData and shown by the adapter as its empty view: notDataView for a response
     * without courses, errorView for a failed request or bad JSON; tapping either reloads page 1.
     */
    private View notDataView;
    private View errorView;

    /**
     * Page last requested, starting at 1; onRefresh resets it to 1, load more raises it by one
     * before a request and lowers it again when that request fails.
     */
    private int page_num = 1;
    /**
     * Count of all-courses items in the last response; 10 or more is read as a sign that another
     * page may exist, so 10 allows paging and 9 ends it.
     */
    private int morePage = 0;

    /**
     * Kept so a repeated loadData can remove the previous listener before adding its new one.
     */
    private ImageAutoLoadScrollListener mScrollListener;

    public static StudyGardenFragment newInstance() {
        // Carries an empty arguments bundle.
        Bundle args = new Bundle();
        StudyGardenFragment fragment = new StudyGardenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_study_garden;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void loadData() {
        // Inflated against the RecyclerView's parent for layout parameters but not attached to it;
        // the adapter attaches it later as its empty view.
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
        //滚动时加载图片优化
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new ImageAutoLoadScrollListener(mContext);
        mRecyclerView.addOnScrollListener(mScrollListener);

        // Starts with no data; rows arrive from onRefresh's response, and load more is bound to
        // mRecyclerView.
        mAdapter = new ClassRoomAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //设置下拉动画
        setRefreshing(true);
        // The spinner is switched on just before, because calling onRefresh directly does not
        // start the layout's pull animation.
        onRefresh();

        //设置点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassRoomSection item = (ClassRoomSection) adapter.getData().get(position);
                // Only rows carrying a ClassRoom open the identity page with its id; rows whose t
                // is null do nothing.
                if (item.t != null) {
                    //跳到身份页
                    GardenIdentityActivity.gotoIdentity(mContext, item.t.getId());
                }
            }
        });
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting queues the change on the layout's message queue instead of applying it at once;
        // every spinner change in this class goes through here.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load more is turned off so no load-more request runs while page 1 reloads; it is turned
        // back on only when the new first page holds at least 10 all-courses items.
        mAdapter.setEnableLoadMore(false);
        page_num = 1;
        HttpUtils.okGet(
                AppUrl.getClassRoomListUrl(PreferenceManager.getInstance().getUserId(), page_num),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A JSON error shows the error view; onFinish still hides the spinner and
                            // footers.
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (!jsonObject.isNull("allClassRoom")) {
                                // is_teacher equal to 1 changes both the header and the purchase
                                // flag of the user's own courses below; optInt gives 0 when the
                                // key is missing.
                                int isTeacher = jsonObject.optInt("is_teacher");
                                //我的课程
                                String myClassRoomJson = jsonObject.optString("myClassRoom");
                                // optString returns the array's JSON text, which Gson then parses
                                // into ClassRoom objects.
                                List<ClassRoom> myClassRooms = new Gson().
                                        fromJson(myClassRoomJson, new TypeToken<List<ClassRoom>>() {
                                        }.getType());
                                //全部课程
                                String allClassRoomJson = jsonObject.optString("allClassRoom");
                                List<ClassRoom> allClassRooms = new Gson().
                                        fromJson(allClassRoomJson, new TypeToken<List<ClassRoom>>() {
                                        }.getType());
                                //分页
                                morePage = allClassRooms.size();
                                //列表展示
                                List<ClassRoomSection> classRoomSectionList = new ArrayList<>();
                                // Example: a teacher with 2 own courses and 3 others gets 7 rows:
                                // the header, 2 courses with isBuy 0, the all-courses header and 3
                                // courses. morePage is 3, so paging stays off. A non-teacher gets
                                // the same rows without the first header, and their own courses
                                // get isBuy 1.
                                if (myClassRooms != null && myClassRooms.size() > 0) {
                                    //我的课程
                                    if (isTeacher == 1) {
                                        classRoomSectionList.add(new ClassRoomSection(true, "我的课程"));
                                    }
                                    for (ClassRoom myClassRoom : myClassRooms) {
                                        //老师，未购买
                                        if (isTeacher == 1) {
                                            myClassRoom.setIsBuy(0);
                                        } else {
                                            myClassRoom.setIsBuy(1);
                                        }
                                        ClassRoomSection classRoomSection = new ClassRoomSection(myClassRoom);
                                        classRoomSectionList.add(classRoomSection);
                                    }
                                }
                                if (allClassRooms != null && allClassRooms.size() > 0) {
                                    //全部课程
                                    classRoomSectionList.add(new ClassRoomSection(true, "全部课程"));
                                    for (ClassRoom allClassRoom : allClassRooms) {
                                        allClassRoom.setIsBuy(0);
                                        ClassRoomSection classRoomSection = new ClassRoomSection(allClassRoom);
                                        classRoomSectionList.add(classRoomSection);
                                    }
                                }

                                // Replaces the whole list, dropping any rows appended by earlier
                                // load-more pages.
                                mAdapter.setNewData(classRoomSectionList);
                                if (morePage >= 10) {
                                    mAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                //这里有坑，如果你确信服务端一定会返回数据，而没有做数据判断的话，遇到没有数据是你的界面可能就一片空白
                                mAdapter.setNewData(null);
                                //数据为空,显示为空的界面
                                setRefreshing(false);
                                // Reached when allClassRoom is missing or JSON null; the list is
                                // cleared first so the empty view is what shows.
                                mAdapter.setEmptyView(notDataView);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            setRefreshing(false);
                            mAdapter.setEmptyView(errorView);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a failed request the error view takes the list's place; onFinish
                        // below still clears the spinner.
                        super.onError(response);
                        setRefreshing(false);
                        mAdapter.setEmptyView(errorView);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after either onSuccess or onError, so the spinner and footers are
                        // reset whatever the outcome.
                        super.onFinish();
                        mAdapter.removeAllFooterView();
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: the first page gave 10 items, so page_num goes from 1 to 2 and page 2 is
        // fetched. If the last response held 9 or fewer, paging is ended with no request.
        if (morePage < 10) {
            mAdapter.loadMoreEnd(false);
            return;
        } else {
            page_num++;
        }
        HttpUtils.okGet(
                AppUrl.getClassRoomListUrl(PreferenceManager.getInstance().getUserId(), page_num),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (!jsonObject.isNull("allClassRoom")) {
                                //全部课程
                                String allClassRoomJson = jsonObject.optString("allClassRoom");
                                List<ClassRoom> allClassRooms = new Gson().
                                        fromJson(allClassRoomJson, new TypeToken<List<ClassRoom>>() {
                                        }.getType());

                                //分页
                                morePage = allClassRooms.size();

                                //列表展示
                                List<ClassRoomSection> classRoomSectionList = new ArrayList<>();
                                // Every appended row is an all-courses item with isBuy 0; later
                                // pages add no headers.
                                for (ClassRoom allClassRoom : allClassRooms) {
                                    allClassRoom.setIsBuy(0);
                                    ClassRoomSection classRoomSection = new ClassRoomSection(allClassRoom);
                                    classRoomSectionList.add(classRoomSection);
                                }
                                // Appended after the existing rows; morePage from this page
                                // decides whether the next request is made at all.
                                mAdapter.addData(classRoomSectionList);
                                // Example: page 2 with 10 items keeps paging open; page 2 with 4
                                // items adds them and ends paging.
                                if (classRoomSectionList.size() < 10) {
                                    //全部加载完毕
                                    mAdapter.loadMoreEnd();
                                } else {
                                    //本次加载成功
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                //全部加载完毕
                                mAdapter.loadMoreEnd();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Undoing the increment makes the retry after loadMoreFail ask for the
                            // same page: page 3 fails, page_num returns to 2, and the retry asks
                            // for 3 again.
                            page_num--;
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Same rollback as the JSON failure path, so a retry refetches this page.
                        page_num--;
                        mAdapter.loadMoreFail();
                    }
                });
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Only position 3 reacts. It reruns initData, which rebuilds the adapter, views and
        // listeners and reloads from page 1; other positions are ignored.
        switch (event.position) {
            case 3:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so tab events arrive from the fragment's creation on.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check is needed because onCreate already registered on first creation, and EventBus
        // throws on a second registration. It re-registers when the view is recreated after
        // onDestroyView unregistered this same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered together with the view, since handling a tab event reaches mRecyclerView
        // and mSwipeRefreshLayout through initData.
        EventBus.getDefault().unregister(this);
    }
}
