package com.samsung.wearable.hostmanager.batteryprovider.providers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import com.samsung.wearable.hostmanager.batteryprovider.BatteryProviderUtility
import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IBatteryInfoListener
import com.samsung.wearable.hostmanager.batteryprovider.models.BatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.Headset
import com.samsung.wearable.hostmanager.batteryprovider.models.PhoneBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.RingDevice
import com.samsung.wearable.hostmanager.utils.Log

/**
 * The phone's own battery from the platform's battery broadcast: level in percent and 1 while
 * plugged in. A change of either is posted to the listener as a PhoneBatteryInfo.
 */
class PhoneBatteryProvider(val context: Context) : BaseBatteryProvider() {

    companion object {
        private const val TAG = "BP-PhoneBatteryProvider"
    }

    private var providerListener: IBatteryInfoListener? = null
    private var lastInfo: PhoneBatteryInfo? = null
    private var registered = false

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val info = toPhoneBatteryInfo(intent)
            if (info != lastInfo) {
                lastInfo = info
                Log.i(TAG, "mReceiver change $info")
                providerListener?.onSendBatteryChange(info)
            }
        }
    }

    private fun toPhoneBatteryInfo(intent: Intent): PhoneBatteryInfo {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        val percent = if (level < 0 || scale <= 0) -1 else level * 100 / scale
        val charging = if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0) 1 else 0
        return PhoneBatteryInfo(percent, charging)
    }

    override fun init() {
        Log.i(TAG, "init()")
        lastInfo = null
    }

    override fun getBatteryInfo(): BatteryInfo? {
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return null
        val info = toPhoneBatteryInfo(intent)
        return BatteryProviderUtility.getEmptyBatteryInfo().apply {
            phoneBattery = info.phoneBattery
            phoneCharging = info.phoneCharging
        }
    }

    override fun registerDeviceBatteryInfoChanged(packageName: String) {
        if (registered) return
        context.registerReceiver(mReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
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
