/*
 * Binds a RecyclerView grid of picked LocalMedia, with one extra add cell at the end while showAdd
 * allows it. getItemCount and getItemViewType together place the add cell at index list.size(),
 * one past the last picture, so the add cell exists only when the count includes it. Each picture
 * cell loads its image with Glide and has a delete button that removes the item from the shared
 * list and notifies the RecyclerView. setFinished hides both the add cell and the delete buttons.
 */
package com.garrorex.jincai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garrorex.jincai.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择网格：已选图片（可删除）加一个“添加”格，最多 selectMax 张；上传后 setFinished(true) 不再增删。
 * The list given to setList is used as is, so deletions show in the caller's list too.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; once list.size() reaches this value the add cell disappears.
     */
    private int selectMax = 9;
    private boolean finished;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    private boolean showAdd() {
        // Example: with selectMax 9, 8 pictures give 9 cells including the add cell, while 9
        // pictures give 9 cells and no add cell.
        return !finished && list.size() < selectMax;
    }

    @Override
    public int getItemCount() {
        return showAdd() ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() is only ever bound when getItemCount includes the add cell, that
        // is, while showAdd is true.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both cell types, so binding must reset whatever the other type set on
        // a recycled holder.
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Clears the image and delete button left over from a recycled picture cell.
            holder.mImage.setImageDrawable(null);
            holder.mImage.setBackgroundResource(R.drawable.widget_grid_add);
            holder.mAdd.setVisibility(View.VISIBLE);
            holder.mDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }

        LocalMedia media = list.get(position);
        String path;
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed()) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        // Removes the add background and hides the add badge in case this holder last showed the
        // add cell.
        holder.mImage.setBackgroundResource(0);
        holder.mAdd.setVisibility(View.GONE);
        holder.mDel.setVisibility(finished ? View.GONE : View.VISIBLE);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(new ColorDrawable(Color.parseColor("#F6F6F6")))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The placeholder colour shows until Glide has the image; the ALL disk strategy caches
        // both source and resized results.
        Glide.with(holder.itemView.getContext()).load(path).apply(options).into(holder.mImage);

        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, because earlier
                // deletions shift this holder; NO_POSITION, while the holder is being removed, is
                // ignored.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the cells from the removed index onward so that they reflect their
                    // shifted positions.
                    notifyItemRangeChanged(index, getItemCount());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /**
     * Holds the three views of item_grid_image for either cell type.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView mAdd;
        TextView mDel;

        ViewHolder(View view) {
            super(view);
            mImage = view.findViewById(R.id.iv_grid_image);
            mAdd = view.findViewById(R.id.tv_grid_add);
            mDel = view.findViewById(R.id.tv_grid_del);
        }
    }
}
