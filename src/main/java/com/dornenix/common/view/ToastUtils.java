/*
 * Shows a short toast from any thread, using the application context, so no activity reference is
 * held.
 */
package com.dornenix.common.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dornenix.common.utils.ContextUtils;

/**
 * Toast工具类,可在任意线程调用
 */
public class ToastUtils {

    public static void showToast(final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // A toast must be shown on the main thread, so off-main calls re-post this same method
            // to the main looper and return, and the re-run passes the check.
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
            return;
        }
        Toast.makeText(ContextUtils.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
