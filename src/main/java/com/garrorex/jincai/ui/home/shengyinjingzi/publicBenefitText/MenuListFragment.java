/*
 * Shows a selectable menu list built from TextBookMenuBean items passed in through the arguments.
 * Tapping a different item marks it checked and asks the parent GykwFragment to show a
 * ContentListFragment for that item's id and name. The checked position is saved with the instance
 * state and reapplied on restore, and is 0 on first creation.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.MenuAdapter;
import com.garrorex.jincai.base.BaseSupportFragment;
import com.garrorex.jincai.bean.TextBookMenuBean;

import java.util.ArrayList;

public class MenuListFragment extends BaseSupportFragment {

    private static final String MENU = "menu";
    private static final String SAVE_STATE_POSITION = "save_state_position";
    @BindView(R.id.recy)
    RecyclerView mRecy;

    private ArrayList<TextBookMenuBean> mMenus;
    private MenuAdapter mAdapter;
    /**
     * -1 only until onActivityCreated sets a real position.
     */
    private int mCurrentPosition = -1;

    public static MenuListFragment newInstance(ArrayList<TextBookMenuBean> menusList) {
        Bundle bundle = new Bundle();
        MenuListFragment fragment = new MenuListFragment();
        bundle.putParcelableArrayList(MENU, menusList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        // mMenus stays null when no arguments were set.
        Bundle args = getArguments();
        if (args != null) {
            mMenus = args.getParcelableArrayList(MENU);
        }

        return R.layout.fragment_menu_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecy.setLayoutManager(layoutManager);
        mAdapter = new MenuAdapter(mContext);
        mRecy.setAdapter(mAdapter);
        mAdapter.setDatas(mMenus);
        mAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View itemView, RecyclerView.ViewHolder holder) {
                showContent(position);
            }
        });
        // On restore only the check mark is reapplied; no content fragment is switched from here.
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(SAVE_STATE_POSITION);
            mAdapter.setItemChecked(mCurrentPosition);
        } else {
            mCurrentPosition = 0;
            mAdapter.setItemChecked(0);
        }
    }

    private void showContent(int position) {
        // Tapping the already checked item does nothing, so its content fragment is not rebuilt.
        if (position == mCurrentPosition) {
            return;
        }
        mCurrentPosition = position;
        mAdapter.setItemChecked(position);

        // The parent must be a GykwFragment, otherwise the cast throws.
        ContentListFragment newFragment = ContentListFragment.newInstance(mMenus.get(position).getId(),mMenus.get(position).getName());
         ((GykwFragment)getParentFragment()).switchContentFragment(newFragment);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SAVE_STATE_POSITION, mCurrentPosition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached along with the view; onActivityCreated builds a new one next
        // time.
        mRecy.setAdapter(null);
    }
}
