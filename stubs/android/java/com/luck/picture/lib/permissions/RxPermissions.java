// Stand-in for the unserved PictureSelector library (com.luck.picture.lib): runtime-permission
// request as an Observable. It emits true once every permission is granted, false otherwise, then
// completes. Permissions already held are answered at once; missing ones are asked for through a
// headless support Fragment that receives the system's answer.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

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
                List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, p) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(p);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else if (mActivity instanceof FragmentActivity) {
                    FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
                    RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
                    if (fragment == null) {
                        fragment = new RequestFragment();
                        fm.beginTransaction().add(fragment, TAG).commitNow();
                    }
                    fragment.ask(missing.toArray(new String[0]), emitter);
                } else {
                    emitter.onNext(false);
                    emitter.onComplete();
                }
            }
        });
    }

    public static class RequestFragment extends Fragment {
        private final List<ObservableEmitter<Boolean>> mPending = new ArrayList<>();

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            mPending.add(emitter);
            requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Ignores requestCode and the permission names and answers the oldest pending request
            // with one combined result; the library checks the request code first.
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            if (mPending.isEmpty()) {
                return;
            }
            ObservableEmitter<Boolean> emitter = mPending.remove(0);
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
