// Stand-in for PictureSelector's RxPermissions (com.luck.picture.lib), which no registry serves in
// a support-library build: asks for runtime permissions through a headless fragment of the
// activity and emits one Boolean, true when every permission is granted.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                boolean granted = true;
                for (String p : permissions) {
                    granted &= ContextCompat.checkSelfPermission(mActivity, p) == PackageManager.PERMISSION_GRANTED;
                }
                // Below Android M this emits what checkSelfPermission reports, whereas the library
                // emits true there without checking.
                if (granted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    emitter.onNext(granted);
                    emitter.onComplete();
                    return;
                }
                FragmentManager fm = mActivity.getFragmentManager();
                PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
                if (fragment == null) {
                    fragment = new PermissionsFragment();
                    fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                    fm.executePendingTransactions();
                }
                fragment.ask(permissions, emitter);
            }
        });
    }

    /** Receives the permission answer for the activity. */
    public static class PermissionsFragment extends Fragment {

        private int mNextCode = 1;
        private final SparseArray<ObservableEmitter<Boolean>> mWaiting = new SparseArray<>();

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int code = mNextCode++ & 0xFF;
            mWaiting.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> emitter = mWaiting.get(requestCode);
            mWaiting.remove(requestCode);
            if (emitter == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
