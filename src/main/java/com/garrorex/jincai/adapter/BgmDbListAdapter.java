/*
 * Lists Bgmusic entries by file name and highlights one selected row. mSelectedItem holds the
 * selected layout position, and convert styles each row against it. changeState(pos) and
 * refreshState set that value and redraw every row. changeState(pos, prePosition) rebinds only the
 * old row and restyles the new one in place.
 */
package com.garrorex.jincai.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.database.dbbean.Bgmusic;
import com.garrorex.jincai.utils.LogUtil;

import java.util.List;

public class BgmDbListAdapter extends BaseQuickAdapter<Bgmusic, BaseViewHolder> {


    /**
     * -1 means no row is selected. The value is a layout position, not an item, so the highlight
     * stays with whichever row sits at that position.
     */
    private int mSelectedItem = -1;

    public BgmDbListAdapter(@Nullable List<Bgmusic> data) {
        super(R.layout.item_bgm_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bgmusic item) {
        final int position = helper.getLayoutPosition();

        RelativeLayout layout = (RelativeLayout) helper.getView(R.id.layout);
        ImageView iv = (ImageView)helper.getView(R.id.iv);
        ImageView iv_anim = (ImageView) helper.getView(R.id.iv_anim);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);

        tv_name.setText(item.getFileName());

        if (mSelectedItem == position) {
            iv.setVisibility(View.VISIBLE);
            iv_anim.setVisibility(View.VISIBLE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color28));
            layout.setBackgroundColor(mContext.getResources().getColor(R.color.colorBgm));
        } else {
            iv.setVisibility(View.GONE);
            iv_anim.setVisibility(View.GONE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            // setBackground exists only from API 16 (Jelly Bean), so older devices clear the
            // highlight colour through the deprecated setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                layout.setBackground(null);
            } else {
                layout.setBackgroundDrawable(null);
            }
        }



    }

    public void changeState(int pos) {
        this.mSelectedItem = pos;
        notifyDataSetChanged();
    }

    /**
     * The old row is only notified, so it is redrawn on the next layout pass, after mSelectedItem
     * already holds pos, and convert then draws it unselected. The new row is not rebound: its
     * views are fetched and styled here directly, so the row at pos must be laid out on screen.
     */
    public void changeState(int pos, int prePosition) {

        LogUtil.i("prePosition", "---->" + prePosition);
        LogUtil.i("pos", "---->" + pos);

        if (prePosition != -1) {
            notifyItemChanged(prePosition, 1);
        }

        //更新选中状态值
        mSelectedItem = pos;
        RelativeLayout layout = (RelativeLayout) getViewById(pos, R.id.layout);
        ImageView mAnim = (ImageView) getViewById(pos, R.id.iv);
        ImageView iv = (ImageView) getViewById(pos, R.id.iv_anim);
        TextView mTitle = (TextView) getViewById(pos, R.id.tv_name);


        mAnim.setVisibility(View.VISIBLE);
        iv.setVisibility(View.VISIBLE);
        mTitle.setTextColor(mContext.getResources().getColor(R.color.color28));

        layout.setBackgroundColor(mContext.getResources().getColor(R.color.colorBgm));

        LogUtil.i("改变的位置", "mmb" + pos);
        LogUtil.i("改变之前的位置", "mmb" + prePosition);

    }

    /**
     * Clears the selection and rebinds every row, so none stays highlighted.
     */
    public void refreshState() {
        mSelectedItem = -1;
        notifyDataSetChanged();
    }

    private View getViewById(int pos, int id) {
        return getViewByPosition(pos, id);
    }
}
