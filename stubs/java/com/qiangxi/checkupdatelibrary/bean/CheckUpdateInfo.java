// Stand-in for CheckUpdateLibrary's CheckUpdateInfo (com.qiangxi.checkupdatelibrary), which no
// registry serves: the update-check answer, read by Gson (field names are the JSON keys).
package com.qiangxi.checkupdatelibrary.bean;

public class CheckUpdateInfo {

    private String appName;
    /** 0: a forced update, 1: an ordinary one. */
    private int isForceUpdate;
    private int newAppVersionCode;
    private String newAppVersionName;
    /** In MB. */
    private float newAppSize;
    private String newAppUrl;
    private String newAppReleaseTime;
    private String newAppUpdateDesc;

    public String getAppName() {
        return appName;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public int getNewAppVersionCode() {
        return newAppVersionCode;
    }

    public String getNewAppVersionName() {
        return newAppVersionName;
    }

    public float getNewAppSize() {
        return newAppSize;
    }

    public String getNewAppUrl() {
        return newAppUrl;
    }

    public String getNewAppReleaseTime() {
        return newAppReleaseTime;
    }

    public String getNewAppUpdateDesc() {
        return newAppUpdateDesc;
    }
}
