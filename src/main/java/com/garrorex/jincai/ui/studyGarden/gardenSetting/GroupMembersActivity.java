/*
 * Shows the members of one class as a paged list. It gives the base list screen four things: the
 * page URL for the class id in the "id" extra, the reply key "data_list", a Gson parse of that
 * array into member beans, and GroupMembersAdapter to draw the rows.
 */
package com.garrorex.jincai.ui.studyGarden.gardenSetting;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.adapter.GroupMembersAdapter;
import com.garrorex.jincai.base.BaseListActivity;
import com.garrorex.jincai.bean.GardenMainMemberBean;
import com.garrorex.jincai.constant.AppUrl;

import java.util.List;

/**
 * 班级成员
 */
public class GroupMembersActivity extends BaseListActivity<GardenMainMemberBean> {

    /**
     * Callers must start the screen here, because getPageUrl reads the "id" extra again on every
     * page.
     */
    public static void gotoGroupMemberActivity(Context context, String id) {
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("班级成员");
    }

    @Override
    protected BaseQuickAdapter<GardenMainMemberBean, BaseViewHolder> createAdapter() {
        // BaseQuickAdapter turns a null list into an empty one, so the screen starts with no rows.
        return new GroupMembersAdapter(null);
    }

    @Override
    protected String getPageUrl(int page_num) {
        // The third argument is always the empty string, and page_num is whatever page number the
        // base list screen asks for.
        return AppUrl.getClassMembersUrl(getIntent().getStringExtra("id"), page_num, "");
    }

    @Override
    protected String getListKey() {
        return "data_list";
    }

    @Override
    protected List<GardenMainMemberBean> parseList(String dataList) {
        // An anonymous TypeToken subclass keeps the generic List<GardenMainMemberBean> type, which
        // a plain class literal would lose to erasure.
        return new Gson().fromJson(dataList, new TypeToken<List<GardenMainMemberBean>>() {}.getType());
    }
}
