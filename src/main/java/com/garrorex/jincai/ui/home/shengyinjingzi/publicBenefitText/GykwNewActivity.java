/*
 * Top-level screen with three tabs, each a GykwFragment for categories 1 to 3, opened on the tab
 * index passed to gotoGykwActivity. onCreate sets the layout, binds the views, configures the
 * status and navigation bars, registers a navigation-bar observer on EMUI 3.1 and then builds the
 * tabs. onDestroy unregisters that observer under the same check and posts a sticky UploadEvent.
 * getResources resets the configuration each time it is called.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OSUtils;
import com.garrorex.jincai.R;
import com.garrorex.jincai.event.UploadEvent;
import com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.search.TextSearchActivity;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

public class GykwNewActivity extends SupportActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private Context mContext;

    private static final String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";
    private ImmersionBar mImmersionBar;
    FragmentAdapter mFragmentAdapter;
    /**
     * Tab selected when the screen opens, taken from the intent extra, or 0 if the extra is
     * absent.
     */
    private int position = 0;

    public static void gotoGykwActivity(Context context,int position) {
        Intent intent = new Intent(context, GykwNewActivity.class);
        // Must be a valid tab index from 0 to 2, because initTab selects it directly.
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_gykw_new);
        ButterKnife.bind(this);

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.black);  //状态栏颜色，不写默认透明色
        mImmersionBar.fitsSystemWindows(true);  //使用该属性,必须指定状态栏颜色
        mImmersionBar.keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();

        // The observer is registered only on EMUI 3.1, and onDestroy unregisters it under the same
        // check, so the two calls stay paired.
        if (OSUtils.isEMUI3_1()) {
            //EMUI3.1 监听导航栏的显示与隐藏
            getContentResolver().registerContentObserver(Settings.System.getUriFor
                    (NAVIGATIONBAR_IS_MIN), true, mNavigationStatusObserver);
        }
        initData();
    }

    protected void initData() {
        position = getIntent().getIntExtra("position",0);
        initTab();
    }

    private void initTab() {
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Custom views are set after setupWithViewPager because that call creates the tabs from
        // the adapter's count. A count of 3 gives tabs 0 to 2, each showing mTab[i].
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mFragmentAdapter.getTabView(i));
            }
        }
        // Indexes the tab directly, so position must be below getCount.
        mTabLayout.getTabAt(position).select();

    }

    private ContentObserver mNavigationStatusObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // A value of 1 means the navigation bar is hidden; a missing setting reads as 0 and is
            // treated as shown.
            int navigationBarIsMin = Settings.System.getInt(getContentResolver(),
                    "navigationbar_is_min", 0);

            if (navigationBarIsMin == 1) {
                //导航键隐藏了
                mImmersionBar.transparentNavigationBar().init();
            } else {
                //导航键显示了
                mImmersionBar.navigationBarColor(android.R.color.black).fullScreen(false).init();
            }
        }
    };

    public void searchClick(View view) {
        gotoActivity(TextSearchActivity.class);
    }

    public void back(View view) {
        finish();
    }

    public class FragmentAdapter extends FragmentPagerAdapter {
        /**
         * The order here fixes each tab's category: tab i loads GykwFragment category i + 1, so
         * "语文" is category 1.
         */
        private String[] mTab = {"语文", "英语", "新编语文"};

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps pager positions 0 to 2 onto categories 1 to 3.
            return GykwFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            return mTab.length;
        }

        public View getTabView(int currentPosition) {
            // Inflated with no parent, so the root's layout params are ignored until the tab
            // attaches the view.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab, null);
            TextView textView = view.findViewById(R.id.tv_tab);
            textView.setText(mTab[currentPosition]);
            return view;
        }
    }

    public void gotoActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, under the same condition used for registration in
        // onCreate.
        if (OSUtils.isEMUI3_1()) {
            getContentResolver().unregisterContentObserver(mNavigationStatusObserver);
        }
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Posted as sticky, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new UploadEvent(0));
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // setToDefaults gives a font scale of 1, and this is applied on every call, so system
        // font-size changes do not enlarge text read through these resources.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
