/*
 * Keeps the notification-management app lists as LiveData and fills the one that matches the
 * current filter. init creates the shared repository if needed, then builds observers and attaches
 * them forever to the repository's all, most-recent and most-frequent LiveData. Each of these
 * observers reposts data only while currentFilter names its own list. onFilterChanged sets
 * currentFilter first, then asks the repository to reload, or for Allowed and Blocked splits the
 * cached all-apps value here. init must run before deInit or removeAllObservers, because the
 * observers are lateinit and reading them earlier throws.
 */
package com.samsung.wearable.bandplugin.activity.notification.manage

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants
import com.samsung.wearable.bandplugin.activity.notification.repository.DataRepository
import com.samsung.wearable.bandplugin.activity.notification.util.structure.AppData
import com.samsung.wearable.hostmanager.notification.util.NSUILog

class NotificationManageViewModel(val app: Application) : AndroidViewModel(app) {

    private val TAG = "NotificationManageViewModel"
    /**
     * The repository is a process-wide singleton, so every instance of this view model reads and
     * writes the same cached lists.
     */
    private val dataRepository = DataRepository.getInstance()

    /**
     * Set this before init, because it is passed to createRepository only when the repository does
     * not exist yet.
     */
    var currentDeviceID: String? = null

    private lateinit var allAppsListObserver: Observer<ArrayList<AppData>?>
    private lateinit var mostRecentAppsListObserver: Observer<ArrayList<AppData>?>
    private lateinit var mostFrequentAppsListObserver: Observer<ArrayList<AppData>?>
    private lateinit var allowedAppsListObserver: Observer<ArrayList<AppData>>
    private lateinit var blockedAppListObserver: Observer<ArrayList<AppData>>

    val appList = MutableLiveData<ArrayList<AppData>>()
    val allAppsList = MutableLiveData<ArrayList<AppData>>()
    val mostRecentAppsList = MutableLiveData<ArrayList<AppData>>()
    val mostFrequentAppsList = MutableLiveData<ArrayList<AppData>>()
    val allowedAppsList = MutableLiveData<ArrayList<AppData>>()
    private val blockedAppList = MutableLiveData<ArrayList<AppData>>()

    /**
     * Returns the same private LiveData object, not a copy.
     */
    val blockedAppsList: MutableLiveData<ArrayList<AppData>>
        get() = blockedAppList

    /**
     * Every observer reads this, so the starting value All lets all-apps updates through as soon
     * as init has run.
     */
    var currentFilter: NotificationConstants.AppListFilter =
        NotificationConstants.AppListFilter.All

    private var isSearchMode: Boolean = false

    fun setIsSearchMode(searchMode: Boolean) {
        NSUILog.i(TAG, "setIsSearchMode", "Enter")
        NSUILog.i(TAG, "setIsSearchMode", "searchMode: $searchMode")
        isSearchMode = searchMode
    }


    fun init() {

        NSUILog.i(TAG, "init", "Called")

        // Only the first caller creates the repository; later callers reuse it with whatever
        // device ID it was created with.
        if (!dataRepository.isCreated()) {
            val applicationContext = app.applicationContext
            dataRepository!!.createRepository(applicationContext, currentDeviceID)
        }

        // Null values are dropped, and data is reposted only under the All filter. postValue
        // delivers on the main thread, and if several values are posted before delivery, only the
        // last one is seen.
        allAppsListObserver = Observer { data ->
            if (data != null && currentFilter === NotificationConstants.AppListFilter.All) {
                NSUILog.i(TAG, "allAppsListObserver", "data size: " + data.size)
                allAppsList.postValue(data)
            }
        }

        mostRecentAppsListObserver = Observer { data ->
            if (data != null && currentFilter === NotificationConstants.AppListFilter.MostRecent) {
                NSUILog.i(TAG, "mostRecentAppsListObserver", "data size: " + data.size)
                mostRecentAppsList.postValue(data)
            }
        }

        mostFrequentAppsListObserver = Observer { data ->
            if (data != null && currentFilter === NotificationConstants.AppListFilter.MostFrequent) {
                NSUILog.i(TAG, "mostFrequentAppsListObserver", "data size: " + data.size)
                mostFrequentAppsList.postValue(data)
            }
        }
        allowedAppsListObserver = Observer { data ->
            if (currentFilter === NotificationConstants.AppListFilter.Allowed) {
                NSUILog.i(TAG, "allowedAppsListObserver", "data size: " + data.size)
                allowedAppsList.postValue(data)
            }
        }
        blockedAppListObserver = Observer { data ->
            if (currentFilter === NotificationConstants.AppListFilter.Blocked) {
                NSUILog.i(TAG, "blockedAppListObserver", "data size: " + data.size)
                blockedAppList.postValue(data)
            }
        }
        // Must follow the assignments above, because registerObservers reads the lateinit
        // observers.
        registerObservers()
        dataRepository!!.startCheckingCapabilityExchangeStatus()
    }

    private fun loadAllApps(forceLoad: Boolean = true) {
        NSUILog.i(TAG, "loadAllApps", "Enter force: $forceLoad")
        // The result is not returned here; it arrives through the repository LiveData observed in
        // registerObservers, which forwards it to allAppsList.
        dataRepository!!.getAllAppsData(forceLoad)
    }

    /**
     * Locks on this view model, so two concurrent calls build and post their lists one after the
     * other.
     */
    @Synchronized
    private fun loadAllowedAppList() {
        // Reads the cached value without forcing a load, so before the first load this is null and
        // nothing is posted.
        val allApps = allAppsData
        NSUILog.i(TAG, "loadAllowedAppList", "allAppsList size: " + allApps?.size)
        val allowedApps = ArrayList<AppData>()
        if (allApps != null) {
            for (item in allApps) {
                // Apps blocked on the phone are never allowed. Multi-user apps need isAppIsOnOff
                // == true, so null alertSettings excludes them. Other apps follow the notification
                // mark.
                if (!item.checkAllAppsBlocked(app.applicationContext)) {
                    /* Apps with packages for multiple users use their alert settings */
                    if (item.hasMultiUserPackages()) {
                        NSUILog.i(
                            TAG, "loadAllowedAppList", item.packageName + " : " + item.label
                                    + " : " + item.alertSettings?.isAppIsOnOff
                        )

                        if (item.alertSettings?.isAppIsOnOff == true) {
                            allowedApps.add(item)
                        }
                    } else {
                        NSUILog.i(
                            TAG,
                            "loadAllowedAppList",
                            item.packageName + " : " + item.label
                                    + " :  " + item.app.notificationApp.mark
                        )
                        if (item.app.notificationApp.mark) {
                            allowedApps.add(item)
                        }
                    }
                } else {
                    NSUILog.i(TAG, "loadAllowedAppList",
                        item.packageName + " : " + item.label + " : blocked from phone")
                }
            }
            // An empty result is still posted and clears the list; only a null source posts
            // nothing.
            allowedAppsList.postValue(allowedApps)
        }
    }

    private fun loadBlockedAppList() {
        val allApps = allAppsData
        NSUILog.i(TAG, "loadBlockedAppList", "allAppsList size: " + allApps?.size)
        val blockedApps = ArrayList<AppData>()
        if (allApps != null) {
            for (item in allApps) {
                // This mirrors the allowed rules, except that a multi-user app with null
                // alertSettings passes neither `== true` nor `== false`, so it appears in neither
                // list.
                if (item.checkAllAppsBlocked(app.applicationContext)) {
                    blockedApps.add(item)
                } else {
                    NSUILog.i(TAG, "loadAllowedAppList", "app name: ${item.label} mark: ${item.app.notificationApp.mark}")
                    if (item.hasMultiUserPackages()) {
                        if (item.alertSettings?.isAppIsOnOff == false) {
                            blockedApps.add(item)
                        }
                    } else if (!item.app.notificationApp.mark) {
                        blockedApps.add(item)
                    }
                }
            }
            blockedAppList.postValue(blockedApps)
        }
    }

    private fun loadMostFrequentApps(forceLoad: Boolean = true) {
        NSUILog.i(TAG, "loadMostFrequentApps", "Enter force: $forceLoad")
        dataRepository!!.getMostFrequentAppsData(forceLoad)
    }

    private fun loadMostRecentApps(forceLoad: Boolean = true) {
        NSUILog.i(TAG, "loadMostRecentApps", "Enter force: $forceLoad")
        dataRepository!!.getMostRecentAppsData(forceLoad)
    }

    fun onFilterChanged(filterValue: NotificationConstants.AppListFilter) {
        NSUILog.i(TAG, "onFilterChanged", "filter: $filterValue")
        // Set before loading so that data arriving for the new filter passes the filter check in
        // the observers.
        currentFilter = filterValue
        when (filterValue) {
            NotificationConstants.AppListFilter.All -> loadAllApps()
            NotificationConstants.AppListFilter.MostRecent -> loadMostRecentApps()
            NotificationConstants.AppListFilter.MostFrequent -> loadMostFrequentApps()
            NotificationConstants.AppListFilter.Allowed -> loadAllowedAppList()
            NotificationConstants.AppListFilter.Blocked -> loadBlockedAppList()
            else -> {
            }
        }
    }

    /**
     * The list update runs on the calling thread, so the items are changed before the repository
     * call below.
     */
    fun setAllAppsMarked(isChecked: Boolean, appList: ArrayList<AppData>?) {
        NSUILog.i(TAG, "setAllAppsMarked", "isChekced: $isChecked")
        // A null list skips the local update, but the repository call below still runs.
        appList?.let { updateAppsOnAllowAll(isChecked, it) }
        dataRepository.setNotificationMarkAll(isChecked)
    }

    fun setAppMarked(selectedApp: AppData, isChecked: Boolean) {
        NSUILog.i(
            TAG,
            "setAppMarked",
            "selectedApp: " + selectedApp.app.notificationApp.packageName + " isChekced:" + isChecked
        )
        // Only the repository is told; no local list is changed or posted here.
        dataRepository.setMarkedApp(selectedApp.app.notificationApp, isChecked)
    }

    private fun registerObservers() {
        NSUILog.i(TAG, "registerDataObservers", "Enter")
        // Passing false fetches the LiveData without forcing a reload. removeAllObservers detaches
        // from whatever these same calls return.
        val allApps = dataRepository!!.getAllAppsData(false)
        allApps.observeForever(allAppsListObserver)
        val recentApps = dataRepository.getMostRecentAppsData(false)
        recentApps.observeForever(mostRecentAppsListObserver)
        val frequentApps = dataRepository.getMostFrequentAppsData(false)
        frequentApps.observeForever(mostFrequentAppsListObserver)
    }

    /**
     * Delegates directly to the repository's LiveData on every read.
     */
    val isAllAppsOn: LiveData<Boolean>
        get() = dataRepository!!.isAllAppsOn

    /**
     * observeForever is not tied to a lifecycle, so without this call the repository LiveData
     * keeps this view model's observers attached.
     */
    fun deInit() {
        NSUILog.i(TAG, "deInit", "Enter")
        removeAllObservers()
    }

    fun removeAllObservers() {
        NSUILog.i(TAG, "removeAllObservers", "Enter")
        val allApps = dataRepository!!.getAllAppsData(false)
        allApps.removeObserver(allAppsListObserver)
        val recentApps = dataRepository.getMostRecentAppsData(false)
        recentApps.removeObserver(mostRecentAppsListObserver)
        val frequentApps = dataRepository.getMostFrequentAppsData(false)
        frequentApps.removeObserver(mostFrequentAppsListObserver)
    }

    /**
     * Mutates the given items in place on the calling thread. An empty list
     * posts nothing.
     */
    private fun updateAppsOnAllowAll(isChecked: Boolean, apps: ArrayList<AppData>) {
        run {
            NSUILog.i(TAG, "updateAppsOnAllowAll", "apps size: " + apps.size + ", isChecked: "
                        + isChecked)
            if (apps.size > 0) {
                for (item in apps) {
                    // Apps that show an on/off status have their alert settings changed instead,
                    // and continue skips setMark for them.
                    if (item.isNeedShowAppIsOnOffStatus()) {
                        item.alertSettings?.setAppIsOnOff(isChecked)
                        continue
                    }
                    item.app.notificationApp.setMark(isChecked, 1)
                }
                // Posts to allAppsList whatever currentFilter is, unlike the observers.
                allAppsList.postValue(apps)
            }
        }
    }

    /**
     * Returns the repository's current value, which is null if nothing has loaded yet, and an
     * empty list if the lookup throws.
     */
    val allAppsData: ArrayList<AppData>?
        get() = try {
            NSUILog.i(TAG, "allAppsData", "Enter")
            dataRepository!!.getAllAppsData(false).value
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
}
