/*
 * Tracks which Bluetooth earbuds listed in a device database are supported and connected, and
 * reports changes to a single listener. init must run first: it stores the context, and onCreate
 * then finds messenger packages through a service query, loads the saved last-activated address,
 * registers three broadcast receivers and observes the database. Database changes, alias
 * broadcasts and the first observer registration all lead to syncUhmDatabase. Its callback, built
 * with the worker handler, rebuilds the headsets map keyed by Bluetooth address and notifies the
 * listener. Package and messenger-ready broadcasts only refresh the supported package list, and
 * onDestroy undoes the registrations.
 */
package com.samsung.wearable.hostmanager.batteryprovider.managers

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.os.Bundle
import android.text.TextUtils

import com.samsung.wearable.hostmanager.batteryprovider.BatteryProviderConstants
import com.samsung.wearable.hostmanager.batteryprovider.BatteryProviderUtility
import com.samsung.wearable.hostmanager.batteryprovider.BudsManagerPackageNames
import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IHeadsetConnectionListener
import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IsSupportedPackageApi
import com.samsung.wearable.hostmanager.batteryprovider.models.Headset
import com.samsung.wearable.hostmanager.batteryprovider.utilities.BroadcastReceiverUtil
import com.samsung.wearable.hostmanager.batteryprovider.utilities.ResponseCallback
import com.samsung.wearable.hostmanager.batteryprovider.utilities.UhmDatabaseUtil
import com.samsung.wearable.hostmanager.batteryprovider.utilities.WorkerHandler
import com.samsung.wearable.hostmanager.setting.FullSettingLog
import com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils
import com.samsung.wearable.hostmanager.utils.Log

/**
 * Answers package support queries from a fixed list in BatteryProviderUtility plus a list built at
 * runtime from installed services.
 */
class HeadsetConnectionManager : IsSupportedPackageApi {

    private val TAG: String = "BP-HeadsetConnectionManager"

    /**
     * Set only by init; every method that reads it logs and returns early or empty when it is
     * null, so calls made before init have no effect.
     */
    private var mContext: Context? = null
    private var sAppContext: Context? = null

    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * Replaced as a whole by getSupportPackageList rather than edited in place, so a reader sees
     * either the old list or the new one.
     */
    private var mSupportPackageList = ArrayList<String>()
    /**
     * Holds package names whose service meta-data sets background_switching to true; each
     * getSupportPackageList call clears and refills it as a side effect.
     */
    private val mBgSwitchingSupportPackageList = ArrayList<String>()
    /**
     * Bluetooth address used as the key into headsets; it comes from preferences and is replaced
     * only by a non-empty, different value from LastActivatedManager.
     */
    private var mLastActivated: String? = null
    private var mLastActivatedManager: LastActivatedManager? = null
    /**
     * Prevents a second observer registration; onDestroy resets it.
     */
    private var mUhmDatabaseObserved = false
    /**
     * Copy of the most recent successful database query result.
     */
    private var mUhmDeviceList = ArrayList<Bundle>()

    /**
     * The headsets entry for mLastActivated after the latest sync, or null; the sync compares it
     * with its previous value to decide whether to notify.
     */
    private var lastActivatedHeadset: Headset? = null
    /**
     * Cleared and refilled on each successful sync, so it holds only supported devices from the
     * latest query.
     */
    private var headsets: HashMap<String, Headset> = HashMap()

    private var connectionListener: IHeadsetConnectionListener? = null

    /**
     * One named worker handler is shared by the database observer, the query callback and the
     * package list refresh.
     */
    private val mWorker: WorkerHandler = WorkerHandler.createWorkerHandler("battery_provider_buds_worker")

    /**
     * Because the observer is built with mWorker, Android delivers onChange on that handler's
     * thread.
     */
    private val mUhmDatabaseObserver: ContentObserver = object : ContentObserver(mWorker) {
        override fun onChange(selfChange: Boolean) {
            onUhmDbChanged(selfChange)
        }
    }

    /**
     * The flag takes the registration result, so a failed registration is tried again on the next
     * call, while a successful one is never repeated.
     */
    private fun ensureUhmDatabaseObserver() {
        FullSettingLog.i(TAG, "ensureUhmDatabaseObserver() $mUhmDatabaseObserved")

        if (!mUhmDatabaseObserved) {
            mUhmDatabaseObserved = UhmDatabaseUtil.registerContentObserver(
                mContext, mUhmDatabaseObserver
            )

            // Runs whether or not registration succeeded, so the initial data is loaded without
            // waiting for a database change.
            syncUhmDatabase()
        }
    }

    /**
     * Listens for install, replace and removal of the named buds manager packages and rebuilds the
     * supported package list.
     */
    private val mPackageReceiver: BroadcastReceiverUtil.Receiver =
        object : BroadcastReceiverUtil.Receiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Log.i(TAG, "mPackageReceiver > onReceive() : ${intent.action}")
                onPackageChanged()
            }

            override fun setIntentFilter(intentFilter: IntentFilter) {
                intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
                intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED)
                intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
                // Package broadcasts carry package-scheme data URIs; a filter with no data scheme
                // would not match them.
                intentFilter.addDataScheme(SCHEME_PACKAGE)
                // The 0 is PatternMatcher.PATTERN_LITERAL, so only exact package names match.
                intentFilter.addDataSchemeSpecificPart(
                    BudsManagerPackageNames.FRIDAY.packageName,
                    0
                )
                intentFilter.addDataSchemeSpecificPart(
                    BudsManagerPackageNames.POPCORN.packageName,
                    0
                )
                intentFilter.addDataSchemeSpecificPart(
                    BudsManagerPackageNames.NEOBEAN.packageName,
                    0
                )
                intentFilter.addDataSchemeSpecificPart(
                    BudsManagerPackageNames.ATTIC.packageName,
                    0
                )
                intentFilter.addDataSchemeSpecificPart(
                    BudsManagerPackageNames.ZENITH.packageName,
                    0
                )
                intentFilter.addDataSchemeSpecificPart(
                    BudsManagerPackageNames.BERRY.packageName,
                    0
                )
                intentFilter.addDataSchemeSpecificPart(
                    BudsManagerPackageNames.PEARL.packageName,
                    0
                )
                intentFilter.addDataSchemeSpecificPart(
                    BudsManagerPackageNames.PARAN.packageName,
                    0
                )
                intentFilter.addDataSchemeSpecificPart(
                    BudsManagerPackageNames.JELLY.packageName,
                    0
                )
            }

            private val SCHEME_PACKAGE: String = "package"
        }

    /**
     * Rebuilds the supported package list when a messenger announces it is ready, without starting
     * a database sync.
     */
    private val mReadyReceiver: BroadcastReceiverUtil.Receiver =
        object : BroadcastReceiverUtil.Receiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Log.i(TAG, "mReadyReceiver > onReceive() : " + intent.action)
                onPackageChanged()
            }

            override fun setIntentFilter(intentFilter: IntentFilter) {
                intentFilter.addAction(BatteryProviderConstants.ACTION_MESSENGER_READY)
            }
        }

    /**
     * An alias change triggers a full database sync, so listeners receive fresh headset data.
     */
    private val mAliasChangedReceiver: BroadcastReceiverUtil.Receiver =
        object : BroadcastReceiverUtil.Receiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Log.i(TAG, "mAliasChangedReceiver > onReceive() : " + intent.action)
                onAliasChanged()
            }

            override fun setIntentFilter(intentFilter: IntentFilter) {
                intentFilter.addAction(BatteryProviderConstants.ACTION_ALIAS_CHANGED)
            }
        }

    /**
     * Finds services that handle the messenger intent and returns their package names as a new
     * list. A null context returns an empty list and leaves the background-switching list
     * untouched.
     */
    private fun getSupportPackageList(): java.util.ArrayList<String> {
        if (mContext == null) {
            Log.i(TAG, "getSupportPackageList() context is null")
            return ArrayList()
        } else {
            val packageList: java.util.ArrayList<String> = ArrayList()
            // Cleared before the query, so a query that throws leaves it empty and returns
            // whatever was collected, usually nothing.
            mBgSwitchingSupportPackageList.clear()
            try {
                val resolveInfoList = this.mContext!!.packageManager.queryIntentServices(
                    Intent("com.samsung.accessory.hearablemgr.ACTION_MESSENGER"),
                    PackageManager.GET_RESOLVED_FILTER or PackageManager.GET_META_DATA
                )
                FullSettingLog.i(
                    TAG,
                    "getSupportPackageList() resolveInfoList : $resolveInfoList"
                )
                for (resolveInfo in resolveInfoList) {
                    try {
                        val serviceInfo = resolveInfo.serviceInfo
                        val packageName = serviceInfo.packageName
                        val metaData = serviceInfo.metaData
                        // The package is added before its meta-data is read, so a service without
                        // meta-data counts as supported but not as background switching.
                        packageList.add(packageName)

                        if (metaData != null) {
                            // getBoolean gives false when the key is absent. Because the list was
                            // just cleared, the remove branch matters only when a package resolves
                            // more than once: the last entry wins, so true and then false leaves
                            // it out.
                            val mixedMode = metaData.getBoolean("background_switching")
                            if (mixedMode) {
                                mBgSwitchingSupportPackageList.add(packageName)
                            } else {
                                mBgSwitchingSupportPackageList.remove(packageName)
                            }
                        }
                    } catch (e: Exception) {
                        Log.i(TAG, "getSupportPackageList() : item : Exception : $e")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i(TAG, "getSupportPackageList() : Exception : $e")
            }
            for (pkg in packageList) FullSettingLog.i(TAG, "getSupportPackageList() : $pkg, bg_switching=" + isBgSwitchingSupport(pkg))
            return packageList
        }
    }

    /**
     * Reflects the most recent getSupportPackageList call and is false for every package before
     * init.
     */
    override fun isBgSwitchingSupport(packageName: String?): Boolean {
        val result = mBgSwitchingSupportPackageList.contains(packageName)
        Log.i(TAG, "isBgSwitchingSupport $packageName : $result")
        return result
    }

    /**
     * The fixed list is checked first; a null name skips it and is not in the runtime list either,
     * so null gives false.
     */
    override fun isSupportedPackage(packageName: String?): Boolean {
        Log.i(TAG, "isSupportedPackage() $packageName")
        if (packageName != null) {
            if (BatteryProviderUtility.SUPPORTED_PACKAGE_LIST.contains(packageName)) {
                Log.i(TAG, "isSupportedPackage() under SUPPORTED_PACKAGE_LIST")
                return true
            }
        }

        val result = mSupportPackageList.contains(packageName)
        Log.i(TAG, "isSupportedPackage() $result")
        return result
    }

    /**
     * Checks if a device is supported. It checks if it is Samsung device and
     * checks if the device is SPP supported.
     *
     * @param packageName package name of the messenger
     * @param device      the device
     * @return true if supported, false if not
     */
    private fun isSupportedDevice(packageName: String, device: BluetoothDevice): Boolean {
        Log.i(TAG, "isSupportedDevice() package name $packageName and device ${device.address}")

        if (mContext == null) {
            Log.i(TAG, "isSupportedDevice() context is null")
            return false
        }

        // On Samsung phones, a known package is required and the device must pass the SPP check;
        // on other phones only the package is checked. For example, a package from the fixed list
        // on a non-Samsung phone is accepted for any device.
        if (SharedCommonUtils.isSamsungDevice()) {
            Log.i(TAG, "isSupportedDevice() its Samsung device")
            if (BatteryProviderUtility.SUPPORTED_PACKAGE_LIST.contains(packageName)) {
                Log.i(TAG, "isSupportedDevice() under SUPPORTED_PACKAGE_LIST")
                return BatteryProviderUtility.isBluetoothDeviceSPPSupportedBuds(
                    mContext!!, device
                )
            }
            if (mSupportPackageList.contains(packageName) && BatteryProviderUtility.isBluetoothDeviceSPPSupportedBuds(
                    mContext!!, device
                )
            ) {
                return true
            }
        } else {
            return mSupportPackageList.contains(packageName) ||
                    BatteryProviderUtility.SUPPORTED_PACKAGE_LIST.contains(packageName)
        }
        return false
    }

    /**
     * Reads the same preferences file and key that saveLastActivated writes, and returns null when
     * the value is missing, the context is null or reading throws.
     */
    private fun loadLastActivated(): String? {
        if (mContext == null) {
            Log.i(TAG, "loadLastActivated() context is null")
            return null
        } else {
            try {
                val pref = this.mContext!!.getSharedPreferences(
                    "battery_provider", Context.MODE_PRIVATE
                )
                val value = pref.getString("last_activated", null)
                FullSettingLog.i(TAG, "loadLastActivated() : $value")
                return value
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i(TAG, "loadLastActivated() : Exception : $e")
            }
            return null
        }
    }

    private fun onAliasChanged() {
        Log.i(TAG, "onAliasChanged()")
        syncUhmDatabase()
    }

    /**
     * Order matters: the adapter, package list and last-activated value are set before
     * ensureUhmDatabaseObserver starts the first sync, whose result depends on all three.
     */
    private fun onCreate() {
        FullSettingLog.i(TAG, "onCreate()")
        // getDefaultAdapter returns null on hardware without Bluetooth; every sync entry is then
        // skipped as device not found.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        mSupportPackageList = getSupportPackageList()
        mLastActivated = loadLastActivated()
        val lastActivatedFirst = mLastActivated
        // Seeds LastActivatedManager with the stored value before it receives any device list.
        mLastActivatedManager?.setLastActivated(lastActivatedFirst)

        BroadcastReceiverUtil.register(this@HeadsetConnectionManager.mContext, this@HeadsetConnectionManager.mPackageReceiver)
        BroadcastReceiverUtil.register(this@HeadsetConnectionManager.mContext, this@HeadsetConnectionManager.mReadyReceiver)
        BroadcastReceiverUtil.register(this@HeadsetConnectionManager.mContext, this@HeadsetConnectionManager.mAliasChangedReceiver)
        ensureUhmDatabaseObserver()
    }

    /**
     * Posts the rebuild to mWorker, so it runs in order with other work on that handler. No sync
     * follows, so headsets keeps its old content until the next database change.
     */
    private fun onPackageChanged() {
        FullSettingLog.i(TAG, "onPackageChanged()")
        mWorker.post {
            mSupportPackageList = getSupportPackageList()
        }
    }

    private fun onUhmDbChanged(selfChange: Boolean) {
        Log.i(TAG, "onUhmDbChanged() : $selfChange")
        syncUhmDatabase()
    }

    /**
     * Must be called once before other methods; LastActivatedManager is created before onCreate
     * because onCreate seeds it.
     */
    fun init(context: Context) {
        Log.i(TAG, "init()")
        this.mContext = context
        this.mLastActivatedManager = LastActivatedManager(this)
        this.sAppContext = this.mContext!!.applicationContext
        this.onCreate()
    }

    /**
     * toList hands the listener a new list, so later changes to the map do not show through it;
     * without a listener, only a log line is written.
     */
    private fun postToConnectionListChange() {
        Log.i(TAG, "postToConnectionListChange()")
        if (connectionListener != null) {
            Log.i(TAG, "headsets ${headsets.values.toList()}")
            connectionListener?.onConnectionListChange(headsets.values.toList())
        } else {
            Log.i(TAG, "postToConnectionListChange() listener is null")
        }
    }

    /**
     * Sends the current headset list together with the last-activated headset, which may be null.
     */
    private fun postToLastActivatedChange() {
        if (connectionListener != null) {
            Log.i(TAG, "onHeadsetConnectionChange()")
            Log.i(TAG, "headsets ${headsets.values.toList()}")
            Log.i(TAG, "last activated ${lastActivatedHeadset?.device?.address}")
            connectionListener?.onHeadsetConnectionChange(
                headsets.values.toList(), lastActivatedHeadset
            )
        } else {
            Log.i(TAG, "postToLastActivatedChange() listener is null")
        }
    }

    /**
     * A null or empty value removes the key instead of storing it; apply writes to disk
     * asynchronously.
     */
    private fun saveLastActivated(lastActivated: String?) {
        if (mContext == null) {
            Log.i(TAG, "saveLastActivated() context is null")
        } else {
            try {
                val pref = mContext!!.getSharedPreferences(
                    "battery_provider", Context.MODE_PRIVATE
                )
                var editor = pref.edit()
                if (!TextUtils.isEmpty(lastActivated)) {
                    editor = editor.putString(
                        "last_activated", lastActivated
                    )
                } else {
                    editor = editor.remove("last_activated")
                }
                editor.apply()
                Log.i(TAG, "saveLastActivatedDevice($lastActivated)")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.i(TAG, "saveLastActivatedDevice($lastActivated) : Exception : $e")
            }

        }
    }

    /**
     * Queries every device with no filter. Only a response without an error message is processed;
     * an error leaves all state unchanged.
     */
    private fun syncUhmDatabase() {
        Log.i(TAG, "syncUhmDatabase()")
        UhmDatabaseUtil.queryDevice(mContext, null, object : ResponseCallback(mWorker) {
            override fun onResponse(errorMessage: String?) {
                if (errorMessage == null) {
                    try {
                        val deviceList =
                            extraObject as List<Bundle>
                        mUhmDeviceList = java.util.ArrayList(deviceList)
                        Log.i(
                            TAG,
                            "syncUhmDatabase() : onResponse() : mUhmDeviceList updated : size=" + mUhmDeviceList.size
                        )
                        // LastActivatedManager picks the last-activated address from the new list.
                        // With "A" stored, a result of "B" is adopted and saved, while null, empty
                        // or "A" keeps "A".
                        mLastActivatedManager?.updateDeviceList(deviceList)
                        val lastActivated = mLastActivatedManager?.getLastActivated()
                        if (!TextUtils.isEmpty(lastActivated) && lastActivated != mLastActivated) {
                            mLastActivated = lastActivated
                            saveLastActivated(mLastActivated!!)
                        }
                        val deviceList1 = ArrayList<Bundle?>()
                        // Cleared before the loop. If an entry throws partway through, the map
                        // stays partly filled and no listener call is made for this sync.
                        headsets.clear()
                        for (item in deviceList) {
                            Log.i(TAG, "Device : $item")
                            val packageName =
                                item.getString("package_name")
                            val connected =
                                item.getInt("connected", 0)
                            val address = item.getString("bt_id")
                            val lastLaunch =
                                item.getInt("last_launch", 0)

                            // Entries missing a package or address, or with last_launch exactly
                            // -1, are skipped; a missing last_launch defaults to 0 and is kept.
                            if (packageName == null || address == null || lastLaunch == -1) {
                                Log.i(TAG, "Invalid entry data")
                                continue
                            }

                            // getRemoteDevice throws for a malformed address, which aborts the
                            // whole sync through the catch below.
                            val device = bluetoothAdapter?.getRemoteDevice(address)
                            if (device == null) {
                                Log.i(TAG, "BT device not found")
                                continue
                            }

                            // 2 marks a connected device
                            val isConnected =
                                connected == 2

                            if (isSupportedDevice(packageName, device)) {
                                // Two entries with the same address leave only the later one in
                                // the map.
                                headsets[address] = Headset(device, isConnected)
                                deviceList1.add(item)
                            } else {
                                Log.i(TAG, "Device not supported")
                            }
                        }

                        for (item in deviceList1) Log.i(
                            TAG,
                            "Supported device : $item"
                        )

                        // The full list is posted after every successful sync, even when nothing
                        // changed.
                        postToConnectionListChange()
                        val prevHeadset: Headset? =
                            lastActivatedHeadset
                        // This is null when no address is stored or when that device was skipped
                        // or unsupported in this sync.
                        lastActivatedHeadset = if (mLastActivated != null) {
                            headsets[mLastActivated!!]
                        } else {
                            null
                        }
                        // Decides whether to notify about the last-activated headset. A headset
                        // that differs from the previous one by Headset's equals, or the same one
                        // with a changed connection flag, is posted. The same headset with the
                        // same flag is not. A null result is posted on every sync.
                        if (lastActivatedHeadset != null) {
                            if (prevHeadset != null) {
                                if (prevHeadset == lastActivatedHeadset) {
                                    if (prevHeadset.isConnected != lastActivatedHeadset!!.isConnected) {
                                        Log.i(
                                            TAG,
                                            "postToListener() lastActivatedHeadset and prevHeadset are same but connection state is different"
                                        )
                                        postToLastActivatedChange()
                                    } else {
                                        Log.i(
                                            TAG,
                                            "postToListener() lastActivatedHeadset and prevHeadset are same"
                                        )
                                    }
                                } else {
                                    Log.i(
                                        TAG,
                                        "postToListener() lastActivatedHeadset and prevHeadset are not the same"
                                    )
                                    postToLastActivatedChange()
                                }
                            } else {
                                Log.i(
                                    TAG,
                                    "postToListener() lastActivatedHeadset is not null but prevHeadset is null"
                                )

                                postToLastActivatedChange()
                            }
                        } else {
                            // Posted even if it was already null, so the listener receives a null
                            // headset after every such sync.
                            Log.i(TAG, "postToListener() lastActivatedHeadset is null")
                            postToLastActivatedChange()
                        }
                    } catch (e: Exception) {
                        Log.i(TAG, "Error ${e.localizedMessage}")
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * The receivers are unregistered and the observer is removed. Resetting the flag lets a later
     * ensureUhmDatabaseObserver call register again. The headsets map, the listener and the worker
     * are left as they are.
     */
    fun onDestroy() {
        Log.i(TAG, "onDestroy()")

        BroadcastReceiverUtil.unregister(mAliasChangedReceiver)
        BroadcastReceiverUtil.unregister(mReadyReceiver)
        BroadcastReceiverUtil.unregister(mPackageReceiver)

        UhmDatabaseUtil.unregisterContentObserver(mContext, mUhmDatabaseObserver)
        mUhmDatabaseObserved = false
        sAppContext = null
    }

    /**
     * Keeps only one listener and replaces any earlier one. Results from syncs that finish before
     * this call are only logged, so set it before init to get the first sync.
     */
    fun setHeadsetConnectionListener(listener: IHeadsetConnectionListener) {
        Log.i(TAG, "setHeadsetConnectionListener()")
        this.connectionListener = listener
    }
}
