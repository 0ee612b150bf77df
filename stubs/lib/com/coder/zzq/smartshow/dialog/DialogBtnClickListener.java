// Stand-in for SmartShow dialogs: callback of a dialog button.
package com.coder.zzq.smartshow.dialog;

public interface DialogBtnClickListener<D extends SmartDialog> {
    void onBtnClick(D dialog, int which, Object data);
}
