/*
 * Lists recordings kept on the device (TextBookVoice) by title and gives the host screen methods
 * to upload, play, stop and delete them. upLoadlocal posts the recording file with user,
 * courseware and duration fields and shows percentage progress. On success it marks the item
 * uploaded in TextBookVoiceDao and swaps the row's upload control for its done marker. playloacl
 * and stoploacl share one PlayerNoProgressUtil in mPlayer and track the last played row in
 * thisPosition, stopping the old player when a different row starts. deleteLocal confirms, then
 * removes the file, the database record and the row, in that order.
 */
package com.garrorex.jincai.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.database.TextBookVoiceDao;
import com.garrorex.jincai.database.dbbean.TextBookVoice;
import com.garrorex.jincai.recorder.function.FileFunction;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.PlayerNoProgressUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TextBooksLocalAdapter extends BaseQuickAdapter<TextBookVoice,BaseViewHolder>{
    public PlayerNoProgressUtil mPlayer;
    /**
     * mItem and mPosition are overwritten on every convert call, so they hold whichever row was
     * bound last.
     */
    private TextBookVoice mItem;
    private int mPosition;
    /**
     * -1 matches no row index, so the first playloacl with a non-negative tag takes the new-player
     * branch.
     */
    private int thisPosition = -1;//当前播放的位置
    /**
     * Overwritten from tagview's tag on each playloacl call and read by the background thread when
     * it records the played row.
     */
    private int currentPos = 0;//当前位置
    private Activity mActivity;
    public TextBooksLocalAdapter(@Nullable List<TextBookVoice> data,Activity activity) {
        super(R.layout.item_textbook_local_news,data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper,  final TextBookVoice item) {
        mItem = item;
        mPosition = helper.getLayoutPosition();
        TextView tv_loacl_title= helper.getView(R.id.tv_loacl_title);
        ImageView iv_loacl_menu= helper.getView(R.id.iv_loacl_menu);

        tv_loacl_title.setText(item.getTitle());
    }

    /**
     * view is the row with the progress text and upload controls. item.getSound_url() is a local
     * file path here, sent as a file part of the request alongside the user id, courseware id and
     * duration.
     */
    public void upLoadlocal(final View view, final TextBookVoice item, final int position) {
        final TextView tv_progress = (TextView)view.findViewById(R.id.tv_progress);
        final RelativeLayout rl_upload = (RelativeLayout)view.findViewById(R.id.rl_upload);
        final RelativeLayout rl_upload_ok = (RelativeLayout)view.findViewById(R.id.rl_upload_ok);
        HttpParams params = new HttpParams();
        params.put("user_id", PreferenceManager.getInstance().getUserId());
        params.put("courseware_id",item.getCourseware_id());
        params.put("sound_duration",item.getSound_duration());
        params.put("sound_url",new File(item.getSound_url()));
        HttpUtils.okPost("http://api.example/appJincai/kaiyan_courseware.php?action=uploading_works",params,new StringDialogCallback(mActivity,"声音上传中。。。") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    // On status 1 the item is flagged uploaded and saved before the row is
                    // refreshed, and the controls on the passed view are swapped at once. Any
                    // other status only shows the failure toast, and a JSON error only prints its
                    // stack trace.
                    if (status == 1) {
                        ToastUtils.showShort(mContext,"上传成功！");
                        item.setUpload(true);
                        TextBookVoiceDao.createOrUpdate(item);
                        // The payload 1 marks this as a partial change for the row at the position
                        // the caller passed in.
                        notifyItemChanged(position,1);
                        rl_upload.setVisibility(View.GONE);
                        rl_upload_ok.setVisibility(View.VISIBLE);

                        }else{
                        ToastUtils.showShort(mContext,"上传失败！");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives
                // 51200 / 2048 = 25, shown as "25%".
                long percentage = progress.currentSize * 100 / progress.totalSize;
                tv_progress.setText(percentage+"%");
            }
        });
    }

    /**
     * view holds the row's player controls and tagview carries the row index in its tag. The
     * duration is parsed as seconds and scaled to milliseconds, so "30" becomes 30000; a
     * non-numeric value throws NumberFormatException.
     */
    public void playloacl(final TextBookVoice item, final View view, final int position, View tagview) {

        TextView tv_start_time = (TextView)view.findViewById(R.id.tv_start_time);
        final TextView tv_stop = (TextView)view.findViewById(R.id.tv_stop);
        final RelativeLayout rl_stop = (RelativeLayout)view.findViewById(R.id.rl_stop);
        final RelativeLayout rl_play = (RelativeLayout)view.findViewById(R.id.rl_play);
        TextView tv_stop_time = (TextView)view.findViewById(R.id.tv_stop_time);
        tv_stop_time.setText("/"+DateUtil.getMyTime(Integer.valueOf(item.getSound_duration())*1000));
        tv_stop.setText(DateUtil.getMyTime(Integer.valueOf(item.getSound_duration())*1000));
        rl_play.setTag(position);

        // The cast unboxes an Integer tag, so tagview must have one set.
        currentPos = (int)tagview.getTag();
        LogUtil.i("当前位置","----->"+currentPos);
        LogUtil.i("当前播放的位置","----->"+thisPosition);

        // A different row from the last played: the old player is stopped and discarded before a
        // new one is bound to this row's controls.
        if(thisPosition!=currentPos) {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer = null;
            }
           mPlayer = new PlayerNoProgressUtil(rl_play, rl_stop, tv_start_time);
            // The final local is what the thread uses, whatever mPlayer later points to. playUrl
            // runs off the UI thread.
            final PlayerNoProgressUtil player = mPlayer;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player.playUrl(item.getSound_url());
                    thisPosition = currentPos;
                }
            }).start();

            rl_play.setVisibility(View.GONE);
            rl_stop.setVisibility(View.VISIBLE);
        }else{
            rl_play.setVisibility(View.GONE);
            rl_stop.setVisibility(View.VISIBLE);
            if(mPlayer==null) {
                mPlayer = new PlayerNoProgressUtil(rl_play, rl_stop, tv_start_time);
            }
            final PlayerNoProgressUtil player = mPlayer;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player.playUrl(item.getSound_url());
                    thisPosition = currentPos;
                }
            }).start();

            // Set here on the UI thread too, so the row counts as current without waiting for
            // playUrl to return.
            thisPosition = currentPos;
        }

    }

    /**
     * Restores the play control and stops and releases the player. thisPosition is kept, so
     * replaying this row takes the same-row branch with a new player.
     */
    public void stoploacl(View view) {

        RelativeLayout rl_stop = (RelativeLayout)view.findViewById(R.id.rl_stop);
        RelativeLayout rl_play = (RelativeLayout)view.findViewById(R.id.rl_play);
        rl_play.setVisibility(View.VISIBLE);
        rl_stop.setVisibility(View.GONE);
        if(mPlayer!=null){
            mPlayer.stop();
            mPlayer = null;
        }




    }

    /**
     * pw is dismissed as soon as the dialog shows. On "是" the file is deleted, then the database
     * record, then the adapter row at the captured position. On "否" nothing changes.
     */
    public void deleteLocal(final int position, final TextBookVoice item, PopupWindow pw) {
        new AlertDialog.Builder(mContext, AlertDialog.THEME_TRADITIONAL)
                .setTitle("提示")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage("是否删除此条录音")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        FileFunction.DeleteFile(item.getSound_url());
                        TextBookVoiceDao.delete(item);
                        remove(position);

                    }

                })
                .setNegativeButton("否", null)
                .show();
        pw.dismiss();
    }

}
