/*
 * Provides vibration and user-id queries. vibrate fetches the platform Vibrator, maps the caller's
 * type to an index, builds an effect from that index and plays it only when the effect is
 * non-null.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.samsung.android.weather.infrastructure.system.libinterface.IOS;

public class OSImpl implements IOS {
    @Override
    public String getServiceName() {
        return "os";
    }

    /**
     * The lint suppression only silences the permission check in tooling; it grants nothing at
     * runtime.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void vibrate(Context context, int type, int timeout) {
        // Context must be non-null; the service is fetched fresh on each call.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            // With this class's versions, the index is always 0 and the effect is always null.
            VibrationEffect f = createWaveform(getVibrationIndex(type), timeout);
            // With this class's createWaveform this check fails on every call, so nothing plays.
            if (f != null) {
                vibrator.vibrate(f);
            }
        }

    }

    /**
     * Returns user id 0 for every caller.
     */
    @Override
    public int getMyUserId() {
        return 0;
    }

    @Override
    public int getVibrationIndex(int type) {
        return 0;
    }

    @Override
    public VibrationEffect createWaveform(int index, int timeout) {
        return null;
    }
}
