/*
 * Callback contract with one notification that the backend has connected.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

public interface HostManagerConnectionInterface {

    void onBackendConnected();
}
