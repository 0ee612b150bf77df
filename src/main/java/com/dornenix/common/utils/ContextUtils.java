/*
 * Holds the application Context in a static field and gives it out to other utilities. init stores
 * the context and runs each callback registered through onInit up to that point. A callback added
 * after init is only stored and is not run.
 */
package com.dornenix.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ContextUtils {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * 必须在{@link android.app.Application#onCreate()}中调用
     */
    public static void init(Context context) {
        ContextUtils.context = context;
        // The list stays null until the first registration, so it is null-checked before the loop.
        if (sOnInits != null) {
            for (OnInit onInit : sOnInits) {
                onInit.onInit(context);
            }
        }
    }

    public static Context getAppContext() {
        if (context == null) {
            // Thrown on any read made before init has stored a context.
            throw new RuntimeException("Utils未在Application中初始化");
        }
        return context;
    }

    public interface OnInit {
        void onInit(Context context);
    }
    private static List<OnInit> sOnInits;

    /**
     * Callbacks are kept in order and duplicates are kept as well; they run only on a later init.
     */
    public static void onInit(OnInit onInit) {
        if (sOnInits == null) {
            sOnInits = new ArrayList<>();
        }
        sOnInits.add(onInit);
    }
}
