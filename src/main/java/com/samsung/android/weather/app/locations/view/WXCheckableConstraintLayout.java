/*
 * A ConstraintLayout that keeps a checked flag and exposes it as the checked drawable state. It
 * also pushes the flag to a child Checkable whose id comes from the app-namespace checkable
 * attribute in the layout XML.
 */
package com.samsung.android.weather.app.locations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.constraintlayout.widget.ConstraintLayout;

public class WXCheckableConstraintLayout extends ConstraintLayout implements Checkable {

    private boolean mChecked;
    private static final String NAME_SPACE = "http://schemas.android.com/apk/res-auto";
    private static final String ATTR_NAME = "checkable";
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    Checkable checkable;

    public WXCheckableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the child id from the res-auto checkable attribute, defaulting to 0 when the
        // attribute is absent.
        checkableId = attrs.getAttributeResourceValue(NAME_SPACE, ATTR_NAME, 0);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    int checkableId;

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so state_checked can be merged into the array without
        // overflowing it.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;

            // The child is looked up again on each real change instead of being cached;
            // refreshDrawableState then re-runs onCreateDrawableState so the checked state shows.
            checkable = findViewById(checkableId);
            if (checkable != null) {
                checkable.setChecked(mChecked);
            }
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
