/*
 * SwitchCompat that cannot be made clickable while it is disabled.
 */
package com.samsung.wearable.bandplugin.commonui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class CustomSwitchCompat extends SwitchCompat {
    public CustomSwitchCompat(Context context) {
        super(context);
    }

    public CustomSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setClickable(boolean clickable) {
        // A disabled switch is always set non-clickable. Enabling it later does not restore
        // clickability, so setClickable(true) must be called again after setEnabled(true).
        if (isEnabled()) {
            super.setClickable(clickable);
        } else {
            super.setClickable(false);
        }
    }
}
