/*
 * Shows one reviewed homework message: its work image, the review explanation text and a list of
 * comments, and lets the user post a comment or reply to a listed one. initData reads the id extra
 * and loads the detail once for the image and explanation. It then sets up the list and calls
 * onRefresh, which requests the same URL and fills the list from comments_list. The type field
 * decides whether onRefresh shows at most five comments or all of them; it becomes 1 after a tap
 * on the show-all text or after a successful post, and stays 1. Tapping a comment stores it as the
 * reply target, which enterComment sends as at_id and then clears.
 */
package com.garrorex.jincai.ui.studyGarden.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.CommentNewsListsAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.CommentNewsListsBean;
import com.garrorex.jincai.bean.GardenMessageDetailBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.ui.home.eventPage.PreviewBigPicActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:点评消息详情
 */

public class GardenMessageDetailActivity extends BaseActivity {


    @BindView(R.id.riv_photo)
    RoundedImageView mRivPhoto;
    @BindView(R.id.rl_comment)
    RelativeLayout mRlComment;
    @BindView(R.id.rl_expound)
    RelativeLayout mRlExpound;
    @BindView(R.id.iv_comment)
    ImageView mIvComment;
    @BindView(R.id.iv_expound)
    ImageView mIvExpound;
    @BindView(R.id.recyclerView)
    RecyclerView mCommentRecyclerView;
    @BindView(R.id.tv_expound)
    TextView mTvExpound;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.tv_enter)
    TextView mTvEnter;

    /**
     * Set only when the detail request succeeds; the image tap checks it for null, so a tap before
     * loading does nothing.
     */
    private GardenMessageDetailBean mBean;
    private CommentNewsListsAdapter mCommentAdapter;
    /**
     * Explanation section state: 1 means shown with the up arrow, 2 means hidden; each tap on its
     * header flips it.
     */
    private int expound_num = 1;//点评说明打开或隐藏标志位
    /**
     * Same scheme for the comment list section.
     */
    private int comment_num = 1;//评论打开或隐藏标志位
    private String mId;
    /**
     * Nothing in this class sets it back to 0, so once the full list is shown, later refreshes
     * keep showing all comments.
     */
    private int type = 0;//0代表列表获取评论 1代表获取全部评论
    /**
     * Comment chosen by tapping a list row; while non-null, its member id is sent as at_id, and it
     * is reset to null after a successful post.
     */
    private CommentNewsListsBean mCommentNewsListsBean;
    /**
     * Captured before any reply hint replaces it, so it can be restored after posting.
     */
    private CharSequence mDefaultHint;//评论框默认提示

    /**
     * The homework id travels under the "id" extra, which initData reads back.
     */
    public static void gotoGardenMessageDetailActivity(Context context, String homework_id) {
        Intent intent = new Intent(context, GardenMessageDetailActivity.class);
        intent.putExtra("id", homework_id);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_garden_message_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // This id goes into both GET URLs and into the posted comment.
        mId = getIntent().getStringExtra("id");
        mDefaultHint = mEtComment.getHint();
        setBack();
        setTitle("点评消息");
        String url = AppUrl.getCommentDetailsUrl(mId, PreferenceManager.getInstance().getUserId());
        HttpUtils.okGet(url, new StringDialogCallback(mContext, "数据加载中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String dataInfo = jsonObject.optString("dataInfo");
                    // If the body is not valid JSON, the exception is thrown before this line and
                    // only logged, so mBean stays null.
                    mBean = new Gson().fromJson(dataInfo, GardenMessageDetailBean.class);
                    ImageLoadUtil.displayDetailImage(mBean.getWorks_url(), mRivPhoto);
                    mTvExpound.setText(mBean.getExpound());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mCommentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mCommentRecyclerView.setHasFixedSize(true);
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no rows; onRefresh supplies them.
        mCommentAdapter = new CommentNewsListsAdapter(null);
        // With false, the adapter's item animation plays each time a row comes into view, not only
        // the first time.
        mCommentAdapter.isFirstOnly(false);
        mCommentRecyclerView.setAdapter(mCommentAdapter);
        onRefresh();
        mCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembers the tapped comment so the next post is sent as a reply to its author.
                mCommentNewsListsBean = (CommentNewsListsBean) adapter.getData().get(position);
                mEtComment.setHint("回复" + mCommentNewsListsBean.getNickname());
                //让评论框获取焦点弹出键盘
                mEtComment.setFocusable(true);
                mEtComment.setFocusableInTouchMode(true);
                mEtComment.requestFocus();
            }
        });
    }

    /**
     * 获取该条消息的评论列表
     */
    private void onRefresh() {
        // Same URL as the detail request in initData; here only the top-level comments_list is
        // read from the response.
        String url = AppUrl.getCommentDetailsUrl(mId, PreferenceManager.getInstance().getUserId());
        HttpUtils.okGet(url, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // A missing or null comments_list clears the list instead of keeping the old
                    // rows.
                    if (!jsonObject.isNull("comments_list")) {
                        String comments_list = jsonObject.optString("comments_list");
                        List<CommentNewsListsBean> list = new ArrayList<>();
                        List<CommentNewsListsBean> tempList = new Gson().fromJson(comments_list, new TypeToken<List<CommentNewsListsBean>>() {
                        }.getType());
                        // Only the first five are copied. For example, 8 comments give a five-item
                        // list and leave the show-all text as it is, while 3 comments give a
                        // three-item list and hide it.
                        if(tempList.size()>=5){
                            for (int i=0;i<5;i++){
                                list.add(tempList.get(i));
                            }
                        }else{
                            list.addAll(tempList);
                            mTvAll.setVisibility(View.GONE);
                        }
                        // Both lists are built on every refresh; type only picks which one the
                        // adapter shows.
                        if (type == 0) {
                            mCommentAdapter.setNewData(list);
                        } else {
                            mCommentAdapter.setNewData(tempList);
                        }

                    } else {
                        mCommentAdapter.setNewData(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.riv_photo, R.id.rl_comment, R.id.rl_expound, R.id.tv_all, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //放大图片
            case R.id.riv_photo:
                if (mBean != null) {
                    Intent intent = new Intent(this, PreviewBigPicActivity.class);
                    // The preview screen receives the image URL under the "pic" extra.
                    intent.putExtra("pic", mBean.getWorks_url());
                    startActivity(intent);
                }
                break;
            //评论列表展示与隐藏
            case R.id.rl_comment:
                // Collapsing also hides the show-all text, since that text belongs to the list.
                if (comment_num == 1) {
                    mIvComment.setImageResource(R.mipmap.garden_message_down);
                    mCommentRecyclerView.setVisibility(View.GONE);
                    mTvAll.setVisibility(View.GONE);
                    comment_num = 2;
                } else {
                    mIvComment.setImageResource(R.mipmap.garden_message_up);
                    mCommentRecyclerView.setVisibility(View.VISIBLE);
                    // On expanding, show-all comes back only in five-item mode with a full first
                    // page: 5 rows with type 0 gives VISIBLE, while 3 rows or type 1 gives GONE.
                    mTvAll.setVisibility(type == 0 && mCommentAdapter.getData().size() >= 5 ? View.VISIBLE : View.GONE);
                    comment_num = 1;
                }
                break;
            //点评说明展示与隐藏
            case R.id.rl_expound:
                if (expound_num == 1) {
                    mIvExpound.setImageResource(R.mipmap.garden_message_down);
                    mTvExpound.setVisibility(View.GONE);
                    expound_num = 2;
                } else {
                    mIvExpound.setImageResource(R.mipmap.garden_message_up);
                    mTvExpound.setVisibility(View.VISIBLE);
                    expound_num = 1;
                }
                break;
            //所有评论
            case R.id.tv_all:
                // Setting full mode before refreshing makes onRefresh hand the whole list to the
                // adapter.
                type=1;
                mTvAll.setVisibility(View.GONE);
                onRefresh();
                break;
            //提交评论
            case R.id.tv_enter:
                enterComment();
                break;
        }
    }

    /**
     * 提交评论
     */
    private void enterComment() {
        String content = mEtComment.getText().toString();
        // Empty text stops here with a toast and sends no request; text made only of spaces is not
        // empty and is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(mContext, "您还没有写评论!");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("id", mId,new boolean[0]);
        params.put("member_id", PreferenceManager.getInstance().getUserId(),new boolean[0]);
        // A tapped comment makes this a reply; otherwise at_id is sent as an empty string.
        if (mCommentNewsListsBean != null) {
            params.put("at_id", mCommentNewsListsBean.getMember_id(),new boolean[0]);
        } else {
            params.put("at_id", "",new boolean[0]);
        }
        params.put("content", content,new boolean[0]);
        String url = "http://app.service.example/appJincai/mc_teacher_classroom.php?action=get_homework_comment";
        HttpUtils.okPost(url, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String info = jsonObject.optString("info");
                    // optInt gives 0 when status is missing, so only an explicit 1 counts as
                    // success; the server's info text is shown in every case where the body
                    // parses.
                    int status = jsonObject.optInt("status");
                    ToastUtils.showShort(mContext, info);
                    if (status == 1) {
                        // After a successful post the full list is loaded, not just the first
                        // five.
                        type = 1;
                        mTvAll.setVisibility(View.GONE);
                        mEtComment.setText("");
                        // Clearing the reply target and restoring the hint make the next post a
                        // top-level comment unless another row is tapped.
                        mCommentNewsListsBean = null;
                        mEtComment.setHint(mDefaultHint);
                        hideSoftKeybord();
                        onRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeybord() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips hiding when the window's soft input mode equals the hidden-state value; otherwise
        // it hides the keyboard from the focused view's window, and does nothing when no view has
        // focus.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
