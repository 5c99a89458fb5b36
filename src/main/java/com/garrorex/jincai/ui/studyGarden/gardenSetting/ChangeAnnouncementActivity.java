/*
 * Lets a user replace a class's announcement text, with the class id taken from the "class_id"
 * extra. Tapping the change button validates the trimmed text and posts it together with the class
 * id and the current user id. Whatever the status, the server's info message is shown as a toast.
 * On status 1 a ReplaceThemeSuccessEvent is broadcast, which makes GroupDataActivity reload, and
 * this screen closes; any other status leaves it open for another try.
 */
package com.garrorex.jincai.ui.studyGarden.gardenSetting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.event.ReplaceThemeSuccessEvent;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：更改公告界面
 **/
public class ChangeAnnouncementActivity extends BaseActivity {

    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.et_announcement)
    EditText mEtAnnouncement;
    /**
     * Read from the "class_id" extra and sent unchanged as the class_id parameter.
     */
    private String mClass_id;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_announcement;
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("更改公告");
        mClass_id = getIntent().getStringExtra("class_id");
    }

    /**
     * Stores the given id under "class_id", the key that initData reads.
     */
    public static void gotoGroupAnnounceActivity(Context mContext, String mId) {
        Intent intent = new Intent(mContext, ChangeAnnouncementActivity.class);
        intent.putExtra("class_id", mId);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.tv_change)
    public void onViewClicked() {
        updateAnnouncement();
    }

    private void updateAnnouncement() {
        // Text that is blank after trimming is rejected before any request is made.
        if (TextUtils.isEmpty(mEtAnnouncement.getText().toString().trim())){
            ToastUtils.showShort(this, "请输入公告内容！");
            return;
        }
        HttpParams params = new HttpParams();
        // The same trimmed text that passed the check is what gets sent.
        params.put("class_id",mClass_id);
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        params.put("announcement",mEtAnnouncement.getText().toString().trim());
        HttpUtils.okPost("http://api.example/app/mc_teacher_classroom.php?action=upgrading_announcement",params,new StringDialogCallback(ChangeAnnouncementActivity.this,"更新公告中。。。"){
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    // The info toast appears for every status, including failures.
                    ToastUtils.showShort(ChangeAnnouncementActivity.this,jsonObject.optString("info"));
                    if (status ==1){
                        // GroupDataActivity subscribes to this event and reruns initData, so it
                        // shows the new announcement.
                        EventBus.getDefault().post(new ReplaceThemeSuccessEvent());
                        ChangeAnnouncementActivity.this.finish();
                    }
                } catch (JSONException e) {
                    // A malformed response shows a failure message and the screen stays open.
                    e.printStackTrace();
                    ToastUtils.showShort(ChangeAnnouncementActivity.this, "更新公告失败！");
                }

            }
        });
    }
}
