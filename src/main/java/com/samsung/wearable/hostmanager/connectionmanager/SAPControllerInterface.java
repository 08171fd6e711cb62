/*
 * Declares controller operations: request connect or disconnect by device id, connect a given
 * BluetoothDevice with or without a state reset, reset state, restore devices from preferences,
 * create the SAP object and connect after the user unlocks.
 */
package com.samsung.wearable.hostmanager.connectionmanager;

import android.bluetooth.BluetoothDevice;

public interface SAPControllerInterface {
	public void requestConnectDevice(String deviceId);

	public void requestDisconnectDevice(String deviceId, int reason);

	public void connectDevice(BluetoothDevice connectedBtDevice);

	public void connectDeviceWithStateReset(BluetoothDevice connectedBtDevice);

	public void resetConnectionState();

	public void initDeviceFromPref();

	boolean createSAPObject();

	void connectDeviceAfterUserUnlocked(BluetoothDevice btDeviceClass);
}
