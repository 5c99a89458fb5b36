// Stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves in a
// support-library build: asks for runtime permissions through ActivityCompat and hands the
// activity's result to a PermissionListener.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class AndPermission {

    private final Activity mActivity;
    private int mRequestCode;
    private String[] mPermissions = new String[0];

    private AndPermission(Activity activity) {
        mActivity = activity;
    }

    public static AndPermission with(Activity activity) {
        return new AndPermission(activity);
    }

    public AndPermission requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public AndPermission permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /** Asks; the answer arrives in the activity's onRequestPermissionsResult. */
    public void send() {
        ActivityCompat.requestPermissions(mActivity, mPermissions, mRequestCode);
    }

    /** Calls onSucceed if every permission was granted, else onFailed. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults, PermissionListener listener) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onSucceed(requestCode);
        } else {
            listener.onFailed(requestCode);
        }
    }
}
