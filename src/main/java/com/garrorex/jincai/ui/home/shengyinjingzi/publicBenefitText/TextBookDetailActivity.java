/*
 * Two-tab screen opened with a text id, title and category name. The first tab holds a
 * TextBookFragment for the id and category, the second a TextBookShowFragment for the id, and the
 * tab titles come from mTitles. The extras are read in setLayoutId, so they are ready before
 * initData builds the pages. Tapping the history text opens HistoryListsActivity.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.history.HistoryListsActivity;

public class TextBookDetailActivity extends BaseActivity {
    @BindView(R.id.tv_top_title)
    TextView mTvTitle;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.tl_2)
    SlidingTabLayout mTabLayout_2;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Its length sets the page count, so these titles must stay in step with the two cases in
     * getItem.
     */
    private String[] mTitles = {"录制课文", "领读排行榜"};

    private String id;
    private String title;
    private String categoryName;
    /**
     * Built once in initData and returned for every request of page 1, while page 0 gets a new
     * instance on each getItem.
     */
    private TextBookShowFragment textBookShowFragment;


    /**
     * The extra keys must match those read in setLayoutId; an absent extra reads back as null.
     */
    public static void gotoTextActivity(Context context, String id, String title,String categoryName) {
        Intent intent = new Intent(context, TextBookDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("categoryName",categoryName);
        context.startActivity(intent);
    }

    @Override protected int setLayoutId() {
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        categoryName = getIntent().getStringExtra("categoryName");
        return R.layout.activity_text_book_detail;
    }

    @Override protected void initView() {
        super.initView();
        hideToolbar();
    }

    @Override
    protected void initData() {
        super.initData();
        textBookShowFragment = TextBookShowFragment.newInstance(id);
        mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        // The tab strip is attached after the adapter is set, because it takes its tabs from the
        // adapter's page titles.
        mTabLayout_2.setViewPager(mViewPager);
        mTvTitle.setText(title);
    }

    @OnClick(R.id.tv_history)
    public void onViewClicked() {
        // Opens the history list without passing along the id or title.
        gotoActivity(HistoryListsActivity.class);
    }

    class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 returns the shared show fragment; getCount limits
            // positions to 0 and 1.
            if(position==0){
                return TextBookFragment.newInstance(id,categoryName);
            }else {
                return textBookShowFragment;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
