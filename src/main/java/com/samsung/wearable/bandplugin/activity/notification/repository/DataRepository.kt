/*
 * Keeps one device's notification settings and app lists as LiveData. It loads them from the
 * NSHostManager engine and writes user changes back to it. createRepository must run first: it
 * stores the application context and device id, and for a new id init() registers
 * forever-observers that chain the loads. The raw list posted to originalAllAppsLiveData is
 * grouped into allAppsLiveData, whose observer then builds the most-recent and most-frequent
 * lists. The settings setters compare against the cached settings, write to the engine, then
 * reload, while notificationAppMap and allNotificationAppList mirror the last grouped list so mark
 * changes update the all-apps-on flag at once.
 */
package com.samsung.wearable.bandplugin.activity.notification.repository

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.wearable.bandplugin.NSHostManager
import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants
import com.samsung.wearable.bandplugin.activity.notification.repository.listener.DataRepositoryInterface
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationUtil
import com.samsung.wearable.bandplugin.activity.notification.util.structure.App
import com.samsung.wearable.bandplugin.activity.notification.util.structure.AppData
import com.samsung.wearable.bandplugin.activity.notification.util.structure.FrequentAppData
import com.samsung.wearable.bandplugin.activity.notification.util.structure.RecentAppData
import com.samsung.wearable.hostmanager.aidl.AlertSettings
import com.samsung.wearable.hostmanager.aidl.NotificationApp
import com.samsung.wearable.hostmanager.aidl.NotificationHistory
import com.samsung.wearable.hostmanager.aidl.NotificationSettings
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import com.samsung.wearable.providers.notification.log.NSLog

import com.samsung.wearable.bandplugin.activity.notification.repository.DataRepositoryBroadcastReceiver

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The DataRepositoryInterface callbacks near the end re-run loads or rebuild the observers when
 * the engine reports a change; every engine call is scoped to deviceId.
 */
class DataRepository : DataRepositoryInterface {

    companion object {
        private val TAG = "DataRepository"

        // For Singleton instantiation
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: DataRepository? = null

        /**
         * The unlocked read covers the common case, and the second read inside the lock stops two
         * threads that both saw null from each creating an instance. INSTANCE is only ever
         * assigned here, so the first instance is reused for the life of the process.
         */
        fun getInstance() =
                INSTANCE ?: synchronized(this) {
                    INSTANCE
                            ?: DataRepository().also { INSTANCE = it }
                }
    }

    /**
     * As a nested, not inner, class it holds no reference to a repository, so it reaches the
     * singleton through getInstance() when runnableHandler runs it.
     */
    class RunnableLoadOriginalAllAppsData : Runnable {
        override fun run() {
            NSUILog.i(TAG, "runnableLoadOriginalAllAppsData", "Enter")
            // get all apps data from management engine
            getInstance().loadOriginalAllAppsData()
        }
    }


    /**
     * Cached engine settings. getCurrentSettings reads this value, and each settings setter does
     * nothing while it is null or already equals the requested value.
     */
    private val settingsData = MutableLiveData<NotificationSettings>()

    /**
     * Raw engine list; every post to it triggers originalAllAppsObserver, which regroups it into
     * allAppsLiveData.
     */
    private val originalAllAppsLiveData = MutableLiveData<ArrayList<NotificationApp>>()
    /**
     * Apps grouped into AppData. Both the recent and frequent loads look packages up in this
     * value, so they yield empty lists until it has been filled.
     */
    private val allAppsLiveData = MutableLiveData<ArrayList<AppData>>()
    private val mostRecentAppsLiveData = MutableLiveData<ArrayList<AppData>>()
    private val mostFrequentAppsLiveData = MutableLiveData<ArrayList<AppData>>()

    /**
     * Held so removeObservers can detach them; observeForever ties them to no lifecycle, so they
     * stay attached until removed.
     */
    private var originalAllAppsObserver: Observer<ArrayList<*>>? = null
    private var allAppObserver: Observer<ArrayList<*>>? = null

    /**
     * Device id passed to every engine call; isCreated treats null or empty as not yet created.
     */
    private var deviceId: String? = null
    /**
     * Only getCapabilityExchangeStatus writes and reads this flag.
     */
    private var isCapabilityExchangeDone = false

    private var nSHostManager: NSHostManager? = null

    /**
     * runnableHandler and runnableLoadOriginalAllAppsData are created in init(); before that,
     * sendMessageForLoadOriginalAllAppsData does nothing because the handler is null.
     */
    private var runnableHandler: Handler? = null
    private var runnableLoadOriginalAllAppsData: RunnableLoadOriginalAllAppsData? = null

    /**
     * Application context rather than the caller's, since this singleton outlives any single
     * screen.
     */
    private var context: Context? = null

    private var dataRepositoryBroadcastReceiver: BroadcastReceiver? = null

    /**
     * Both collections are rebuilt together in loadAllAppsData and hold the same AppData objects,
     * so setMarkedApp's change to a map entry is seen when the mark count is taken over the list.
     */
    private var notificationAppMap = HashMap<Int, AppData>()
    private var allNotificationAppList = ArrayList<AppData>()

    /**
     * On connect it runs the capability check, which may load settings and the app list;
     * disconnect only logs.
     */
    private val nsHostManagerConnectionListener =
            object : NSHostManager.NSHostManagerServiceConnectionListener {
                override fun onServiceConnected() {
                    NSUILog.i(TAG, "NSHostManagerServiceConnectionListener", "connected!")
                    // Get Capability exchange status
                    getCapabilityExchangeStatus()
                }

                override fun onServiceDisconnected() {
                    NSUILog.i(TAG, "NSHostManagerServiceConnectionListener", "disconnected!")
                }
            }

    /**
     * True when the marked count equals the total count over allNotificationAppList;
     * loadAllAppsData and setMarkedApp recompute it and post the result.
     */
    private val _isAllAppsOn = MutableLiveData<Boolean>(false)
    val isAllAppsOn: LiveData<Boolean> get() = _isAllAppsOn

    /**
     * Order matters: the context must be set before initBroadcastReceiver, which skips creation
     * without it, and deviceId must be set before initNsHostManager, which only creates the
     * engine's notification manager for a non-null id. init runs only when the id changed, so a
     * repeated call for the same device keeps the existing handler, observers and data.
     */
    fun createRepository(context: Context, newDeviceID: String?) {
        NSUILog.i(TAG, "createRepository", "newDeviceID: $newDeviceID")

        // Initialize application context
        this.context = context.applicationContext

        val refreshStatus = setDeviceID(newDeviceID)

        // Initialize engine
        initNsHostManager()

        // Register Broadcast
        initBroadcastReceiver()

        // check if it is the same device or not.
        // if not the same then initialize
        if (refreshStatus) {
            init()
        }
    }

    /**
     * Stores the new id and returns true only when NotificationUtil.isSameDevice reports a
     * different device; otherwise deviceId is left as it was.
     */
    private fun setDeviceID(newDeviceID: String?): Boolean {
        var refreshStatus = false

        // check status
        if (!NotificationUtil.isSameDevice(deviceId, newDeviceID)) {
            // set device id
            deviceId = newDeviceID
            refreshStatus = true
        }
        return refreshStatus
    }

    /**
     * Handler() binds to the calling thread's Looper, so the first createRepository for a device
     * must run on a Looper thread, and delayed reloads then run on that thread.
     * registerAllAppsObserver ends with an engine load, so init also starts a full refresh.
     */
    private fun init() {
        NSUILog.i(TAG, "init", ">>> Enter <<<")

        // initialize handler
        runnableHandler = Handler()
        runnableLoadOriginalAllAppsData = RunnableLoadOriginalAllAppsData()

        // register live data observer for original apps data
        registerAllAppsObserver()
    }

    /**
     * True once a non-empty device id has been stored; deInit does not clear it.
     */
    fun isCreated(): Boolean {
        return !TextUtils.isEmpty(deviceId)
    }

    /**
     * Reuses the singleton manager, then makes sure the engine has a notification manager for
     * deviceId.
     */
    private fun initNsHostManager() {
        NSUILog.i(TAG, "initNsHostManager", "Enter")

        // initialize NSHostManager
        if (nSHostManager == null) {
            nSHostManager = NSHostManager.getInstance()
        }
        createNotificationManagerIfNotCreated()
    }

    /**
     * The receiver is built at most once per stored reference and only after a context exists; it
     * gets this repository as its callback target.
     */
    private fun initBroadcastReceiver() {
        if (context != null) {
            if (dataRepositoryBroadcastReceiver == null) {
                dataRepositoryBroadcastReceiver =
                        DataRepositoryBroadcastReceiver(context, this)
            }
        }
    }

    /**
     * Binds the engine interface with nsHostManagerConnectionListener; with no context yet,
     * nothing is bound.
     */
    fun initializeNSHostManagerInterface() {
        NSUILog.i(TAG, "initializeNSHostManagerInterface", "Enter")
        context?.let {
            NSHostManager.getInstance()
                    .initializeNsHostManagerInterfaceIfNull(
                            it,
                            nsHostManagerConnectionListener
                    )
        }
    }

    /**
     * Drops the manager and receiver references and the mirrored lists. deviceId, the observers,
     * the handler and the LiveData values stay, so a later createRepository with the same id skips
     * init. Loads re-fetch the manager through NSHostManager.getInstance().
     */
    fun deInit() {
        NSUILog.i(TAG, "deInit", ">>> Enter <<<")

        dataRepositoryBroadcastReceiver = null
        nSHostManager = null
        allNotificationAppList.clear()
        notificationAppMap.clear()
    }

    /**
     * Any exception from the engine is logged and swallowed so createRepository continues; a null
     * deviceId skips the call entirely.
     */
    private fun createNotificationManagerIfNotCreated() {
        try {
            if (deviceId != null) {
                NSUILog.i(TAG, "createNotificationManagerIfNotCreated", "deviceId: $deviceId")
                nSHostManager?.ensureNotificationManagerCreated(deviceId)
            }
        } catch (e: Exception) {
            NSUILog.e(TAG, "createNotificationManagerIfNotCreated() - ", e.message)
        }
    }

    private fun getCurrentSettings(): NotificationSettings? {
        val data = settingsData.value
        return data
    }

    /**
     * Both observers run on the main thread when a postValue is delivered, which starts the chain
     * from raw list to grouped list to recent and frequent lists.
     */
    private fun registerAllAppsObserver() {
        originalAllAppsObserver = Observer { originalAppsData: ArrayList<*> ->
            NSUILog.w(
                    TAG,
                    "originalAllAppsObserver::onChanged",
                    "size: ${originalAppsData.size}"
            )

            // An empty raw list does not regroup, so allAppsLiveData keeps its previous groups
            // rather than becoming empty.
            if (originalAppsData.size > 0) {
                // get apps data list
                loadAllAppsData()
            }
        }
        originalAllAppsObserver?.also { obs ->
            originalAllAppsLiveData.observeForever(obs)

        }

        allAppObserver = Observer { allAppsData: ArrayList<*> ->
            NSUILog.w(
                    TAG,
                    "allAppsObserver::onChanged",
                    "size: ${allAppsData.size}"
            )

            // The recent and frequent lists are derived only from a non-empty grouped list; an
            // empty one leaves both at their last values.
            if (allAppsData.size > 0) {
                // get most recent apps list
                loadMostRecentAppsData()

                // get most frequent apps list
                loadMostFrequentAppsData()
            }
        }
        // Once both observers are attached, the initial engine load follows, so its post is
        // delivered to a registered observer.
        allAppObserver?.also { obs ->
            allAppsLiveData.observeForever(obs)

        }

        // load apps data from management engine
        loadOriginalAllAppsData()
    }

    /**
     * Called before init re-registers, so each LiveData keeps a single observer of each kind.
     */
    private fun removeObservers() {
        NSUILog.i(TAG, "removeObservers", ">>> Enter <<<")
        originalAllAppsLiveData.removeObserver(originalAllAppsObserver!!)
        originalAllAppsObserver = null

        allAppsLiveData.removeObserver(allAppObserver!!)
        allAppObserver = null
    }

    /**
     * Fetches the raw app list synchronously on the calling thread and publishes it with
     * postValue, so it can be called off the main thread. A null or empty response posts an empty
     * list, which the observer ignores.
     */
    private fun loadOriginalAllAppsData() {
        // create data list
        val dataList = ArrayList<NotificationApp>()

        // get data from management engine
        if (nSHostManager == null) {
            NSUILog.i(TAG, "loadOriginalAllAppsData", "nSHostManager is null")
            nSHostManager = NSHostManager.getInstance()
        }
        val response: ArrayList<NotificationApp>? =
                nSHostManager?.getNotificationList(
                        deviceId,
                        3,
                        true
                ) as ArrayList<NotificationApp>?
        if (response != null && response.size > 0) {
            // copy the data to local list
            dataList.addAll(response)
        }

        // Gives a text such as "2/5" for two marked apps out of five raw entries, as counted by
        // getMarkedAppCount.
        val selectStatus =
                NotificationUtil.getMarkedAppCount(dataList).toString() + "/" + dataList.size
        NSUILog.i(TAG, "loadOriginalAllAppsData", "selected/total:$selectStatus")

        //update on main thread
        originalAllAppsLiveData.postValue(dataList)
    }

    /**
     * Builds AppData groups from the last delivered raw list. It reads .value, so a caller that
     * posted a raw list just before still sees the old one until the main thread delivers it.
     */
    private fun loadAllAppsData() {
        NSUILog.w(TAG, "loadAllAppsData", ">>> Hit <<<")

        // create a data list
        val dataList = ArrayList<AppData>()

        // Run from the observer, this is the newly delivered list; run from getAllAppsData, it is
        // whatever was delivered last.
        val originalAllAppsData = originalAllAppsLiveData.value

        // process original data list and generate the app list
        if (originalAllAppsData != null && originalAllAppsData.size > 0) {
            // Each entry joins the group that hasPackageGroupData returns; when none is found, it
            // starts a new NORMAL group. If the match is by package, entries for packages p, p and
            // q give two groups, the first holding two App objects.
            for (app in originalAllAppsData) {
                var appData =
                        NotificationUtil.hasPackageGroupData(
                                dataList,
                                app
                        )
                if (appData != null) {
                    appData.addApp(App(app))
                } else {
                    appData = AppData(NotificationConstants.AppCategory.NORMAL, App(app))
                    dataList.add(appData)
                }
            }
        }

        // Both mirrors are cleared before refilling, so apps no longer reported by the engine drop
        // out of the map and the flag count.
        allNotificationAppList.clear()
        notificationAppMap.clear()

        // get alert settings for each apps
        for (data in dataList) {
            // get alert settings data
            var alertSettings =
                    getAlertSettings(
                            data.packageName
                    )

            // Engine settings win. Without them, only groups with multi-user packages get
            // engine-created defaults; other groups keep no alert settings.
            if (alertSettings != null) {
                // update the data
                data.alertSettings = alertSettings
            } else {
                if (data.hasMultiUserPackages()) {
                    // add default
                    alertSettings = addDefaultAlertSettings(data.packageName)
                    data.alertSettings = alertSettings
                }
            }
            // Keyed by the appId of data.app; if two groups share that id, the later one replaces
            // the earlier in the map, while both stay in the list.
            notificationAppMap.put(data.app.notificationApp.appId, data)
            allNotificationAppList.add(data)
        }

        NSUILog.i(TAG, "loadAllAppsData", "size: ${dataList.size}")

        //update on main thread
        allAppsLiveData.postValue(dataList)

        // The all-apps-on flag is derived from the utility's counts; equal counts post true, any
        // difference posts false.
        val markCount = NotificationUtil.getMarkAppCount(context, allNotificationAppList)
        val totalAppCount = NotificationUtil.getTotalAppCount(context, allNotificationAppList)
        NSUILog.i(
                TAG,
                "loadAllAppsData",
                "allNotificationAppList size: ${allNotificationAppList.size} markCount: ${markCount} totalAppCount: ${totalAppCount}"
        )
        if (markCount == totalAppCount) {
            _isAllAppsOn.postValue(true)
        } else {
            _isAllAppsOn.postValue(false)
        }
    }

    /**
     * With no manager, or a null engine result, getHistoryAppsData returns an empty list and that
     * is posted.
     */
    private fun loadMostRecentAppsData() {
        // get most recent app list
        val mostRecentAppsList = nSHostManager?.getMostRecentApps(deviceId)

        val recentList = getHistoryAppsData(mostRecentAppsList)

        NSUILog.w(
                TAG,
                "loadMostRecentAppsData",
                "size: ${recentList.size}"
        )

        //update on main thread
        mostRecentAppsLiveData.postValue(recentList)
    }

    /**
     * Merges the engine's frequency entries by package, keeping only packages present in the
     * current grouped list. For entries (p,3), (p,2) and (x,4) with x unknown, one FrequentAppData
     * for p is created with 3, then addReceiveCount(2) is applied, and x is skipped. Result order
     * follows each package's first appearance.
     */
    private fun loadMostFrequentAppsData() {
        // create app list
        val dataList = ArrayList<AppData>()

        // get all apps
        val allAppsData = allAppsLiveData.value

        // get most frequent list
        val mostFrequentList = nSHostManager?.getMostFrequentApps(deviceId)


        if (mostFrequentList != null && mostFrequentList.size > 0) {
            // copy the data to local list
            for (mostApp in mostFrequentList) {
                // get the original app
                val appData =
                        NotificationUtil.hasSameAppData(
                                allAppsData,
                                mostApp.packageName
                        )
                if (appData != null) {
                    // check if this app is already in the list
                    val index =
                            NotificationUtil.hasSameAppData(
                                    dataList,
                                    mostApp.packageName
                            )
                    if (index != null) {
                        // add the received count
                        val frequentData = index as FrequentAppData
                        // The cast holds because this list only ever receives FrequentAppData
                        // objects.
                        frequentData.addReceiveCount(mostApp.receivedTotalCount)
                    } else {
                        // create new data and add it in the list
                        val frequentData =
                                FrequentAppData(mostApp.receivedTotalCount)
                        // Copies every App of the matched group and, when present, its alert
                        // settings, so the frequent entry mirrors that group.
                        appData.apps.forEach { app -> frequentData.addApp(app) }
                        if (appData.hasAlertSettings()) {
                            frequentData.alertSettings = appData.alertSettings
                        }
                        dataList.add(frequentData)
                    }
                }
            }
        }

        NSUILog.w(
                TAG,
                "loadMostFrequentAppsData",
                "size: ${dataList.size}"
        )

        //update on main thread
        mostFrequentAppsLiveData.postValue(dataList)
    }

    /**
     * Returns null when no manager is held or the engine has no settings for the package.
     */
    fun getAlertSettings(packageName: String?): AlertSettings? {
        //get alert settings data from management engine
        return nSHostManager?.getAppAlertSetting(deviceId, packageName)
    }

    /**
     * Asks the engine to create and return default alert settings for the package; returns null
     * when no manager is held.
     */
    private fun addDefaultAlertSettings(packageName: String?): AlertSettings? {
        // add default alert settings
        return nSHostManager?.addDefaultAlertSettings(
                deviceId,
                packageName
        )
    }

    /**
     * Reads settings synchronously and publishes them with postValue. A null result leaves the
     * cached value unchanged, so observers are not notified.
     */
    private fun loadSettingsData() {
        NSUILog.i(TAG, "loadSettingsData", ">>> Hit <<<")
        // load notification settings data from management engine
        if (nSHostManager == null) {
            NSUILog.i(TAG, "loadSettingsData", "nSHostManager is null")
            nSHostManager = NSHostManager.getInstance()
        }
        val data = nSHostManager?.getNotificationSettings(deviceId)
        if (data != null) {
            //notify the observers by posting data on main thread
            settingsData.postValue(data)
        } else {
            NSUILog.i(TAG, "loadSettingsData", "settings data null")
        }
    }

    /**
     * force defaults to true, so every plain call reloads. Because postValue is asynchronous, the
     * returned LiveData may still hold the old value when this returns and updates afterwards.
     */
    fun getSettingsData(force: Boolean = true): LiveData<NotificationSettings> {
        NSUILog.i(TAG, "getSettingsData", "data: ${settingsData.value} isForced: $force")
        if (settingsData.value == null || force) {
            loadSettingsData()
        }
        return settingsData
    }

    /**
     * Regroups from the cached raw list without asking the engine; engine refreshes come from
     * loadOriginalAllAppsData.
     */
    fun getAllAppsData(force: Boolean): LiveData<ArrayList<AppData>> {
        if (allAppsLiveData.value == null || force) {
            loadAllAppsData()
        }
        return allAppsLiveData
    }

    /**
     * Reloads recent history from the engine when forced or when nothing has been posted yet.
     */
    fun getMostRecentAppsData(force: Boolean): LiveData<ArrayList<AppData>> {
        if (mostRecentAppsLiveData.value == null || force) {
            loadMostRecentAppsData()
        }
        return mostRecentAppsLiveData
    }

    /**
     * Rebuilds from the engine's frequency data against the current grouped list when forced or
     * still empty.
     */
    fun getMostFrequentAppsData(force: Boolean): LiveData<ArrayList<AppData>> {
        if (mostFrequentAppsLiveData.value == null || force) {
            loadMostFrequentAppsData()
        }
        return mostFrequentAppsLiveData
    }


    /**
     * Both block requests are dropped when no device id is stored.
     */
    fun sendNotiBlockAppRequest(appID: Int) {
        NSUILog.i(TAG, "sendNotiBlockAppRequest", "appId - $appID")
        deviceId?.let {
            nSHostManager?.sendNotiBlockAppRequest(
                    it,
                    appID
            )
        }
    }

    fun sendNotiUnBlockAppRequest(appID: Int) {
        NSUILog.i(TAG, "sendNotiUnBlockAppRequest", "appId - $appID")
        deviceId?.let {
            nSHostManager?.sendNotiUnBlockAppRequest(
                    it,
                    appID
            )
        }
    }

    /**
     * Every settings setter follows the same order: it needs loaded settings and a changed value,
     * writes to the engine, records the flag and app rating, then reloads so observers see the
     * engine's stored state.
     */
    fun setNotificationIndicator(value: Boolean) {
        // get current settings data
        val data = getCurrentSettings()
        if (data != null) {
            if (data.indicationOnoff != value) {
                // update management engine
                nSHostManager?.setNotiIndication(
                        deviceId,
                        value
                )

                // send Status
                NotificationUtil.setFlagAndAppRating(context, value)
                // update settings data observable
                loadSettingsData()
            }
        }
    }

    /**
     * Same sequence as setNotificationIndicator, compared on muteNotiOnPhone.
     */
    fun setMuteNotiOnPhone(value: Boolean) {
        // get current settings data
        val data = getCurrentSettings()
        if (data != null) {
            if (data.muteNotiOnPhone != value) {
                // update management engine
                nSHostManager?.setMuteNotiOnPhone(deviceId, value)

                // send status
                NotificationUtil.setFlagAndAppRating(context, value)
                // update settings data observable
                loadSettingsData()
            }
        }
    }

    /**
     * Same sequence, compared on isSyncDNDOnOff.
     */
    fun setDNDSyncStatus(value: Boolean) {
        // get current settings data
        val data = getCurrentSettings()
        if (data != null) {
            if (data.isSyncDNDOnOff != value) {
                // update management engine
                nSHostManager?.setDNDSyncStatus(deviceId, value)

                // send status
                NotificationUtil.setFlagAndAppRating(context, value)
                // update settings data observable
                loadSettingsData()
            }
        }
    }

    /**
     * Same sequence, compared on screenOnoff.
     */
    fun setTurnOnScreen(value: Boolean) {
        // get current settings data
        val data = getCurrentSettings()
        if (data != null) {
            if (data.screenOnoff != value) {
                // update management engine
                nSHostManager?.setNotificationScreenOnoff(deviceId, value)

                // send status
                NotificationUtil.setFlagAndAppRating(context, value)

                // update settings data observable
                loadSettingsData()
            }
        }
    }

    /**
     * Same sequence, compared on showWhileUsingPhone.
     */
    fun setShowWhileUsingPhone(value: Boolean) {
        // get current settings data
        val data = getCurrentSettings()
        if (data != null) {
            if (data.showWhileUsingPhone != value) {
                // update management engine
                nSHostManager?.setShowWhileUsingPhone(
                        deviceId,
                        value
                )
                // send status
                NotificationUtil.setFlagAndAppRating(context, value)

                // update settings data observable
                loadSettingsData()
            }
        }
    }

    /**
     * Same sequence, compared on showWithDetails.
     */
    fun setShowWithDetails(value: Boolean) {
        // get current settings data
        val data = getCurrentSettings()
        if (data != null) {
            if (data.showWithDetails != value) {
                // update management engine
                nSHostManager?.setShowWithDetails(deviceId, value)
                // Send status
                NotificationUtil.setFlagAndAppRating(context, value)
                // update settings data observable
                loadSettingsData()
            }
        }
    }

    /**
     * Returns at once; the engine write runs in a new coroutine on the Default dispatcher. It
     * neither reloads the app lists nor updates _isAllAppsOn itself.
     */
    fun setNotificationMarkAll(marked: Boolean) {
        CoroutineScope(Dispatchers.Default)
                .launch {
                    NSUILog.i(TAG, "setNotificationMarkAll", "marked - $marked")
                    nSHostManager?.setNotificationMarkAll(
                            deviceId,
                            marked
                    )
                    // Send status
                    NotificationUtil.setFlagAndAppRating(context, marked)
                }
    }

    /**
     * Debounces reloads by removing any pending run before posting again. With force false, marks
     * posted at 0, 100 and 200 ms give a single load at about 700 ms; force true runs on the
     * handler's next loop turn.
     */
    private fun sendMessageForLoadOriginalAllAppsData(force: Boolean) {
        runnableHandler?.apply {
            // remove existing message if any
            removeCallbacks(runnableLoadOriginalAllAppsData!!)
            // add new message
            val delay: Long =
                    if (force) {
                        0
                    } else {
                        500
                    }
            postDelayed(runnableLoadOriginalAllAppsData!!, delay)
        }
    }

    /**
     * The engine write, the rating flag and the optional reload run on AsyncTask's background
     * executor. Meanwhile, the calling thread marks the cached entry and recomputes _isAllAppsOn,
     * so the flag changes before the engine call finishes. With a null app, only the engine write
     * is skipped.
     */
    fun setMarkedApp(
            app: NotificationApp?,
            marked: Boolean,
            shouldLoad: Boolean = true
    ) {
        // update the management engine on a background thread
        AsyncTask.execute {
            NSUILog.i(
                    TAG,
                    "setMarkedApp::AsyncTask",
                    "${
                        app?.let {
                            "${it.appId} | ${it.userId} | ${it.packageName}"
                        }
                                ?: kotlin.run { "null app" }
                    } - $marked, shouldLoad: $shouldLoad"
            )
            app?.let {
                nSHostManager?.setNotificationAppMarked(
                        deviceId,
                        it.appId,
                        marked
                )
            }

            NotificationUtil.setFlagAndAppRating(context, marked)

            if (shouldLoad) {
                // load original apps list again
                sendMessageForLoadOriginalAllAppsData(false)
            }
        }

        app?.also {
            // Looked up by appId in notificationAppMap; an id that is not a key there leaves the
            // cache and count unchanged.
            val data = notificationAppMap.get(app?.appId)
            data?.app?.run {
                val app_data = notificationApp
                app_data?.mark = marked
            }
        }

        val markCount = NotificationUtil.getMarkAppCount(context, allNotificationAppList)
        val totalAppCount = NotificationUtil.getTotalAppCount(context, allNotificationAppList)
        NSUILog.i(
                TAG,
                "setMarkedApp",
                "allNotificationAppList size: ${allNotificationAppList.size} markCount: ${markCount} totalAppCount: ${totalAppCount}"
        )
        if (markCount == totalAppCount) {
            _isAllAppsOn.postValue(true)
        } else {
            _isAllAppsOn.postValue(false)
        }
    }

    /**
     * Same sequence as the other settings setters, compared on turnOnForNewApps.
     */
    fun setTurnOnForNewApps(value: Boolean) {
        // get current settings data
        val data = getCurrentSettings()

        if (data != null) {
            if (data.turnOnForNewApps != value) {
                // update management engine
                nSHostManager?.setTurnOnForNewApps(
                        deviceId,
                        value
                )
                // Send status
                NotificationUtil.setFlagAndAppRating(context, value)
                // update settings data observable
                loadSettingsData()
            }
        }
    }

    /**
     * Writes straight to the engine; no cached AppData is changed and nothing is reloaded.
     */
    fun setAppAlertOnOff(
            packageName: String?,
            value: Boolean,
            forceUpdate: Boolean
    ) {
        //update management engine
        nSHostManager?.setAppAlertOnOff(deviceId, packageName, value)
    }

    /**
     * Writes the style straight to the engine without touching cached data.
     */
    fun setAppAlertStyle(packageName: String?, style: Int) {
        //update management engine
        nSHostManager?.setAppAlertStyle(deviceId, packageName, style)
    }

    /**
     * Re-fetches the raw list, so the grouped, recent and frequent lists rebuild through the
     * observers when it is non-empty.
     */
    fun handleAppInstallUninstallEvent() {
        NSUILog.i(TAG, "handleAppInstallUninstallEvent:: enter")
        //send a request to get latest apps list from management engine
        loadOriginalAllAppsData()
    }

    /**
     * Patches the cached settings object in place by id and posts it. An id not listed changes no
     * field but still notifies observers; if no settings are cached, null is posted.
     */
    fun handleSettingsStatusChangedFromBand(settingsVal: Int, status: Boolean) {
        NSLog.i(
                TAG,
                "handleSettingsStatusChangedFromBand:: settingsVal $settingsVal status $status"
        )

        val data = settingsData.value
        // settings ids reported by the band
        when (settingsVal) {
            90001 -> data?.indicationOnoff = status
            90003 -> data?.muteNotiOnPhone = status
            90004 -> data?.showWhileUsingPhone = status
            90005 -> data?.turnOnForNewApps = status
            90006 -> data?.screenOnoff = status
            90007 -> data?.showWithDetails = status
        }
        // update settings data observable
        settingsData.postValue(data)
    }

    /**
     * Removing first keeps a single observer per LiveData; init then creates a new Handler and
     * runnable and starts a fresh engine load.
     */
    override fun onManagerDestroyed() {
        NSUILog.i(TAG, "onManagerDestroyed", "Enter")
        // remove the observers
        removeObservers()
        // re-init
        init()
    }

    /**
     * Both the app list and the settings are re-read from the engine.
     */
    override fun onRestoreFinished() {
        NSUILog.i(TAG, "onRestoreFinished", "Enter")
        // load original list from management engine
        loadOriginalAllAppsData()
        // Load settings data
        loadSettingsData()
    }

    /**
     * Re-fetches the raw list, and the observers rebuild the derived lists from it.
     */
    override fun onAppsUpdated() {
        NSUILog.i(TAG, "onAppsUpdated", "Enter")
        // load original list from management engine
        loadOriginalAllAppsData()
    }

    /**
     * Re-runs the capability check, which decides what to load.
     */
    override fun onCapabilityUpdate() {
        NSUILog.i(TAG, "onCapabilityUpdate", "Enter")
        getCapabilityExchangeStatus()
    }

    /**
     * Uses NSHostManager.getInstance() directly, so it works even after deInit cleared the field.
     * Settings load only once capability is present, and apps load only if the engine's list is
     * also created; otherwise nothing loads until a later connection or capability callback.
     */
    private fun getCapabilityExchangeStatus() {
        isCapabilityExchangeDone = NSHostManager.getInstance().isCapabilityPresent(deviceId)
        val isAppListCreated = NSHostManager.getInstance().isListCreated(deviceId)
        NSUILog.i(
                TAG,
                "getCapabilityExchangeStatus",
                "isCapabilityExchangeDone: $isCapabilityExchangeDone" + " isListCreated: $isAppListCreated"
        )
        if (isCapabilityExchangeDone) {
            // load settings data
            loadSettingsData()
            if (isAppListCreated) {
                // load original apps list
                loadOriginalAllAppsData()
            }
        }
    }

    /**
     * Either way the capability check runs: now if the interface is available, otherwise from
     * onServiceConnected once binding completes.
     */
    fun startCheckingCapabilityExchangeStatus() {
        // check if NSHostManager service is available
        if (!NSHostManager.getInstance().isInterfaceAvailable()) {
            // wait and just bind the service
            NSUILog.i(
                    TAG,
                    "startCheckingCapabilityExchangeStatus",
                    "NSHostManager is not available. Waiting connection"
            )
            initializeNSHostManagerInterface()
        } else {
            // get capability status
            NSUILog.i(
                    TAG,
                    "startCheckingCapabilityExchangeStatus",
                    "NSHostManager is available."
            )
            getCapabilityExchangeStatus()
        }
    }

    /**
     * Turns history entries into RecentAppData, one per package known to the grouped list, keeping
     * the newest timestamp. For (p,100), (p,250) and (q,50), with p and q known, it gives p at 250
     * and q at 50, in order of first appearance. A null or empty source returns an empty list.
     */
    private fun getHistoryAppsData(srcList: ArrayList<NotificationHistory>?): ArrayList<AppData> {
        // create a data list
        val dataList = ArrayList<AppData>()

        if (srcList != null) {
            // copy the data to local list
            if (srcList.size > 0) {
                // get the original all apps data list
                val originalAllAppsData = allAppsLiveData.value
                for (recentApp in srcList) {
                    // get the original app
                    val appData =
                            NotificationUtil.hasSameAppData(originalAllAppsData, recentApp.packageName)

                    if (appData != null) {
                        // check if this app presents in the recent list
                        var recentData =
                                NotificationUtil.hasSameAppData(
                                        dataList,
                                        recentApp.packageName
                                )
                        // The cast holds because this list only ever receives RecentAppData
                        // objects.
                        if (recentData != null) {
                            // update the date
                            val data = recentData as RecentAppData
                            // update the time stamp
                            if (recentApp.timestamp > data.timeStamp) {
                                data.timeStamp = recentApp.timestamp
                            }
                        } else {
                            // create new data and add it in the list
                            recentData = RecentAppData(recentApp.timestamp)
                            // update apps
                            appData.apps.forEach { app -> recentData.addApp(app) }

                            // Copies the group's alert settings only when it has them, matching
                            // the frequent list.
                            if (appData.hasAlertSettings()) {
                                recentData.alertSettings =
                                        appData.alertSettings
                            }
                            // add data in the list
                            dataList.add(recentData)
                        }
                    }
                }
            }
        }
        return dataList
    }
}
