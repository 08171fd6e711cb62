package com.samsung.wearable.uhm.framework.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Base of the plugin's spinners; mode is Spinner.MODE_DIALOG or Spinner.MODE_DROPDOWN.
 */
public class CustomSpinner extends Spinner {
    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, int mode) {
        super(context, mode);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
