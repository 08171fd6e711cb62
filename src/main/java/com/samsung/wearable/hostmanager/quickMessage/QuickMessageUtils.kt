/*
 * Keeps quick response data as JSON text files in the app-private QuickMessage directory, one
 * subfolder per device id, holding QuickMessageTemplates.txt, CallRejectMessageTemplates.txt and
 * QuickMessageSettings.txt. Seeding loads a predefined list into the shared quickMessageList,
 * fills in display strings for unaltered items and writes it out with Gson. Restore copies the
 * three files from a backup folder into the per-device folder, and backup lists them after
 * refreshing the settings file. Most methods resolve the device id from the currently connected
 * Bluetooth address at call time, while saveJsonToFile and the seeding saves use an id passed in.
 * The switch status lives in one shared-preferences file used for all devices.
 */
package com.samsung.wearable.hostmanager.quickMessage

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.QuickMessageItem
import com.samsung.wearable.hostmanager.log.QRLog
import com.samsung.wearable.hostmanager.service.IUHostManager

import java.io.File
import java.nio.charset.StandardCharsets

import org.json.JSONException
import org.json.JSONObject

class QuickMessageUtils {
    private val TAG = "QuickMessageFileUtils"

    private val gson: Gson = Gson()
    private val quickMessageItemProvider = QuickMessageItemProvider()
    /**
     * Working list filled by the two init methods and edited in place by populateStringFromDID
     * before being saved; each init call replaces it.
     */
    private var quickMessageList: List<QuickMessageItem> = ArrayList()

    /**
     * For every item not marked altered, looks the text up by its stringDID and stores it in
     * stringValue. Altered items keep their user text, and a null context or a null lookup leaves
     * the item unchanged.
     */
    private fun populateStringFromDID(context: Context?) {
        QRLog.i(TAG,"[populateStringFromDID] populate string from DID")
        for (i in quickMessageList.indices) {
            if (!quickMessageList[i].isAltered) {
                val message: String? = context?.let {
                    quickMessageItemProvider.getStringFromDID(
                        it,
                        quickMessageList[i].stringDID
                    )
                }
                message?.let {
                    quickMessageList[i].stringValue = it
                }
            }
        }
    }

    /**
     * Stores JSONArray to the file.
     */
    fun saveJsonToFile(context: Context, fileName: String, fileContent: String, deviceId: String): Boolean {
        // With no device id nothing is written and false is returned, so template files only go
        // into a device subfolder.
        if (deviceId == "") {
            QRLog.d(TAG, "[saveJsonToFile] device id is empty, return")
            return false
        }
        QRLog.d(TAG, "[saveJsonToFile] fileName:[$fileName]")
        try {
            val fileDir = context.getDir("QuickMessage", Context.MODE_PRIVATE)
            // mkdir reports false when the folder already exists; the result is ignored because an
            // existing folder is fine.
            val deviceIDFileDir: File = File(fileDir, deviceId).also {  it.mkdir()}
            val file: File = File(deviceIDFileDir, fileName)
            // Replaces any previous content of the file in full.
            file.writeText(fileContent, StandardCharsets.UTF_8)
            return true
        } catch (e: Exception) {
            QRLog.d(TAG, "[saveJsonToFile] Exception: [${e.message}]")
            return false
        }
    }

    /**
     * Returns the file content in JSON format.
     */
    fun getJsonFromFile(context: Context, fileName: String): String? {
        val manager = HMApplication.getWearableConnectionMgr()
        // The id here only gates the read; getAbsoluteFile looks the connected address up again to
        // build the path.
        val deviceId = manager.getConnectedBTAddress()

        if (deviceId.isEmpty()) {
            QRLog.d(TAG, "[getJsonFromFile] device id is empty, return null")
            return null
        }
        try {
            val file = getAbsoluteFile(context, fileName)
            if (file.exists()) {
                // Null is returned when no device is connected, the file is absent or the read
                // throws.
                val text: String? = file.readText(StandardCharsets.UTF_8)
                return text
            }
        } catch (e: Exception) {
            QRLog.d(TAG, "[getJsonFromFile], Exception: [${e.message}]")
        }
        return null
    }

    /**
     * Reads an explicit path with no device folder involved; restore uses this to read files
     * straight from the backup folder.
     */
    fun getJsonFromFile(file: File): String? {
        try {
            QRLog.i(TAG, "[getJsonFromFile], file path: ${file.absolutePath} ")
            if (file.exists()) {
                val text: String? = file.readText(StandardCharsets.UTF_8)
                return text
            } else {
                QRLog.i(TAG, "[getJsonFromFile], file not found")
            }
        } catch (e: Exception) {
            QRLog.i(TAG, "[getJsonFromFile], Exception: [${e.message}]")
        }
        return null
    }

    /**
     * This module imports the Quick Message JSON, saved as *.txt file during backup, copies's the
     * same to the internal storage path and then creates quick message list based on the json received.
     */
    private fun restoreQuickMessageList(context: Context?, backupFilePath: String) {
        // The backup path is joined by plain concatenation, so it must end with a separator:
        // "/backup/" gives "/backup/QuickMessageTemplates.txt".
        val filePath: String = backupFilePath + "QuickMessageTemplates.txt"
        try {
            val manager = HMApplication.getWearableConnectionMgr()
            val deviceId = manager.getConnectedBTAddress()
            val file = File(filePath)
            if (file.exists()) {
                val quickMessageListStr: String = file.readText(StandardCharsets.UTF_8)
                QRLog.i(TAG, "[restoreQuickMessageList] restoring quick message, $quickMessageListStr")
                // An empty backup file leaves the current templates untouched rather than blanking
                // them.
                if (quickMessageListStr.isNotEmpty()) {
                    if (context != null) {
                        // Saved under the connected address; if none is connected, saveJsonToFile
                        // declines and this restore writes nothing.
                        saveJsonToFile(context, "QuickMessageTemplates.txt", quickMessageListStr, deviceId);
                    }
                }
            }
            else {
                QRLog.i(TAG, "[restoreQuickMessageList] file does not exist")
            }
        } catch (e: Exception) {
            QRLog.i(TAG, "[restoreQuickMessageList] exception occurred, ${e.message}")
        }
    }

    /**
     * This module imports the Quick Message JSON, saved as *.txt file during backup, copies's the
     * same to the internal storage path and then creates Call-Reject message list
     * based on the json received.
     */
    private fun restoreCallRejectMessageList(context: Context, backupFilePath: String) {
        // Same layout and rules as the quick message restore, applied to the call-reject
        // templates.
        val filePath: String = backupFilePath + "CallRejectMessageTemplates.txt"
        try {
            val manager = HMApplication.getWearableConnectionMgr()
            val deviceId = manager.getConnectedBTAddress()
            val file = File(filePath)
            if (file.exists()) {
                val callRejectMessageListStr: String = file.readText(StandardCharsets.UTF_8)
                QRLog.i(TAG, "[restoreCallRejectMessageList] restoring call-reject message, $callRejectMessageListStr")
                if (callRejectMessageListStr.isNotEmpty()) {
                    saveJsonToFile(context, "CallRejectMessageTemplates.txt", callRejectMessageListStr, deviceId)
                }
            }
            else {
                QRLog.i(TAG, "[restoreCallRejectMessageList] file does not exist")
            }
        } catch (e: Exception) {
            QRLog.i(TAG, "[restoreCallRejectMessageList] exception occurred, ${e.message}")
        }
    }

    /**
     * This module imports the Quick Message JSON, saved as *.txt file during backup, copies's the
     * same to the internal storage path and then creates quick response settings based on the
     * json received.
     */
    private fun restoreQuickResponseSettings(context: Context?, backupFilePath: String) : Boolean? {
        val manager = HMApplication.getWearableConnectionMgr()
        val deviceId = manager.getConnectedBTAddress()

        // Only logs; the method carries on with the null context.
        if(context==null){
            QRLog.i(TAG,"[restoreQuickResponseSettings] context null, return")
        }

        val filePath: String = backupFilePath + "QuickMessageSettings.txt"
        try {
            val file = File(filePath)
            if (file.exists()) {
                // The parser returns true when the file cannot be read or parsed, so a damaged
                // settings file restores the switch as on.
                val quickResponseSettingsStr = getRestoredQuickResponseSettingsFromFile(context, file)
                QRLog.i(TAG, "[restoreQuickResponseSettings] restoring custom response settings, $quickResponseSettingsStr")
                if (quickResponseSettingsStr!= null) {
                    // The restored value is written to the device folder first and then handed to
                    // the host manager for the connected device.
                    saveQuickResponseSettingsToFile(context,"QuickMessageSettings.txt",quickResponseSettingsStr)
                    IUHostManager.getInstance().setQuickResponseSwitchStatus(deviceId, quickResponseSettingsStr)
                }
                // Returned to the caller, though restoreQuickMessageFiles does not use it.
                return quickResponseSettingsStr
            }
            else QRLog.i(TAG, "[restoreQuickResponseSettings] file does not exist")
        } catch (e: Exception) {
            QRLog.i(TAG, "[restoreQuickResponseSettings] exception occurred, ${e.message}")
        }
        return null
    }

    /**
     * Handles all the restore operations.
     */
    fun restoreQuickMessageFiles(context: Context?, backupFilePath: String) {
        QRLog.i(TAG,"[restoreQuickMessageFiles] Quick-response and Call-reject")
        if (context != null) {
            // Settings, then call-reject, then quick message templates are restored. The list is
            // sent to the watch only after all three steps have run, and with a null context
            // nothing runs.
            restoreQuickResponseSettings(context,backupFilePath)
            restoreCallRejectMessageList(context, backupFilePath)
            restoreQuickMessageList(context, backupFilePath)
            IUHostManager.getInstance().sendMessageListToWMS()
        }
    }

    /**
     * Initiates the content of CallRejectMessageTemplates.txt with the pre-defined call-reject messages.
     */
    fun initCallRejectMessageFile(context: Context?, deviceId: String) {
        try {
            val quickMessageFile = File("CallRejectMessageTemplates.txt")
            if (context != null) {
                //DELETE CONTENT IF FILE ALREADY EXISTS
                if (quickMessageFile.exists()) {
                    deleteFile(context, "CallRejectMessageTemplates.txt")
                }
                // Replaces the working list with the predefined call-reject items, whose strings
                // are filled in next.
                quickMessageList = quickMessageItemProvider.getPredefinedCallRejectMessageList()
                QRLog.i(
                    TAG,
                    "[initCallRejectMessageFile] getPredefinedCallrejectMessageList size: ${quickMessageList.size}"
                )
                populateStringFromDID(context)
                // Writes under the device id from the caller, overwriting any file already there.
                saveMessageListToFile(
                    context,
                    "CallRejectMessageTemplates.txt",
                    quickMessageList,
                    deviceId
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One preferences file for all devices, unlike the per-device message files.
     */
    fun getSharedPreference(): SharedPreferences {
        return HMApplication.getAppContext().getSharedPreferences(
            "fit3_quick_response_shared_prefs",
            Context.MODE_PRIVATE
        )
    }

    /**
     * apply writes to disk in the background, so the call returns before the value is persisted.
     */
    fun setQuickResponseSwitchStatus(switchStatus: Boolean) {
        QRLog.i(TAG, "[saveSwitchButtonStatus] $switchStatus")
        val sharedPref: SharedPreferences = getSharedPreference()
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean("fit3_quick_response_switch", switchStatus)
        editor.apply()
    }

    fun getQuickResponseSwitchStatus(): Boolean {
        // Defaults to true when the key was never set or after resetQuickMessageSharedPrefData
        // removed it.
        val switchStatus = getSharedPreference().getBoolean("fit3_quick_response_switch", true)
        QRLog.i(TAG,"[getSwitchButtonStatus] $switchStatus")
        return switchStatus
    }

    /**
     * Retrieves the saved list of messages from the file if its available. Else, returns null.
     */
    fun getSavedMessageListFromFile(context: Context?, quickMessageType: Int): List<QuickMessageItem>? {
        context?.let {
            QRLog.i(TAG,"[getSavedMessageListFromFile]")
            // Type 1 selects quick messages and 2 call-reject messages; any other value yields an
            // empty name rather than a template file name.
            val file: String = when (quickMessageType) {
                1 -> "QuickMessageTemplates.txt"
                2 -> "CallRejectMessageTemplates.txt"
                else -> ""
            }
            val messageListString: String? = getJsonFromFile(context, file)
            messageListString?.let {
                try {
                    QRLog.i(TAG,"[getSavedMessageListFromFile] messageListString: $messageListString")
                    // Gson rebuilds the items from the stored JSON array; malformed text ends in
                    // the catch, and the method returns null.
                    val jsonArray: Array<QuickMessageItem> = gson.fromJson(messageListString, Array<QuickMessageItem>::class.java)
                    return jsonArray.toList()
                }
                catch (e: Exception) {
                    QRLog.i(TAG,"[getSavedMessageListFromFile] exception occurred: ${e.message}")
                }
            }
        }
        return null
    }

    /**
     * Stores the altered list of messages to the file.
     */
    fun saveMessageListToFile(
        context: Context?,
        fileName: String,
        messageList: List<QuickMessageItem>,
        deviceId: String
    ) {
        val messageListString: String? = gson.toJson(messageList)
        messageListString?.let {
            context?.let {
                QRLog.i(TAG,"[saveMessageListToFile] messageListString: [$messageListString]")
                saveJsonToFile(context, fileName, messageListString, deviceId)
            }
        } ?: QRLog.i(TAG,"[saveMessageListToFile] can not save messageListString: [$messageListString]")
    }

    /**
     * Restore Quick Response Settings
     */
    fun getRestoredQuickResponseSettingsFromFile(context: Context?, file: File): Boolean? {
        context?.let {
            // A missing file gives null text, which JSONObject cannot parse, so that case also
            // ends in the catch.
            val fileJsonStr: String? = getJsonFromFile(file)
            try {
                val fileJson: JSONObject = JSONObject(fileJsonStr)
                // getBoolean throws if the key is absent or not a boolean, which also falls
                // through to the default.
                val switchStatus = fileJson.getBoolean("QuickResponseSwitchStatus")
                QRLog.i(
                    TAG,
                    "[getRestoredQuickResponseSwitchStatusFromFile] switchStatus: $switchStatus"
                )
                return switchStatus
            } catch (e: Exception) {
                QRLog.i(TAG, "[getRestoredQuickResponseSwitchStatusFromFile] exception while parsing json: ${e.message}")
            }
        } ?: QRLog.i(TAG,"[getRestoredQuickResponseSwitchStatusFromFile] context is null")
        // Default for a null context or any read or parse failure: the switch is treated as on.
        return true
    }

    /**
     * Stores the Quick Response settings to File
     */
    @Throws(JSONException::class)
    fun saveQuickResponseSettingsToFile(context: Context?, fileName: String, switchStatus: Boolean) {
        val manager = HMApplication.getWearableConnectionMgr()
        val deviceId = manager.getConnectedBTAddress()

        if(context==null){
            QRLog.i(TAG,"[saveQuickResponseSettingsToFile] context null, return")
        }

        val messageObj: JSONObject = JSONObject()
        //SWITCH_STATUS
        messageObj.put("QuickResponseSwitchStatus", switchStatus)
        // The file holds a single flag, e.g. {"QuickResponseSwitchStatus":true}.
        val jsonString: String = messageObj.toString()
        QRLog.i(TAG, "[saveQuickResponseSettingsToFile] deviceId:[$deviceId] jsonString: [$jsonString]")
        try {
            val fileDir = context?.getDir("QuickMessage", Context.MODE_PRIVATE)
            // The folder is named by the connected address at call time, matching where
            // getAbsoluteFile later looks for the settings file.
            val deviceIDFileDir: File = File(fileDir, deviceId).also {  it.mkdir()}
            val file: File = File(deviceIDFileDir, fileName)
            file.writeText(jsonString, StandardCharsets.UTF_8)
            QRLog.i(TAG,"[saveQuickResponseSettingsToFile] File write success")
        } catch (e: Exception) {
            QRLog.i(TAG,"[saveQuickResponseSettingsToFile] exception occurred  ${e.message}")
        }
    }

    /**
     * Deletes from the connected device's folder, not from a caller-supplied id. Returns false
     * when no device is connected, the file is absent or deletion throws.
     */
    fun deleteFile(context: Context, fileName: String): Boolean {
        val manager = HMApplication.getWearableConnectionMgr()
        val deviceId = manager.getConnectedBTAddress()

        if (deviceId.isEmpty()) {
            QRLog.d(TAG, "[deleteFile] device id is empty, return")
            return false
        }
        QRLog.d(TAG, "[deleteFile] fileName:[$fileName]")
        try {
            val fileDir = context.getDir("QuickMessage", Context.MODE_PRIVATE)
            // Building the path also creates the device folder, even when there is nothing to
            // delete.
            val deviceIDFileDir: File = File(fileDir, deviceId).also { it.mkdir() }
            val file: File = File(deviceIDFileDir, fileName)
            if(file.exists()){
                val deleteResult: Boolean = file.delete()
                QRLog.i(TAG, "[deleteFile] file [$fileName] delete [$deleteResult]")
                return deleteResult
            }
        } catch (e: Exception) {
            QRLog.d(TAG, "[deleteFile] Exception: [${e.message}]")
        }
        return false
    }

    /**
     * Retrives Quick Message File List to back up
     */
    @Throws(JSONException::class)
    fun getQuickMessageFileList(context: Context): List<File>{
        val manager = HMApplication.getWearableConnectionMgr()
        val deviceId = manager.getConnectedBTAddress()

        // The current switch status is written to the settings file first, so the list below
        // points at an up-to-date copy.
        val quickResponseSwitchStatus: Boolean = IUHostManager.getInstance().getQuickResponseSwitchStatus(deviceId)
        saveQuickResponseSettingsToFile(context,"QuickMessageSettings.txt", quickResponseSwitchStatus)
        // All three paths are returned whether or not the files exist, ordered templates,
        // settings, call-reject; the caller skips missing ones.
        return listOf(getAbsoluteFile(context,"QuickMessageTemplates.txt"), getAbsoluteFile(context,"QuickMessageSettings.txt"), getAbsoluteFile(context,
            "CallRejectMessageTemplates.txt"))
    }

    /**
     * Retrieves absolute file
     */
    fun getAbsoluteFile(context: Context, fileName: String): File {
        // Creates the device folder if needed and returns the path without checking that the file
        // exists.
        val manager = HMApplication.getWearableConnectionMgr()
        val deviceId = manager.getConnectedBTAddress()

        val fileDir = context.getDir("QuickMessage", Context.MODE_PRIVATE)
        val deviceIDFileDir: File = File(fileDir, deviceId).also {  it.mkdir()}
        val file: File = File(deviceIDFileDir, fileName)
        return file
    }

    /**
     * Initiates the content of QuickMessageTemplates.txt with the pre-defined quick messages.
     */
    fun initQuickResponseFiles(context: Context?, deviceId: String) {
        try {
            // Clearing the stored switch first makes getQuickResponseSwitchStatus read its default
            // true for the newly set-up device.
            resetQuickMessageSharedPrefData()
            val quickResponseFile = File("QuickMessageTemplates.txt")
            // The settings path uses the connected address, while the templates below are saved
            // under the deviceId argument.
            val quickResponseSettingsFile = context?.let { getAbsoluteFile(it, "QuickMessageSettings.txt") }

            if (context != null) {
                //DELETE CONTENT IF FILE ALREADY EXISTS
                if (quickResponseFile.exists()) {
                    deleteFile(context, "QuickMessageTemplates.txt")
                }
                if (quickResponseSettingsFile?.exists() == true) {
                    // deleteFile resolves the connected address again, so it removes the file only
                    // while a device is connected.
                    deleteFile(context, "QuickMessageSettings.txt")
                }
                QRLog.i(TAG,"[initQuickResponseFiles] getDeafaultQuickMessageList ")
                quickMessageList = quickMessageItemProvider.getPredefinedQuickMessageItemList()
                populateStringFromDID(context)
                saveMessageListToFile(context, "QuickMessageTemplates.txt", quickMessageList, deviceId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets content of SharedPreference for Quick Message Feature
     */
    fun resetQuickMessageSharedPrefData(){
        QRLog.i(TAG, "[resetQuickMessageSharedPrefData]")
        val sharedPref: SharedPreferences = getSharedPreference()
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.remove("fit3_quick_response_switch")
        editor.commit()
    }
}
