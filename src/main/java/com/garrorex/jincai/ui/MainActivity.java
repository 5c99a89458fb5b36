/*
 * Hosts the single root fragment and handles start-up work. On creation it asks PermissionsManager
 * for every manifest permission, inflates the layout, configures ImmersionBar for bar styling, and
 * loads MainFragment into the content container unless it is already present. It then asks the
 * update library to compare the installed version code with a remote endpoint, parses the JSON
 * reply with Gson and may show a forced or cancellable update dialog. A ContentObserver,
 * registered and unregistered only when OSUtils.isEMUI3_1() is true, restyles the navigation bar
 * when a system setting changes. Back presses pop the fragment stack or, at the root, confirm
 * before closing every activity.
 */
package com.garrorex.jincai.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OSUtils;
import com.garrorex.jincai.Permissions.PermissionsManager;
import com.garrorex.jincai.Permissions.PermissionsResultAction;
import com.garrorex.jincai.R;
import com.garrorex.jincai.utils.LogUtil;
import com.qiangxi.checkupdatelibrary.Q;
import com.qiangxi.checkupdatelibrary.bean.CheckUpdateInfo;
import com.qiangxi.checkupdatelibrary.callback.CheckUpdateCallback;
import com.qiangxi.checkupdatelibrary.dialog.ForceUpdateDialog;
import com.qiangxi.checkupdatelibrary.dialog.UpdateDialog;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class MainActivity extends SupportActivity {

    /**
     * Settings.System key read by the observer: a value of 1 means the navigation bar is hidden,
     * and anything else means it is shown, including an absent setting, which reads as 0.
     */
    private final static  String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";
    /**
     * Created in onCreate and reused by the observer to restyle the bars; released in onDestroy.
     */
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set; permission results come back through
        // onRequestPermissionsResult, which hands them to PermissionsManager.
        requestPermissions();
        setContentView(R.layout.activity_main);

        //状态栏处理库
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.black);
        // init applies the settings gathered on the builder; the earlier calls only configure it.
        mImmersionBar.keyboardEnable(true).navigationBarWithKitkatEnable(false).init();

        //特殊处理部分
        if (OSUtils.isEMUI3_1()) {
            //华为 EMUI3.1 手机，监听导航栏显示状态的变化，以保持导航栏颜色一致
            getContentResolver().registerContentObserver(Settings.System.getUriFor(NAVIGATIONBAR_IS_MIN), true,
                    mNavigationStatusObserver);
        }

        // After recreation the fragment library restores MainFragment itself, so loading a new one
        // here would stack a duplicate.
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.content, MainFragment.newInstance());
        }
        //检测软件更新
        checkUpdate();

    }

    @Override
    protected void onDestroy() {
        // Uses the same condition as the registration in onCreate, so the observer is only
        // unregistered where it was registered.
        if (OSUtils.isEMUI3_1()) {
            getContentResolver().unregisterContentObserver(mNavigationStatusObserver);
        }
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();

        }
    }


    /**
     * The field initializer runs when the activity is constructed on the main thread, so the
     * no-argument Handler binds to the main looper and onChange runs there.
     */
    private ContentObserver mNavigationStatusObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // A missing setting returns the default 0, which takes the "shown" branch below.
            int navigationBarIsMin = Settings.System.getInt(getContentResolver(), NAVIGATIONBAR_IS_MIN, 0);
            if (navigationBarIsMin == 1) {
                //隐藏虚拟键盘
                mImmersionBar.transparentNavigationBar().init();
            } else {
                //显示虚拟键盘
                mImmersionBar
                        .navigationBarColor(android.R.color.black)
                        .fullScreen(false)
                        .init();
            }
        }
    };

    //按下返回键退出app
    @Override
    public void onBackPressedSupport() {

        // More than one back-stack entry means a fragment sits above the root MainFragment, so it
        // is popped; with only the root left, the exit confirmation is shown instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            new AlertDialog.Builder(this, AlertDialog.THEME_TRADITIONAL).setTitle("提示")//设置对话框标题
                    .setIcon(android.R.drawable.ic_dialog_alert)//设置对话框图标
                    .setMessage("您确定退出吗？")//设置显示的内容
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {//添加确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                            // Closes every activity that ActivityUtils tracks, not only this one.
                            ActivityUtils.finishAllActivities();
                        }
                    }).setNegativeButton("取消", null).show();//在按键响应事件中显示此对话框

        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /**
     * 检测版本更新
     */
    public void checkUpdate() {
        // The request carries the current version code, which is -1 if the lookup failed; the
        // failure callback is empty, so a failed check shows nothing.
        Q.checkUpdate("GET", getVersionCode(), "https://update.example/update.php?action=voiceMirror", null,
                new CheckUpdateCallback() {

                    @Override
                    public void onCheckUpdateFailure(String msg, int code) {
                    }

                    @Override
                    public void onCheckUpdateSuccess(String checkUpdateInfo, boolean isForceUpdate) {


                        LogUtil.i("-->", checkUpdateInfo);
                        // The raw reply is logged first, then parsed into CheckUpdateInfo for the
                        // dialog fields.
                        CheckUpdateInfo info = new Gson().fromJson(checkUpdateInfo, CheckUpdateInfo.class);
                        //强制升级/普通升级显示对应 UI
                        if (isForceUpdate) {
                            // A dialog appears only when the library reports isForceUpdate; the
                            // parsed isForceUpdate field then picks the dialog: 0 leads to the
                            // forced dialog and any other value to showUpdateDialog, which acts
                            // only on exactly 1.
                            if (info.getIsForceUpdate() == 0)
                                showForceUpdateDialog(MainActivity.this, info);
                            else
                                showUpdateDialog(MainActivity.this, info);
                        }


                    }
                });
    }

    /**
     * 获取应用程序版本
     */
    public int getVersionCode() {
        try {
            // Reads the versionCode of this app's own package; flags 0 requests no extra package
            // details.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // -1 is the fallback when the package lookup throws.
        return -1;
    }

    /**
     * 强制升级的对话框(不能取消)
     */
    public void showForceUpdateDialog(Context context, CheckUpdateInfo info) {
        // Repeats the caller's check, so only a field value of 0 produces this dialog.
        if (info.getIsForceUpdate() == 0) {
            // The APK is saved as jincai.apk in a folder under the external storage root.
            new ForceUpdateDialog(context)
                    .setAppSize(info.getNewAppSize())
                    .setDownloadUrl(info.getNewAppUrl())
                    .setTitle(info.getAppName() + "有更新啦")
                    .setReleaseTime(info.getNewAppReleaseTime())
                    .setVersionName(info.getNewAppVersionName())
                    .setUpdateDesc(info.getNewAppUpdateDesc())
                    .setFileName("jincai.apk")
                    .setFilePath(Environment.getExternalStorageDirectory().getPath() + "/金彩")
                    .show();
        }
    }

    /**
     * 普通升级的对话框(可以取消)
     */
    public void showUpdateDialog(Context context, CheckUpdateInfo info) {
        // Only a field value of exactly 1 shows this dialog; unlike the forced one, it also sets
        // progress display, the launcher icon and the app name.
        if (info.getIsForceUpdate() == 1) {
            new UpdateDialog(context)
                    .setAppSize(info.getNewAppSize())
                    .setDownloadUrl(info.getNewAppUrl())
                    .setTitle(info.getAppName() + "有更新啦")
                    .setReleaseTime(info.getNewAppReleaseTime())
                    .setVersionName(info.getNewAppVersionName())
                    .setUpdateDesc(info.getNewAppUpdateDesc())
                    .setFileName("jincai.apk")
                    .setFilePath(Environment.getExternalStorageDirectory().getPath() + "/金彩")
                    .setShowProgress(true)
                    .setIconResId(R.mipmap.ic_launcher)
                    .setAppName(info.getAppName())
                    .show();
        }
    }

    @Override
    public Resources getResources() {
        // Every call overwrites the resources' configuration with a default-initialised
        // Configuration, so values such as font scale go back to their defaults whenever resources
        // are fetched.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @TargetApi(23)
    private void requestPermissions() {
        // Requests each permission declared in the manifest; both callbacks are empty, so granting
        // or denying does not change what the activity does next.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system's answer so PermissionsManager can fire the pending
        // PermissionsResultAction.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
