/*
 * Shows one homework of a class and offers a way to hand it in. In onCreate-time setup it binds
 * four text views, wires the submit text, then loads the homework for the "class_id" and "id"
 * extras and the stored user. The loaded bean is shared between the reply and the submit click. If
 * the reply has no homework, the screen says there is none and hides the submit text.
 */
package com.garrorex.jincai.ui.studyGarden.task;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.TodayTaskBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 今日作业: one homework of a class (id "0" is today's), and the way to hand in a picture for it.
 */
public class TodayTaskActivity extends BaseActivity {
    private TextView mTvTitle, mTvContent, mTvFinishTime, mTvSubmit;
    /**
     * Stays null until the reply arrives, and also after it when the reply has no "homeworkInfo".
     */
    private TodayTaskBean mBean;

    public static void gotoTodayTaskActivity(Context context, String class_id, String id) {
        Intent intent = new Intent(context, TodayTaskActivity.class);
        intent.putExtra("class_id", class_id);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("今日作业");
        mTvTitle = f(R.id.tv_title);
        mTvContent = f(R.id.tv_content);
        mTvFinishTime = f(R.id.tv_finish_time);
        mTvSubmit = f(R.id.tv_submit);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the reply, or when there is no homework, does nothing.
                if (mBean != null) {
                    // The loaded homework's id is passed on, and the third argument is always "0".
                    UploadTaskPicActivity.gotoUploadTaskPicActivity(mContext, mBean.getId(), "0");
                }
            }
        });
        HttpUtils.okGet(AppUrl.getTodayHomeworkUrl(getIntent().getStringExtra("class_id"), getIntent().getStringExtra("id"),
                PreferenceManager.getInstance().getUserId()), new StringDialogCallback(mContext, "数据加载中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // A missing "homeworkInfo" key gives "" from optString, which Gson turns into
                    // null, so the else branch runs.
                    mBean = new Gson().fromJson(jsonObject.optString("homeworkInfo"), TodayTaskBean.class);
                    if (mBean != null) {
                        mTvTitle.setText("《" + mBean.getTitle() + "》");
                        mTvContent.setText("作业描述: " + mBean.getDescribe());
                        mTvFinishTime.setText("完成时间: " + mBean.getFinish_time());
                    } else {
                        mTvContent.setText("今天没有作业");
                        // The submit text is hidden only when there is no homework. A JSON error
                        // leaves the screen as it was laid out.
                        mTvSubmit.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_today_task;
    }
}
