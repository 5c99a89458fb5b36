/*
 * Shows background-music categories fetched from the server in a two-column grid. Tapping a
 * category opens MusicListActivity, and the my-music entry opens MusicLocalActivity, both with
 * request code 1. When either returns RESULT_OK, the chosen musicPath and musicName are forwarded
 * based on from: 0 hands them back to the caller through setResult, any other value opens
 * SuperRecordActivity with the recording parameters received through goToRecord. When from is 1, a
 * skip button opens recording without music. initView reads the extras before initData builds the
 * grid and fetches.
 */
package com.garrorex.jincai.SuperRecorder.ui.music;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.SuperRecorder.ui.SuperRecordActivity;
import com.garrorex.jincai.adapter.BgMusicAdapter;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.BgMusic;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.listener.ImageAutoLoadScrollListener;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途：背景音乐列表，可从本地选择歌曲
 */

public class MusicSortActivity extends BaseActivity {

    @BindView(R.id.iv_my_music)
    TextView mIvMyMusic;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    private BgMusicAdapter mAdapter;


    /**
     * Defaults to 0 when the intent or the extra is missing.
     */
    private int from; //0：选好后返回录制界面，1：选好后打开录制界面
    /**
     * type through content are read only when from is 1 and are passed unchanged to
     * SuperRecordActivity.
     */
    private int type;
    private String title;
    private String uploadId;
    private String filePath;
    private String content;


    /**
     * Starts this screen in mode from with the recording parameters; the extra keys must match
     * those read in initView.
     */
    public static void goToRecord(Context context,int from,int type,String title, String id, String filePath,String content) {
        Intent intent=new Intent(context,MusicSortActivity.class);
        intent.putExtra("from",from);
        intent.putExtra("type",type);
        intent.putExtra("title",title);
        intent.putExtra("id",id);
        intent.putExtra("filePath",filePath);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        super.initView();
        hideToolbar();
        Intent intent = getIntent();
        if (intent != null){
            from = intent.getIntExtra("from",0);
            if (from == 1){
                type = intent.getIntExtra("type",0);
                title = intent.getStringExtra("title");
                uploadId = intent.getStringExtra("id");
                filePath = intent.getStringExtra("filePath");
                content = intent.getStringExtra("content");
            }
        }

        // Skip is offered only when from is 1, the case where this screen opens the recorder
        // itself.
        if (from == 1){
            mTvSkip.setVisibility(View.VISIBLE);
        }else{
            mTvSkip.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(mContext,2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(mContext));
        mAdapter = new BgMusicAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        onRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BgMusic bgMusic = (BgMusic)adapter.getData().get(position);
                Intent intent = new Intent(mContext,MusicListActivity.class);
                intent.putExtra("id",bgMusic.getId());
                intent.putExtra("title",bgMusic.getName());
                // Shares request code 1 with the my-music entry, so onActivityResult handles both
                // results the same way.
                startActivityForResult(intent,1);
            }
        });

    }

    private void onRefresh() {
        // Parses the body as a JSON object. When dataList is present and not null, Gson turns its
        // text into List<BgMusic>, which replaces the grid; a missing or null dataList, or
        // malformed JSON, clears it. Example: {"dataList":[{...},{...}]} gives two cells, and
        // {"dataList":null} gives none.
        HttpUtils.okGet(AppUrl.getBgMusicUrl(), new StringDialogCallback(this,"获取音乐...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (!jsonObject.isNull("dataList")){
                        String data = jsonObject.optString("dataList");
                        Type listType = new TypeToken<List<BgMusic>>(){}.getType();
                        Gson gson = new Gson();
                        List<BgMusic> list = gson.fromJson(data,listType);
                        mAdapter.setNewData(list);
                    }else{

                        mAdapter.setNewData(null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mAdapter.setNewData(null);
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Removes any footer views from the adapter once the request ends.
                mAdapter.removeAllFooterView();
            }
        });
    }
    @OnClick({R.id.iv_my_music, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_my_music:
                Intent i = new Intent(this,MusicLocalActivity.class);
                startActivityForResult(i,1);
                break;
            case R.id.tv_skip:
                // Opens the recorder with the stored fields and no music, then closes this screen.
                SuperRecordActivity.goToRecord(mContext, type, title, uploadId, filePath, content);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK){
            if (data != null){
                String musicPath = data.getStringExtra("musicPath");
                String musicName = data.getStringExtra("musicName");
                // With from 0 the pick becomes this screen's own result; any other value opens the
                // recorder. Either way the screen then finishes.
                if (from == 0){
                    Intent intent = new Intent(this, SuperRecordActivity.class);
                    intent.putExtra("musicPath",musicPath);
                    intent.putExtra("musicName",musicName);
                    setResult(RESULT_OK,intent);

                }else{

                    SuperRecordActivity.goToRecord(mContext, type, title, uploadId, filePath, content, musicPath, musicName);

                }
                finish();
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_music_sort;
    }
}
