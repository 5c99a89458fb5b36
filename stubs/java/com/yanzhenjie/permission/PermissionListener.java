// Stand-in for AndPermission's PermissionListener (com.yanzhenjie.permission), which no registry
// serves in a support-library build: the outcome of a runtime-permission request.
package com.yanzhenjie.permission;

public interface PermissionListener {

    void onSucceed(int requestCode);

    void onFailed(int requestCode);
}
