package com.samsung.wearable.hostmanager.batteryprovider.providers

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.samsung.wearable.hostmanager.batteryprovider.BatteryProviderConstants
import com.samsung.wearable.hostmanager.batteryprovider.BatteryProviderUtility
import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IBatteryInfoListener
import com.samsung.wearable.hostmanager.batteryprovider.models.BatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.Headset
import com.samsung.wearable.hostmanager.batteryprovider.models.RingBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.RingDevice
import com.samsung.wearable.hostmanager.utils.Log

/**
 * The last activated ring's battery from the platform's Bluetooth battery-level broadcast. The
 * plain platform gives no charging state and no cradle values, so those stay -1 (no value). A
 * disconnected or absent ring reads as no value.
 */
class RingBatteryProvider(val context: Context) : BaseBatteryProvider() {

    companion object {
        private const val TAG = "BP-RingBatteryProvider"
    }

    private var providerListener: IBatteryInfoListener? = null
    private var lastActivatedRing: RingDevice? = null
    private var ringBattery = -1
    private var registered = false

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            val ring = lastActivatedRing
            if (device == null || ring == null || device.address != ring.device.address) {
                return
            }
            val level = intent.getIntExtra(BatteryProviderConstants.BLUETOOTH_BATTERY_EXTRA, -1)
            if (level != ringBattery) {
                ringBattery = level
                Log.i(TAG, "mReceiver ring battery $level")
                providerListener?.onSendBatteryChange(RingBatteryInfo(level, -1, -1, -1))
            }
        }
    }

    override fun init() {
        Log.i(TAG, "init()")
        ringBattery = -1
    }

    override fun getBatteryInfo(): BatteryInfo? {
        return BatteryProviderUtility.getEmptyBatteryInfo().apply {
            ringBattery = if (lastActivatedRing?.isConnected == true) this@RingBatteryProvider.ringBattery else -1
        }
    }

    override fun registerDeviceBatteryInfoChanged(packageName: String) {
        if (registered) return
        context.registerReceiver(mReceiver, IntentFilter(BatteryProviderConstants.BLUETOOTH_BATTERY_CHANGE))
        registered = true
    }

    override fun unregisterDeviceBatteryInfoChanged(packageName: String) {
        if (!registered) return
        context.unregisterReceiver(mReceiver)
        registered = false
    }

    override fun onBudsLastActivatedChanged(lastActivatedBuds: Headset?) {
    }

    override fun onRingLastActivatedChanged(lastActivatedRing: RingDevice?) {
        Log.i(TAG, "onRingLastActivatedChanged $lastActivatedRing")
        if (lastActivatedRing?.device?.address != this.lastActivatedRing?.device?.address) {
            ringBattery = -1
        }
        this.lastActivatedRing = lastActivatedRing
        if (lastActivatedRing == null || !lastActivatedRing.isConnected) {
            providerListener?.onSendBatteryChange(RingBatteryInfo(-1, -1, -1, -1))
        }
    }

    override fun destroy() {
        Log.i(TAG, "destroy()")
        unregisterDeviceBatteryInfoChanged("")
        providerListener = null
    }

    override fun setBatteryProviderListener(listener: IBatteryInfoListener?) {
        providerListener = listener
    }
}
