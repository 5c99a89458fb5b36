/*
 * Binds each BookAuctionBean to an item_book_auction row: the work image through ImageLoadUtil,
 * the view count, and the work name in 《》 marks.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.BookAuctionBean;
import com.garrorex.jincai.utils.ImageLoadUtil;

import java.util.List;

public class BookAuctionAdapter extends BaseQuickAdapter<BookAuctionBean, BaseViewHolder> {

    public BookAuctionAdapter(@Nullable List<BookAuctionBean> data) {
        super(R.layout.item_book_auction, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookAuctionBean item) {
        ImageView iv_photo = (ImageView) helper.getView(R.id.iv_photo);
        TextView tv_count = (TextView) helper.getView(R.id.tv_count);
        TextView tv_book_name = (TextView) helper.getView(R.id.tv_book_name);

        ImageLoadUtil.getInstance().displayListImage(item.getWorks_image(), iv_photo);
        // String concatenation turns view_num into text; a count of 12 reads 12次浏览数.
        tv_count.setText(""+item.getView_num()+"次浏览数");
        tv_book_name.setText("《"+item.getWorks_name()+"》");
    }
}
