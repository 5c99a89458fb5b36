/*
 * Shows a category menu beside a content list for one numeric category. initData asks the server
 * for the category's sub-menu. It then loads a MenuListFragment into the list container and a
 * ContentListFragment for the first menu entry into the content container. switchContentFragment
 * swaps the shown content list for another one in place.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseSupportFragment;
import com.garrorex.jincai.bean.TextBookMenuBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GykwFragment extends BaseSupportFragment {

    /**
     * The 1-based category passed in by the tab adapter; it defaults to 1.
     */
    private int category = 1;

    public static GykwFragment newInstance(int category) {
        Bundle args = new Bundle();
        GykwFragment fragment = new GykwFragment();
        args.putInt("category",category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        // Relies on the arguments set by newInstance for the category value.
        category = getArguments().getInt("category");
        return R.layout.fragment_gykw;
    }

    @Override
    protected void initData() {
        super.initData();
        // Skips the request when a MenuListFragment child already exists, so the child fragments
        // are not added a second time.
        if (findChildFragment(MenuListFragment.class) == null) {
            HttpUtils.okGet(AppUrl.TEXTBOOK_CATEGORY_URL(category), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String cateList = null;
                    try {
                        JSONObject jsonResult = new JSONObject(response.body());
                        cateList = jsonResult.getString("cateList");
                        ArrayList<TextBookMenuBean> menuList = new Gson().fromJson(cateList, new TypeToken<List<TextBookMenuBean>>() {
                        }.getType());

                        MenuListFragment menuListFragment = MenuListFragment.newInstance(menuList);
                        loadRootFragment(R.id.fl_list_container, menuListFragment);
                        // The first menu entry's name is passed on as categoryName, which the list
                        // later hands to the detail page.
                        loadRootFragment(R.id.fl_content_container, ContentListFragment.newInstance(menuList.get(0).getId(), menuList.get(0).getName()), false, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The toast is shown only while the fragment still has a context, since
                        // the reply may arrive after it has left its host.
                        if (getContext() != null) {
                            ToastUtils.showShort(getContext(), "数据加载失败");
                        }
                    }
                }
            });
        }
    }

    public void switchContentFragment(ContentListFragment fragment) {
        // Does nothing when no content list has been loaded yet; otherwise the current list is
        // replaced by the given fragment.
        ContentListFragment contentListFragment = findChildFragment(ContentListFragment.class);
        if (contentListFragment != null) {
            contentListFragment.replaceFragment(fragment, false);
        }
    }
}
