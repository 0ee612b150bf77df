// Stand-in for SmartShow dialogs: base of the dialogs, building a fresh platform dialog on each show.
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.Dialog;

public abstract class SmartDialog<D extends Dialog> {
    protected D mNestedDialog;

    protected abstract D createDialog(Activity activity);

    public void showInActivity(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        mNestedDialog = createDialog(activity);
        mNestedDialog.show();
        onShown(mNestedDialog);
    }

    protected void onShown(D dialog) {
    }

    public void dismiss() {
        if (mNestedDialog != null && mNestedDialog.isShowing()) {
            mNestedDialog.dismiss();
        }
    }
}
