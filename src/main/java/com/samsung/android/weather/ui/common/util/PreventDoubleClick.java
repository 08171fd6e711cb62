/*
 * Debounces clicks: the first isDoubleClicked call returns false, sets a flag and posts a reset
 * after the duration. Calls made before the reset fires return true and are logged.
 */
package com.samsung.android.weather.ui.common.util;

import android.os.Handler;

import com.samsung.android.weather.infrastructure.debug.SLog;

public class PreventDoubleClick {

    private boolean mIsClicked = false;
    private String mName;
    private int mDuration;
    public static final int DELAY_TIME = 500;

    public PreventDoubleClick(String name) {
        this(name, 0);
    }

    public PreventDoubleClick(String name, int duration) {
        mName = name;
        // A zero or negative duration falls back to DELAY_TIME, 500 ms.
        mDuration = duration > 0 ? duration : DELAY_TIME;
    }

    public boolean isDoubleClicked() {
        if (mIsClicked) {
            SLog.d("", "[" + mName + "] is clicked double!");
            return true;
        }
        mIsClicked = true;
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread; the flag is cleared on that same thread.
        new Handler().postDelayed(() -> {
            mIsClicked = false;
        }, mDuration);
        return false;
    }
}
