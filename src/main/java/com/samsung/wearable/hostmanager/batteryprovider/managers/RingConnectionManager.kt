/*
 * Keeps a map of supported ring devices and reports the last activated ring to a listener, driven
 * by a device database read through UhmDatabaseUtil. init must run first. It stores the context
 * and creates a LastActivatedManager that uses this class as its package-support source. It then
 * restores the saved last activated id from shared preferences, registers three broadcast
 * receivers and the database content observer. Database changes, alias broadcasts and the first
 * observer registration all lead to syncUhmDatabase. Its callback passes the list to
 * LastActivatedManager, saves any new id, rebuilds the ring map and decides whether to notify the
 * listener. onDestroy unregisters the receivers and the observer.
 */
package com.samsung.wearable.hostmanager.batteryprovider.managers

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.database.ContentObserver
import android.os.Bundle
import android.text.TextUtils
import com.samsung.wearable.hostmanager.batteryprovider.BatteryProviderConstants
import com.samsung.wearable.hostmanager.batteryprovider.RingManagerPackageNames
import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IRingConnectionListener
import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IsSupportedPackageApi
import com.samsung.wearable.hostmanager.batteryprovider.models.RingDevice
import com.samsung.wearable.hostmanager.batteryprovider.utilities.BroadcastReceiverUtil
import com.samsung.wearable.hostmanager.batteryprovider.utilities.ResponseCallback
import com.samsung.wearable.hostmanager.batteryprovider.utilities.UhmDatabaseUtil
import com.samsung.wearable.hostmanager.batteryprovider.utilities.WorkerHandler
import com.samsung.wearable.hostmanager.utils.Log

class RingConnectionManager : IsSupportedPackageApi {
    private val TAG = "BP-RingConnectionManager"

    /**
     * Null until init; the save, load and support checks return early while it is null.
     */
    private var mContext: Context? = null

    private var sAppContext: Context? = null
    private var mLastActivatedManager: LastActivatedManager? = null
    /**
     * Package names treated as supported; rebuilt on init and on package or ready broadcasts, and
     * read by both support checks.
     */
    private var mSupportPackageList: ArrayList<String> = ArrayList()
    /**
     * Last activated bt_id as this class knows it; compared with LastActivatedManager's value
     * after each sync and saved when it changes to a non-empty value.
     */
    private var mLastActivated: String? = null
    /**
     * Guards against registering the database observer twice; reset in onDestroy.
     */
    private var mUhmDatabaseObserved = false
    private var mUhmDeviceList: ArrayList<Bundle> = ArrayList()
    /**
     * Handler shared by the database observer, the query callback and the package-list reload.
     */
    private val mWorker: WorkerHandler = WorkerHandler.createWorkerHandler("battery_provider_ring_worker")
    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * Rings keyed by bt_id, cleared and refilled on every successful sync.
     */
    private var rings: HashMap<String, RingDevice> = HashMap()

    private var connectionListener: IRingConnectionListener? = null

    /**
     * Ring last reported to the listener, kept so the next sync can tell whether to notify again.
     */
    private var lastActivatedRing: RingDevice? = null;

    /**
     * The context must be set and the manager created before onCreate, which reads preferences,
     * registers receivers and pushes the saved id into the manager.
     */
    fun init(context: Context) {
        Log.i(TAG, "init()")
        this.mContext = context
        mLastActivatedManager = LastActivatedManager(this)

        sAppContext = mContext!!.getApplicationContext()
        onCreate()
    }

    fun setRingConnectionListener(listener: IRingConnectionListener){
        Log.i(TAG, "setRingConnectionListener()")
        this.connectionListener = listener
    }

    /**
     * The saved id reaches the manager before the observer registration triggers the first sync,
     * so that sync compares against it.
     */
    private fun onCreate() {
        Log.i(TAG, "onCreate()")
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        mSupportPackageList = getSupportPackageList()
        mLastActivated = loadLastActivated()
        mLastActivatedManager?.setLastActivated(mLastActivated)
        BroadcastReceiverUtil.register(mContext, mPackageReceiver)
        BroadcastReceiverUtil.register(mContext, mReadyReceiver)
        BroadcastReceiverUtil.register(mContext, mAliasChangedReceiver)
        ensureUhmDatabaseObserver()
    }

    /**
     * Built on the worker handler, so ContentObserver delivers onChange on that handler's thread.
     */
    private val mUhmDatabaseObserver: ContentObserver = object : ContentObserver(mWorker) {
        override fun onChange(selfChange: Boolean) {
            onUhmDbChanged(selfChange)
        }
    }

    /**
     * The data scheme and scheme-specific part limit these package broadcasts to the ring package
     * name.
     */
    private val mPackageReceiver: BroadcastReceiverUtil.Receiver = object : BroadcastReceiverUtil.Receiver() {
        private val SCHEME_PACKAGE = "package"

        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "mPackageReceiver > onReceive() : " + intent.action)
            onPackageChanged()
        }

        override fun setIntentFilter(intentFilter: IntentFilter) {
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
            intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED)
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            intentFilter.addDataScheme(SCHEME_PACKAGE)
            intentFilter.addDataSchemeSpecificPart(RingManagerPackageNames.RING.packageName, 0);
        }
    }

    private val mReadyReceiver: BroadcastReceiverUtil.Receiver = object : BroadcastReceiverUtil.Receiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "mReadyReceiver > onReceive() : " + intent.action)
            onPackageChanged()
        }

        override fun setIntentFilter(intentFilter: IntentFilter) {
            intentFilter.addAction(BatteryProviderConstants.ACTION_MESSENGER_READY)
        }
    }

    private val mAliasChangedReceiver: BroadcastReceiverUtil.Receiver = object : BroadcastReceiverUtil.Receiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "mAliasChangedReceiver > onReceive() : " + intent.action)
            onAliasChanged()
        }

        override fun setIntentFilter(intentFilter: IntentFilter) {
            intentFilter.addAction(BatteryProviderConstants.ACTION_ALIAS_CHANGED)
        }
    }

    /**
     * Clearing the observed flag lets a later init register the observer again.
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

    private fun onAliasChanged() {
        Log.i(TAG, "onAliasChanged()")
        syncUhmDatabase();
    }

    private fun onUhmDbChanged(selfChange: Boolean) {
        Log.i(TAG, "onUhmDbChanged() : $selfChange")
        syncUhmDatabase()
    }

    /**
     * The flag takes the registration result, so a failed registration leaves it false; a sync
     * runs right after each attempt whether or not registration succeeded.
     */
    private fun ensureUhmDatabaseObserver() {
        Log.i(TAG, "ensureUhmDatabaseObserver() : $mUhmDatabaseObserved")
        if (!mUhmDatabaseObserved) {
            mUhmDatabaseObserved = UhmDatabaseUtil.registerContentObserver(mContext, mUhmDatabaseObserver)
            syncUhmDatabase()
        }
    }

    /**
     * The reload is posted to the worker handler, the same handler the observer and query callback
     * are built on.
     */
    private fun onPackageChanged() {
        Log.i(TAG, "onPackageChanged()")
        mWorker.post(object : Runnable {
            override fun run() {
                mSupportPackageList = getSupportPackageList()
            }
        })
    }

    /**
     * Returns a new list with one fixed package name on every call.
     */
    private fun getSupportPackageList(): ArrayList<String> {
        return arrayListOf(
            "com.samsung.android.ringplugin")
    }

    private fun syncUhmDatabase() {
        Log.i(TAG, "syncUhmDatabase()")
        UhmDatabaseUtil.queryDevice(mContext, null, object : ResponseCallback(mWorker) {
            public override fun onResponse(failureReason: String?) {
                // A non-null failure reason leaves the list, map and listener untouched.
                if (failureReason == null) {
                    try {
                        // If the result is not a list, the cast throws and the catch below ends
                        // this sync before any state changes.
                        val deviceList = extraObject as List<Bundle>
                        mUhmDeviceList = ArrayList<Bundle>(deviceList)
                        Log.i(TAG, "syncUhmDatabase() : onResponse() : mUhmDeviceList updated : size=" + mUhmDeviceList.size);

                        // The manager must update before its id is read, since the update may move
                        // the last activated id.
                        mLastActivatedManager?.updateDeviceList(deviceList)

                        val newLastActivated = mLastActivatedManager?.getLastActivated()
                        Log.i(TAG, "newLastActivated: $newLastActivated")
                        // An empty or unchanged id is ignored, so this path never clears
                        // mLastActivated, and preferences are written only on a real change.
                        if (!TextUtils.isEmpty(newLastActivated) && newLastActivated != mLastActivated) {
                            mLastActivated = newLastActivated
                            saveLastActivated(mLastActivated)
                        }

                        Log.i(TAG, "mLastActivated: $mLastActivated")

                        //Update the supported devices
                        val supportedDevicesList : MutableList<Bundle> = mutableListOf();
                        // Cleared before the loop, so a ring absent from this list disappears from
                        // the map.
                        rings.clear()
                        for (device in deviceList){
                            Log.i(TAG, "Device : $device");
                            val packageName = device.getString("package_name")
                            val connectionStatus = device.getInt("connected", 0)
                            val deviceId = device.getString("bt_id")
                            val lastLaunched = device.getInt("last_launch", 0)

                            Log.i(TAG, "packageName: $packageName")
                            Log.i(TAG, "connected: $connectionStatus")
                            Log.i(TAG, "bt_id: $deviceId")
                            Log.i(TAG, "last_launch: $lastLaunched")

                            // getInt defaults to 0 here, so only an explicit last_launch of -1
                            // marks an entry as invalid.
                            if (packageName == null || deviceId == null || lastLaunched == -1) {
                                Log.i(TAG, "Invalid entry data")
                                continue;
                            }

                            // Null only when there is no adapter; getRemoteDevice throws on a
                            // malformed address, which ends the loop through the outer catch.
                            val btDevice: BluetoothDevice? = bluetoothAdapter?.getRemoteDevice(deviceId);
                            // Same connected test as LastActivatedManager: the connected int must
                            // equal 2.
                            val isConnected = (connectionStatus == 2)

                            if(btDevice == null) {
                                Log.i(TAG, "BT device not found");
                                continue;
                            }

                            if(!isSupportedDevice(packageName, btDevice)){
                                Log.i(TAG, "Device not supported")
                                continue;
                            }

                            val ringDevice: RingDevice = RingDevice(btDevice, isConnected)
                            // Entries are keyed by bt_id and rebuilt on every sync, so a ring
                            // absent from later lists is dropped.
                            rings.set(deviceId, ringDevice)
                            // This list is only logged below.
                            supportedDevicesList.add(device)
                        }

                        for (supportedDevice in supportedDevicesList){
                            Log.i(TAG, "Supported device : $supportedDevice")
                        }

                        // The listener is notified when the ring changes, when it stays the same
                        // but its connection flag flips, when it appears after none, and whenever
                        // no ring matches. Example: previous A connected, new A not connected, so
                        // it notifies. Previous null and new null still notifies with null. The
                        // comparison uses RingDevice's equality, and the two objects come from
                        // different syncs because the map is rebuilt each time.
                        val prevDevice : RingDevice? = lastActivatedRing
                        if(mLastActivated != null){
                            lastActivatedRing = rings.get(mLastActivated!!)
                        }else{
                            lastActivatedRing = null;
                        }

                        if(lastActivatedRing != null){
                            if(prevDevice != null){
                                if(prevDevice == lastActivatedRing){
                                    if(prevDevice.isConnected != lastActivatedRing!!.isConnected){
                                        Log.i(TAG, "postToListener() lastActivatedRing and prevDevice are same but connection state is different")
                                        postToLastActivatedChange();
                                    }else{
                                        Log.i(TAG, "postToListener() lastActivatedRing and prevDevice are same")
                                    }
                                }else{
                                    Log.i(TAG, "postToListener() lastActivatedRing and prevDevice are not the same")
                                    postToLastActivatedChange();
                                }
                            }else{
                                Log.i(TAG, "postToListener() lastActivatedRing is not null but prevDevice is null")
                                postToLastActivatedChange();
                            }
                        }else{
                            Log.i(TAG, "postToListener() lastActivatedRing is null");
                            postToLastActivatedChange();
                        }

                    } catch (e: Exception) {
                        Log.i(TAG, "Error " + e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }
            }
        })
    }

    /**
     * The listener may receive null when no ring matches the last activated id; with no listener
     * the call is only logged.
     */
    private fun postToLastActivatedChange() {
        if(connectionListener != null){
            Log.i(TAG, "postToLastActivatedChange()")
            Log.i(TAG, "rings " + rings.values.toList().toString());
            Log.i(TAG, "last activated " + (lastActivatedRing?.device?.address));
            connectionListener?.onRingConnectionChange(lastActivatedRing)
        }else{
            Log.i(TAG, "postToLastActivatedChange() listener is null")
        }
    }

    /**
     * Decides by package alone; the device is used only in the log line.
     */
    private fun isSupportedDevice(packageName: String, device: BluetoothDevice): Boolean {
        Log.i(TAG, "isSupportedDevice() package name $packageName and device ${device.address}");
        if (mContext == null) {
            Log.i(TAG, "isSupportedDevice() context is null");
            return false;
        }

        return mSupportPackageList.contains(packageName)
    }

    /**
     * Called by LastActivatedManager; a null package gives false because the list holds only a
     * non-null name.
     */
    override fun isSupportedPackage(packageName: String?): Boolean {
        val rst = mSupportPackageList.contains(packageName)
        Log.i(TAG, "isSupportedPackage " + packageName + " : " + rst)
        return rst
    }

    /**
     * Always true, so LastActivatedManager never skips a device of the same package for lack of
     * background switching.
     */
    override fun isBgSwitchingSupport(packageName: String?): Boolean {
        return true
    }

    /**
     * A null or empty address removes the key instead of storing it; apply writes asynchronously.
     */
    private fun saveLastActivated(address: String?) {
        if (mContext == null) {
            Log.i(TAG, "saveLastActivated() context is null");
            return;
        }

        try{
            val prefs: SharedPreferences = mContext!!.getSharedPreferences("battery_provider", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = prefs.edit()
            if (!TextUtils.isEmpty(address)) {
                editor.putString("last_activated_ring", address)
            } else {
                editor.remove("last_activated_ring")
            }
            editor.apply()
            Log.i(TAG, "saveLastActivatedDevice(" + address + ")")
        } catch (e: Exception){
            e.printStackTrace();
            Log.i(TAG, "saveLastActivatedDevice(" + address + ") : Exception : " + e)
        }
    }

    /**
     * Returns null when there is no context, the key is absent or the read throws.
     */
    private fun loadLastActivated(): String? {
        var lastActivated: String? = null
        if (mContext == null) {
            Log.i(TAG, "loadLastActivated() context is null");
            return lastActivated;
        }

        try{
            val prefs: SharedPreferences = mContext!!.getSharedPreferences("battery_provider", Context.MODE_PRIVATE)
            lastActivated = prefs.getString("last_activated_ring", null)
            Log.i(TAG, "loadLastActivated() : $lastActivated")
        }catch (e:Exception){
            e.printStackTrace();
            Log.i(TAG, "loadLastActivated() : Exception : $e")
        }

        return lastActivated;
    }

}
