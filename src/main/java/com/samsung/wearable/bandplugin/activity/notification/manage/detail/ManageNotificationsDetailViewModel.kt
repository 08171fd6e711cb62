package com.samsung.wearable.bandplugin.activity.notification.manage.detail

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.samsung.wearable.bandplugin.activity.notification.repository.DataRepository
import com.samsung.wearable.bandplugin.activity.notification.util.structure.AppData
import com.samsung.wearable.hostmanager.notification.util.NSUILog

/**
 * Exposes the single entry from the repository's app list whose package name matches packageName.
 */
class ManageNotificationsDetailViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Every assignment registers another forever-observer on the repository list.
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

    private fun registerDataObservers() {
        val allAppsData = dataRepository.getAllAppsData(false)
        // The match ignores case and stops at the first hit. postValue lets this run off the main
        // thread, and a null list throws.
        allAppsData.observeForever { appList ->
            for (appData in appList!!) {
                if (appData.packageName.equals(packageName, ignoreCase = true)) {
                    getAppData().postValue(appData)
                    break
                }
            }
        }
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
