// Stand-in for AndroidPicker (cn.qqtheme): single-choice option list in an AlertDialog with
// 确定/取消; the wheel-only look settings (divider, shadow, cycle) have no list equivalent.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class OptionPicker {
    private final Activity activity;
    private final List<String> items;
    private boolean canceledOnTouchOutside = true;
    private int textSize;
    private int textColor;
    private int cancelTextColor;
    private int submitTextColor;
    private int selectedIndex;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    /**
     * This setter and the next three drop their argument, and nothing reads it later, so the list
     * looks the same whatever is passed. In AndroidPicker, these calls change the wheel's divider
     * width, its shadow, whether the divider shows and whether the wheel loops.
     */
    public void setDividerRatio(float ratio) {
    }

    public void setShadowColor(int color, int alpha) {
    }

    public void setDividerVisible(boolean visible) {
    }

    public void setCycleDisable(boolean disable) {
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.select_dialog_singlechoice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (textColor != 0) {
                    view.setTextColor(textColor);
                }
                if (textSize > 0) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
                return view;
            }
        };
        final int[] checked = {selectedIndex};
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(adapter, selectedIndex, (d, which) -> checked[0] = which)
                .setPositiveButton("确定", (d, which) -> {
                    if (checked[0] >= 0 && checked[0] < items.size()) {
                        selectedIndex = checked[0];
                        if (listener != null) {
                            listener.onOptionPicked(selectedIndex, items.get(selectedIndex));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        if (submitTextColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitTextColor);
        }
        if (cancelTextColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelTextColor);
        }
    }

    public abstract static class OnOptionPickListener {
        public abstract void onOptionPicked(int index, String item);
    }
}
