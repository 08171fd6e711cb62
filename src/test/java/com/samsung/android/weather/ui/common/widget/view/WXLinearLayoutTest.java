package com.samsung.android.weather.ui.common.widget.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXLinearLayoutTest {

    @Test
    public void switchingTheStrokeOnAShownLayoutRedrawsItsCorners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXLinearLayout layout = new WXLinearLayout(activity);
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(layout).clearWasInvalidated();

        layout.setStrokeEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(layout).wasInvalidated());
    }
}
