/*
 * Pairs a Bluetooth device with a mutable flag for its connection state.
 */
package com.samsung.wearable.hostmanager.batteryprovider.models

import android.bluetooth.BluetoothDevice

data class Headset(val device: BluetoothDevice,var isConnected: Boolean)
