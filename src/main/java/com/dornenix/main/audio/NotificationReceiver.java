/*
 * Handles notification-bar click broadcasts by showing a fixed toast.
 */
package com.dornenix.main.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 自定义通知栏点击事件广播接收者
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent with no action is ignored. Every non-empty action gets the same toast, since
        // the action value is never compared.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Toast.makeText(context, "这是自定义通知栏点击事件", Toast.LENGTH_SHORT).show();
    }
}
