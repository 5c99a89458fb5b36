/*
 * Shows one classroom's detail page, with title, banner, teacher header and intro, above a paged
 * list of comments; the user can post a comment or go on to buy or enter the classroom. loadData
 * fetches page 1 and builds the list through initWorkComment. onRefreshComment fetches page 1
 * again into the existing adapter, and onLoadMoreRequested moves page_num forward, treating any
 * page with fewer than 10 comments as the last. The goto button opens GardenMainActivity when
 * if_buy is 1; otherwise it opens GardenBuyActivity with request code 100, and an OK result from
 * there reloads the whole page.
 */
package com.garrorex.jincai.ui.studyGarden.identity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.GardenCommentAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.ClassRoom;
import com.garrorex.jincai.bean.GardenComment;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.listener.ImageAutoLoadScrollListener;
import com.garrorex.jincai.ui.studyGarden.GardenMainActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.widget.ExpandableTextView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the adapter's load-more listener, the activity gets onLoadMoreRequested calls when the list
 * is scrolled to its end.
 */
public class GardenIdentityActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.civ_head)
    CircleImageView mCivHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.expandable_text)
    ExpandableTextView mExpandableText;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.iv_goto)
    ImageView mIvGoto;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.tv_enter)
    TextView mTvEnter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private int if_buy = 0;// 1已购买
    private String id;
    private GardenCommentAdapter mAdapter;
    /**
     * Last comment page requested. loadData and onRefreshComment reset it to 1, load-more advances
     * it, and a failed load moves it back.
     */
    private int page_num = 1;
    /**
     * Empty-state view that refreshes the comments when tapped; initWorkComment creates it and
     * onRefreshComment shows it again.
     */
    private View notDataView;

    /**
     * Starts this screen with the "id" extra that setLayoutId reads.
     */
    public static void gotoIdentity(Context context, String id) {
        Intent mIntent = new Intent(context, GardenIdentityActivity.class);
        mIntent.putExtra("id", id);
        context.startActivity(mIntent);
    }

    @Override
    protected int setLayoutId() {
        id = getIntent().getStringExtra("id");
        return R.layout.activity_garden_identity;
    }

    @Override
    protected void initView() {
        super.initView();
        setBack();
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void loadData() {
        // Resetting page_num here makes the next load-more request page 2.
        page_num = 1;
        HttpUtils.okGet(AppUrl.getClassRoomDetailUrl(id, PreferenceManager.getInstance().getUserId(), 1), new StringDialogCallback(this, "数据加载中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    JSONObject mObject = new JSONObject(response.body());
                    Gson mGson = new Gson();
                    ClassRoom mClass = mGson.fromJson(mObject.optString("classInfo"), ClassRoom.class);
                    setTitle(mClass.getTitle());
                    ImageLoadUtil.getInstance().displayFriendCircleImage(mClass.getBanner_pic(), mIvPic);
                    // Besides choosing the icon here, if_buy later decides in onViewClicked
                    // whether the goto button enters or buys.
                    if_buy = mClass.getIf_buy();
                    if (if_buy == 1) {
                        mIvGoto.setImageResource(R.mipmap.garden_into);
                    } else {
                        mIvGoto.setImageResource(R.mipmap.garden_goto);
                    }
                    // The goto button is hidden only when the user type is "100" and the user's id
                    // differs from the class's teacher_id. When the type matches but the ids are
                    // equal, the button stays visible.
                    if (TextUtils.equals(PreferenceManager.getInstance().getUserType(), "100") && !TextUtils.equals(PreferenceManager.getInstance().getUserId(), mClass.getTeacher_id())) {
                        mIvGoto.setVisibility(View.GONE);
                    } else {
                        mIvGoto.setVisibility(View.VISIBLE);
                    }
                    ImageLoadUtil.getInstance().displayHeadImage(mClass.getTeacher_photo(), mCivHead);
                    mTvName.setText(mClass.getTeacher_name());
                    mExpandableText.setText(mClass.getTeacher_intro());

                    List<GardenComment> mList = mGson.fromJson(mObject.optString("messageList"), new TypeToken<List<GardenComment>>() {
                    }.getType());
                    initWorkComment(mList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates a new adapter and empty view on each call. Load-more is enabled only for a full
     * first page: 10 comments enables it, 7 disables it, and a null list also disables it.
     */
    private void initWorkComment(List<GardenComment> mList) {
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_comment_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefreshComment();
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager mManager = new LinearLayoutManager(mContext);
        mManager.setSmoothScrollbarEnabled(true);
        mManager.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(mContext));
        mAdapter = new GardenCommentAdapter(mList);
        if (mList != null && mList.size() >= 10) {
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.setEnableLoadMore(false);
        }
        // The listener is attached in both cases, but while load-more is disabled the adapter does
        // not request pages.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is set after the adapter is attached, and it appears whenever the adapter
        // has no data.
        mAdapter.setEmptyView(notDataView);
    }

    /**
     * Fetches page 1 again into the existing adapter. initWorkComment must have run first, because
     * this method uses both mAdapter and notDataView.
     */
    private void onRefreshComment() {
        page_num = 1;
        HttpUtils.okGet(AppUrl.getClassRoomDetailUrl(id, PreferenceManager.getInstance().getUserId(), 1), new StringDialogCallback(this, "数据加载中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject mObject = new JSONObject(response.body());
                    // An absent or null messageList clears the list and shows the empty view
                    // again.
                    if (!mObject.isNull("messageList")) {
                        List<GardenComment> mList = new Gson().fromJson(mObject.optString("messageList"), new TypeToken<List<GardenComment>>() {
                        }.getType());
                        mAdapter.setNewData(mList);
                        // This only turns load-more on; it never switches it off here.
                        if (mList.size() >= 10) {
                            mAdapter.setEnableLoadMore(true);
                        }
                    } else {
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(notDataView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // With fewer than 10 loaded comments the first page was not full, so no request is made
        // and loading ends.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
        } else {
            // For example, after a full first page the next request asks for page 2. If page 2
            // returns 4 comments, they are appended and loading ends.
            page_num += 1;
            HttpUtils.okGet(AppUrl.getClassRoomDetailUrl(id, PreferenceManager.getInstance().getUserId(), page_num), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject mObject = new JSONObject(response.body());
                        if (!mObject.isNull("messageList")) {
                            List<GardenComment> mList = new Gson().fromJson(mObject.optString("messageList"), new TypeToken<List<GardenComment>>() {
                            }.getType());
                            mAdapter.addData(mList);
                            // A page shorter than 10 is treated as the last, and a full page
                            // leaves load-more open for the next one.
                            if (mList.size() < 10) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Moving back lets a retry request the same page again; for example, a
                        // failed page 3 leaves page_num at 2.
                        page_num -= 1;
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // Network errors use the same rollback as a parse error, and the adapter's
                    // fail state lets the user retry.
                    page_num -= 1;
                    mAdapter.loadMoreFail();
                }
            });
        }
    }

    @OnClick({R.id.iv_goto, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_goto:
                if (if_buy == 1) {
                    GardenMainActivity.gotoGardenMainActivity(mContext, id);
                } else {
                    Intent intent = new Intent(GardenIdentityActivity.this, GardenBuyActivity.class);
                    intent.putExtra("id", id);
                    // GardenBuyActivity sets RESULT_OK only after a successful purchase, which
                    // onActivityResult detects through this request code.
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.tv_enter:
                onComment();
                break;
        }
    }

    private void onComment() {
        // The text is trimmed, so input made only of spaces counts as empty and nothing is sent.
        if (TextUtils.isEmpty(mEtComment.getText().toString().trim())) {
            ToastUtils.showShort(mContext, "请输入评论");
        } else {
            HttpParams params = new HttpParams();
            params.put("member_id", PreferenceManager.getInstance().getUserId(), new boolean[0]);
            params.put("id", id, new boolean[0]);
            params.put("content", mEtComment.getText().toString().trim(), new boolean[0]);

            HttpUtils.okPost("http://app.example/appJincai/mc_teacher_classroom.php?action=give_class_message", params, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject mObject = new JSONObject(response.body());
                        int status = mObject.optInt("status");
                        String info = mObject.optString("info");
                        if (status == 1) {
                            // Only a status of 1 refreshes the list, hides the keyboard and clears
                            // the input; the server's message is shown in every case.
                            onRefreshComment();
                            hideSoftKeyBoard();
                            mEtComment.setText("");
                        }
                        ToastUtils.showShort(mContext, info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the whole page so that if_buy and the goto icon reflect the new purchase.
        if (resultCode == RESULT_OK && requestCode == 100) {
            loadData();
        }
    }
}
