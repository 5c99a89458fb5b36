/*
 * Shows the circle's works as a paged list on BaseListActivity, with a title-bar toggle between
 * two sort orders that restarts the list. getPageUrl reads sort on every page request, so changing
 * sort and refreshing is enough to reload the list in the other order.
 */
package com.garrorex.jincai.ui.soundFriendCircle;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.adapter.WorkAdapter;
import com.garrorex.jincai.base.BaseListActivity;
import com.garrorex.jincai.bean.WorkBean;
import com.garrorex.jincai.constant.AppUrl;

import java.util.List;

/**
 * 作品: the circle's works, newest (sort 1) or most praised (sort 2) first; from a work the user
 * finds people to follow.
 */
public class WorksActivity extends BaseListActivity<WorkBean> {
    /**
     * Holds only 1 or 2; the click handler flips between them.
     */
    private int sort = 1;

    @Override
    protected void initData() {
        super.initData();
        setTitle("作品");
        setRightText("最热", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = sort == 1 ? 2 : 1;
                // The label names the order a tap would switch to, so with sort now 2 it reads
                // "最新".
                tv_right.setText(sort == 1 ? "最热" : "最新");
                // Shows the refresh spinner, because this reload is started by code rather than by
                // a pull.
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The cast holds because createAdapter always returns a WorkAdapter.
        WorkAdapter adapter = (WorkAdapter) mAdapter;
        if (adapter.mPlayer != null) {
            adapter.mPlayer.stop();
            adapter.mPlayer = null;
        }
    }

    @Override
    protected BaseQuickAdapter<WorkBean, BaseViewHolder> createAdapter() {
        return new WorkAdapter(null);
    }

    @Override
    protected String getPageUrl(int page_num) {
        return AppUrl.getWorksListUrl(sort, page_num);
    }

    @Override
    protected List<WorkBean> parseList(String dataList) {
        return new Gson().fromJson(dataList, new TypeToken<List<WorkBean>>() {}.getType());
    }
}
