/*
 * Reports whether the active network is connected, using the system ConnectivityManager from the
 * application context. A missing service or no active network yields false, and ContextUtils must
 * be initialised before the first call.
 */
package com.dornenix.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */
public class NetUtils {

    /**
     * 是否有已连接的网络
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) ContextUtils.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
