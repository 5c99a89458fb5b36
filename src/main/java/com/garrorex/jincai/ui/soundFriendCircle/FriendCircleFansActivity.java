/*
 * Lists a user's fans page by page on top of BaseListActivity, which calls back here for the
 * adapter, for each page's URL and for parsing each page's JSON. The extras id, type and nickname,
 * set by the static starter, drive the title, the adapter and the request.
 */
package com.garrorex.jincai.ui.soundFriendCircle;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.adapter.FriendCircleFansAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseListActivity;
import com.garrorex.jincai.bean.FriendCircleFansBean;
import com.garrorex.jincai.constant.AppUrl;

import java.util.List;

/**
 * 粉丝列表: type 0 is the current user's fans, 1 another user's (nickname in the title).
 */
public class FriendCircleFansActivity extends BaseListActivity<FriendCircleFansBean> {

    /**
     * id names the user whose fans are listed. type goes to the adapter and, together with
     * nickname, picks the title.
     */
    public static void gotoFriendCircleFansActivity(Context context, String id, int type, String nickname) {
        Intent intent = new Intent(context, FriendCircleFansActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("nickname", nickname);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing type extra reads as 0. With type 1 and nickname "abc", the title becomes
        // "abc的粉丝".
        setTitle(getIntent().getIntExtra("type", 0) == 0 ? "我的粉丝" : getIntent().getStringExtra("nickname") + "的粉丝");
    }

    @Override
    protected BaseQuickAdapter<FriendCircleFansBean, BaseViewHolder> createAdapter() {
        return new FriendCircleFansAdapter(null, getIntent().getIntExtra("type", 0));
    }

    @Override
    protected String getPageUrl(int page_num) {
        // Each page request carries both the signed-in user's id and the listed user's id from the
        // extras, plus the page number.
        return AppUrl.getFriendCircleFansUrl(PreferenceManager.getInstance().getUserId(), getIntent().getStringExtra("id"), page_num);
    }

    @Override
    protected List<FriendCircleFansBean> parseList(String dataList) {
        return new Gson().fromJson(dataList, new TypeToken<List<FriendCircleFansBean>>() {}.getType());
    }
}
