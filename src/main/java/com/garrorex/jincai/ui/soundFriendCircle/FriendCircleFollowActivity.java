/*
 * Lists, page by page, the users someone follows, filling in the adapter, URL and JSON-parsing
 * hooks that BaseListActivity calls. The extras written by the static starter are read back each
 * time: id for the request, type for the adapter and the title, and nickname for the title alone.
 */
package com.garrorex.jincai.ui.soundFriendCircle;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.adapter.FriendCircleFollowAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseListActivity;
import com.garrorex.jincai.bean.FriendCircleFollowBean;
import com.garrorex.jincai.constant.AppUrl;

import java.util.List;

/**
 * 关注列表: type 0 is whom the current user follows, 1 whom another user follows (nickname in the title).
 */
public class FriendCircleFollowActivity extends BaseListActivity<FriendCircleFollowBean> {

    /**
     * Callers should pass a nickname whenever type is not 0, because the title is then built from
     * it.
     */
    public static void gotoFriendCircleFollowActivity(Context context, String id, int type, String nickname) {
        Intent intent = new Intent(context, FriendCircleFollowActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("nickname", nickname);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // Type 0, or no type extra at all, gives "我的关注". Type 1 with nickname "abc" gives
        // "abc的关注".
        setTitle(getIntent().getIntExtra("type", 0) == 0 ? "我的关注" : getIntent().getStringExtra("nickname") + "的关注");
    }

    @Override
    protected BaseQuickAdapter<FriendCircleFollowBean, BaseViewHolder> createAdapter() {
        return new FriendCircleFollowAdapter(null, getIntent().getIntExtra("type", 0));
    }

    @Override
    protected String getPageUrl(int page_num) {
        return AppUrl.getFriendCircleFollowUrl(PreferenceManager.getInstance().getUserId(), getIntent().getStringExtra("id"), page_num);
    }

    @Override
    protected List<FriendCircleFollowBean> parseList(String dataList) {
        // The anonymous TypeToken subclass carries List<FriendCircleFollowBean> past type erasure,
        // so Gson builds beans rather than maps.
        return new Gson().fromJson(dataList, new TypeToken<List<FriendCircleFollowBean>>() {}.getType());
    }
}
