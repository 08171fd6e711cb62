/*
 * Runs the advanced notification settings screen against the shared DataRepository. Each update
 * method writes one boolean setting straight to the repository and returns nothing. Calls must
 * follow an order: set currentDeviceID, then call init to create the repository and build the
 * observer, then loadSettingsDataFromRepository to attach it. Finally, removeSettingsDataObserver
 * detaches that same observer instance.
 */
package com.samsung.wearable.bandplugin.activity.notification.advanced

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.wearable.bandplugin.activity.notification.repository.DataRepository
import com.samsung.wearable.hostmanager.aidl.NotificationSettings
import com.samsung.wearable.hostmanager.notification.util.NSUILog

/**
 * ViewModel for the advanced notification settings. It forwards setting changes to the DataRepository
 * and relays settings updates from the repository.
 */
class NotificationAdvancedSettingsViewModel(val app: Application) : AndroidViewModel(app) {

    private val TAG = NotificationAdvancedSettingsViewModel::class.java.simpleName

    private val dataRepository = DataRepository.getInstance()

    /**
     * Read by init when it creates the repository, so it has to be set before init runs.
     */
    var currentDeviceID: String? = null
    /**
     * Assigned only in init. Touching it through load or remove before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settingsObserver: Observer<NotificationSettings>

    private val notiSettingsValueUpdate = MutableLiveData<NotificationSettings>()
    val notifiedWhenNotiSettingsValueUpdated: LiveData<NotificationSettings>
        get() = notiSettingsValueUpdate

    fun init() {
        NSUILog.i(TAG, "init", "Called")
        dataRepository.createRepository(app.applicationContext, currentDeviceID)
        settingsObserver = Observer<NotificationSettings> { settings ->
            NSUILog.i(TAG, "OnSettingsChanged", settings.toString())
            // Null emissions are dropped, so observers of notifiedWhenNotiSettingsValueUpdated
            // only see real settings. postValue lets the repository emit from any thread.
            if (settings != null) {
                notiSettingsValueUpdate.postValue(settings)
            }
        }
    }

    fun loadSettingsDataFromRepository() {
        NSUILog.i(TAG, "loadSettingsDataFromRepository", "Enter")
        this.dataRepository.startCheckingCapabilityExchangeStatus()
        // observeForever is not bound to a lifecycle, so the observer stays attached until
        // removeSettingsDataObserver is called.
        dataRepository.getSettingsData(false).observeForever(settingsObserver)
    }

    fun removeSettingsDataObserver() {
        NSUILog.i(TAG, "removeSettingsDataObserver", "Enter")
        this.dataRepository.getSettingsData(false).removeObserver(settingsObserver)
    }


    fun updateAutoTurnOnNewAppsNotiSettingsData(status: Boolean) {
        NSUILog.i(TAG, "updateAutoTurnOnNewAppsNotiSettingsData", "status: $status")
        dataRepository.setTurnOnForNewApps(status)
    }

    fun updateNotificationIndicatorSettingsData(status: Boolean) {
        NSUILog.i(TAG, "updateNotificationIndicatorSettingsData", "status: $status")
        dataRepository.setNotificationIndicator(status)
    }

    fun updateShowWithDetailsSettingsData(status: Boolean) {
        NSUILog.i(TAG, "updateShowWithDetailsSettingsData", "status: $status")
        dataRepository.setShowWithDetails(status)
    }

    fun updateTurnOnScreenSettingsData(status: Boolean) {
        NSUILog.i(TAG, "updateTurnOnScreenSettingsData", "status: $status")
        dataRepository.setTurnOnScreen(status)
    }

}
