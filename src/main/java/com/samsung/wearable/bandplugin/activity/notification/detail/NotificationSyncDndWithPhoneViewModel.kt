/*
 * Relays one device's sync Do Not Disturb setting from the shared DataRepository to the screen and
 * writes changes back. init creates the repository for currentDeviceID and builds an observer that
 * forwards each non-null value into a private LiveData the fragment watches. Loading and removal
 * attach and detach that observer, so init must run before either.
 */
package com.samsung.wearable.bandplugin.activity.notification.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.wearable.bandplugin.activity.notification.repository.DataRepository
import com.samsung.wearable.hostmanager.aidl.NotificationSettings
import com.samsung.wearable.hostmanager.notification.util.NSUILog

class NotificationSyncDndWithPhoneViewModel(
    val app: Application
) : AndroidViewModel(app) {
    private val TAG: String = "NotificationSyncDndWithPhoneViewModel"

    private lateinit var settingsObserver: Observer<NotificationSettings>
    private val dataRepository: DataRepository = DataRepository.getInstance()

    private val notificationSettings = MutableLiveData<NotificationSettings>()
    var currentDeviceID: String? = null

    fun init() {
        NSUILog.i(TAG, "init", "Called")

        dataRepository.createRepository(app.applicationContext, currentDeviceID)

        settingsObserver = Observer { settings ->
            NSUILog.i(TAG, "OnSettingsChanged", settings.toString())
            settings?.let {
                // postValue lets this run from any thread. The fragment receives the value on the
                // main thread, and quick successive posts may reach it only as the latest value.
                notificationSettings?.postValue(it)
            }
        }
    }

    fun getNotificationSettingsValue(): LiveData<NotificationSettings> {
        return notificationSettings
    }

    fun loadSettingsDataFromRepository() {
        NSUILog.i(TAG, "loadSettingsDataFromRepository", "Enter")
        dataRepository.startCheckingCapabilityExchangeStatus()
        val liveData: LiveData<NotificationSettings>
        liveData = dataRepository.getSettingsData(false)
        liveData.observeForever(settingsObserver)
    }

    fun removeSettingsDataObserver() {
        NSUILog.i(TAG, "removeSettingsDataObserver", "Enter")
        var liveData: LiveData<NotificationSettings> = dataRepository.getSettingsData(false)
        // Removal only takes effect if getSettingsData(false) returns the same LiveData instance
        // that loading registered on.
        liveData.removeObserver(settingsObserver)
    }

    fun setSyncDndStatus(status: Boolean) {
        NSUILog.i(TAG, "setShowWhileUsingPhone", "status: " + status)
        dataRepository.setDNDSyncStatus(status)
    }
}
