/*
 * Pairs a ring's Bluetooth device with a mutable connected flag.
 */
package com.samsung.wearable.hostmanager.batteryprovider.models

import android.bluetooth.BluetoothDevice

data class RingDevice(val device: BluetoothDevice, var isConnected: Boolean)
