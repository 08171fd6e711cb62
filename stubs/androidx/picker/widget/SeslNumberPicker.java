// Stand-in for the vendor widget SeslNumberPicker: Android's NumberPicker.
package androidx.picker.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.NumberPicker;

public class SeslNumberPicker extends NumberPicker {
    public SeslNumberPicker(Context context) {
        super(context);
    }

    /** Android's NumberPicker draws its text with its own typeface, so this changes nothing. */
    public void setTextTypeface(Typeface typeface) {
    }
}
