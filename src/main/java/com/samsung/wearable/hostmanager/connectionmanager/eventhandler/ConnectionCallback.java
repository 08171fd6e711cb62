/*
 * Callback contract reporting connection, disconnection or an error code for a device given as a
 * string.
 */
package com.samsung.wearable.hostmanager.connectionmanager.eventhandler;

public interface ConnectionCallback {
    public void onConnected(String device);
    public void onDisconnected(String device);
    public void onError(String device, int error);
}
