/*
 * Holds one app's settings for the detail screen. Setting packageName subscribes to the
 * repository's full app list, and each list update posts the first entry whose package name
 * matches, ignoring case, into the LiveData the fragment observes. Alert on/off changes go
 * straight to the repository singleton for the current package.
 */
package com.samsung.wearable.bandplugin.activity.notification.manage.detail

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.wearable.bandplugin.activity.notification.repository.DataRepository
import com.samsung.wearable.bandplugin.activity.notification.util.structure.AppData
import com.samsung.wearable.hostmanager.notification.util.NSUILog

class ManageNotificationsDetailViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Every assignment replaces the forever-observer on the repository list.
     */
    var packageName: String? = null
        set(packageName) {
            NSUILog.i(
                TAG, "setPackageName", packageName
            )
            field = packageName
            registerDataObservers()
        }

    private val dataRepository: DataRepository = DataRepository.getInstance()

    private val appData = MutableLiveData<AppData>()

    // The list and observer last registered, removed at the next registration and in onCleared.
    private var observedAppsData: LiveData<ArrayList<AppData>>? = null
    private var appListObserver: Observer<ArrayList<AppData>>? = null

    private fun registerDataObservers() {
        // Detaches the previous observer first, so repeated package changes never leave two
        // observers on the repository list.
        appListObserver?.let { observedAppsData?.removeObserver(it) }
        val allAppsData = dataRepository.getAllAppsData(false)
        observedAppsData = allAppsData
        // Stops at the first case-insensitive match; if no entry matches, nothing is posted and
        // the LiveData keeps its last value. postValue accepts calls from any thread and delivers
        // to observers on the main thread.
        appListObserver = Observer<ArrayList<AppData>> { appList ->
            for (appData in appList!!) {
                if (appData.packageName.equals(packageName, ignoreCase = true)) {
                    getAppData().postValue(appData)
                    break
                }
            }
        }
        allAppsData.observeForever(appListObserver!!)
    }

    /**
     * observeForever is not tied to a lifecycle, so without this removal the repository list would
     * keep the observer, and through it this view model, referenced after clearing.
     */
    override fun onCleared() {
        appListObserver?.let { observedAppsData?.removeObserver(it) }
        super.onCleared()
    }

    fun getAppData(): MutableLiveData<AppData> {
        return appData
    }

    fun setAppAlertOnOff(isOnOff: Boolean) {
        NSUILog.i(
            TAG, "setAppAlertOnOff()",
            "$packageName - $isOnOff"
        )
        DataRepository.getInstance().setAppAlertOnOff(packageName, isOnOff, true)
    }

    companion object {
        private const val TAG: String = "ManageNotificationsDetailViewModel"
    }
}
