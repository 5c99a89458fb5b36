// Stand-in for CheckUpdateLibrary's update dialogs (com.qiangxi.checkupdatelibrary), which no
// registry serves: shows the new version's details; "立即更新" downloads the APK through the same
// client as the check (honouring "stub.server") into filePath/fileName with a progress bar, then
// hands it to the package installer.
package com.qiangxi.checkupdatelibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qiangxi.checkupdatelibrary.Q;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseUpdateDialog<T extends BaseUpdateDialog<T>> {

    protected final Context mContext;
    private float mAppSize;
    private String mDownloadUrl;
    private String mTitle;
    private String mReleaseTime;
    private String mVersionName;
    private String mUpdateDesc;
    private String mFileName = "update.apk";
    private String mFilePath;

    private Dialog mDialog;
    private ProgressBar mProgressBar;
    private TextView mStatus;
    private Button mUpdateButton;

    protected BaseUpdateDialog(Context context) {
        mContext = context;
        mFilePath = context.getExternalFilesDir(null) == null ? context.getFilesDir().getPath()
                : context.getExternalFilesDir(null).getPath();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** Size in MB. */
    public T setAppSize(float appSize) {
        mAppSize = appSize;
        return self();
    }

    public T setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return self();
    }

    public T setTitle(String title) {
        mTitle = title;
        return self();
    }

    public T setReleaseTime(String releaseTime) {
        mReleaseTime = releaseTime;
        return self();
    }

    public T setVersionName(String versionName) {
        mVersionName = versionName;
        return self();
    }

    public T setUpdateDesc(String updateDesc) {
        mUpdateDesc = updateDesc;
        return self();
    }

    public T setFileName(String fileName) {
        mFileName = fileName;
        return self();
    }

    public T setFilePath(String filePath) {
        mFilePath = filePath;
        return self();
    }

    /** Whether the user may dismiss the dialog. */
    protected abstract boolean isCancelable();

    /** Download progress, 0..100, on the main thread. */
    protected void onDownloadProgress(int percent) {
    }

    /** The download ended: file is the APK, or null when it failed. On the main thread. */
    protected void onDownloadEnd(File file) {
    }

    public void show() {
        float density = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);

        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setTextSize(18);
        title.setTextColor(0xFF333333);
        root.addView(title);
        TextView info = new TextView(mContext);
        info.setTextColor(0xFF666666);
        info.setText("版本：" + nonNull(mVersionName) + "\n大小：" + mAppSize + "M\n发布时间：" + nonNull(mReleaseTime)
                + "\n\n" + nonNull(mUpdateDesc));
        info.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(info);
        mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mProgressBar.setVisibility(View.GONE);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mStatus = new TextView(mContext);
        mStatus.setTextColor(0xFF666666);
        mStatus.setVisibility(View.GONE);
        root.addView(mStatus);

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setGravity(android.view.Gravity.END);
        if (isCancelable()) {
            Button later = new Button(mContext);
            later.setText("以后再说");
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            buttons.addView(later);
        }
        mUpdateButton = new Button(mContext);
        mUpdateButton.setText("立即更新");
        mUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        buttons.addView(mUpdateButton);
        root.addView(buttons);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCancelable(isCancelable());
        mDialog.setCanceledOnTouchOutside(isCancelable());
        mDialog.show();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private void download() {
        mUpdateButton.setEnabled(false);
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.VISIBLE);
        mStatus.setVisibility(View.VISIBLE);
        mStatus.setText("正在下载…");
        final Handler main = new Handler(Looper.getMainLooper());
        final File file = new File(mFilePath, mFileName);
        final String url = Q.serverUrl(nonNull(mDownloadUrl));
        new Thread(new Runnable() {
            @Override
            public void run() {
                File result = null;
                try (Response response = Q.client().newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    file.getParentFile().mkdirs();
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mProgressBar.setProgress(percent);
                                        onDownloadProgress(percent);
                                    }
                                });
                            }
                        }
                    }
                    result = file;
                } catch (IOException | IllegalArgumentException e) {
                    file.delete();
                }
                final File apk = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        finishDownload(apk);
                    }
                });
            }
        }).start();
    }

    private void finishDownload(File apk) {
        onDownloadEnd(apk);
        mUpdateButton.setEnabled(true);
        if (apk == null) {
            mStatus.setText("下载失败，请重试");
            return;
        }
        mProgressBar.setProgress(100);
        mStatus.setText("下载完成：" + apk.getPath());
        mUpdateButton.setText("安装");
        mUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                install(apk);
            }
        });
        install(apk);
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (RuntimeException e) {
            mStatus.setText("无法打开安装程序：" + apk.getPath());
        }
    }
}
