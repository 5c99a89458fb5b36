/*
 * Fills each item_all_task_list row from a TaskListBean with the title wrapped in 《》 marks, the
 * description after a fixed label, and in_time shown as a date. The type passed to the constructor
 * is kept in mTpye.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.TaskListBean;
import com.garrorex.jincai.utils.DateUtil;

import java.util.List;

public class AllTaskListAdapter extends BaseQuickAdapter<TaskListBean, BaseViewHolder> {

    private String mTpye;
    private int num = 1;

    public AllTaskListAdapter(@Nullable List<TaskListBean> data, String type) {
        super(R.layout.item_all_task_list, data);
        mTpye = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskListBean item) {
        final TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        final TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        // The marks wrap whatever getTitle returns, so a title X shows as 《X》.
        tv_title.setText("《"+item.getTitle()+"》");
        tv_content.setText("作业描述: " + item.getDescribe());
        // getStrTime formats in_time with the yyyy-MM-dd pattern, so only year, month and day are
        // shown.
        tv_time.setText(DateUtil.getStrTime("yyyy-MM-dd", item.getIn_time()));
    }
}
