/*
 * Lets the user write a new article or edit an existing one, and the mode depends on whether the
 * launching intent carries a ZLArticleBean extra. initView fills the title and content fields from
 * that bean when it is present, which also makes mArticleBean non-null. onViewClicked later checks
 * that field to choose between sumitData (add) and modifyData (edit). Both requests post the
 * trimmed title and content with the stored user id and show the server's info text as a toast. On
 * status 1 they post a ZiLuRefreshEvent(0) on the default EventBus and close the screen.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.ZLArticleBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.event.ZiLuRefreshEvent;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.widget.ClearEditText;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加/修改文章
 */
public class AddArticleActivity extends BaseActivity {
    @BindView(R.id.et_title)
    ClearEditText mEtTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Set only in initView when the intent carries the bean; null means add mode, non-null means
     * edit mode, and modifyData reads its id.
     */
    ZLArticleBean mArticleBean;

    @Override
    protected void initView() {
        super.initView();
        setBack();
        // The extra is read twice, once to test for it and once to load it; the cast assumes any
        // value under this key is a ZLArticleBean.
        if (getIntent() != null && getIntent().getSerializableExtra("ZLArticleBean") != null) {
            mArticleBean = (ZLArticleBean) getIntent().getSerializableExtra("ZLArticleBean");
            mEtTitle.setText(mArticleBean.getTitle());
            mEtContent.setText(mArticleBean.getContent());
            setTitle("修改文章");
        } else {
            setTitle("添加文章");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_article;
    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Both checks use the trimmed text, so a title of only spaces counts as empty; the first
        // failing field shows its toast and returns before any request is made.
        if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
            ToastUtils.showShort(this, "标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            ToastUtils.showShort(this, "内容不能为空");
            return;
        }
        // The mode comes from mArticleBean, not from the screen title, so both must stay set
        // together in initView.
        if (mArticleBean != null) {
//            修改
            modifyData();
        } else {
            sumitData();
        }

    }

    private void sumitData() {
//        添加
        HttpParams params = new HttpParams();
        // Values are trimmed again here, so leading and trailing spaces are never sent even though
        // the fields still show them.
        params.put("title", mEtTitle.getText().toString().trim());
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        params.put("content", mEtContent.getText().toString().trim());
        // The StringDialogCallback gets this activity and a progress message; onSuccess handles
        // only a body that parses as a JSON object.
        HttpUtils.okPost(
                "http://app.example/appJincai/kaiyan_interRead.php?action=add_article",
                params,
                new StringDialogCallback(this, "正在提交，请耐心等待。。。") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optInt gives 0 when status is missing or not a number, so such a
                            // reply still shows info but leaves the screen open.
                            int status = jsonObject.optInt("status");
                            String info = jsonObject.optString("info");
                            ToastUtils.showShort(AddArticleActivity.this.mContext, info);
                            // Status 1 is success: event position 0 moves FreeRecordActivity's
                            // pager to its first tab, the article list, and then finish closes
                            // this editor.
                            if (status == 1) {
//                                成功
                                EventBus.getDefault().post(new ZiLuRefreshEvent(0));
                                finish();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is only logged, so no toast appears and the
                            // user stays on the form with their text.
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    private void modifyData() {
        // 修改
        HttpParams params = new HttpParams();
        // The only field that the add request lacks, and it tells the server which article to
        // change.
        params.put("id", mArticleBean.getId());
        params.put("title", mEtTitle.getText().toString().trim());
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        params.put("content", mEtContent.getText().toString().trim());
        HttpUtils.okPost(
                "http://app.example/appJincai/kaiyan_interRead.php?action=edit_article",
                params,
                new StringDialogCallback(this, "正在提交，请耐心等待。。。") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            String info = jsonObject.optString("info");
                            ToastUtils.showShort(AddArticleActivity.this.mContext, info);
                            if (status == 1) {
//                                成功
                                EventBus.getDefault().post(new ZiLuRefreshEvent(0));
                                // Same refresh event and close as the add path, so the article tab
                                // is shown after an edit as well.
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }
}
