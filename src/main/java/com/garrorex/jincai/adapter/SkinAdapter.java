/*
 * Lists theme skins for a class and lets the user switch the skin in use. Each row shows a
 * thumbnail and a title, plus a button whose icon reflects is_use. Tapping the button posts the
 * member, class and skin ids to the server. On status 1 the button is marked in use, the owning
 * ThemeListActivity's onRefresh runs, all rows rebind and a ReplaceThemeSuccessEvent is posted on
 * EventBus. The server's info text is toasted in every parsed case.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.bean.SkinBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.event.ReplaceThemeSuccessEvent;
import com.garrorex.jincai.ui.studyGarden.gardenSetting.ThemeListActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SkinAdapter extends BaseQuickAdapter<SkinBean,BaseViewHolder> {
    /**
     * The class whose skin is changed. It is sent as class_id with every change request.
     */
    private String mClass_id;
    /**
     * The activity that owns this list; its onRefresh is called after each successful switch.
     */
    private ThemeListActivity mThemeListActivity;
    public SkinAdapter(@Nullable List<SkinBean> data,String class_id,ThemeListActivity themeListActivity) {
        super(R.layout.item_skin, data);
        mClass_id = class_id;
        mThemeListActivity = themeListActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkinBean item) {
        ImageView iv_skin = (ImageView) helper.getView(R.id.iv_skin);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        ImageView iv_replace =  helper.getView(R.id.iv_replace);
        // Only an is_use of 1 shows the in-use icon; any other value shows the replace icon.
        if(item.getIs_use() == 1){
            iv_replace.setImageResource(R.mipmap.garden_theme_use);
        }else{
            iv_replace.setImageResource(R.mipmap.garden_theme_replace);
        }
        iv_replace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams params = new HttpParams();
                params.put("member_id", PreferenceManager.getInstance().getUserId());
                params.put("class_id", mClass_id);
                params.put("id", item.getId());
                // The callback is given the context and a progress text, so a dialog accompanies
                // the request while it runs.
                HttpUtils.okPost("http://app.example/appJincai/mc_teacher_classroom.php?action=change_theme_skin", params, new StringDialogCallback(mContext,"设置中...") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            String info = jsonObject.optString("info");
                            if(status == 1){
                                // The tapped button is updated at once. The rebind that follows
                                // repaints every row from its bean, so what the rows show
                                // afterwards depends on the is_use values those beans hold.
                                iv_replace.setImageResource(R.mipmap.garden_theme_use);
                                mThemeListActivity.onRefresh();
                                notifyDataSetChanged();
                                EventBus.getDefault().post(new ReplaceThemeSuccessEvent());
                            }
                            // This is reached whatever the status, so a failed switch still shows
                            // the server's reason.
                            ToastUtils.showShort(mContext,info);
                        } catch (JSONException e) {
                            // A body that cannot be parsed is only logged; no toast or UI change
                            // follows.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        ImageLoadUtil.getInstance().displayDetailImage(item.getSmall_pic_url(),iv_skin);
        tv_title.setText(item.getTitle());
    }
}
