/*
 * Coordinates backup and restore across registered modules by turning item codes ("app", "til",
 * "wat", "qpa", "set") into module calls and module completions back into results for one
 * file-prepare or file-restore listener. Modules register through addModuleListener, which also
 * records their item code and collects the setting modules. Each request stores its listener and
 * asks the module(s) to work on a per-device directory, passing this object as the completion
 * callback. When a backup completes, the files in the module's directory are described with size,
 * SHA-256 hash and a key and handed to the listener. Setting modules share counters that are reset
 * per request and checked against the setting list size, so together they report one "set" result.
 */
package com.samsung.wearable.hostmanager.br.scloud.backuprestore

import android.content.Context

import com.samsung.android.companionservice.backuprestore.restapiservice.utils.BackupFileInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.BnRFileInfo
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupCompleteListener
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupRestoreModuleName
import com.samsung.wearable.hostmanager.br.moduleinterface.IBNRStatus
import com.samsung.wearable.hostmanager.br.moduleinterface.IBackupAndRestore
import com.samsung.wearable.hostmanager.br.moduleinterface.RestoreCompleteListener
import com.samsung.wearable.hostmanager.br.scloud.bnrfileprocessor.BackupFilePrepareListener
import com.samsung.wearable.hostmanager.br.scloud.bnrfileprocessor.RestoreFileProcessListener
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDataInfo
import com.samsung.wearable.hostmanager.br.scloud.util.HashUtil
import com.samsung.wearable.hostmanager.br.utils.BNRCommonUtils
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

import java.io.File

/**
 * Receives every module's completion because prepareBackup and doRestore both pass `this`, so
 * module results come back through onCompleteBackupOperation and onCompleteRestoreOperation.
 */
class ModulesBNRServiceProvider:
    BackupCompleteListener,
    RestoreCompleteListener
{
    private val TAG = "[ModulesBNRServiceProvider]"
    // Keyed by the enum name, so registering a module under the same name again replaces the
    // earlier one.
    private val registerModules = hashMapOf<String, IBackupAndRestore>()
    // Read only by requestToModuleForRestoreStop.
    private val registeredModulesForStatus = hashMapOf<String, IBNRStatus>()
    // Holds one listener at a time; each prepare request overwrites it, and every later backup
    // completion reports to whichever listener was stored last.
    private var backupFilePrepareListener: BackupFilePrepareListener?= null
    // Holds one listener at a time; each restore request overwrites it.
    private var restoreFileProcessListener: RestoreFileProcessListener?= null

    // Builds the per-device backup and restore directory paths used by every request.
    private var bnRFileInfo = BnRFileInfo()
    // Holds one BackupDataInfo per distinct item code, in registration order;
    // getAutoBackupItemList joins these codes.
    val backupItemList: MutableList<BackupDataInfo> = mutableListOf()
    // Lists every registered setting module in registration order; its size is the target that the
    // setting counters are compared against.
    private val settingItemList: MutableList<BackupRestoreModuleName> = mutableListOf()

    // These three counters are shared by backup and restore and reset at the start of each "set"
    // request. Only the total is compared with settingItemList.size; the fail count is only
    // logged.
    private var totalSettingItemCount: Int = 0
    private var settingItemSuccessCount: Int = 0
    private var settingItemFailCount: Int = 0

    // Scans the module's backup directory and builds an entry for each readable file. For
    // WatchFaces it also adds the current watch face image, then reports the list. Success is true
    // as soon as one entry is added, so a missing or empty directory reports false with an empty
    // list.
    private fun prepareFileList(itemName: String, moduleName: BackupRestoreModuleName) {
        BNRLog.i(TAG, "prepareFileList - $itemName")
        val backupFileInfoList = ArrayList<BackupFileInfo>()

        val context = HMApplication.getAppContext()
        val deviceId = BNRCommonUtils.getConnectedBandBTAddress()
        var destPath = bnRFileInfo.getBackupDirPath(context, deviceId, moduleName.name)
        var isApiResultSuccess = false


        BNRLog.d(TAG, "deviceId = $deviceId")

        BNRLog.d(TAG, "deviceId  = $deviceId, destPath = $destPath")

        val fileListFolder = File(destPath)
        // listFiles returns null when the path is not a directory or cannot be read, and the safe
        // call then skips the loop.
        val fileArr: Array<File>? = fileListFolder.listFiles()

        fileArr?.forEach { file ->
            BNRLog.d(TAG, "file = $file")
            // A file whose reading or hashing throws yields null and is left out without affecting
            // the success flag.
            val fileInfo: BackupFileInfo? = getBackupFileInfo(file, moduleName.name)
            if (fileInfo != null) {
                backupFileInfoList.add(fileInfo)
                printFileInfo(fileInfo)
                isApiResultSuccess = true
            }
        }

        // prepareActiveWatchfaceBackup calls its callback synchronously, so the image entry is
        // already in the list when the result is reported below.
        if (moduleName == BackupRestoreModuleName.WatchFaces) {
            prepareActiveWatchfaceBackup { watchFaceImage ->
                if (watchFaceImage.exists()) {
                    getActiveWatchFaceFileInfo(watchFaceImage)?.apply {
                        backupFileInfoList.add(this)
                        printFileInfo(this)
                        isApiResultSuccess = true
                    }
                }
            }
        }

        BNRLog.i(TAG, "moduleName: ${moduleName.name} backupFileInfoList size = ${backupFileInfoList.size}")
        // The item code passed back tells the listener which backup item this list belongs to.
        backupFilePrepareListener?.onResultBackupFilePrepared(isApiResultSuccess, backupFileInfoList, itemName)
    }

    // Passes the image file from BandFaceSharedUtil straight to onResult whether it exists or not;
    // the caller checks existence.
    private fun prepareActiveWatchfaceBackup(onResult: (watchFaceImage: File) -> Unit) {
        val context = HMApplication.getAppContext()
        BandFaceSharedUtil.getCurrentWatchfaceImageForBnr(context).let {
            BNRLog.i(TAG, "prepareActiveWatchfaceBackup watchFace exits = ${it.exists()}")
            onResult(it)
        }
    }

    // Builds the entry the same way as getBackupFileInfo but with a fixed fileKey, so the image is
    // stored under one key whatever its file name. The timestamp is the time the entry was built,
    // not the file's modification time.
    private fun getActiveWatchFaceFileInfo(file: File): BackupFileInfo? {
        BNRLog.i(TAG, "getActiveWatchFaceInfo - $file")
        val ms = System.currentTimeMillis()
        var backupFileInfo: BackupFileInfo? = null

        try {
            backupFileInfo = BackupFileInfo()
            backupFileInfo.fileName = file.name
            backupFileInfo.filePath = file.absolutePath
            backupFileInfo.filesize = file.length()
            // The file is hashed twice; fileHash and value hold the same SHA-256 result.
            backupFileInfo.fileHash = HashUtil.getFileSHA256(file)
            backupFileInfo.fileTimestamp = ms
            backupFileInfo.value = HashUtil.getFileSHA256(file)
            backupFileInfo.fileType = "application/data"
            backupFileInfo.fileKey = "device_active_watchface.png"
            BNRLog.d(TAG, "backupFileInfo = $backupFileInfo")
        } catch (e: Exception) {
            BNRLog.e(TAG, "getActiveWatchFaceInfo = ${e.message}")
            return null
        }

        return backupFileInfo
    }

    // Creates the module's backup directory and asks the registered module to write into it. The
    // module is called even when directory creation fails, since that result is only logged. If no
    // module is registered under the name, nothing is called and no completion ever arrives for
    // this item.
    private fun prepareBackup(context: Context, deviceId: String, moduleName: BackupRestoreModuleName) {
        val destPath = bnRFileInfo.getBackupDirPath(context, deviceId, moduleName.name)
        val isDirectoryPathCreated = bnRFileInfo.makeBackupDirectoryPath(destPath)
        BNRLog.i(TAG,
            "prepareBackup() Request with module ${moduleName.name}, isDirectoryPathCreated = ${isDirectoryPathCreated}, destPath = ${destPath}")

        val backupAndRestore: IBackupAndRestore?
        backupAndRestore = registerModules[moduleName.name]
        backupAndRestore?.prepareBackup(destPath, moduleName, this)
    }

    // Runs once all setting modules have reported. It walks each setting module's directory and
    // sends every file to the listener as a single "set" list, including directories of modules
    // that reported failure. Success means at least one file was described.
    private fun prepareSettingFileList() {
        BNRLog.i(TAG, "prepareSettingFileList")
        val backupFileInfoList = ArrayList<BackupFileInfo>()
        val context = HMApplication.getAppContext()
        val deviceId = BNRCommonUtils.getConnectedBandBTAddress()
        var isApiResultSuccess = false
        // One timestamp is shared by every file in this pass.
        val ms = System.currentTimeMillis()

        for (name in settingItemList) {
            val destPath = bnRFileInfo.getBackupDirPath(context, deviceId, name.name)

            BNRLog.d(TAG, "deviceId  = $deviceId, destPath = $destPath")

            val fileListFolder = File(destPath)
            val fileArr: Array<File>? = fileListFolder.listFiles()

            if(fileArr != null) {
                var backupFileInfo: BackupFileInfo?

                fileArr.forEach { file ->
                    try {
                        backupFileInfo = BackupFileInfo()
                        BNRLog.d(TAG, "file = $file")
                        backupFileInfo!!.fileName = file.name
                        backupFileInfo!!.filePath = file.absolutePath
                        backupFileInfo!!.filesize = file.length()
                        backupFileInfo!!.fileHash = HashUtil.getFileSHA256(file)
                        backupFileInfo!!.fileTimestamp = ms
                        backupFileInfo!!.value = HashUtil.getFileSHA256(file)
                        backupFileInfo!!.fileType = "application/data"
                        // Prefixing the module name keeps keys distinct across setting modules,
                        // for example SettingsSOS with file data.json gives
                        // "SettingsSOS_data.json".
                        backupFileInfo!!.fileKey = name.name + "_" + file.name
                        // The entry is added only after every field, including both hashes, has
                        // been set, so a hashing failure never leaves a partly filled entry in the
                        // list.
                        backupFileInfoList.add(backupFileInfo!!)
                        isApiResultSuccess = true
                        printFileInfo(backupFileInfo!!)
                    } catch (e: Exception) {
                        BNRLog.e(TAG, "exception = ${e.message}")
                    }
                }
            }
        }

        BNRLog.i(TAG, "backupFileInfoList size = ${backupFileInfoList.size}")
        backupFilePrepareListener?.onResultBackupFilePrepared(isApiResultSuccess, backupFileInfoList, "set")
    }

    // Returns null if reading or hashing throws. The key is the module name, an underscore and the
    // file name, for example "Apps_list.db".
    private fun getBackupFileInfo(file: File, moduleName: String): BackupFileInfo? {
        val ms = System.currentTimeMillis()
        var backupFileInfo: BackupFileInfo? = null

        try {
            backupFileInfo = BackupFileInfo()
            backupFileInfo.fileName = file.name
            backupFileInfo.filePath = file.absolutePath
            backupFileInfo.filesize = file.length()
            backupFileInfo.fileHash = HashUtil.getFileSHA256(file)
            backupFileInfo.fileTimestamp = ms
            backupFileInfo.value = HashUtil.getFileSHA256(file)
            backupFileInfo.fileType = "application/data"
            backupFileInfo.fileKey = moduleName + "_" + file.name
        } catch (e: Exception) {
            BNRLog.e(TAG, "exception = ${e.message}")
            return null
        }

        return backupFileInfo
    }

    // Returns the module's restore directory, the restore root followed by the module name and a
    // separator, only when it holds at least one entry. It returns null when the directory is
    // missing or empty; callers treat null as nothing to restore.
    private fun addModuleNameInRestoreFileDirectory(moduleName: BackupRestoreModuleName): String? {
        BNRLog.i(TAG, "addModuleNameInRestoreFileDirectory: moduleName = ${moduleName.name}")

        val context = HMApplication.getAppContext()
        val deviceId = BNRCommonUtils.getConnectedBandBTAddress()
        val filesPath = bnRFileInfo.getRestoreDirPath(context, deviceId) + moduleName.name + File.separator
        BNRLog.d(TAG, "filesPath = $filesPath")

        val fileListFolder = File(filesPath)
        val fileArr: Array<File>? = fileListFolder.listFiles()

        if(fileArr != null && fileArr.isNotEmpty()) {
            for(i in fileArr.indices) {
                val file = fileArr[i]
                BNRLog.i(TAG, "Restored File information - fileName: ${file.name}, fileSize: ${file.length()}, filePath: ${file.absolutePath}")
            }
            return filesPath
        } else {
            BNRLog.d(TAG, "No file in the directory. \n $filesPath")
        }

        return null
    }

    // Maps the four single modules to their three-letter codes. Any other module is treated as a
    // setting: it is appended to settingItemList and shares the one "set" code.
    private fun setBackupItemList(moduleName: BackupRestoreModuleName) {
        var itemName = when(moduleName) {
            BackupRestoreModuleName.Apps -> "app"
            BackupRestoreModuleName.Tiles -> "til"
            BackupRestoreModuleName.WatchFaces -> "wat"
            BackupRestoreModuleName.QuickPanel -> "qpa"
            else -> {
                settingItemList.add(moduleName)
                "set"
            }
        }

        val backupDataInfo = BackupDataInfo(itemName)
        // The contains check keeps several setting modules from adding repeated "set" entries.
        if (!backupItemList.contains(backupDataInfo)) {
            backupItemList.add(backupDataInfo)
        }
    }

    // Registration both stores the module and adds its item code, so only registered modules
    // appear in the auto-backup list.
    fun addModuleListener(listener: IBackupAndRestore, moduleName: BackupRestoreModuleName) {
        BNRLog.i(TAG, "Register Listener with name  : ${moduleName.name}, Total Count: ${registerModules.size}")
        registerModules[moduleName.name] = listener
        setBackupItemList(moduleName)
    }

    fun addModuleStatusListener(listener: IBNRStatus, moduleName: BackupRestoreModuleName) {
        BNRLog.i(TAG, "Register BNR Status Listener with name  : ${moduleName.name}, Total Count: ${registeredModulesForStatus.size}")
        registeredModulesForStatus[moduleName.name] = listener
    }

    // Joins item codes with commas in registration order. For example, registering Apps,
    // SettingsSOS and then WatchFaces yields "app,set,wat". It returns "" when nothing is
    // registered.
    fun getAutoBackupItemList(): String {
        var itemList = ""

        if(backupItemList.size == 0) {
            return itemList
        }

        itemList = backupItemList[0].itemName

        BNRLog.d(TAG, "getAutoBackupItemList() Register module count: ${backupItemList.size}")

        for(d in 1 until backupItemList.size) {
            itemList = itemList + "," + backupItemList[d].itemName
        }

        BNRLog.i(TAG, "getAutoBackupItemList() Auto backup items are: $itemList")

        return itemList
    }

    // For the four single modules, a success triggers a directory scan and a failure reports false
    // with an empty list. Setting modules are counted, and the combined scan runs when the count
    // reaches the setting list size.
    override fun onCompleteBackupOperation(moduleName: BackupRestoreModuleName, isSuccess: Boolean) {
        BNRLog.i(TAG, "onCompleteBackupOperation() response with module $moduleName, isSuccess : $isSuccess")

        when (moduleName) {
            BackupRestoreModuleName.Apps -> {
                if (isSuccess) {
                    prepareFileList("app", BackupRestoreModuleName.Apps)
                } else {
                    backupFilePrepareListener?.onResultBackupFilePrepared(isSuccess, ArrayList(), "app")
                }
            }
            BackupRestoreModuleName.Tiles -> {
                if (isSuccess) {
                    prepareFileList("til", BackupRestoreModuleName.Tiles)
                } else {
                    backupFilePrepareListener?.onResultBackupFilePrepared(isSuccess, ArrayList(), "til")
                }
            }
            BackupRestoreModuleName.WatchFaces -> {
                if (isSuccess) {
                    prepareFileList("wat", BackupRestoreModuleName.WatchFaces)
                } else {
                    backupFilePrepareListener?.onResultBackupFilePrepared(isSuccess, ArrayList(), "wat")
                }
            }
            BackupRestoreModuleName.QuickPanel -> {
                if (isSuccess) {
                    prepareFileList("qpa", BackupRestoreModuleName.QuickPanel)
                } else {
                    backupFilePrepareListener?.onResultBackupFilePrepared(isSuccess, ArrayList(), "qpa")
                }
            }
            BackupRestoreModuleName.SettingsNotifications,
            BackupRestoreModuleName.SettingsSOS,
            BackupRestoreModuleName.SettingsQuickResponse,
            BackupRestoreModuleName.SettingsGeneral -> {
                // Example: with three setting modules reporting true, false and true, the third
                // call makes the total 3 equal to the size 3 and starts the scan. If fewer
                // completions arrive, "set" is never reported; extra ones move the total past the
                // size, so the scan does not rerun.
                totalSettingItemCount++
                if(isSuccess) {
                    settingItemSuccessCount++
                } else {
                    settingItemFailCount++
                }

                BNRLog.i(TAG, "totalCount = $totalSettingItemCount, successCount = $settingItemSuccessCount,failCount = $settingItemFailCount")

                if(totalSettingItemCount == settingItemList.size) {
                    prepareSettingFileList()
                }
            }
            else  -> {
                BNRLog.i(TAG, "onCompleteBackupOperation() does not match of module  ${moduleName.name}")
                // Any module outside the listed cases is reported as a failed "unknown" item.
                backupFilePrepareListener?.onResultBackupFilePrepared(false, ArrayList(), "unknown")
            }
        }
    }

    // Forwards the module's result with its item code. For settings, it waits until all have
    // reported and then sends one "set" result.
    override fun onCompleteRestoreOperation(moduleName: BackupRestoreModuleName, isSuccess: Boolean) {
        BNRLog.i(TAG, "onCompleteRestoreOperation() response from module ${moduleName.name} isSuccess: $isSuccess")
        when (moduleName) {
            BackupRestoreModuleName.Apps -> {
                restoreFileProcessListener?.onResultFileRestored(isSuccess, "app")
            }
            BackupRestoreModuleName.Tiles -> {
                restoreFileProcessListener?.onResultFileRestored(isSuccess, "til")
            }
            BackupRestoreModuleName.WatchFaces -> {
                restoreFileProcessListener?.onResultFileRestored(isSuccess, "wat")
            }
            BackupRestoreModuleName.QuickPanel -> {
                restoreFileProcessListener?.onResultFileRestored(isSuccess, "qpa")
            }
            BackupRestoreModuleName.SettingsNotifications,
            BackupRestoreModuleName.SettingsSOS,
            BackupRestoreModuleName.SettingsQuickResponse,
            BackupRestoreModuleName.SettingsGeneral -> {
                totalSettingItemCount++
                if(isSuccess) {
                    settingItemSuccessCount++
                } else {
                    settingItemFailCount++
                }

                BNRLog.i(TAG, "totalCount = $totalSettingItemCount, successCount = $settingItemSuccessCount,failCount = $settingItemFailCount")

                if(totalSettingItemCount == settingItemList.size) {
                    // Settings count as restored only when every setting item succeeded
                    restoreFileProcessListener?.onResultFileRestored((settingItemSuccessCount == settingItemList.size), "set")
                }
            }
            else  -> {
                BNRLog.i(TAG, "onCompleteRestoreOperation() does not match of module name  ${moduleName.name}")
                restoreFileProcessListener?.onResultFileRestored(false, "unknown")
            }
        }
    }


    // Stores the listener and dispatches by item code. An unrecognised code calls no module and
    // sends no result. For "set" with no setting modules registered, nothing is called, so no
    // result arrives either.
    fun requestToModuleForPrepareBackup(backupFilePrepareListener: BackupFilePrepareListener?, backupItem: String) {
        BNRLog.i(TAG, "requestToModuleForPrepareBackup() - $backupItem")
        this.backupFilePrepareListener = backupFilePrepareListener

        val context = HMApplication.getAppContext()
        val deviceId = BNRCommonUtils.getConnectedBandBTAddress()

        BNRLog.d(TAG, "deviceId = $deviceId, context = $context")

        when (backupItem) {
            "app" -> {
                prepareBackup(context, deviceId, BackupRestoreModuleName.Apps)
            }
            "til" -> {
                prepareBackup(context, deviceId, BackupRestoreModuleName.Tiles)
            }
            "wat" -> {
                prepareBackup(context, deviceId, BackupRestoreModuleName.WatchFaces)
            }
            "qpa" -> {
                prepareBackup(context, deviceId, BackupRestoreModuleName.QuickPanel)
            }
            "set" -> {
                // The counters are reset before any prepareBackup call, so a module that completes
                // synchronously inside that call is counted in the new round.
                totalSettingItemCount = 0
                settingItemSuccessCount = 0
                settingItemFailCount = 0

                for(settingModuleName in settingItemList) {
                    BNRLog.i(TAG, "settingModuleName = ${settingModuleName.name}")
                    prepareBackup(context, deviceId, settingModuleName)
                }
            }
        }
    }


    // Stores the listener and sends doRestore to each module whose restore directory holds files.
    // For a single item with no files, or with no module registered, no module is called and no
    // result reaches the listener.
    fun requestToModuleForRestore(restoreFileProcessListener: RestoreFileProcessListener?, backupItem: String) {
        BNRLog.i(TAG, "requestToModuleForRestore: type = $backupItem")

        this.restoreFileProcessListener = restoreFileProcessListener
        var destPath :String?

        when (backupItem) {
            "app" -> {
                val moduleName = BackupRestoreModuleName.Apps
                destPath = addModuleNameInRestoreFileDirectory(moduleName)
                destPath?.let {
                    BNRLog.i(TAG, "Sent doRestore request to ModuleName : ${moduleName.name}")
                    val backupAndRestore = registerModules[moduleName.name]
                    backupAndRestore?.doRestore(it, moduleName, this)
                }
            }
            "til" -> {
                val moduleName = BackupRestoreModuleName.Tiles
                destPath = addModuleNameInRestoreFileDirectory(moduleName)
                destPath?.let {
                    BNRLog.i(TAG, "Send doRestore request to ModuleName : ${moduleName.name}")
                    val backupAndRestore = registerModules[moduleName.name]
                    backupAndRestore?.doRestore(it, moduleName, this)
                }
            }
            "wat" -> {
                val moduleName = BackupRestoreModuleName.WatchFaces
                destPath = addModuleNameInRestoreFileDirectory(moduleName)
                destPath?.let {
                    BNRLog.i(TAG, "Sent doRestore request to ModuleName : ${moduleName.name}")
                    val backupAndRestore = registerModules[moduleName.name]
                    backupAndRestore?.doRestore(it, moduleName, this)
                }
            }
            "qpa" -> {
                val moduleName = BackupRestoreModuleName.QuickPanel
                destPath = addModuleNameInRestoreFileDirectory(moduleName)
                destPath?.let {
                    BNRLog.i(TAG, "Send doRestore request to ModuleName : ${moduleName.name}")
                    val backupAndRestore = registerModules[moduleName.name]
                    backupAndRestore?.doRestore(it, moduleName, this)
                }
            }
            "set" -> {
                // Resetting before the loop lets synchronous completions, including the direct
                // calls below, count toward this round.
                totalSettingItemCount = 0
                settingItemSuccessCount = 0
                settingItemFailCount = 0

                for(settingModuleName in settingItemList) {
                    destPath = addModuleNameInRestoreFileDirectory(settingModuleName)
                    destPath?.let {
                        BNRLog.i(TAG, "Sent doRestore request to ModuleName : ${settingModuleName.name}")
                        val backupAndRestore = registerModules[settingModuleName.name]
                        backupAndRestore?.doRestore(it, settingModuleName, this)
                    }
                    // A setting module with no restore files is counted as a success right away,
                    // so it does not hold back the "set" result. For example, if the first of two
                    // modules has no files it counts at once and the second's completion finishes
                    // the round.
                    if (destPath == null) {
                        onCompleteRestoreOperation(settingModuleName, true)
                    }
                }
            }
        }
    }

    // Sends stopRestore to every status listener. Because the try wraps the whole loop, an
    // exception from one listener stops the loop, so later listeners get no stop request. Counters
    // and stored listeners are left unchanged.
    fun requestToModuleForRestoreStop() {
        BNRLog.i(TAG, "requestToModuleForRestoreStop() registerItem Count : ${registeredModulesForStatus.size}")

        try {
            for ((key, value) in registeredModulesForStatus) {
                BNRLog.i(TAG, "Send stop request for $key ")
                val restoreStop = registeredModulesForStatus[key]
                restoreStop?.stopRestore()
            }
        } catch (e:Exception) {
            BNRLog.e(TAG, "Exception to requestToModuleForRestoreStop ${e.message}")
        }
    }

    // Logs every field of the entry at debug level, including both hashes and the key.
    private fun printFileInfo(backupFileInfo: BackupFileInfo) {
        BNRLog.d(
            TAG,
            "printFileInfo",
            "fileName: ${backupFileInfo.fileName}" +
                    " fileSize: ${backupFileInfo.filesize}" +
                    " filePath: ${backupFileInfo.filePath}" +
                    " fileHash: ${backupFileInfo.fileHash}" +
                    " fileType: ${backupFileInfo.fileType}" +
                    " fileTimestamp: ${backupFileInfo.fileTimestamp}" +
                    " value: ${backupFileInfo.value}" +
                    " fileKey: ${backupFileInfo.fileKey}"
        )
    }
}
