/*
 * Runs the battery provider companion. It builds a battery provider, watches headset and ring
 * connections, and relays battery updates to the messenger. onInit creates the provider and both
 * connection managers. The linker object then drives startSync and stopSync, which attach this
 * class as the provider's listener and register or unregister for device battery changes under the
 * app package name. Headset and ring changes reach the provider as the last activated device. The
 * provider's callbacks come back through onSendBatteryInfo and onSendBatteryChange, which forward
 * them to BatteryProviderInfoSender.
 */
package com.samsung.wearable.hostmanager.batteryprovider

import android.content.Context

import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IBatteryInfoListener
import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IBatteryProviderCompanionLinkerListener
import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IHeadsetConnectionListener
import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IRingConnectionListener
import com.samsung.wearable.hostmanager.batteryprovider.managers.HeadsetConnectionManager
import com.samsung.wearable.hostmanager.batteryprovider.managers.RingConnectionManager
import com.samsung.wearable.hostmanager.batteryprovider.messengers.BatteryProviderInfoSender
import com.samsung.wearable.hostmanager.batteryprovider.models.BatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.BudsBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.Headset
import com.samsung.wearable.hostmanager.batteryprovider.models.IDeviceBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.PhoneBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.RingBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.RingDevice
import com.samsung.wearable.hostmanager.batteryprovider.providers.BaseBatteryProvider
import com.samsung.wearable.hostmanager.batteryprovider.providers.BatteryProviderFactory
import com.samsung.wearable.hostmanager.service.basecompanion.BaseCompanion
import com.samsung.wearable.hostmanager.utils.Log

class BatteryProviderCompanion(private val context: Context) : BaseCompanion(), IHeadsetConnectionListener,
    IBatteryInfoListener, IRingConnectionListener {
    private val TAG = "BP-BatteryProviderCompanion"

    private var headsetManager: HeadsetConnectionManager? = null
    private var ringConnectionManager: RingConnectionManager? = null
    private var provider: BaseBatteryProvider? = null
    /**
     * Created along with the companion and not cleared in this class, so sending works whenever
     * the provider calls back.
     */
    private var batteryProviderInfoSender: BatteryProviderInfoSender? = BatteryProviderInfoSender(context)

    /**
     * Registering here makes BatteryProviderCompanionLinker's start and stop calls reach this
     * instance; a companion created later replaces it in the linker.
     */
    init {
        BatteryProviderCompanionLinker.create(object : IBatteryProviderCompanionLinkerListener {
            override fun startBatteryProviderSync() {
                this@BatteryProviderCompanion.startSync()
            }

            override fun stopBatteryProviderSync() {
                this@BatteryProviderCompanion.stopSync()
            }

        })
    }

    /**
     * private methods
     */
    private fun destroyHeadsetManager() {
        // Only logs when no manager exists; onInit calls it so that a repeated init does not keep
        // an earlier manager registered.
        Log.i(TAG, "destroyHeadsetManager()")
        headsetManager?.onDestroy()
        headsetManager = null
    }

    /**
     * public methods
     */
    fun initProviders() {
        Log.i(TAG, "initProviders")
        Log.i(TAG, "packageName: ${context.packageName}")
        // If the factory returns null, every later provider call in this class is skipped by the
        // null-checked calls.
        provider = BatteryProviderFactory.getBatteryProvider(context)
        provider?.init()
    }

    /**
     * IHeadsetConnectionListener methods
     */
    override fun onConnectionListChange(headsets: List<Headset>) {
        // Only logs; this list is not passed on to the provider.
        Log.i(TAG, "onConnectionListChange() ${headsets}")
    }

    fun onConnectionStateChanged() {
        Log.i(TAG, "onConnectionStateChanged()")
    }

    override fun onDestroy() {
        Log.i(TAG, "destroy()")
        // The provider is torn down before the headset and ring managers; sync is not stopped here.
        provider?.destroy()
        destroyHeadsetManager()
        ringConnectionManager?.onDestroy()
        ringConnectionManager = null
    }

    /**
     * IHeadsetConnectionListener methods
     */

    override fun onHeadsetConnectionChange(headsets: List<Headset>, lastModifedHeadset: Headset?) {
        for (headset in headsets) {
            Log.i(TAG, "onHeadsetConnectionChange : Headset : ${headset.device.address} isConnected : ${headset.isConnected}")
        }
        if (lastModifedHeadset != null) {
            Log.i(TAG, "onHeadsetConnectionChange : Last activated item : ${lastModifedHeadset.device.address}")
        } else {
            Log.i(TAG, "onHeadsetConnectionChange : Last activated item : none")
        }
        // Null is forwarded too, when no headset was last modified.
        provider?.onBudsLastActivatedChanged(lastModifedHeadset)
    }

    /**
     * The provider is created before the managers whose headset and ring changes are forwarded to
     * it, and the old headset manager is destroyed before its replacement is registered.
     */
    override fun onInit() {
        Log.i(TAG, "onInit()")
        initProviders()
        destroyHeadsetManager()
        headsetManager = HeadsetConnectionManager()
        headsetManager?.setHeadsetConnectionListener(this)
        headsetManager?.init(context)
        ringConnectionManager = RingConnectionManager()
        ringConnectionManager?.setRingConnectionListener(this)
        ringConnectionManager?.init(context)
    }

    /**
     * IRingConnectionListener methods
     */
    override fun onRingConnectionChange(lastConnectedRing: RingDevice?) {
        if (lastConnectedRing != null) {
            Log.i(TAG, "onRingConnectionChange : Last activated item : ${lastConnectedRing}")
        } else {
            Log.i(TAG, "onRingConnectionChange : Last activated item : none")
        }
        provider?.onRingLastActivatedChanged(lastConnectedRing)
    }

    /**
     * Dispatches on getType and casts to the matching class; a type other than PHONE, BUDS or RING
     * is dropped without sending.
     */
    override fun onSendBatteryChange(batteryInfo: IDeviceBatteryInfo) {
        Log.i(TAG, "onSendBatteryChange() ${batteryInfo}")
        if (batteryInfo.getType() == DeviceBatteryInfoChangeType.PHONE) {
            val phoneBatteryInfo = batteryInfo as PhoneBatteryInfo
            batteryProviderInfoSender?.sendPhoneBatteryInfo(phoneBatteryInfo)
        } else if (batteryInfo.getType() == DeviceBatteryInfoChangeType.BUDS) {
            val budsBatteryInfo = batteryInfo as BudsBatteryInfo
            batteryProviderInfoSender?.sendBudsBatteryInfo(budsBatteryInfo)
        } else if (batteryInfo.getType() == DeviceBatteryInfoChangeType.RING) {
            val ringBatteryInfo = batteryInfo as RingBatteryInfo
            batteryProviderInfoSender?.sendRingBatteryInfo(ringBatteryInfo)
        }

    }

    /**
     * IBatteryInfoListener methods
     */
    override fun onSendBatteryInfo(batteryInfo: BatteryInfo) {
        Log.i(TAG, "onSendBatteryInfo() ${batteryInfo}")
        batteryProviderInfoSender?.sendBatteryInfo(batteryInfo)
    }

    /**
     * Companion Service
     */
    override fun onTrimMemory(level: Int) {
        // Only logs; no memory is released at any level.
        Log.i(TAG, "onTrimMemory level: $level")
    }

    /**
     * The listener is attached before registering so changes reported after registration have
     * somewhere to go; the provider's current BatteryInfo, if any, is then sent at once.
     */
    fun startSync() {
        Log.i(TAG, "startSync()")
        provider?.setBatteryProviderListener(this)
        provider?.registerDeviceBatteryInfoChanged(context.packageName)
        provider?.getBatteryInfo()?.let {
            batteryProviderInfoSender?.sendBatteryInfo(it)
        }
    }

    /**
     * Mirrors startSync in reverse: detaching the listener first stops callbacks into this class
     * before unregistering.
     */
    fun stopSync() {
        Log.i(TAG, "stopSync()")
        val packageName = context.packageName
        Log.i(TAG, "packageName: $packageName")
        provider?.setBatteryProviderListener(null)
        provider?.unregisterDeviceBatteryInfoChanged(packageName)
    }
}
