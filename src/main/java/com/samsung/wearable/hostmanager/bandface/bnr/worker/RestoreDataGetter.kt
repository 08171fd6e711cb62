/*
 * Reads band face state saved in shared preference files whose names end in "_restored_data", and
 * lists png images from two folders on the device. The four preference readers return an empty
 * default (or -1) until setDeviceID has stored a non-empty id, so that call must come first. The
 * two image listers do not check the id. destroy deletes the same four preference files that the
 * readers use.
 */
package com.samsung.wearable.hostmanager.bandface.bnr.worker

import android.content.Context

import com.google.gson.Gson
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.data.worker.SharedPreferenceHelper
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import com.samsung.wearable.hostmanager.sharedlib.SharedFileUtil

import java.io.File

class RestoreDataGetter(
    private val sharedPreferenceHelper: SharedPreferenceHelper
) {
    private val TAG = "RestoreDataGetter"
    /**
     * Only checked for emptiness by the getRestore methods. It is never part of a preference name
     * or key, so any non-empty id opens the same data.
     */
    private var deviceId = ""

    /**
     * Appended to each preference file name. For example, "pref_bandFace_list" becomes
     * "pref_bandFace_list_restored_data".
     */
    private val RESTORE = "_restored_data"
    fun destroy(context: Context){
        BFLOG.d(TAG,"destroy");
        sharedPreferenceHelper.delete(context, "pref_bandFace_status"+RESTORE)
        sharedPreferenceHelper.delete(context, "pref_bandFace_list"+RESTORE)
        sharedPreferenceHelper.delete(context, "pref_bandFace_order_type"+RESTORE)
        sharedPreferenceHelper.delete(context, "pref_bandFace_order_data"+RESTORE)
    }
    /**
     * Returns bare file names, not paths, of png files in gallery folder 0. The list is empty when
     * the folder is missing or listFiles returns null. The extension match is case-sensitive, so
     * "a.PNG" is skipped.
     */
    fun getCurrentImageList(context: Context): List<String> {
        val imagePath = BandFaceSharedUtil.getMyPhotoGalleryFolderPath(context, 0);
        BFLOG.d(TAG, " getCurrentImageList imagePath : " + imagePath);
        val filePath = ArrayList<String>();
        val isFileExit = File(imagePath).exists();
        if (isFileExit) {
            BFLOG.d(TAG, " getCurrentImageList isFileExit : " + isFileExit);
            val fileList = File(imagePath).listFiles();
            if (fileList != null) {

                for (file in fileList.filter { it.extension == "png" }) {
                    BFLOG.d(TAG, " getCurrentImageList file  : " + file.name);
                    filePath.add(file.name);

                }
            }
        }
        return filePath;
    }
    /**
     * Falls back to an empty BandFaceIdPair both when no device id is set and when the stored
     * string is empty. Otherwise the JSON is parsed.
     */
    fun getRestoreBandFaceIdComp(context: Context): CommandData.BandFaceIdPair{
        if(deviceId.isNullOrEmpty()){
            BFLOG.e(TAG, " getCurrentBandFaceIdComp device is null")
            return CommandData.BandFaceIdPair();
        }
        // value type 1: String
        val json = sharedPreferenceHelper
            .getSharedPref(context, "pref_bandFace_status"+RESTORE, "current_id_comp",
                1) as String
        BFLOG.d(TAG, " getCurrentBandFaceIdComp " + json)
        return if (json.isEmpty()) {
            CommandData.BandFaceIdPair()
        }else{
            CommandData.BandFaceIdPair.fromJson(json)
        }

    }

    /**
     * Each string in the stored set is parsed by Gson into one BandFace. List order follows the
     * set's iteration order, and a null set yields an empty list.
     */
    fun getRestoreBandFaceList(context: Context): List<BandFace> {
        if(deviceId.isNullOrEmpty()){
            BFLOG.e(TAG, " getBandFaceList device is null")
            return emptyList()
        }
        // value type 6: String set
        val set = sharedPreferenceHelper
            .getSharedPref(context, "pref_bandFace_list"+RESTORE, "bandface_list",
                6) as Set<String>?
        val list : List<String> = set?.toList() ?: emptyList()
        BFLOG.d(TAG, "getBandFaceList " + list)
        val bandFaceList = ArrayList<BandFace>();
        val gson = Gson();
        for (str in list) {
            BFLOG.d(TAG, " getBandFaceList str : " + str);
            val bandFace = gson.fromJson(str, BandFace::class.java);
            bandFaceList.add(bandFace);
        }
        return bandFaceList;
    }
    /**
     * The key carries the type. For example, type 2 reads "bandface_order_list_2". A null or empty
     * string gives a default BandFaceOrderData. The inner return exits the function directly.
     */
    fun getRestoreBandFaceOrderData(context: Context, type : Int): CommandData.BandFaceOrderData {
        if(deviceId.isNullOrEmpty()){
            BFLOG.e(TAG, " getBandFaceOrderData device is null")
            return CommandData.BandFaceOrderData();
        }
        val json = sharedPreferenceHelper
            .getSharedPref(context, "pref_bandFace_order_data"+RESTORE, "bandface_order_list_"+type,
                1) as String?
        return json?.run {
            return if(json.isNullOrEmpty()){
                CommandData.BandFaceOrderData()
            }else {
                CommandData.BandFaceOrderData.fromJson(json)
            }

        } ?: CommandData.BandFaceOrderData();
    }

    /**
     * Returns -1 when no device id is set. Otherwise the stored value is cast straight to Int.
     */
    fun getRestoreBandFaceOrderType(context: Context): Int {
        if(deviceId.isNullOrEmpty()){
            BFLOG.e(TAG, " getBandFaceCurrentOrderType device is null")
            return -1;
        }
        // value type 2: Int
        val type = sharedPreferenceHelper
            .getSharedPref(context, "pref_bandFace_order_type"+RESTORE, "bandface_current_order_type",
                2) as Int
        return type;
    }

    /**
     * Unlike getCurrentImageList, this returns absolute paths. They come from the "BandFaceBnr"
     * folder under the watchface folder, and existence is checked through SharedFileUtil.
     */
    fun getRestoreImageList(context: Context): List<String> {
        val imagePath = BandFaceSharedUtil.getWatchfaceFolderPath(context) + "BandFaceBnr";
        BFLOG.d(TAG, " getRestoreImageList imagePath : " + imagePath);
        val filePath = ArrayList<String>();
        val isFileExit = SharedFileUtil.isFileExit(imagePath);
        if (isFileExit) {
            BFLOG.d(TAG, " getRestoreImageList isFileExit : " + isFileExit);
            val fileList = File(imagePath).listFiles();
            if (fileList != null) {
                for (file in fileList.filter { it.extension == "png" }) {
                    BFLOG.d(TAG, " getRestoreImageList file  : " + file.absolutePath);
                    filePath.add(file.absolutePath);
                }
            }
        }
        return filePath;
    }

    /**
     * Must be given a non-empty id before any getRestore method returns stored data.
     */
    fun setDeviceID(deviceId : String) {
        BFLOG.d(TAG, " setDeviceID "+deviceId)
        this.deviceId = deviceId
    }


}
