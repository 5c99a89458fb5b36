/*
 * Builds the four-tab main screen: a BottomBar with four tabs over four child fragments in one
 * container, with one child visible at a time. onActivityCreated either creates and loads the four
 * children, showing index 0, or after restoration looks each one up by class so mFragments holds
 * the live instances. initView adds the tabs, makes selection swap the visible child and makes
 * reselection post a TabSelectedEvent. Tab position, array index and the *_NUM constants share the
 * same order.
 */
package com.garrorex.jincai.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseSupportFragment;
import com.garrorex.jincai.event.TabSelectedEvent;
import com.garrorex.jincai.ui.home.HomeFragment;
import com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord.FreedomFragment;
import com.garrorex.jincai.ui.soundFriendCircle.SoundFriendsCircleFragment;
import com.garrorex.jincai.ui.studyGarden.StudyGardenFragment;
import com.garrorex.jincai.widget.BottomBar;
import com.garrorex.jincai.widget.BottomBarTab;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class MainFragment extends BaseSupportFragment {


    // 首页标签对应序号
    public static final int MAIN_NUM = 0;
    /**
     * Each constant equals the tab position and the mFragments index of the same screen.
     */
    public static final int FRIEND_CIRCLE_NUM = 1;
    public static final int FREE_RECORD_NUM = 2;
    public static final int STUDY_GARDEN_NUM = 3;



    BottomBar mBottomBar;
    /**
     * Index equals tab position; filled in onActivityCreated.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    /**
     * Arguments are an empty Bundle.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // An existing HomeFragment child means the library has already restored all four children.
        SupportFragment firstFragment = findChildFragment(HomeFragment.class);
        if (firstFragment == null) {
            mFragments[0] = HomeFragment.newInstance();
            mFragments[1] = SoundFriendsCircleFragment.newInstance();
            mFragments[2] = FreedomFragment.newInstance();
            mFragments[3] = StudyGardenFragment.newInstance();

            // The 0 makes index 0 (home) the visible child; the other three are loaded hidden.
            loadMultipleRootFragment(R.id.fl_tab_container, 0,
                    mFragments[0],
                    mFragments[1],
                    mFragments[2],
                    mFragments[3]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用
            mFragments[0] = firstFragment;
            // Restored instances must be re-fetched, or the tab listener would show and hide
            // fragments that are no longer attached.
            mFragments[1] = findChildFragment(SoundFriendsCircleFragment.class);
            mFragments[2] = findChildFragment(FreedomFragment.class);
            mFragments[3] = findChildFragment(StudyGardenFragment.class);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The bar is looked up in the activity's view hierarchy, not in this fragment's view.
        mBottomBar = (BottomBar) _mActivity.findViewById(R.id.bottomBar);

        mBottomBar
                .addItem(new BottomBarTab(_mActivity, R.drawable.selector_footer_tab01, "首页"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.selector_footer_tab02, "声友圈"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.selector_footer_tab03, "自录"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.selector_footer_tab04, "学习园地"));


       // Matches the child shown first by loadMultipleRootFragment.
       mBottomBar.setCurrentItem(0);
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Positions index mFragments directly, so the bar must not have more than four
                // tabs.
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                // Reselecting the current tab only posts an event carrying its position; the shown
                // fragment does not change.
                EventBus.getDefault().post(new TabSelectedEvent(position));
            }
        });

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main;
    }

}
