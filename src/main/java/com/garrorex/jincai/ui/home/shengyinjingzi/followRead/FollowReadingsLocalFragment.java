/*
 * Lists the signed-in user's locally stored recordings grouped under subject headers, and lets
 * each one be played, paused, uploaded or deleted. initData reads every ChildMusic row for the
 * stored user id and collects the distinct non-empty subject titles in first-seen order. For each
 * subject it adds a header section followed by that subject's recordings, fetched with a second
 * query. The inner adapter keeps one PlayerUtil and the index of the row it loaded, shared by all
 * rows, and the fragment stops that player when it is hidden or destroyed. A successful upload
 * marks the recording as uploaded, saves it through MusicDao and posts a FollowDataEvent.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseLazyFragment;
import com.garrorex.jincai.bean.FrlSection;
import com.garrorex.jincai.bean.SoundInfo;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.database.MusicDao;
import com.garrorex.jincai.database.dbbean.ChildMusic;
import com.garrorex.jincai.event.FollowDataEvent;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.PlayerUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowReadingsLocalFragment extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Flat list of header and recording sections in display order, filled once in initData and
     * handed to the adapter.
     */
    private List<FrlSection> data = new ArrayList<>();
    private FRLAdapter mAdapter;

    private View notDataView;


    /**
     * Attaches an empty arguments Bundle; the fragment reads nothing from it.
     */
    public static FollowReadingsLocalFragment newInstance() {
        Bundle args = new Bundle();
        FollowReadingsLocalFragment fragment = new FollowReadingsLocalFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int setLayoutId() {
        // The flag is added to the host activity's window, so the screen stays on for the whole
        // activity, not just this page.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.fragment_follow_readings_local;
    }

    @Override
    protected void initData() {
        super.initData();
        // Inflated against the RecyclerView's parent for layout params but not attached, so the
        // adapter can show it as its empty view.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // When the query returns null, data stays empty and only the empty view appears.
        List<ChildMusic> all = MusicDao.queryAllForUserId(PreferenceManager.getInstance().getUserId());
        if (all!=null) {
            List<String> subjects = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                ChildMusic childMusic = all.get(i);
                LogUtil.i("music",childMusic.getSubject_title()+childMusic.getSound_title());
                // Example: subject titles A, B, A and "" give subjects [A, B]. A recording with an
                // empty subject title gets no header and is never listed, because rows are only
                // added through the per-subject query below.
                if (!TextUtils.isEmpty(childMusic.getSubject_title()) && !subjects.contains(childMusic.getSubject_title())) {
                    subjects.add(childMusic.getSubject_title());
                }
            }
            for (int j = 0; j < subjects.size(); j++) {
                data.add(new FrlSection(true,subjects.get(j)));
                // Headers follow the first-seen order of subjects; recordings under each come in
                // the order this query returns them.
                List<ChildMusic> musicBySubject = MusicDao.getMusicBySubject(subjects.get(j),PreferenceManager.getInstance().getUserId());
                for (int p = 0; p < musicBySubject.size(); p++) {
                    data.add(new FrlSection(musicBySubject.get(p)));
                }
            }
        }
        mAdapter = new FRLAdapter(data);
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is shown whenever data holds no sections, including when there is no
        // stored recording at all.
        mAdapter.setEmptyView(notDataView);
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();

        // mAdapter is null until initData runs, and mPlayer stays null until a play button is
        // pressed.
        if (mAdapter!=null&&mAdapter.mPlayer!=null){
            mAdapter.mPlayer.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mAdapter!=null&&mAdapter.mPlayer!=null){
            mAdapter.mPlayer.stop();
        }
    }

    /**
     * The first layout is used for recording rows (convert) and the second for subject headers
     * (convertHead).
     */
    public class FRLAdapter extends BaseSectionQuickAdapter<FrlSection,BaseViewHolder> {

        /**
         * Layout position of the row whose recording the current player loaded; -1 means nothing
         * has been loaded yet.
         */
        private int thisPosition =-1;
        /**
         * One player shared by every row. It is replaced when a different row is played and
         * resumed when the same row is played again.
         */
        private PlayerUtil mPlayer;

        public FRLAdapter(List<FrlSection> data) {
            super(R.layout.item_local_sound, R.layout.item_onlines_sound_special, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, FrlSection item) {
            helper.setText(R.id.tv_special,"专题："+item.header);
        }

        @Override
        protected void convert(final BaseViewHolder helper, FrlSection item) {

            // Captured at bind time; the upload callback and the play and pause tags all use this
            // value.
            final int position = helper.getLayoutPosition();
            final ChildMusic music =  item.t;
            final ImageButton play = helper.getView(R.id.play);
            final ImageButton pause = helper.getView(R.id.pause);
            final ImageButton deleteButton = helper.getView(R.id.iv_delete);
            TextView textView = helper.getView(R.id.tv_title);
            final Button upLoad = helper.getView(R.id.btn_upload);
            textView.setText(music.getSound_title());
            if (music.isUpload()){
                // INVISIBLE rather than GONE, so the row keeps its layout once the recording is
                // uploaded.
                upLoad.setVisibility(View.INVISIBLE);
            }else {
                upLoad.setVisibility(View.VISIBLE);
                upLoad.setText("上传作品");
            }
            upLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The multipart body holds the user id, the sound id, a duration computed by
                    // DateUtil from the local path, the music type, and the audio file itself.
                    HttpParams params = new HttpParams();
                    params.put("user_id", PreferenceManager.getInstance().getUserId());
                    params.put("sound_id", music.getSound_id());
                    params.put("sound_duration", DateUtil.getSecondtime(music.getUrl()));
                    params.put("music_type", music.getMusic_type());
                    File file = new File(music.getUrl());
                    params.put("sound_url", file);
                    HttpUtils.okPost("http://api.example/appJincai/kaiyan_member_sound.php?action=add_sound", params, new StringDialogCallback(getActivity(),"声音上传中。。。") {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // The status string is parsed to an int. 1 means success, while 0
                                // and -1 to -4 show a failure toast; any other value shows
                                // nothing.
                                switch (Integer.valueOf(jsonObject.getString("status"))) {
                                    case 0:
                                    case -1:
                                    case -2:
                                    case -3:
                                    case -4:
                                        ToastUtils.showShort(mContext,"上传失败！");
                                        break;
                                    case 1:

                                        ToastUtils.showShort(mContext,"上传成功！");
                                        EventBus.getDefault().post(new FollowDataEvent());
                                        String dataBean = jsonObject.getString("soundInfo");
                                        // The id from the returned soundInfo object becomes the
                                        // recording's uploadId.
                                        SoundInfo info = new Gson().fromJson(dataBean,SoundInfo.class);
                                        String id = info.getId();
                                        upLoad.setVisibility(View.INVISIBLE);
                                        music.setUploadId(id);
                                        music.setUpload(true);
                                        music.setUser_id(PreferenceManager.getInstance().getUserId());
                                        // Saving the uploaded flag keeps the upload button hidden
                                        // when the list is rebuilt from the database.
                                        MusicDao.createOrUpdate(music);
                                        // Payload 1 asks for a partial rebind of the row captured
                                        // at bind time.
                                        notifyItemChanged(position,1);

                                        break;

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A response body that is not valid JSON, or one missing status or
                                // soundInfo, is also reported as a failed upload.
                                ToastUtils.showShort(mContext,"上传失败！");
                            }
                        }
                    });



                }
            });


                // The tag carries the bound position into the click handler, which compares it
                // with thisPosition.
                play.setTag(position);
                play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        play.setVisibility(View.GONE);
                        pause.setVisibility(View.VISIBLE);
                        int currentPos = (int) v.getTag();
                        LogUtil.i("当前位置", "----->" + currentPos);

                        // Example: if row 3 is loaded and row 5 is tapped, the old player is
                        // stopped and dropped, and a new one is made with row 5's buttons. Tapping
                        // row 3 again takes the else branch and resumes with play().
                        if (thisPosition != currentPos) {
                            if (mPlayer != null) {
                                mPlayer.stop();
                                mPlayer = null;
                            }

                            mPlayer = new PlayerUtil(play,pause);
                            if (!mPlayer.isPlaying()) {
                                // A new player has nothing loaded, so a recording paused earlier
                                // is loaded again and its pause flag cleared.
                                if (music.isPause()) {
                                    music.setPause(false);
                                }
                                // playUrl runs on a worker thread on the player created here, and
                                // thisPosition is updated before that thread starts.
                                final PlayerUtil player = mPlayer;
                                thisPosition = currentPos;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        player.playUrl(music.getUrl());
                                    }
                                }).start();
                            }
                        } else {
                            if (mPlayer != null) {
                                mPlayer.play();
                                // Reassigning the same index keeps thisPosition unchanged; only
                                // the resume call matters here.
                                thisPosition = currentPos;
                            }
                        }

                    }
                });
                pause.setTag(position);
                pause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        play.setVisibility(View.VISIBLE);
                        pause.setVisibility(View.GONE);
                        int pauseP = (int) v.getTag();

                        LogUtil.i("当前位置", "----->" + pauseP);
                        LogUtil.i("当前播放的位置", "----->" + thisPosition);
                        // Pausing only affects the player when this row is the loaded one.
                        // Example: with row 3 playing, tapping pause on row 5 swaps row 5's
                        // buttons, but row 3 keeps playing.
                        if (pauseP == thisPosition) {
                            if (mPlayer != null) {
                                mPlayer.pause();
                                music.setPause(true);
                            }
                        }
                    }
                });







            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // positions shift after earlier removals, so read the current one
                    remove(helper.getLayoutPosition());
                    // Removes the database row after the list entry is removed. The subject header
                    // stays even when its last recording is deleted.
                    MusicDao.delete(music);
                }
            });
        }
    }
}
