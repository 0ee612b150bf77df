/*
 * Builds a title-less dialog from a fixed layout, with a title, a message, a positive button and
 * an optional negative button. The setters return the dialog, so callers can chain them before
 * show. Button taps go only to the listener, which is read at click time and so may be set at any
 * point. The dialog does not dismiss itself, so the listener must close it.
 */
package com.dornenix.main.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dornenix.main.R;

/**
 * 通用对话框: 标题、内容、确定/取消按钮
 */
public class CommonDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView btnPositive;
    private final TextView btnNegtive;
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_dialog_common);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvMessage = findViewById(R.id.tv_dialog_message);
        btnPositive = findViewById(R.id.btn_dialog_positive);
        btnNegtive = findViewById(R.id.btn_dialog_negtive);
        // A tap with no listener set does nothing.
        btnPositive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        btnNegtive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    /**
     * Because it takes a String, a String argument picks this overload over Dialog.setTitle, so
     * the text goes to the layout's title view and not the window title, which is disabled.
     */
    public CommonDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public CommonDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public CommonDialog setPositive(String positive) {
        btnPositive.setText(positive);
        return this;
    }

    /**
     * @param single true 只显示确定按钮
     */
    public CommonDialog setSingle(boolean single) {
        // GONE takes the negative button out of the layout, so the remaining button can take its
        // space, while false brings it back.
        btnNegtive.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
