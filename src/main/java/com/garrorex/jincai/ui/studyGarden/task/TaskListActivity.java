/*
 * Lists the homework records of one class page by page, using the user id and the "id" extra, and
 * lets the user delete one. The "type" extra goes to TaskListAdapter, which decides which row
 * children can be tapped. A tap on a child opens a confirm dialog. Its delete button calls
 * removeTask, which posts the item's id and removes the row only when the server reports status 1.
 */
package com.garrorex.jincai.ui.studyGarden.task;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.adapter.TaskListAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseListActivity;
import com.garrorex.jincai.bean.TaskListBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业记录: the homework a teacher published in a class; type "1" shows the delete button.
 */
public class TaskListActivity extends BaseListActivity<TaskListBean> {

    /**
     * Both extras must be set here: "id" is read by every page request and "type" by
     * createAdapter.
     */
    public static void gotoTaskListActivity(Context context, String id, String type) {
        Intent intent = new Intent(context, TaskListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("作业记录");
        // Every registered child click in a row leads to the delete dialog. The adapter decides
        // which children report clicks.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                new AlertDialog.Builder(mContext, AlertDialog.THEME_TRADITIONAL)
                        .setTitle("提示")
                        .setMessage("是否删除该作业?")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row position is fixed when the dialog opens and is used
                                // again when the reply arrives.
                                removeTask(position);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    private void removeTask(final int position) {
        HttpParams params = new HttpParams();
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        // The server gets the item's own id, not its list position.
        params.put("id", mAdapter.getItem(position).getId());
        HttpUtils.okPost(AppUrl.REMOVE_TASK_URL, params, new StringDialogCallback(mContext, "删除中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only status 1 removes the row. The server's "info" text is shown either way,
                    // and a reply that is not JSON shows nothing.
                    if (jsonObject.optInt("status") == 1) {
                        mAdapter.remove(position);
                    }
                    ToastUtils.showShort(mContext, jsonObject.optString("info"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter<TaskListBean, BaseViewHolder> createAdapter() {
        return new TaskListAdapter(null, getIntent().getStringExtra("type"));
    }

    @Override
    protected String getPageUrl(int page_num) {
        // The "id" extra and the stored user id are part of every page URL.
        return AppUrl.getOnesSignLogsUrl(PreferenceManager.getInstance().getUserId(), getIntent().getStringExtra("id"), page_num);
    }

    @Override
    protected String getListKey() {
        return "data_list";
    }

    @Override
    protected List<TaskListBean> parseList(String dataList) {
        return new Gson().fromJson(dataList, new TypeToken<List<TaskListBean>>() {}.getType());
    }
}
