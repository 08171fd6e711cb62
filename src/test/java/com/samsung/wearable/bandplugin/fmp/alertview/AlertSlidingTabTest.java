package com.samsung.wearable.bandplugin.fmp.alertview;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The find-my-phone alert is dismissed only by sliding its handle far enough. */
@RunWith(RobolectricTestRunner.class)
public class AlertSlidingTabTest {
    private AlertSlidingTab tab;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        tab = new AlertSlidingTab(RuntimeEnvironment.getApplication());
        tab.layout(0, 0, 600, 100);
        tab.setOnTriggerListener(new AlertSlidingTab.OnTriggerListener() {
            @Override
            public void onGrabbedStateChange(View v, int grabbedState) {
                events.add("grab" + grabbedState);
            }

            @Override
            public void onTrigger(View v, int whichHandle) {
                events.add("trigger" + whichHandle);
            }
        });
    }

    private void slide(float fromX, float toX) {
        tab.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        tab.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 50, 0));
        tab.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    @Test
    public void slidingTheHandleAcrossTriggersTheDismissHandle() {
        slide(50, 560);

        assertEquals(List.of("grab1", "grab0", "trigger1"), events);
    }

    @Test
    public void shortSlideOrTouchOffTheHandleDoesNotTrigger() {
        slide(50, 200);
        slide(400, 590);

        assertEquals(List.of("grab1", "grab0"), events);
    }
}
