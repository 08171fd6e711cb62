/*
 * Wraps vendor haptic and user APIs. vibrate ties the pieces together: it maps an effect id to a
 * vibration index, builds a touch-magnitude waveform from that index and the haptic strength, and
 * plays it only if the device has a vibrator and a waveform could be built.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.UserHandle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.HapticFeedbackConstants;

import com.samsung.android.weather.infrastructure.system.libinterface.IOS;

public class OSImpl implements IOS {

    @Override
    public String getServiceName() {
        return "os";
    }

    @Override
    public int getVibrationIndex(int effectId) {
        return HapticFeedbackConstants.semGetVibrationIndex(effectId);
    }

    @Override
    public VibrationEffect createWaveform(int effectIndex, int hapticStrength) {
        try {
            // Returns null instead of throwing when the platform lacks semCreateWaveform, which
            // vibrate treats as nothing to play.
            return VibrationEffect.semCreateWaveform(effectIndex, hapticStrength, VibrationEffect.SemMagnitudeType.TYPE_TOUCH);
        } catch (NoSuchMethodError e) {
            Log.e("", "" + e.getLocalizedMessage());
            return null;
        }
    }

    @Override
    public int getMyUserId() {
        return UserHandle.semGetMyUserId();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void vibrate(Context context, int effectId, int hapticStrength) {

        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if(v.hasVibrator()) {
            int vibrationIndex = this.getVibrationIndex(effectId);
            VibrationEffect ve = this.createWaveform(vibrationIndex, hapticStrength);
            if (ve != null) {
                v.vibrate(ve);
            }
        }

    }
}
