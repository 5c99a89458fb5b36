/*
 * Shows BgmListBean titles in item_bgm_list rows and highlights the selected one. mSelectedItem
 * stores that row's layout position, and convert styles each row by comparing against it.
 * changeState(pos, prePosition) moves the highlight, and refreshState removes it and rebinds
 * everything.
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
import com.garrorex.jincai.bean.BgmListBean;
import com.garrorex.jincai.utils.LogUtil;

import java.util.List;

public class BgmListAdapter extends BaseQuickAdapter<BgmListBean, BaseViewHolder>{


    /**
     * -1 stands for no selection; no layout position equals it, so every row draws unselected.
     */
    private int mSelectedItem = -1;

    public BgmListAdapter(@Nullable List<BgmListBean> data) {
        super(R.layout.item_bgm_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BgmListBean item) {
        final int position = helper.getLayoutPosition();

        RelativeLayout layout = (RelativeLayout) helper.getView(R.id.layout);
        ImageView iv = (ImageView)helper.getView(R.id.iv);
        ImageView iv_anim = (ImageView) helper.getView(R.id.iv_anim);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);

        tv_name.setText(item.getTitle());

        // The selected row shows both icons, the color28 text and the colorBgm background. Any
        // other row hides the icons and resets its text and background, which also undoes a
        // highlight left on a recycled view.
        if (mSelectedItem == position) {
            iv.setVisibility(View.VISIBLE);
            iv_anim.setVisibility(View.VISIBLE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color28));
            layout.setBackgroundColor(mContext.getResources().getColor(R.color.colorBgm));
        } else {
            iv.setVisibility(View.GONE);
            iv_anim.setVisibility(View.GONE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                layout.setBackground(null);
            } else {
                layout.setBackgroundDrawable(null);
            }
        }



    }

    /**
     * Order matters here. Notifying prePosition only schedules its rebind, which runs after
     * mSelectedItem has become pos, so that row comes back unselected. The new row's views are
     * styled directly rather than rebound, which needs that row to be laid out. A prePosition of
     * -1 skips the first step.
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

    public void refreshState() {
        mSelectedItem = -1;
        notifyDataSetChanged();
    }

    private View getViewById(int pos, int id) {
        return getViewByPosition(pos, id);
    }
}
