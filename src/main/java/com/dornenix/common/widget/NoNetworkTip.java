/*
 * Builds a red banner TextView once and attaches it to the top of the activity's content
 * FrameLayout on show, then detaches it on dismiss. Whether the banner is showing is known only
 * from whether the view has a parent, so repeated show or dismiss calls are harmless.
 */
package com.dornenix.common.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 无网络提示,显示在页面顶部
 */
public class NoNetworkTip {

    private final Activity activity;
    private final TextView tipView;

    public NoNetworkTip(Activity activity) {
        this.activity = activity;
        tipView = new TextView(activity);
        tipView.setText("网络不可用,请检查网络设置");
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0xCCE64340);
        tipView.setGravity(Gravity.CENTER);
        // Converts 10dp to pixels, so a density of 2.0 gives 20px of padding on each side.
        int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
        tipView.setPadding(padding, padding, padding, padding);
    }

    public boolean isShowing() {
        return tipView.getParent() != null;
    }

    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // findViewById returns null if the content view is absent, and the parent check stops the
        // same view from being added twice, which would throw.
        if (content != null && !isShowing()) {
            content.addView(tipView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
    }
}
