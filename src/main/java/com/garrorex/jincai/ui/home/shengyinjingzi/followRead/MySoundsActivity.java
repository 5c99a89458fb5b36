/*
 * Hosts two tabs of follow-reading work, online and local, in a ViewPager with a SlidingTabLayout
 * above it. The adapter builds OnLinesSoundFragment for position 0 and FollowReadingsLocalFragment
 * for every other position. The tab titles come from mTab.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseActivity;

public class MySoundsActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;

    @Override
    protected void initView() {
        super.initView();
        setBack();
        setTitle("跟读作品");
    }

    @Override
    protected void initData() {
        super.initData();
        mViewPager.setAdapter(new FragmentAadapter(getSupportFragmentManager()));
        // The tab layout reads page titles from the pager's adapter, so the adapter is set first.
        mTabLayout.setViewPager(mViewPager);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_sounds;
    }
    public class FragmentAadapter extends FragmentPagerAdapter {

        /**
         * getCount returns this array's length, so adding a title adds a page; any page past index
         * 0 gets the local fragment.
         */
        private String[] mTab = {"线上作品", "本地作品",};

        public FragmentAadapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls getItem only when it holds no fragment for that position
            // yet, so a new instance is built once per page.
            if (position == 0) {
                return OnLinesSoundFragment.newInstance();
            } else {
                return FollowReadingsLocalFragment.newInstance();
            }

        }

        @Override
        public int getCount() {
            return mTab.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTab[position];
        }
    }
}
