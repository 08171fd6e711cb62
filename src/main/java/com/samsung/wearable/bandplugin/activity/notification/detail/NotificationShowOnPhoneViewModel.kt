/*
 * Connects the show-on-watch screen to the shared DataRepository. init prepares the repository for
 * currentDeviceID and builds an observer that copies non-null settings into a LiveData the UI
 * reads. Calls must follow the order init, then loadSettingsDataFromRepository to attach that
 * observer, then removeSettingsDataObserver to detach it. Writes go straight to the repository.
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

class NotificationShowOnPhoneViewModel(val app: Application) : AndroidViewModel(app) {
    private val TAG = "NotificationShowOnPhoneViewModel"
    private val dataRepository = DataRepository.getInstance()
    private var notificationSettings = MutableLiveData<NotificationSettings?>()
    /**
     * Assigned only in init, so loading or removing before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settingsObserver: Observer<NotificationSettings?>

    val notificationSettingsValue: LiveData<NotificationSettings?>
        get() = notificationSettings

    var currentDeviceID: String? = null

    fun init() {
        NSUILog.i(TAG, "init", "Called")
        dataRepository.createRepository(app.applicationContext, currentDeviceID)
        settingsObserver = Observer { settingsData ->
            NSUILog.i(TAG, "OnSettingsChanged", settingsData.toString())
            settingsData?.let {
                // postValue accepts updates from any thread, and null settings are dropped so the
                // last non-null value stays visible.
                notificationSettings.postValue(it)
            }
        }
    }

    fun loadSettingsDataFromRepository() {
        NSUILog.i(TAG, "loadSettingsDataFromRepository", "Enter")
        dataRepository.startCheckingCapabilityExchangeStatus()
        val settingsDataLd = dataRepository.getSettingsData(false)
        // observeForever ignores lifecycles, so the observer stays attached until
        // removeSettingsDataObserver detaches it.
        settingsDataLd.observeForever(settingsObserver)
    }

    fun removeSettingsDataObserver() {
        NSUILog.i(TAG, "removeSettingsDataObserver", "Enter")
        val settingsDataLd = dataRepository.getSettingsData(false)
        settingsDataLd.removeObserver(settingsObserver)
    }

    fun setShowWhileUsingPhone(status: Boolean) {
        NSUILog.i(TAG, "setShowWhileUsingPhone", "status: $status")
        dataRepository.setShowWhileUsingPhone(status)
    }
}
