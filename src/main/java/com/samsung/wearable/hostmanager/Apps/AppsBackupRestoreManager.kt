/*
 * Backs up and restores the app order for the connected wearable as a JSON array of ints in a file
 * named apps_order. prepareBackup reads the stored list for the current Bluetooth address and
 * writes it to that file. doRestore reads the file back, stores the list for that address and
 * sends it to the device. Both report their outcome to the listener they are given, and report
 * false on any exception. registerAppsBnRListener hands this object to BNRCompanionLinker under
 * the Apps module name, and the init status listener clears the stored list when a device enters
 * the terms and conditions state.
 */
package com.samsung.wearable.hostmanager.Apps

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupCompleteListener
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupRestoreModuleName
import com.samsung.wearable.hostmanager.br.moduleinterface.IBackupAndRestore
import com.samsung.wearable.hostmanager.br.moduleinterface.RestoreCompleteListener
import com.samsung.wearable.hostmanager.br.scloud.BackupRestoreFileUtil
import com.samsung.wearable.hostmanager.connection.IWConnectionManager
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.service.linker.BNRCompanionLinker
import com.samsung.wearable.hostmanager.utils.AppsUtils
import java.io.File

class AppsBackupRestoreManager : IBackupAndRestore {
    companion object {
        private var appsBnRInstance: AppsBackupRestoreManager? = null
        private const val appsFileName = "apps_order"
        private const val TAG = "AppsBackupRestoreManager"

        /**
         * Creates one shared instance lazily on the first call and returns that same instance
         * afterwards.
         */
        fun getInstance(): AppsBackupRestoreManager {
            if (appsBnRInstance == null) {
                appsBnRInstance = AppsBackupRestoreManager()
            }
            return appsBnRInstance as AppsBackupRestoreManager
        }
    }
    override fun doRestore(filesPath: String,
        moduleName: BackupRestoreModuleName,
        restoreCompleteListener: RestoreCompleteListener) {
        AppsLog.i(TAG, "doRestore: filepath " + filesPath + " ")
        var isAppsOrderFile = false
        try {
            val appsFiles = File(filesPath)
            // listFiles returns null when the path is not a readable directory; then no file is
            // examined and the restore is reported as false.
            val allAppsFiles = appsFiles.listFiles()
            if (allAppsFiles != null) {
                for (file in allAppsFiles) {
                    // Kotlin's File.endsWith compares whole path components, so only a file whose
                    // name is exactly apps_order matches, not one that merely ends in those
                    // characters.
                    if (file.endsWith(appsFileName)) {
                        isAppsOrderFile = true
                        val appsOrder = BackupRestoreFileUtil().getStringFromFile(file)
                        AppsLog.i(TAG, "doRestore: " + moduleName + " " + "result: " + appsOrder)
                        val appsListType = object : TypeToken<ArrayList<Int>>() {}
                        // The content is parsed as a JSON array of ints; for example, [3,1,2]
                        // gives a list of size 3 that is saved and then sent as an IntArray in
                        // that order.
                        val appsList: List<Int> = Gson().fromJson(appsOrder, appsListType.type)
                        AppsLog.i(TAG, "doRestore: " + moduleName + " " + "appsList size: " + appsList.size)
                        for (elem in appsList) {
                            AppsLog.i(TAG, "doRestore apps index :  " + elem )
                        }
                        var appsOrderList = appsList
                        // An empty backed-up list is replaced with AppsUtils.getAppItems(), so the
                        // device does not receive an empty order from this path.
                        if (appsList.isEmpty()) {
                            appsOrderList = AppsUtils.getAppItems()
                        }

                        val mWConnMgr: IWConnectionManager = HMApplication.getWearableConnectionMgr()
                        val deviceId = mWConnMgr.getConnectedBTAddress()

                        AppsUtils.saveAppsListToSharedPref(deviceId, appsOrderList)
                        IUHostManager.getInstance().sendAppsOrderToDevice(deviceId, appsOrderList.toIntArray())
                    }
                }
            }
            // Success means at least one apps_order file was found and processed; a parse or send
            // failure skips this line and goes to the catch below.
            AppsLog.i(TAG, "doRestore: " + moduleName + " " + "isSuccess " + isAppsOrderFile)
            restoreCompleteListener.onCompleteRestoreOperation(moduleName, isAppsOrderFile)
        } catch (e: Exception) {
            // On an exception the error is logged and the restore is reported as failed.
            AppsLog.e(TAG, e.message + e)
            restoreCompleteListener.onCompleteRestoreOperation(moduleName, false)
        }
    }

    override fun prepareBackup(filesPath: String,
        moduleName: BackupRestoreModuleName,
        backupCompleteListener: BackupCompleteListener) {
        try {
            val mWConnMgr: IWConnectionManager = HMApplication.getWearableConnectionMgr()
            val deviceId = mWConnMgr.getConnectedBTAddress()
            val appsListJson: String? = AppsUtils.getAppsListJsonFromShared(deviceId)
            AppsLog.i(TAG, "prepareBackup: " + moduleName + " " + "filepath " + filesPath + " " +
                    "appsListJson " + appsListJson)
            var isAppCreated = false
            // A null stored list writes no file and reports false, so restoring that backup will
            // find no apps_order file.
            if (appsListJson != null) {
                isAppCreated = true
                BackupRestoreFileUtil().writeStringToFile(appsListJson, filesPath, appsFileName)
            }
            AppsLog.i(TAG, "prepareBackup: " + moduleName + " " + "isCreated " + isAppCreated)
            backupCompleteListener.onCompleteBackupOperation(moduleName, isAppCreated)
        } catch (e: Exception) {
           AppsLog.e(TAG, e.message + e)
           backupCompleteListener.onCompleteBackupOperation(moduleName, false)
        }
    }

    fun registerAppsBnRListener() {
        AppsLog.i(TAG, "registerAppssBnRListener")
        BNRCompanionLinker.registerBNRListener(this, BackupRestoreModuleName.Apps)
    }

    private val initStatusListener = object : ISWInitStatusListener.Stub() {
        override fun onStart(deviceId: String, newState: Int) {
            // Only the terms and conditions state triggers the clear; every other state and onEnd
            // do nothing.
            if (newState == SWInitState.TermsAndConditions.value) {
                AppsLog.i(TAG, "onStart, deviceId: $deviceId newState: $newState")
                AppsUtils.clearAppsSharedPrefData(deviceId)
            }
        }
        override fun onEnd(deviceId: String, oldState: Int) {
        }
    }
    fun registerInitStatusListner() {
        IUHostManager.getInstance().addInitStatusListener(TAG, initStatusListener)
    }
}
