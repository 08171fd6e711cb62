/*
 * Gives OS helpers fixed SDL behavior: vibrate runs one short vibration ignoring both effect ids,
 * createWaveform returns null, and the vibration index and user id are both 0.
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;

import com.samsung.android.weather.infrastructure.system.libinterface.IOS;

public class OSImpl implements IOS {

    @SuppressLint("MissingPermission")
    @Override
    public void vibrate(Context context, int effectId, int prevEffectId) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The argument is in milliseconds; the call needs the VIBRATE permission, whose lint check
        // is suppressed on this method.
        vibrator.vibrate(100);
    }

    @Override
    public Object createWaveform(int effectId, int prevEffectId) {
        return null;
    }

    @Override
    public int getVibrationIndex(int effectId) {
        return 0;
    }

    @Override
    public int getMyUserId() {
        return 0;
    }

    @Override
    public String getServiceName() {
        return "os";
    }
}
