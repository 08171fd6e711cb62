/*
 * Declares OS-level helpers for the current user id and vibration. The type parameter T is
 * whatever createWaveform builds.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IOS<T> extends ISystemService {
    int getMyUserId();

    int getVibrationIndex(int type);

    T createWaveform(int timings, int repeat);

    /**
     * The index is presumably one of the values from getVibrationIndex, paired with an int value.
     */
    void vibrate(Context context, int index, int value);
}
