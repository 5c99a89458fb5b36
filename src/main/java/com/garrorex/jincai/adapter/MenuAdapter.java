/*
 * Shows a list of TextBookMenuBean names and highlights one checked row. setDatas copies the list
 * and resets a SparseBooleanArray of checked flags. onBindViewHolder reads those flags to choose
 * either a grey background with base-colour text or a white background with black text. Row clicks
 * go to the registered listener with the holder's current adapter position, and the caller marks a
 * row with setItemChecked, which also clears the previous row's flag.
 */
package com.garrorex.jincai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.TextBookMenuBean;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {
    private OnItemClickListener mClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<TextBookMenuBean> mItems = new ArrayList<>();
    /**
     * Checked flag per position. It is created only in setDatas, so setDatas has to run before any
     * bind or setItemChecked call.
     */
    private SparseBooleanArray mBooleanArray;
    /**
     * -1 means no row has been checked yet.
     */
    private int mLastCheckedPosition = -1;

    public MenuAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<TextBookMenuBean> itemList) {
        // Items are copied into the adapter's own list, so adding to or removing from itemList
        // later does not change what is shown.
        mItems.clear();
        mItems.addAll(itemList);
        // Every flag starts unset. This method makes no notify call itself.
        mBooleanArray = new SparseBooleanArray(mItems.size());
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_textbook_menulist, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, so it follows inserts
                // and removals. It can be RecyclerView.NO_POSITION if the item is already gone.
                int adapterPosition = holder.getAdapterPosition();
                if (mClickListener != null) {
                    mClickListener.onItemClick(adapterPosition, v, holder);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // SparseBooleanArray.get returns false for positions never put, so unchecked is the
        // default.
        if (!mBooleanArray.get(position)) {
            holder.tvName.setTextColor(0xff000000);
            holder.itemView.setBackgroundColor(0xffffffff);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ebebeb"));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorBase));
        }
        holder.tvName.setText(mItems.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setItemChecked(int position) {
        // Example: checking 2 and then 5 sets flag 5, clears flag 2, redraws the list and
        // remembers 5. Checking the same row twice leaves it checked.
        mBooleanArray.put(position, true);
        if (mLastCheckedPosition > -1 && mLastCheckedPosition != position) {
            // 去掉上次点击的item背景
            mBooleanArray.put(mLastCheckedPosition, false);
            notifyItemChanged(mLastCheckedPosition, 1);
        }
        notifyDataSetChanged();
        mLastCheckedPosition = position;
    }

    //return MyViewHolder instance,for inner view click event in item
    public interface OnItemClickListener {
        void onItemClick(int position, View view, RecyclerView.ViewHolder holder);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

}
