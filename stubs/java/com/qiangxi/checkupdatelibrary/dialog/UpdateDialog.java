// Stand-in for CheckUpdateLibrary's UpdateDialog (com.qiangxi.checkupdatelibrary), which no
// registry serves: the update dialog the user may dismiss (see BaseUpdateDialog); with
// setShowProgress(true) the download also shows as a notification with the given icon and name.
package com.qiangxi.checkupdatelibrary.dialog;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.io.File;

public class UpdateDialog extends BaseUpdateDialog<UpdateDialog> {

    private static final String CHANNEL_ID = "update";
    private static final int NOTIFICATION_ID = 0x55;

    private boolean mShowProgress;
    private int mIconResId = android.R.drawable.stat_sys_download;
    private String mAppName = "";
    private NotificationCompat.Builder mNotification;

    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog setShowProgress(boolean showProgress) {
        mShowProgress = showProgress;
        return this;
    }

    public UpdateDialog setIconResId(int iconResId) {
        mIconResId = iconResId;
        return this;
    }

    public UpdateDialog setAppName(String appName) {
        mAppName = appName;
        return this;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected void onDownloadProgress(int percent) {
        if (!mShowProgress) {
            return;
        }
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotification == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "更新", NotificationManager.IMPORTANCE_LOW));
            }
            mNotification = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                    .setSmallIcon(mIconResId).setContentTitle(mAppName).setOnlyAlertOnce(true).setOngoing(true);
        }
        nm.notify(NOTIFICATION_ID, mNotification.setProgress(100, percent, false).setContentText("正在下载 " + percent + "%").build());
    }

    @Override
    protected void onDownloadEnd(File file) {
        if (mNotification != null) {
            ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
            mNotification = null;
        }
    }
}
