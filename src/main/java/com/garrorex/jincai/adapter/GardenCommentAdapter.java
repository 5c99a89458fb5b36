/*
 * Binds one comment row, showing the commenter's avatar and nickname, the time text and the
 * comment content.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.GardenComment;
import com.garrorex.jincai.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

//评论列表适配器
public class GardenCommentAdapter extends BaseQuickAdapter<GardenComment, BaseViewHolder> {

    /**
     * Each comment uses the item_garden_comment row layout; the list is handed straight to the
     * base adapter.
     */
    public GardenCommentAdapter(@Nullable List<GardenComment> data) {
        super(R.layout.item_garden_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GardenComment item) {
        CircleImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_nickname);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_msg = helper.getView(R.id.tv_msg);
        //加载头像
        ImageLoadUtil.displayHeadImage(item.getPhoto_url(), iv_head);
        tv_name.setText(item.getNickname());
        // The timelong text is shown as given, with no date formatting done here.
        tv_time.setText(item.getTimelong());
        tv_msg.setText(item.getContent());
    }
}
