package com.samsung.wearable.bandplugin.activity;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that lets through one click and drops the clicks that follow it within
 * MIN_CLICK_INTERVAL ms, so a double tap does not open a dialog or a screen twice.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 600;

    private long mLastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && now - mLastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = now;
        onSingleClick(v);
    }
}
