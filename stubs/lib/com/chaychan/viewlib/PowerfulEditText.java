// Stand-in for PowerfulEditText (chaychan): an AppCompat EditText usable in layouts.
package com.chaychan.viewlib;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Only a plain AppCompatEditText here; the library's clear and password-eye icons are not drawn.
 */
public class PowerfulEditText extends AppCompatEditText {
    public PowerfulEditText(Context context) {
        super(context);
    }

    public PowerfulEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerfulEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
