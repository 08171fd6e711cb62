// Stand-in for the vendor widget SeslProgressBar: Android's ProgressBar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SeslProgressBar extends ProgressBar {
    public SeslProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
