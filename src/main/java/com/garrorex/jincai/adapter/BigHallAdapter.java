/*
 * Lists ClassRoom entries in item_big_hall rows, each showing the title and its expiry date. Each
 * row has a button that opens GardenBuyActivity for that entry.
 */
package com.garrorex.jincai.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.ClassRoom;
import com.garrorex.jincai.ui.studyGarden.identity.GardenBuyActivity;
import com.garrorex.jincai.utils.DateUtil;

import java.util.List;

public class BigHallAdapter extends BaseQuickAdapter<ClassRoom, BaseViewHolder> {

    public BigHallAdapter(@Nullable List<ClassRoom> data) {
        super(R.layout.item_big_hall, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassRoom item) {
        TextView tv_big_hall_time = (TextView) helper.getView(R.id.tv_big_hall_time);
        Button btn_big_hall = (Button) helper.getView(R.id.btn_big_hall);

        // valid_time is cut to yyyy-MM-dd, so a row reads 《title》到期时间：date.
        tv_big_hall_time.setText("《"+item.getTitle()+"》到期时间："+ DateUtil.getStrTime("yyyy-MM-dd", item.getValid_time()));
        // The listener is set anew on each bind, so the button refers to the row's current item.
        btn_big_hall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry's id goes into the intent under the key id; it is the only extra
                // handed to GardenBuyActivity.
                Intent buyIntent = new Intent(mContext, GardenBuyActivity.class);
                buyIntent.putExtra("id", item.getId());
                mContext.startActivity(buyIntent);
            }
        });
    }
}
