/*
 * Receives push results: incoming messages, token changes, and the outcomes of registration and
 * unregistration.
 */
package com.samsung.wearable.hostmanager.pushService;

public interface PushServiceCallbacks {

    void onMessage(String message);

    void onTokenChanged(String newToken);

    void onRegisterationComplete(String registrationId);

    void onUnregisterationComplete(boolean status);
}
