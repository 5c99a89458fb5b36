/*
 * Shows two swipeable tabs of past recordings: uploaded ones first and local ones second. mTitles
 * sets both the tab count and the tab labels, and the adapter turns each position into a new
 * fragment. A third title would therefore show as a third tab that is also filled by the local
 * fragment.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.history;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseActivity;

/**
 * description：公益课文历史列表
 */
public class HistoryListsActivity extends BaseActivity {

    /**
     * The array order must match getItem: index 0 is the online list, and every other index gets
     * the local list.
     */
    private String[] mTitles = {"已上传","本地录音"};
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tl_tab)
    SlidingTabLayout mTlTab;


    @Override
    protected void initView() {
        super.initView();
        setBack();
        setTitle("历史配音");
        mViewPager.setAdapter(new HistoryFragmentAdapter(getSupportFragmentManager()));
        // The tab strip is attached after the adapter is set, because it reads the page count and
        // titles from it.
        mTlTab.setViewPager(mViewPager);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_history_lists;
    }

    class HistoryFragmentAdapter extends FragmentPagerAdapter{

        public HistoryFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 falls through to the local fragment.
            if (position==0){
                return TextBookOnLinesFragment.newInstance();
            }else {
                return TextBookLocalsFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
