// Stand-in for SoulPermission (com.qw.soul.permission): checks a runtime permission and, when it is
// not held, asks for it through the current activity (tracked after init(Application)) with a
// headless support Fragment.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;

import java.lang.ref.WeakReference;

public final class SoulPermission {
    private static final SoulPermission INSTANCE = new SoulPermission();
    private WeakReference<Activity> current = new WeakReference<>(null);

    private SoulPermission() {
    }

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    /** Call once from Application.onCreate so the current activity is known. */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                INSTANCE.current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                INSTANCE.current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (INSTANCE.current.get() == activity) {
                    INSTANCE.current = new WeakReference<>(null);
                }
            }
        });
    }

    public void checkAndRequestPermission(String permission, CheckRequestPermissionListener listener) {
        Activity activity = current.get();
        if (activity != null && ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionOk(new Permission(permission, PackageManager.PERMISSION_GRANTED));
            return;
        }
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            listener.onPermissionDenied(new Permission(permission, PackageManager.PERMISSION_DENIED));
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permission = permission;
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "SoulPermission").commitNow();
    }

    /** Headless fragment asking for one permission. */
    public static class PermissionFragment extends Fragment {
        String permission;
        CheckRequestPermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                remove();
                return;
            }
            requestPermissions(new String[]{permission}, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            remove();
            if (listener == null) {
                return;
            }
            int result = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
            if (result == PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionOk(new Permission(permission, result));
            } else {
                listener.onPermissionDenied(new Permission(permission, result));
            }
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
