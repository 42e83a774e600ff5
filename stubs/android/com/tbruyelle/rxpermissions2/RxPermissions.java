/*
 * STAND-IN for RxPermissions 0.10 (com.tbruyelle.rxpermissions2, not served): asks for runtime
 * permissions through the platform's request (a headless fragment's permission launcher) and answers
 * as an Observable<Boolean>: true when every permission is granted.
 */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Map;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Asks on subscribe, on the main thread; emits once, then completes. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            Context context = activity != null ? activity : fragment.requireContext();
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                emitter.onNext(true);
                emitter.onComplete();
            } else {
                requestFragment().ask(permissions, emitter);
            }
        });
    }

    private PermissionsFragment requestFragment() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        PermissionsFragment found = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (found == null) {
            found = new PermissionsFragment();
            manager.beginTransaction().add(found, TAG).commitNow();
        }
        return found;
    }

    /** The headless fragment that holds the platform request; it answers the latest ask. */
    public static class PermissionsFragment extends Fragment {
        private ObservableEmitter<Boolean> pending;
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // A second ask made before the first is answered replaces the first's emitter, so the
            // first never emits or completes, unlike RxPermissions, which answers every pending
            // request.
            pending = emitter;
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> results) {
            // An empty answer is a cancelled request.
            boolean granted = !results.isEmpty();
            for (Boolean each : results.values()) {
                granted &= Boolean.TRUE.equals(each);
            }
            ObservableEmitter<Boolean> emitter = pending;
            pending = null;
            if (emitter != null) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
        }
    }
}
