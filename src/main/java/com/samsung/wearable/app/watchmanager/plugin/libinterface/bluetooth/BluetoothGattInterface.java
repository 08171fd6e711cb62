package com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth;

import android.bluetooth.BluetoothGatt;

/**
 * A interface class that generated to implement code that only works on specific versions for version differences.
 *
 */
public interface BluetoothGattInterface {
	/**
	 * Arguments are lost, interval and reTryTimes, in that order.
	 */
	public boolean monitorRssi(BluetoothGatt gatt, int lost, int interval, int reTryTimes);
}
