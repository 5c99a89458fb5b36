/*
 * Lists the current user's locally stored text-book voice recordings from the database and opens a
 * bottom menu for a tapped row, where the user can play, stop, upload or delete it. initData
 * builds the empty and error views, sets up the list, loads rows through onRefresh and installs
 * the item listener. That listener stores the tapped position and item so the menu's button
 * handler can hand them to the adapter. The adapter's mPlayer is also used by the lifecycle hooks,
 * which pause it in onPause and stop it when the page goes invisible or is destroyed.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.history;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.TextBooksLocalAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseLazyFragment;
import com.garrorex.jincai.database.TextBookVoiceDao;
import com.garrorex.jincai.database.dbbean.TextBookVoice;
import com.garrorex.jincai.listener.ImageAutoLoadScrollListener;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.widget.BottomLocalMenu;

import java.util.List;

public class TextBookLocalsFragment extends BaseLazyFragment {

    /**
     * Recreated on every item tap, so the menu handler always works on the most recently opened
     * menu.
     */
    private BottomLocalMenu         mBottomLocalMenu;
    private TextBooksLocalAdapter   mAdapter;
    /**
     * Set as the adapter's empty view by onRefresh when the query returns nothing; tapping it runs
     * the query again.
     */
    private View                    notDataView;
    private View                    errorView;


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;



    public static TextBookLocalsFragment newInstance() {
        TextBookLocalsFragment fragment = new TextBookLocalsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        // The flag is added to the host activity's window, so the screen stays on for the whole
        // activity, not just this page.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.fragment_text_book_locals;
    }


    @Override
    protected void initData() {
        super.initData();

        // The RecyclerView's parent supplies layout params, but attachToRoot is false so the
        // adapter can place the view itself.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mRecyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(mContext));
        // The adapter starts with no data; onRefresh fills it just below.
        mAdapter   = new TextBooksLocalAdapter(null, getActivity());
        mAdapter.isFirstOnly(false);
        // Rows are set on the adapter object, so it already holds them when it is attached on the
        // next line.
        onRefresh();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            // Kept in the listener so the menu's clickListener acts on the row tapped last.
            private int mPosition;
            private TextBookVoice   mItem;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                // clickListener is a field initialised when this anonymous listener is built, so
                // it is non-null by the time any tap arrives.
                mBottomLocalMenu = new BottomLocalMenu((Activity)mContext, clickListener);
                View contentView = mBottomLocalMenu.getView();
                // The item's upload flag decides which of the two is visible.
                RelativeLayout rlUpload = contentView.findViewById(R.id.rl_upload);
                RelativeLayout rlUploaded = contentView.findViewById(R.id.rl_upload_ok);
                mItem = (TextBookVoice) adapter.getData().get(position);
                boolean isSuccess = mItem.isUpload();
                TextView duration = contentView.findViewById(R.id.tv_stop);
                // The duration is in whole seconds, so 75 becomes 75000 ms.
                String myTime = DateUtil.getMyTime(mItem.getSound_duration() * 1000);
                duration.setText(myTime);

                // Both branches show the menu; only which upload row is visible differs.
                if (isSuccess) {
                    rlUpload.setVisibility(View.GONE);
                    rlUploaded.setVisibility(View.VISIBLE);
                    mBottomLocalMenu.show();
                } else {
                    rlUpload.setVisibility(View.VISIBLE);
                    rlUploaded.setVisibility(View.GONE);
                    mBottomLocalMenu.show();
                }

            }

            // Dispatches on the id of the tapped menu row. The menu's content view is passed along
            // so the adapter can update its widgets.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View contentView = mBottomLocalMenu.getView();
                    switch (v.getId()) {
                        case R.id.rl_play:
                            mAdapter.playloacl(mItem, contentView, mPosition, v);
                            break;
                        case R.id.rl_stop:
                            mAdapter.stoploacl(contentView);
                            break;
                        case R.id.rl_upload:
                            mAdapter.upLoadlocal(contentView, mItem, mPosition);
                            break;
                        case R.id.rl_delete:
                            // The popup window is handed over so the adapter can close the menu
                            // after deleting.
                            mAdapter.deleteLocal(mPosition, mItem, mBottomLocalMenu.getPopWindow());
                            break;

                    }
                }
            };
        });
    }

    /**
     * Loads every recording stored for the current user id. A null or empty result clears the list
     * and shows notDataView in its place.
     */
    public void onRefresh() {
        List<TextBookVoice> textBookVoices = TextBookVoiceDao.queryAll(PreferenceManager.getInstance().getUserId());
        if (textBookVoices != null && textBookVoices.size() > 0) {
            mAdapter.setNewData(textBookVoices);
        } else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Null checks are needed because the adapter exists only after initData, and the player
        // may not have been created yet.
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when audio is playing, so an idle player is left untouched.
        if (mAdapter != null && mAdapter.mPlayer != null && mAdapter.mPlayer.isPlaying()) {
            mAdapter.mPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
        }
    }
}
