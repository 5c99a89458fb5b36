/*
 * Checks the record-audio permission and shows a reminder toast, both through the application kept
 * by InitFunction, so until InitFunction.Initialise has run the check gives false and the toast is
 * skipped.
 */
package com.garrorex.jincai.recorder.function;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class PermissionFunction {

    public static boolean checkRecordPermission() {
        Application app = InitFunction.getApplication();
        // A null application gives false, the same answer as a denied permission.
        return app != null && ContextCompat.checkSelfPermission(app, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void ShowCheckPermissionNotice(String permissionName) {
        Application app = InitFunction.getApplication();
        if (app != null) {
            Toast.makeText(app, "请在手机设置中允许" + permissionName + "权限", Toast.LENGTH_LONG).show();
        }
    }
}
