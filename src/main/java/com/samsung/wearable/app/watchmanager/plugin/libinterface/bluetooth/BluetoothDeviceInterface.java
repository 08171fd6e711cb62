/*
 * Declares Bluetooth device operations for version differences. Methods that act on a device take
 * the BluetoothDevice first, while the action, extra and model RSSI getters take no arguments at
 * all.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

/**
 * A interface class that generated to implement the BluetoothDevice class for version differenses.
 *
 */
public interface BluetoothDeviceInterface {
    public boolean setAlias(BluetoothDevice device, String alias);
    public String getAliasName(BluetoothDevice device);
    public boolean setDeviceTypeAndDmtSupport(BluetoothDevice device, int major, boolean dmt);
    public byte[] getManufacturerData(BluetoothDevice device);
    public boolean setManufacturerData(BluetoothDevice device, byte[] destData);
    public boolean removeBond(BluetoothDevice device);
    /**
     * This getter and those through getExtraLinkType, except monitorRawRssi, take no device, so
     * their String results cannot vary with a device argument.
     */
    public String getActionAutoLockService();
    public String getActionInRangeAlert();
    public String getActionOutOfRangeAlert();
    public String getRssiInRangeAlert();
    public String getRssiOutOfRangeAlert();
    public String getExtraDisconnectionReason();
    public boolean monitorRawRssi(BluetoothDevice device, int interval, int range, int delay);
    public String getExtraLinkType();
    public int getModelHighRssi();
    public int getModelLowRssi();
    public int getModelMidRssi();
    public boolean setBluetoothClass(BluetoothDevice device, int btClass);
    /**
     * Besides the device, it needs a Context and a BluetoothGattCallback, and it returns the
     * resulting BluetoothGatt.
     */
    public BluetoothGatt connectGattUsePublicAddr(BluetoothDevice device, Context context, BluetoothGattCallback callback);
}
