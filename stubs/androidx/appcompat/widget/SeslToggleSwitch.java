// Stand-in for the vendor widget SeslToggleSwitch: AppCompat's SwitchCompat.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SeslToggleSwitch extends SwitchCompat {
    public SeslToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
