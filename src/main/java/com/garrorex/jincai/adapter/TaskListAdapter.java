/*
 * Lists homework tasks with a title, description, date and finish time, and lets each row expand
 * to show the second description view, a divider view and the finish time. Expansion is remembered
 * per bean in mExpanded. Each bind restores a recycled row from that set, so it does not keep the
 * look of the bean it showed before. Clicks on the delete button go through the base adapter's
 * child-click mechanism, and the button is shown or hidden by the type value.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.TaskListBean;
import com.garrorex.jincai.utils.DateUtil;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class TaskListAdapter extends BaseQuickAdapter<TaskListBean,BaseViewHolder> {
    /**
     * The type given by the creator. A value of 1 shows the delete button, 0 hides it, and any
     * other value leaves the visibility the recycled row already had.
     */
    private String mTpye;
    public TaskListAdapter(@Nullable List<TaskListBean> data,String type) {
        super(R.layout.item_task_list, data);
        mTpye = type;
    }
    /**
     * An identity-based set, so beans that are equal by equals are still tracked separately, and
     * only the exact instance that was expanded counts. Replacing the data with new bean instances
     * therefore shows every row collapsed.
     */
    private final Set<TaskListBean> mExpanded = Collections.newSetFromMap(new IdentityHashMap<TaskListBean, Boolean>());
    @Override
    protected void convert(BaseViewHolder helper, TaskListBean item) {
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        TextView tv_content1 = (TextView) helper.getView(R.id.tv_content1);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        ImageView iv_delete = (ImageView) helper.getView(R.id.iv_delete);
        final TextView tv_look_whole = (TextView) helper.getView(R.id.tv_look_whole);
        final TextView tv_finish_time = (TextView) helper.getView(R.id.tv_finish_time);
        final View view = helper.getView(R.id.view);

        tv_title.setText("《" + item.getTitle() + "》");
        tv_content.setText("作业描述: " + item.getDescribe());
        tv_content1.setText("作业描述: " + item.getDescribe());
        tv_time.setText(DateUtil.getStrTime("yyyy-MM-dd",item.getIn_time()));
        tv_finish_time.setText("完成时间: " + item.getFinish_time());
        // Registers iv_delete with the base adapter's child-click listener, so whoever listens
        // there handles deletion, not this adapter.
        helper.addOnClickListener(R.id.iv_delete);
        if(TextUtils.equals(mTpye,"1")){
            iv_delete.setVisibility(View.VISIBLE);
        }else if(TextUtils.equals(mTpye,"0")){
            iv_delete.setVisibility(View.GONE);
        }
        // Reading the state on every bind is what lets a row scrolled back into view reopen in the
        // state its bean was left in.
        boolean expanded = mExpanded.contains(item);
        tv_look_whole.setText(expanded ? "收起" : "查看全部");
        tv_content.setVisibility(expanded ? View.GONE : View.VISIBLE);
        tv_content1.setVisibility(expanded ? View.VISIBLE : View.GONE);
        view.setVisibility(expanded ? View.VISIBLE : View.GONE);
        tv_finish_time.setVisibility(expanded ? View.VISIBLE : View.GONE);

        tv_look_whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each item keeps its own expand state.
                if(!mExpanded.contains(item)){
                    tv_look_whole.setText("收起");
                    tv_content1.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    tv_finish_time.setVisibility(View.VISIBLE);
                    tv_content.setVisibility(View.GONE);
                    mExpanded.add(item);
                }else{
                    tv_look_whole.setText("查看全部");
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content1.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    tv_finish_time.setVisibility(View.GONE);
                    mExpanded.remove(item);
                }

            }
        });
    }
}
