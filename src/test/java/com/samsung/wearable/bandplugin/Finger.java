package com.samsung.wearable.bandplugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/** A finger on a screen: taps the middle of a view, or touches a view, holds it (a long press when asked), slides it past the middle of another and lifts. */
public final class Finger {
    private Finger() {
    }

    /** Touches the window where the view's middle shows, rests as a tap does and lifts: whatever view is there takes the tap. */
    public static void tap(View view) {
        tap(view, false);
    }

    /** A tap, or with longPress a long press that lifts where it touched, without moving. */
    public static void tap(View view, boolean longPress) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(longPress ? 800 : 100));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static void drag(View from, View over, boolean longPress) {
        int[] start = new int[2];
        int[] end = new int[2];
        from.getLocationInWindow(start);
        over.getLocationInWindow(end);
        float x = start[0] + from.getWidth() / 2f;
        float y = start[1] + from.getHeight() / 2f;
        // a little past the other view's middle, as a finger drags
        float toX = end[0] + over.getWidth() / 2f + (end[0] - start[0]) * 0.3f;
        float toY = end[1] + over.getHeight() / 2f + (end[1] - start[1]) * 0.3f;
        View window = from.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(longPress ? 800 : 0));
        for (int step = 1; step <= 20; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (toX - x) * step / 20, y + (toY - y) * step / 20, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
