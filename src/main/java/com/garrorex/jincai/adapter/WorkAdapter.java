/*
 * Binds each WorkBean into a list row showing the author's avatar, a bracketed title, counts, up
 * to two comment previews, a detail link and play/stop buttons for the work's audio. One
 * PlayerUtil field serves the whole adapter. A play tap on a row other than thisPosition stops the
 * old player and starts a new one on a background thread. A stop tap only acts when its row
 * matches thisPosition. The detail page opens only when a user id is stored; otherwise a dialog
 * offers the login screen.
 */
package com.garrorex.jincai.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.bean.WorkBean;
import com.garrorex.jincai.ui.login.LoginActivity;
import com.garrorex.jincai.ui.soundFriendCircle.WorksDetailActivity;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.player.PlayerUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WorkAdapter extends BaseQuickAdapter<WorkBean, BaseViewHolder> {
    /**
     * Shared by every row. It is set to null by a stop tap and replaced when a play tap lands on a
     * row other than thisPosition.
     */
    public PlayerUtil mPlayer; //音频播放器
    /**
     * -1 matches no row, so the first play tap on any row takes the new-row branch.
     */
    public int thisPosition = -1; //上次播放的位置
    /**
     * Shared by all rows and overwritten from the tapped button's tag at the start of every play
     * or stop click.
     */
    private int currentPos; //当前点击的位置


    public WorkAdapter(@Nullable List<WorkBean> data) {
        super(R.layout.item_works_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WorkBean item) {
        // Layout position at bind time, stored below as the play and stop tags so the click
        // handlers can compare the tapped row with thisPosition.
        final int position = helper.getLayoutPosition();
        CircleImageView iv_head = helper.getView(R.id.iv_head);
        final ImageView play = helper.getView(R.id.play);
        final ImageView stop = helper.getView(R.id.stop);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_worker = helper.getView(R.id.tv_worker);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_browser_num = helper.getView(R.id.tv_browser_num);
        TextView tv_zan_num = helper.getView(R.id.tv_zan_num);
        TextView tv_comment = helper.getView(R.id.tv_comment);

        LinearLayout layout_comment1 = helper.getView(R.id.layout_comment1);
        CircleImageView iv_head1 = helper.getView(R.id.iv_head1);
        TextView tv_comment1 = helper.getView(R.id.tv_comment1);

        LinearLayout layout_comment2 = helper.getView(R.id.layout_comment2);
        CircleImageView iv_head2 = helper.getView(R.id.iv_head2);
        TextView tv_comment2 = helper.getView(R.id.tv_comment2);

        TextView tv_look = helper.getView(R.id.tv_look);

        ImageLoadUtil.getInstance().displayHeadImage(item.getM_photo_url(),iv_head);

        String title = item.getTitle();
        // A title that already opens with the bracket is shown unchanged; otherwise it is wrapped,
        // e.g. Spring becomes 《Spring》.
        if(title.startsWith("《")){
            tv_title.setText(title);
        }else {
            tv_title.setText("《"+title+"》");
        }

        tv_worker.setText(item.getM_nickname());
        tv_time.setText(item.getDate_time());
        // Concatenating with an empty string hands setText a String, so the count is shown as text
        // rather than an int being looked up as a resource id.
        tv_browser_num.setText(item.getBrowse_volume()+"");
        tv_zan_num.setText(item.getPraise_num()+"");


        List<WorkBean.CommentsListBean> comments_list = item.getComments_list();
        // Recycled rows keep their earlier visibility, so every branch sets all three comment
        // views; null and empty lists both hide them.
        if(comments_list == null || comments_list.isEmpty()){
            tv_comment.setVisibility(View.GONE);
            layout_comment1.setVisibility(View.GONE);
            layout_comment2.setVisibility(View.GONE);
        }else if(comments_list.size() == 1){
            tv_comment.setVisibility(View.VISIBLE);
            layout_comment1.setVisibility(View.VISIBLE);
            layout_comment2.setVisibility(View.GONE);

            WorkBean.CommentsListBean commentsList1 = comments_list.get(0);
            ImageLoadUtil.getInstance().displayHeadImage(commentsList1.getPhoto_url(),iv_head1);
            tv_comment1.setText(commentsList1.getContent());

        }else if(comments_list.size() >= 2) {
            tv_comment.setVisibility(View.VISIBLE);
            layout_comment1.setVisibility(View.VISIBLE);
            layout_comment2.setVisibility(View.VISIBLE);

            WorkBean.CommentsListBean commentsList1 = comments_list.get(0);
            ImageLoadUtil.getInstance().displayHeadImage(commentsList1.getPhoto_url(),iv_head1);
            tv_comment1.setText(commentsList1.getContent());

            // Only indices 0 and 1 are read, so a list of five comments still shows just two
            // previews.
            WorkBean.CommentsListBean commentsList2 = comments_list.get(1);
            ImageLoadUtil.getInstance().displayHeadImage(commentsList2.getPhoto_url(),iv_head2);
            tv_comment2.setText(commentsList2.getContent());
        }

        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login check runs at tap time, not bind time, so logging in after the list is
                // shown takes effect without rebinding.
                if (!TextUtils.isEmpty(PreferenceManager.getInstance().getUserId())) {
                    WorksDetailActivity.gotoWorkActivity(mContext, item.getId());
                } else {
                    new AlertDialog.Builder(mContext, AlertDialog.THEME_TRADITIONAL)
                            .setTitle("提示")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage("亲，请先登录哦！")
                            .setPositiveButton("登录", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // This only opens the login screen; the detail page is not
                                    // opened afterwards by this listener.
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", null).show();
                }
            }
        });

        play.setTag(position);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPos = (int) v.getTag();
                LogUtil.i("当前位置", "----->" + (currentPos));
                LogUtil.i("当前播放的位置", "----->" + thisPosition);
//                接下来的 一定是执行播放 开启线程，更换按钮状态
                if (thisPosition != currentPos) {
                    // A different row was tapped, so the previous player is stopped and dropped
                    // before a new one bound to this row's buttons replaces it.
                    if (mPlayer != null) {
                        mPlayer.stop();
                        mPlayer = null;
                    }
                    mPlayer = new PlayerUtil(play, stop);
                    // A final local lets the thread keep playing through this instance even if
                    // another tap later replaces or nulls mPlayer.
                    final PlayerUtil player = mPlayer;
                    // playUrl runs on a new thread. thisPosition is set on the click thread before
                    // it starts, so a stop tap is honoured while playUrl is still running.
                    thisPosition = currentPos;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            player.playUrl(item.getSound_url());
                        }
                    }).start();
                    // The buttons are swapped at once on the click thread, without waiting for
                    // playUrl to start the sound.
                    play.setVisibility(View.GONE);
                    stop.setVisibility(View.VISIBLE);
                } else {
//                    点的当前Item,更换ImageView ，查看播放器是否创建，没有创建先创建再播放
                    play.setVisibility(View.GONE);
                    stop.setVisibility(View.VISIBLE);
                    // Same row again, e.g. thisPosition 3 and tag 3 after a stop tap nulled
                    // mPlayer: a new player is built. If one still exists, it is reused and
                    // playUrl is called on it again.
                    if (mPlayer == null) {
                        mPlayer = new PlayerUtil(play, stop);
                    }
                    final PlayerUtil player = mPlayer;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            player.playUrl(item.getSound_url());
                        }
                    }).start();
                    thisPosition = currentPos;
                }
            }
        });
        stop.setTag(position);
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPos = (int) v.getTag();
                LogUtil.i("当前位置", "----->" + currentPos);
                LogUtil.i("当前播放的位置", "----->" + thisPosition);
                // Only the row recorded as playing reacts; with thisPosition 2, a stop tap on row
                // 5 changes nothing. thisPosition is kept, so a later play tap on the same row
                // takes the same-row branch.
                if (currentPos == thisPosition) {
                    play.setVisibility(View.VISIBLE);
                    stop.setVisibility(View.GONE);
                    if (mPlayer != null) {
                        mPlayer.stop();
                        // A null player tells the same-row play branch that it must build a new
                        // PlayerUtil.
                        mPlayer = null;
                    }
                }
            }
        });
    }
}
