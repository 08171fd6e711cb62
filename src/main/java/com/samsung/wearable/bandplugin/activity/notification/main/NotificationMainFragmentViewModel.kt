/*
 * Links the DataRepository singleton to the notification main screen. init must run first: it
 * creates the repository for currentDeviceID, sets up the host manager interface and builds
 * settingsObserver. loadSettingsDataFromRepository then starts the capability-exchange check and
 * observes the repository's settings LiveData, copying each non-null value into
 * notiSettingsValueUpdate, which the UI reads through a read-only LiveData.
 * removeSettingsDataObserver detaches that observer, and deInit tears the repository down. The two
 * update methods pass the user's toggles straight to the repository.
 */
package com.samsung.wearable.bandplugin.activity.notification.main

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.wearable.bandplugin.activity.notification.repository.DataRepository
import com.samsung.wearable.hostmanager.aidl.NotificationSettings
import com.samsung.wearable.hostmanager.notification.util.NSUILog

class NotificationMainFragmentViewModel(val app: Application) : AndroidViewModel(app) {
    private val TAG = "NotificationMainFragmentViewModel"

    private val dataRepository = DataRepository.getInstance()
    /**
     * Declared lateinit, so calling load or remove before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settingsObserver : Observer<NotificationSettings?>

    private val notiSettingsValueUpdate = MutableLiveData<NotificationSettings>() // settings Live Data (viewModel -> UI)

    val notifiedWhenNotiSettingsValueUpdated: LiveData<NotificationSettings>
        get() = notiSettingsValueUpdate

    /**
     * Must be set before init, because init passes it to createRepository.
     */
    var currentDeviceID : String? = null

    fun init() {
        NSUILog.i(TAG, "init", "Called")
        val context = app.applicationContext
        dataRepository.createRepository(context, currentDeviceID)
        dataRepository.initializeNSHostManagerInterface()

        // Null settings are skipped so the UI only gets real values; postValue lets this work from
        // any thread.
        settingsObserver = Observer<NotificationSettings?> {
            NSUILog.i(TAG, "OnSettingsChanged", "$it")
            if (it != null) {
                notiSettingsValueUpdate.postValue(it!!)
            }
        }
    }

    fun deInit() {
        NSUILog.i(TAG, "deInit", "Called")
        dataRepository.deInit()
    }

    fun loadSettingsDataFromRepository() {
        NSUILog.i(TAG, "loadSettingsDataFromRepository", "Enter")
        dataRepository.startCheckingCapabilityExchangeStatus()
        // observeForever is not tied to a lifecycle, so updates keep arriving until
        // removeSettingsDataObserver runs.
        dataRepository.getSettingsData(false).observeForever(settingsObserver)
    }

    fun removeSettingsDataObserver() {
        NSUILog.i(TAG, "removeSettingsDataObserver", "Enter")
        // Removal needs the same settingsObserver instance that was registered in
        // loadSettingsDataFromRepository.
        dataRepository.getSettingsData(false).removeObserver(settingsObserver)
    }

    fun updateSyncDnDWithPhoneSettingsData(status: Boolean) {
        NSUILog.i(TAG, "updateSyncDnDWithPhoneSettingsData", "status: $status")
        dataRepository.setDNDSyncStatus(status)
    }

    fun updateMuteNotiOnPhoneSettingsData(status: Boolean) {
        NSUILog.i(TAG, "updateMuteNotiOnPhoneSettingsData", "status: $status")
        dataRepository.setMuteNotiOnPhone(status)
    }
}
