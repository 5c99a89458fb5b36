/*
 * Lists a class's theme skins page by page for the base list screen. The class id in the "id"
 * extra is used twice: to build each page URL and to give SkinAdapter the class it works on. Each
 * page's "data_list" array is parsed by Gson into SkinBean rows.
 */
package com.garrorex.jincai.ui.studyGarden.gardenSetting;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.adapter.SkinAdapter;
import com.garrorex.jincai.base.BaseListActivity;
import com.garrorex.jincai.bean.SkinBean;
import com.garrorex.jincai.constant.AppUrl;

import java.util.List;

/**
 * 更换主题: the class's theme skins; SkinAdapter switches one and refreshes this list.
 */
public class ThemeListActivity extends BaseListActivity<SkinBean> {

    /**
     * The "id" extra set here is read both by createAdapter and by each call to getPageUrl.
     */
    public static void gotoGroupThemeListActivity(Context context, String id) {
        Intent intent = new Intent(context, ThemeListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("更换主题");
    }

    @Override
    protected BaseQuickAdapter<SkinBean, BaseViewHolder> createAdapter() {
        // The adapter gets the class id and this activity as well as its rows, so it can act on a
        // skin and reach back to this screen.
        return new SkinAdapter(null, getIntent().getStringExtra("id"), this);
    }

    @Override
    protected String getPageUrl(int page_num) {
        // Rebuilt for each page from the same class id. The page number comes from the base list
        // screen.
        return AppUrl.getThemeListUrl(getIntent().getStringExtra("id"), page_num);
    }

    @Override
    protected String getListKey() {
        return "data_list";
    }

    @Override
    protected List<SkinBean> parseList(String dataList) {
        // The TypeToken keeps the List<SkinBean> element type for Gson.
        return new Gson().fromJson(dataList, new TypeToken<List<SkinBean>>() {}.getType());
    }
}
