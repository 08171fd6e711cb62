/*
 * Common contract for push implementations, which PushService selects and calls through. The type
 * code from getPushServiceType shows which one is active.
 */
package com.samsung.wearable.hostmanager.pushService;

import android.content.Context;

public interface PushServiceInterface {

    String getAppKey();

    int getPushServiceType();

    boolean registerAtPushService(Context context, String deviceID, boolean pushAppInstallCheck, boolean allowRetry);

    void registerCallbacks(Context context, PushServiceCallbacks cb);

    boolean unregisterAtPushService(Context hostContext);

    void unregisterCallbacks(Context context);

    void invokeRegistrationCompleteCallback(String regID);
}
