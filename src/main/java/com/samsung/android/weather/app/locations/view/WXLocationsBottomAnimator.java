/*
 * Slides a bottom view in or out vertically. Showing places the view offsetY away and moves it to
 * 0; hiding moves it to offsetY. Both wait 200 ms and run for 400 ms.
 */
package com.samsung.android.weather.app.locations.view;

import android.view.View;

import com.samsung.android.weather.ui.common.widget.vi.SineInOut90;

public class WXLocationsBottomAnimator {
    public static void animate(View v, int offsetY, int visibility) {
        v.clearAnimation();
        if (visibility == View.VISIBLE) {
            v.setTranslationY(offsetY);
            v.animate().setInterpolator(new SineInOut90()).setDuration(400L).setStartDelay(200L)
                    .translationY(0f).withStartAction(() -> v.setVisibility(View.VISIBLE))
                    .withEndAction(null);
        } else {
            // GONE is set only at the end, so the view stays visible while it slides out.
            v.animate().setInterpolator(new SineInOut90()).setDuration(400L).setStartDelay(200L)
                    .translationY(offsetY).withStartAction(null)
                    .withEndAction(() -> v.setVisibility(View.GONE));
        }
    }
}
