/*
 * Switches an activity's status bar between dark and light icons by setting or clearing only the
 * light-status-bar flag on the decor view. OR-ing or AND-NOT-ing that one bit leaves all other
 * system UI flags unchanged.
 */
package com.dornenix.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏图标颜色
 */
public class StatusBarUtil {

    /**
     * 深色图标(浅色状态栏)
     */
    public static void setLightMode(Activity activity) {
        // The flag exists only from API 23 (M), so on older versions both methods do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 浅色图标(深色状态栏)
     */
    public static void setDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
