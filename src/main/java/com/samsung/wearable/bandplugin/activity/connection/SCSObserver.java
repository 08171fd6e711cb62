/*
 * Callback contract for receiving a token string, fanned out by SCSSubscriber.
 */
package com.samsung.wearable.bandplugin.activity.connection;

public interface SCSObserver {
    void onReceivedToken(String token);
}
