// Stand-in for SmartShow dialogs: a message with confirm/cancel buttons (platform AlertDialog).
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;

public class EnsureDialog extends SmartDialog<AlertDialog> {
    private CharSequence message;
    private CharSequence confirmLabel = "确定";
    private int confirmColorRes;
    private DialogBtnClickListener confirmListener;
    private CharSequence cancelLabel = "取消";
    private DialogBtnClickListener cancelListener;

    public EnsureDialog message(CharSequence message) {
        this.message = message;
        return this;
    }

    public EnsureDialog confirmBtn(CharSequence label, int colorRes, DialogBtnClickListener listener) {
        confirmLabel = label;
        confirmColorRes = colorRes;
        confirmListener = listener;
        return this;
    }

    public EnsureDialog cancelBtn(CharSequence label, DialogBtnClickListener listener) {
        cancelLabel = label;
        cancelListener = listener;
        return this;
    }

    @Override
    protected AlertDialog createDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(confirmLabel, null)
                .setNegativeButton(cancelLabel, null)
                .create();
    }

    @Override
    protected void onShown(AlertDialog dialog) {
        if (confirmColorRes != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(dialog.getContext(), confirmColorRes));
        }
        bind(dialog, DialogInterface.BUTTON_POSITIVE, confirmListener);
        bind(dialog, DialogInterface.BUTTON_NEGATIVE, cancelListener);
    }

    // The buttons only call their listener; the listener decides whether to dismiss.
    @SuppressWarnings("unchecked")
    private void bind(AlertDialog dialog, final int which, final DialogBtnClickListener listener) {
        dialog.getButton(which).setOnClickListener(v -> {
            if (listener != null) {
                listener.onBtnClick(this, which, null);
            } else {
                dismiss();
            }
        });
    }
}
