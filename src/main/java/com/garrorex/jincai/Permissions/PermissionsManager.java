/*
 * Finds the manifest permissions that are not yet granted, asks for all of them in one system
 * request, and keeps the caller's action in a shared pending list. The actions are only answered
 * when the activity's permission results are passed to notifyPermissionsChange. That method hands
 * each permission and result pair to every pending action and drops an action once it reports that
 * it is done. Both public methods lock the single shared instance, which guards the list.
 */
package com.garrorex.jincai.Permissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Asks for the manifest's permissions that are not granted yet (on a device the install-time ones
 * always are, so these are the dangerous ones) and routes the answers to the waiting actions.
 */
public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static PermissionsManager mInstance;
    /**
     * Actions whose request has not been answered yet, kept in the order they were added.
     */
    private final List<PermissionsResultAction> mPendingActions = new ArrayList<>();

    public static synchronized PermissionsManager getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsManager();
        }
        return mInstance;
    }

    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> needed = new ArrayList<>();
        for (String permission : getManifestPermissions(activity)) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // Nothing to ask for: the action is told at once, and nothing is requested or left
        // pending.
        if (needed.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        // A null action still starts the request, but nothing waits for its answer.
        if (action != null) {
            action.registerPermissions(needed);
            mPendingActions.add(action);
        }
        // The request code is fixed, and notifyPermissionsChange never checks it; results are
        // matched to actions by permission name.
        ActivityCompat.requestPermissions(activity, needed.toArray(new String[0]), REQUEST_CODE);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // With empty arrays, for example a request the user cancelled, no pair is given out and
        // every action stays pending.
        int size = Math.min(permissions.length, results.length);
        Iterator<PermissionsResultAction> iterator = mPendingActions.iterator();
        while (iterator.hasNext()) {
            PermissionsResultAction action = iterator.next();
            for (int i = 0; i < size; i++) {
                // The loop breaks after the removal because the iterator allows one remove per
                // next; an action that is done gets none of the remaining pairs.
                if (action.onResult(permissions[i], results[i])) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * A failed package lookup or a manifest without permissions gives an empty array, so the
     * caller sees nothing to ask for and grants at once.
     */
    private static String[] getManifestPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new String[0];
    }
}
