/*
 * Each constant carries four visibility flags for one watch settings entry, and getEnabled picks
 * one of them from the connection status and the watch power state. In every constant the flags
 * are given in the constructor's order: connected, remotely connected, UPS mode, disconnected.
 */
package com.samsung.wearable.bandplugin.settings.viewmodel;

import com.samsung.wearable.bandplugin.watchface.ConnectionStatus;
import com.samsung.wearable.bandplugin.watchface.ConnectionType;

public enum Settings {
    MODES(true, true, true, false),
    NOTIFICATIONS(true, true, true, false),
    SOUND_AND_VIBRATION(true, true, true, false),
    DISPLAY(true, true, true, false),
    SAMSUNG_HEALTH(true, true, true, false),
    WALLET(true, true, true, false),
    ADVANCED(true, true, true, false),
    BATTERY(true, true, true, false),
    APPS(true, true, true, false),
    ADD_CONTENT(true, false, true, false),
    MOBILE_PLANS(true, false, true, false),
    MOBILE_PLANS_BT_DISCONNECTD_STATE(true, true, true, true),
    GENERAL(true, true, true, false),
    ACCESSIBILITY(true, true, true, false),
    ACCOUNT_AND_BACKUP(true, true, true, true),
    WATCH_SOFTWARE_UPDATE(true, false, true, false),
    LABS(true, true, true, false),
    ABOUT_WATCH(true, true, true, true);

    /**
     * Read only through getEnabled; unlike the other three flags it has no getter.
     */
    private boolean mShouldDisplayConnected;
    private boolean mShouldDisplayWhenRemotelyConnected;
    private boolean mShouldDisplayInUPSMode;
    private boolean mShouldDisplayWhenDisconnected;

    Settings(boolean shouldDisplayConnected, boolean shouldDisplayWhenRemotelyConnected, boolean shouldDisplayInUPSMode, boolean shouldDisplayWhenDisconnected) {
        this.mShouldDisplayConnected = shouldDisplayConnected;
        this.mShouldDisplayWhenRemotelyConnected = shouldDisplayWhenRemotelyConnected;
        this.mShouldDisplayInUPSMode = shouldDisplayInUPSMode;
        this.mShouldDisplayWhenDisconnected = shouldDisplayWhenDisconnected;
    }

    public boolean shouldDisplayWhenRemotelyConnected() {
        return mShouldDisplayWhenRemotelyConnected;
    }

    public boolean shouldDisplayInUPSMode() {
        return mShouldDisplayInUPSMode;
    }

    public boolean shouldDisplayWhenDisconnected() {
        return mShouldDisplayWhenDisconnected;
    }

    /**
     * Connected over BLUETOOTH gives the UPS-mode flag when watchPowerState is 1 and the connected
     * flag otherwise. Connected over CLOUD gives the remote flag. Any other connection type, or no
     * connection, gives the disconnected flag. For example, ADD_CONTENT returns false over CLOUD,
     * while ABOUT_WATCH returns true when disconnected.
     */
    public boolean getEnabled(ConnectionStatus connectionStatus, int watchPowerState) {
        if (connectionStatus.isConnected()) {
            if (connectionStatus.getConnectionType() == ConnectionType.BLUETOOTH) {
                // Only the exact value 1 selects the UPS-mode flag; every other power state falls
                // through to the connected flag.
                if (watchPowerState == 1)
                    return mShouldDisplayInUPSMode;
                return mShouldDisplayConnected;
            } else if (connectionStatus.getConnectionType() == ConnectionType.CLOUD)
                return mShouldDisplayWhenRemotelyConnected;
            else
                return mShouldDisplayWhenDisconnected;
        } else
            return mShouldDisplayWhenDisconnected;
    }
}
