/*
 * Broadcast receiver tied to one Activity that shows a no-network tip when the connection drops
 * and hides it when the connection returns. The tip is created lazily on the first broadcast.
 * onDestroy must be called when the Activity goes away; it dismisses the tip and clears both
 * references.
 */
package com.dornenix.common.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dornenix.common.utils.NetUtils;
import com.dornenix.common.widget.NoNetworkTip;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "NetworkChangeReceiver";
    private Activity activity;
    private NoNetworkTip noNetworkTip;

    public NetworkChangeReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive: ");
        // Created on the first broadcast, not in the constructor, so nothing is built until a
        // network change arrives.
        if (noNetworkTip == null) {
            noNetworkTip = new NoNetworkTip(activity);
        }

        // Checking isShowing before dismiss or show keeps repeated broadcasts of the same state
        // from calling them again.
        if (NetUtils.isConnected()) {
            if (noNetworkTip != null && noNetworkTip.isShowing()) {
                noNetworkTip.dismiss();
            }
        } else {
            if (noNetworkTip != null && !noNetworkTip.isShowing()) {
                noNetworkTip.show();
            }
        }
    }

    /**
     * Dismisses a visible tip first, because after the references are cleared it could no longer
     * be reached.
     */
    public void onDestroy() {
        if (noNetworkTip != null && noNetworkTip.isShowing()) {
            noNetworkTip.dismiss();
        }
        activity = null;
        noNetworkTip = null;
    }


}
