package com.samsung.android.weather.infrastructure.system.ids;

/**
 * Bind result callback: success passes the connected manager, failure passes nothing.
 */
public interface WXDeviceIdsBindListener {
    void onBindSuccess(WXDeviceIdsManager idsManager);
    void onBindFail();
}
