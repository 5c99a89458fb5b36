/*
 * Hosts three tabbed pages in a ViewPager, with titles taken from mTitles and fragments chosen by
 * position in MyFragmentAdapter. initData registers the activity on the default EventBus, sets the
 * adapter and then links the SlidingTabLayout to the pager. onDestroy unregisters it. A
 * ZiLuRefreshEvent, such as the one AddArticleActivity posts after saving, switches the pager to
 * the event's position.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.event.ZiLuRefreshEvent;
import com.garrorex.jincai.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FreeRecordActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void initView() {
        super.initView();
        setBack();
        setTitle("自由之录");

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_free_record;
    }

    /**
     * Its length sets the page count and its entries the tab labels, so it must stay in step with
     * the positions handled in getItem.
     */
    private String[] mTitles = {
            "自选文章",
            "自录成品",
            "音乐库"
    };

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        // The adapter is set before the tab layout is linked because the tab layout builds its
        // tabs from the pager's adapter.
        mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        //        设置tablayout
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so EventBus delivers this on the thread that posts the event.
     */
    @Subscribe
    public void onZiLuRefreshEvent(ZiLuRefreshEvent event) {
        LogUtil.i("event", event.position + "");
        // ViewPager clamps an out-of-range index, so a position above 2 shows the last page and a
        // negative one shows the first.
        mViewPager.setCurrentItem(event.position);
    }

    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for
            // the page yet; position 0 gives the articles, 1 gives the recordings, and any other
            // index gives the music library.
            if (position == 0) return MyArticleFragment.newInstance();
            else if (position == 1) return MyRecordsFragment.newInstance();
            else return MusicLibraryFragment.newInstance();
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
