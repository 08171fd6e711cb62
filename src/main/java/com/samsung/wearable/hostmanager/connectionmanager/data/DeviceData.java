/*
 * Holds in memory the current and last-used Bluetooth devices, the connection state, the
 * connection type and the wearing state, reached through a shared instance that getInstance
 * creates on first use. setDevice also records any non-null device as last used, so clearing the
 * current device with null keeps the last-used one. The auto-switch scanner reads
 * getLastUsedDevice to leave that device out of its filters.
 */
package com.samsung.wearable.hostmanager.connectionmanager.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.samsung.wearable.hostmanager.connectionmanager.util.DLog;

/**
 * Store and retrieve Bluetooth device information to manage the connection state.
 *
 * The class is designed to manage the associated connection in one interface.
 */

public class DeviceData {
    private final String TAG = "DeviceData";

    private BluetoothDevice mDevice = null;
    private BluetoothDevice mLastUsedDevice = null;
    /**
     * Starts at 0, which is BluetoothProfile.STATE_DISCONNECTED. isConnectedState compares it with
     * STATE_CONNECTED.
     */
    private int mConnectionState = 0;
    private boolean mWearingState = false;
    /**
     * Stays -1 until setConnType is called.
     */
    private int mConnType = -1;

    /**
     * Created on the first getInstance call. The public constructor can make other instances that
     * do not share this state.
     */
    private static DeviceData mDeviceData = null;

    public DeviceData() {
    }

    /**
     * Returns the device's toString for the log helper, or null when there is no device.
     */
    private String getAddress(BluetoothDevice device) {
        if (device == null) {
            return null;
        }
        return device.toString();
    }

    public static DeviceData getInstance() {
        if (mDeviceData == null) {
            mDeviceData = new DeviceData();
        }

        return mDeviceData;
    }

    public int getConnType() {
        DLog.v(TAG, "getConnType : " + mConnType);
        return mConnType;
    }

    public int getConnectionState() {
        DLog.v(TAG, "getConnectionState : " + mConnectionState);
        return mConnectionState;
    }

    public BluetoothDevice getDevice() {
        DLog.p(TAG, "getDevice", getAddress(mDevice));
        return mDevice;
    }

    public BluetoothDevice getLastUsedDevice() {
        DLog.p(TAG, "getLastUsedDevice", getAddress(mLastUsedDevice));
        return mLastUsedDevice;
    }

    public boolean isConnectedState() {
        return (mConnectionState == BluetoothProfile.STATE_CONNECTED) ? true : false;
    }

    /**
     * True only when a current device is set and its address equals bleAddr exactly. The
     * comparison is case-sensitive, so "AA:BB" does not match "aa:bb". With no current device the
     * result is false.
     */
    public boolean isRequestedPairingDevice(String bleAddr) {
        DLog.d(TAG, "isRequestedPairingDevice - " + bleAddr);

        boolean isRequestedDevice = false;
        if (mDevice != null) {
            String storedBleAddr = mDevice.getAddress();
            DLog.d(TAG, "isRequestedPairingDevice - storedAddress : " + bleAddr);

            if (storedBleAddr != null && storedBleAddr.equals(bleAddr)) {
                isRequestedDevice = true;
            }
        }

        return isRequestedDevice;
    }

    public boolean isWearingState() {
        return mWearingState;
    }

    public void setConnType(int connType) {
        DLog.d(TAG, "[STATE] setConnType : " + mConnType + " -> " + connType);
        mConnType = connType;
    }

    public void setConnectionState(int connectionState) {
        DLog.d(TAG, "[STATE] setConnectionState : " + mConnectionState + " -> " + connectionState);
        mConnectionState = connectionState;
    }

    /**
     * A non-null device also becomes the last used; null clears only the current device.
     */
    public void setDevice(BluetoothDevice device) {
        DLog.p(TAG, "setDevice", getAddress(device));
        if (device != null)  {
            setLastUsedDevice(device);
        }
        mDevice = device;
    }

    public void setLastUsedDevice(BluetoothDevice lastUsedDevice) {
        mLastUsedDevice = lastUsedDevice;
    }

    public void setWearingState(boolean deviceState) {
        DLog.d(TAG, "[STATE] setWearingState : " + mWearingState + " -> " + deviceState);
        mWearingState = deviceState;
    }
}
