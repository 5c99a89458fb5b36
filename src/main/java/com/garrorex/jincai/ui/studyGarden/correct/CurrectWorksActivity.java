/*
 * Shows one student work image with its description. It either lets the user type and submit a
 * correction comment, or, when launched with type "1", shows the existing correction read-only.
 * initData reads the "workInfo" and "type" extras and adjusts the views to suit. onViewClicked
 * routes taps to the image preview, the description toggle, the one-time hint and submitCurrect. A
 * successful submission returns result code 100 and finishes the screen.
 */
package com.garrorex.jincai.ui.studyGarden.correct;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.StudentWorkBean;
import com.garrorex.jincai.ui.home.eventPage.PreviewBigPicActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.SharedPreferencesUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrectWorksActivity extends BaseActivity {
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.et_currect)
    EditText mEtCurrect;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tt_expound)
    TextView mTtExpound;
    @BindView(R.id.iv_expound)
    ImageView mIvExpound;
    @BindView(R.id.rl_expound)
    RelativeLayout mRlExpound;
    @BindView(R.id.tv_see)
    TextView mTvSee;
    /**
     * Whether the tv_see hint is shown; it is stored under "is_show", defaults to true, and is set
     * false the first time the hint is tapped.
     */
    private boolean mIs_show;
    private StudentWorkBean mStudentWorkBean;
    /**
     * State of the description toggle: 1 means the text is visible, 2 means it is hidden.
     */
    private int num = 1;
    @BindView(R.id.tv_currect)
    TextView mTvCurrect;
    /**
     * "1" selects the read-only view of an existing correction; any other value, or no extra,
     * leaves the editable form.
     */
    private String mType;
    @BindView(R.id.tv_teacher_currect)
    TextView mTvTeacherCurrect;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_currect_works;
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        // The stored value is cast to boolean, so "is_show" must hold a Boolean; true is used when
        // nothing is stored yet.
        mIs_show = (boolean) SharedPreferencesUtils.get(mContext, "is_show", true);
        mType = getIntent().getStringExtra("type");
        if (!mIs_show){
            mTvSee.setVisibility(View.GONE);
        }
        // The workInfo extra is used without a null check, so every caller must supply it.
        mStudentWorkBean = (StudentWorkBean) getIntent().getSerializableExtra("workInfo");
        ImageLoadUtil.getInstance().displayDetailImage(mStudentWorkBean.getWorks_url(), mIvPhoto);
        mTtExpound.setText(mStudentWorkBean.getExpound());
        // Read-only mode hides the input, the submit button, the description row and both
        // dividers, and shows the correction text and the teacher's name instead.
        if (TextUtils.equals(mType, "1")) {
            setTitle("批改内容");
            mRlExpound.setVisibility(View.GONE);
            mEtCurrect.setVisibility(View.GONE);
            mTvCurrect.setVisibility(View.VISIBLE);
            mTvCurrect.setText(mStudentWorkBean.getCorrect_content());
            mTvTeacherCurrect.setText("老师评语");
            Drawable drawable= getResources().getDrawable(R.mipmap.garden_teacher_message);
            mTvTeacherCurrect.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            mView1.setVisibility(View.GONE);
            mView2.setVisibility(View.GONE);
            mTvSubmit.setVisibility(View.GONE);
            mTvTeacherName.setVisibility(View.VISIBLE);
            mTvTeacherName.setText("讲师:"+mStudentWorkBean.getTeacher_name());
        } else {
            setTitle("作业批改");
        }
    }

    @OnClick({R.id.iv_photo, R.id.tv_submit, R.id.rl_expound, R.id.tv_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                PreviewBigPicActivity.gotoPreviewPic(mContext,mStudentWorkBean.getWorks_url(),view,this);
                break;
            case R.id.tv_submit:
                submitCurrect(); //提交批改
                break;
            case R.id.rl_expound:
                // Each tap flips between hiding the description (down arrow, num 2) and showing it
                // (up arrow, num 1).
                if (num == 1) {
                    mIvExpound.setImageResource(R.mipmap.garden_teacher_down);
                    mTtExpound.setVisibility(View.GONE);
                    num = 2;
                } else {
                    mIvExpound.setImageResource(R.mipmap.garden_teacher_up);
                    mTtExpound.setVisibility(View.VISIBLE);
                    num = 1;
                }
                break;
            case R.id.tv_see:
                // Persisting false keeps the hint hidden on later openings, because initData reads
                // the same key.
                mTvSee.setVisibility(View.GONE);
                SharedPreferencesUtils.put(mContext, "is_show", false);
                PreviewBigPicActivity.gotoPreviewPic(mContext,mStudentWorkBean.getWorks_url(),view,this);
                break;
        }
    }

    /**
     * Result code sent back to the caller after a successful submission.
     */
    private int RESULT_NUM = 100;

    //提交批改
    private void submitCurrect() {
        String s = mEtCurrect.getText().toString();
        // An empty comment only shows a toast; no request is made.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showShort(mContext, "你还没有输入评语!");
        } else {
            HttpParams httpParams = new HttpParams();
            httpParams.put("id", mStudentWorkBean.getId());
            httpParams.put("member_id", PreferenceManager.getInstance().getUserId());
            httpParams.put("correct_content", s);
            HttpUtils.okPost("http://app.example/appJincai/mc_teacher_classroom.php?action=correct_works", httpParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        int status = json.optInt("status");
                        String info = json.optString("info");
                        ToastUtils.showShort(mContext, info);
                        // Only status 1 closes the screen; any other status just shows the
                        // server's info text.
                        if (status == 1) {
                            Intent intent = new Intent();
                            setResult(RESULT_NUM, intent); //结果码为100
                            finish();
                        }
                    } catch (JSONException e) {
                        // A response body that is not JSON is reported as a failed submission.
                        e.printStackTrace();
                        ToastUtils.showShort(mContext, "提交失败,请重试!");
                    }
                }
            });
        }
    }
}
