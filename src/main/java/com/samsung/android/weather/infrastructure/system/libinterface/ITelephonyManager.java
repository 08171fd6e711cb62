/*
 * Declares Context-based telephony reads: network codes, device id, SIM state and enablement, and
 * data connection state.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface ITelephonyManager extends ISystemService {
    String getMNC(Context context);
    String getMCC(Context context);
    String getDeviceId(Context context);
    int getSimState(Context context);
    boolean isSimEnabled(Context context);
    int getDataState(Context context);
}
