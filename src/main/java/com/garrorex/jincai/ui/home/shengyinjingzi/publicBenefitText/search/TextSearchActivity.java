/*
 * Lets the user enter a keyword and shows the results in two tabs, a TextFragment and an
 * AuthorFragment inside a ViewPager. The first accepted search, from the search button or the
 * keyboard's search or Enter action, creates both fragments with the keyword and attaches the
 * pager adapter and tab strip. Every later search instead posts a SearchEvent, which the
 * subscribed fragments use to rerun their query. Blank input only shows a toast.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.event.SearchEvent;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;

public class TextSearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.btn_search)
    Button mBtnSearch;
    @BindView(R.id.tl_tab)
    SlidingTabLayout mTlTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Tab titles; their count also sets how many pages the adapter reports, and index 0 maps to
     * mTextFragment.
     */
    private String[] mTitles = {"课文领读", "朗读者"};
    private TextFragment mTextFragment;
    private AuthorFragment mAuthorFragment;

    @Override
    protected void initView() {
        super.initView();
        hideToolbar();
    }

    @Override
    protected void initData() {
        super.initData();
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Accepts both the IME search action and a hardware Enter key; event may be null
                // for IME actions, hence the null check. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    initTabLayout();
                    return true;
                }
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                }
            }
        });
    }

    private void initTabLayout() {
        // The trimmed text is checked, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            ToastUtils.showShort(mContext, "输入要查找的课文名称、用户昵称作品");
            return;
        }
        // The fragments are built only once; after that the keyword reaches them through the
        // EventBus, so the pager keeps its pages and the tab strip is not rebound.
        if (mTextFragment == null && mAuthorFragment == null) {
            mTextFragment = TextFragment.newInstance(mEtSearch.getText().toString().trim());
            mAuthorFragment = AuthorFragment.newInstance(mEtSearch.getText().toString().trim());
            mViewPager.setAdapter(new SearchFragmentAdapter(getSupportFragmentManager()));
            mTlTab.setViewPager(mViewPager);
        } else {
            // Reaches each registered subscriber, such as TextFragment.onRefreshEvent, which
            // switches its keyword and reloads page 1.
            EventBus.getDefault().post(new SearchEvent(mEtSearch.getText().toString().trim()));
        }
        hideSoftKeyBoard();
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        initTabLayout();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_text_search;
    }

    /**
     * Hands back the two fragments the activity already holds rather than creating new ones, so
     * getItem relies on initTabLayout setting both fields before the adapter is attached.
     */
    class SearchFragmentAdapter extends FragmentPagerAdapter {

        public SearchFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return i == 0 ? mTextFragment : mAuthorFragment;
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
