// Stand-in for CheckUpdateLibrary's CheckUpdateCallback (com.qiangxi.checkupdatelibrary), which no
// registry serves: the answer of an update check, on the main thread.
package com.qiangxi.checkupdatelibrary.callback;

public interface CheckUpdateCallback {

    /** The request failed; code is the HTTP status, or -1 when no answer came. */
    void onCheckUpdateFailure(String msg, int code);

    /** result is the answer's body; hasUpdate is true when its newAppVersionCode is above the current one. */
    void onCheckUpdateSuccess(String result, boolean hasUpdate);
}
