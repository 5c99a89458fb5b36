/*
 * Lets a user write a homework title and description, pick a finish date, and post them with the
 * id from the intent. The chosen date lives in mYear, mMonth (0-based, as Calendar uses) and mDay.
 * initData seeds these with today and the date dialog overwrites them, and the label, the request
 * and the success popup all read them. When the server returns status 1, the form is cleared and a
 * popup covering the window dims it and offers a link to UploadTaskPicActivity for the new task
 * id. The notes link opens TaskListActivity for the same id with "1" as its third argument.
 */
package com.garrorex.jincai.ui.studyGarden.task;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseTaskActivity extends BaseActivity {
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_finish_time)
    TextView mTvFinishTime;
    @BindView(R.id.rl_finish_time)
    RelativeLayout mRlFinishTime;
    @BindView(R.id.tv_release)
    TextView mTvRelease;
    @BindView(R.id.tv_task_notes)
    TextView mTvTaskNotes;
    /**
     * The month is kept 0-based, so every place that shows or sends it adds 1.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private Calendar mCalendar;
    private String mId;
    private PopupWindow mPopupWindow;

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("发布作业");
        mId = getIntent().getStringExtra("id");
        // Today's date is the default finish time until the user picks another.
        Calendar c = Calendar.getInstance(Locale.CHINA);
        Date date = new Date();
        c.setTime(date);
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mCalendar = Calendar.getInstance();
        mCalendar.set(mYear, mMonth, mDay);
        // The format is unpadded: month index 2 and day 5 show as year-3-5.
        mTvFinishTime.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_release_task;
    }

    @OnClick({R.id.rl_finish_time, R.id.tv_release, R.id.tv_task_notes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_finish_time:
                // The dialog opens on the currently stored date, which is not always today.
                new DatePickerDialog(this, Datelistener, mYear, mMonth, mDay).show();
                break;
            case R.id.tv_release:
                releaseTask();
                break;
            case R.id.tv_task_notes:
                TaskListActivity.gotoTaskListActivity(mContext,mId,"1");
                break;
        }
    }

    /**
     * 发布作业
     */
    private void releaseTask() {
        // Both fields are trimmed, so input made only of spaces counts as empty and stops the
        // request with a toast.
        final String title = mEtTitle.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(mContext, "您还没有输入作业标题.");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(mContext, "您还没有输入作业描述.");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("id", mId);
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        params.put("title", title);
        params.put("describe", content);
        // Sent in the same unpadded year-month-day form as the label.
        params.put("finish_time", mYear+"-"+(mMonth+1)+"-"+mDay);
        HttpUtils.okPost("http://app.example/appJincai/mc_teacher_classroom.php?action=publish_exercises", params, new StringDialogCallback(mContext, "上传作业中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    int status = object.optInt("status");
                    String info = object.optString("info");
                    // The server's info message is toasted whatever the status; only status 1
                    // clears the form and opens the success popup with the returned id.
                    ToastUtils.showShort(mContext, info);
                    if (status == 1) {
                        mEtTitle.setText("");
                        mEtContent.setText("");
                        String  id = object.optString("id");
                        releaseTaskSuccess(id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 发布作业成功
     */
    private void releaseTaskSuccess(final String taskId) {
        // Inflated without a parent because the popup window supplies its own container.
        final View contentView = getLayoutInflater().inflate(R.layout.popwindow_release_task, null);
        ImageButton cancelButton = (ImageButton) contentView.findViewById(R.id.btn_cancel);
        TextView textView = (TextView) contentView.findViewById(R.id.tv_example);
        TextView tvTime = (TextView) contentView.findViewById(R.id.tv_complete_time);

        tvTime.setText("完成时间: " +mYear+ "-"+(mMonth+1)+"-"+mDay);

        // The popup is focusable and outside-touchable, so it can close without the cancel button;
        // every dismissal runs the listener that restores full opacity.
        mPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_ad_style);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复透明度
                backgroundAlpha(1f);
            }
        });

        //弹出popupWindow之后，改变activity界面的透明度
        backgroundAlpha(0.3f);
        // The popup appears 500 ms after the window is dimmed, posted on a handler for the UI
        // thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //显示popupWindow
                mPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
            }
        }, 500);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the upload screen for the new task with "1", then dismisses the popup and
                // closes this screen so that back does not return here.
                UploadTaskPicActivity.gotoUploadTaskPicActivity(mContext, taskId,"1");
                mPopupWindow.dismiss();
                finish();
            }
        });
    }
    /**
     * Sets the whole window's alpha: 0.3 dims it behind the popup, and 1 restores it.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
    /**
     * 选择日期后更新完成时间
     */
    private DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                              int dayOfMonth) {
            // The request and the popup later read the picked values stored here.
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            mCalendar.set(mYear, mMonth, mDay);
            updateDate();
        }

        private void updateDate() {
            mTvFinishTime.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);
        }
    };

    /**
     * The id extra is sent as the request's id and passed on to the task list.
     */
    public static void gotoReleaseTaskActivity(Context context,String id){
        Intent intent = new Intent(context,ReleaseTaskActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
}
