/*
 * Shows a sectioned list of ClassRoomSection entries. Header entries draw their header text,
 * content entries draw the ClassRoom's banner, and bought classes get a mask with their expiry
 * date. BaseSectionQuickAdapter chooses convertHead or convert for each entry.
 */
package com.garrorex.jincai.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.ClassRoom;
import com.garrorex.jincai.bean.ClassRoomSection;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.ImageLoadUtil;

import java.util.List;

public class ClassRoomAdapter extends BaseSectionQuickAdapter<ClassRoomSection, BaseViewHolder> {


    public ClassRoomAdapter(List<ClassRoomSection> data) {
        // The first layout is used for content rows and the second for section headers.
        super(R.layout.item_garden_type1, R.layout.item_garden_type2, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ClassRoomSection item) {
        TextView tv_header = (TextView) helper.getView(R.id.tv_header);
        // A null or empty header hides the text view rather than leaving a blank line.
        if (!TextUtils.isEmpty(item.header)) {
            tv_header.setText(item.header);
            tv_header.setVisibility(View.VISIBLE);
        }else{
            tv_header.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassRoomSection item) {
        ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
        RelativeLayout rl_mask = (RelativeLayout) helper.getView(R.id.rl_mask);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);

        ClassRoom classRoom = item.t;
        ImageLoadUtil.getInstance().displayFriendCircleImage(classRoom.getBanner_pic(), iv_pic);
        // Only isBuy == 1 shows the mask. Any other value hides it, so tv_time is left untouched
        // and hidden along with it.
        if (classRoom.getIsBuy() == 1) {
            rl_mask.setVisibility(View.VISIBLE);
            // An empty valid_time clears the text, so a recycled row does not keep another class's
            // date.
            if(!TextUtils.isEmpty(classRoom.getValid_time())){
                tv_time.setText("到期时间："+ DateUtil.getStrTime("yyyy-MM-dd", classRoom.getValid_time()));
            }else{
                tv_time.setText("");
            }
        }else{
            rl_mask.setVisibility(View.GONE);
        }

    }
}
