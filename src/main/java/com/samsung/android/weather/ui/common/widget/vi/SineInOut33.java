/*
 * Cubic Bézier easing from (0,0) to (1,1) with control points (0.33, 0) and (0.67, 1); needs API
 * 21.
 */
package com.samsung.android.weather.ui.common.widget.vi;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.PathInterpolator;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SineInOut33 extends PathInterpolator {
    public SineInOut33() {
        super(0.33f, 0, 0.67f, 1);
    }
}
