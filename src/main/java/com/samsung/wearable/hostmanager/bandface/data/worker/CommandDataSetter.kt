/*
 * Writes band face state for one device into encrypted SharedPreferences through
 * SharedPreferenceHelper, with one preference file per kind of data and each file name passed
 * through addDevice with the current deviceId. setDeviceID must be called first, because every
 * setter and clear read the deviceId field at call time. Band faces are serialized with Gson,
 * order data and id pairs through their own toJson, and scalars are passed as given. Whether a
 * value is actually stored depends on SharedPreferenceHelper recognizing its runtime type.
 */
package com.samsung.wearable.hostmanager.bandface.data.worker

import android.content.Context

import com.google.gson.Gson
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.data.worker.SharedPreferenceConstants.PREF_BANDFACE_INFO
import com.samsung.wearable.hostmanager.bandface.data.worker.SharedPreferenceConstants.PREF_BANDFACE_LIST
import com.samsung.wearable.hostmanager.bandface.data.worker.SharedPreferenceConstants.PREF_BANDFACE_ORDER_DATA
import com.samsung.wearable.hostmanager.bandface.data.worker.SharedPreferenceConstants.PREF_BANDFACE_ORDER_TYPE
import com.samsung.wearable.hostmanager.bandface.data.worker.SharedPreferenceConstants.PREF_BANDFACE_STATUS
import com.samsung.wearable.hostmanager.bandface.data.worker.SharedPreferenceConstants.PREF_MAX_FAVORITES_SIZE
import com.samsung.wearable.hostmanager.bandface.data.worker.SharedPreferenceConstants.PREF_OOBE_STATUS
import com.samsung.wearable.hostmanager.bandface.data.worker.SharedPreferenceConstants.PREF_RESTORE_STATUS
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.util.addDevice

class CommandDataSetter(private val sharedPreferenceHelper: SharedPreferenceHelper) {
    private val TAG = "CommandDataSetter"
    /**
     * Shared by all methods to build per-device file names; it starts empty and only setDeviceID
     * changes it.
     */
    private var deviceId = ""
    /**
     * Empties the list, order data, order type, OOBE, max-favorites and info files for the current
     * device; the status file holding the current id pair and the restore-status file are not
     * touched, so their values survive a clear.
     */
    fun clear(context: Context) {
        sharedPreferenceHelper.clear(context, PREF_BANDFACE_LIST.addDevice(deviceId))
        sharedPreferenceHelper.clear(context, PREF_BANDFACE_ORDER_DATA.addDevice(deviceId))
        sharedPreferenceHelper.clear(context, PREF_BANDFACE_ORDER_TYPE.addDevice(deviceId))
        sharedPreferenceHelper.clear(context, PREF_OOBE_STATUS.addDevice(deviceId))
        sharedPreferenceHelper.clear(context, PREF_MAX_FAVORITES_SIZE.addDevice(deviceId))
        sharedPreferenceHelper.clear(context, PREF_BANDFACE_LIST.addDevice(deviceId))
        sharedPreferenceHelper.clear(context, PREF_BANDFACE_INFO.addDevice(deviceId))
    }

    fun setBandFace(context: Context, bandFace: BandFace) {
        // The check only logs; execution continues and the write still goes ahead with the empty
        // id passed to addDevice, as in every setter below.
        if (deviceId.isNullOrEmpty()) {
            BFLOG.e(TAG, " setBandFace device is null")
        }
        val json = Gson().toJson(bandFace)
        BFLOG.e(TAG, " setBandFace bandFace ${bandFace} json ${json}")
        // Each band face is one entry in the info file keyed by its id as text, so saving a face
        // whose id is already present replaces the earlier JSON.
        sharedPreferenceHelper.setSharedPref(context, PREF_BANDFACE_INFO.addDevice(deviceId), bandFace.id.toString(), json)
    }

    fun setBandFaceCurrentOrderType(context: Context, type: Int) {
        if (deviceId.isNullOrEmpty()) {
            BFLOG.e(TAG, " setBandFaceCurrentOrderType device is null")
        }

        // The current order type lives in its own file under a single key, so each call overwrites
        // the previous type.
        sharedPreferenceHelper.setSharedPref(
            context,
            PREF_BANDFACE_ORDER_TYPE.addDevice(deviceId),
            SharedPreferenceConstants.KEY_BANDFACE_CURRENT_ORDER_TYPE,
            type
        )
    }

    fun setBandFaceOrderData(
        context: Context,
        type: Int,
        orderData: CommandData.BandFaceOrderData
    ) {
        if (deviceId.isNullOrEmpty()) {
            BFLOG.e(TAG, " setBandFaceOrderData device is null")
        }

        // One entry per order type: type 2, for example, is stored under "bandface_order_list_2",
        // so orders of different types sit side by side in the same file.
        sharedPreferenceHelper.setSharedPref(
            context,
            PREF_BANDFACE_ORDER_DATA.addDevice(deviceId),
            SharedPreferenceConstants.KEY_BANDFACE_ORDER_LIST + "_" + type,
            orderData.toJson()
        )
    }

    fun setBandFaces(context: Context, bandFaceList: List<BandFace>) {
        if (deviceId.isNullOrEmpty()) {
            BFLOG.e(TAG, " setBandFaces device is null")
        }
        // toMutableSet() always gives a LinkedHashSet, which setSharedPref accepts, so an empty
        // input is written too and replaces the previous list.
        val items = mutableListOf<String>()
        val gson = Gson()
        // Each face becomes one JSON string; identical strings collapse into a single entry once
        // the list is turned into a set, and SharedPreferences does not keep insertion order for a
        // string set on read-back.
        for (item in bandFaceList) {
            val json = gson.toJson(item)
            BFLOG.w(TAG, " setBandFaces ${json}")
            // Any literal "&quot;" text in the JSON is removed before storing.
            items.add(json.toString().replace("&quot;", ""))
        }
        // Stored as a string set
        sharedPreferenceHelper.setSharedPref(context, PREF_BANDFACE_LIST.addDevice(deviceId), SharedPreferenceConstants.KEY_BANDFACE_LIST, items.toMutableSet())
    }

    fun setCurrentBandFaceIdPair(context: Context, idComp: CommandData.BandFaceIdPair) {
        if (deviceId.isNullOrEmpty()) {
            BFLOG.e(TAG, " setCurrentBandFaceIdPair device is null")
        }

        BFLOG.w(TAG, "setCurrentBandFace")
        // The id pair is kept in the status file, which clear() leaves alone, so it persists
        // across a clear.
        sharedPreferenceHelper.setSharedPref(
            context,
            PREF_BANDFACE_STATUS.addDevice(deviceId),
            SharedPreferenceConstants.KEY_CURRENT_ID_COMP,
            idComp.toJson()
        )
    }

    /**
     * Changing the id redirects all later writes and clears to a different set of files without
     * moving any data already stored under the old id.
     */
    fun setDeviceID(deviceId: String) {
        BFLOG.w(TAG, " setDeviceID ${deviceId}")
        this.deviceId = deviceId
    }

    fun setMaxSizeForFavorites(context: Context, max: Int) {
        if (deviceId.isNullOrEmpty()) {
            BFLOG.e(TAG, " setMaxSizeForFavorites device is null")
        }

        // A boxed Int reports the simple name "Int", which SharedPreferenceHelper maps to an int
        // entry.
        sharedPreferenceHelper.setSharedPref(
            context,
            PREF_MAX_FAVORITES_SIZE.addDevice(deviceId),
            SharedPreferenceConstants.KEY_MAX_SIZE,
            max
        )
    }

    fun setOOBEStatus(context: Context, done: Boolean) {
        if (deviceId.isNullOrEmpty()) {
            BFLOG.e(TAG, " setOOBEStatus device is null")
        }

        // Likewise a Boolean reports "Boolean" and is stored as a boolean entry.
        sharedPreferenceHelper.setSharedPref(
            context,
            PREF_OOBE_STATUS.addDevice(deviceId),
            SharedPreferenceConstants.KEY_OOBE_DONE,
            done
        )
    }

    /**
     * Uses the same file as setBandFaces under a separate key, so clearing the list file wipes
     * both lists. An empty input gives an EmptySet here and is skipped.
     */
    fun setPreloadBandFaces(context: Context, bandFaceList: List<BandFace>) {
        if (deviceId.isNullOrEmpty()) {
            BFLOG.e(TAG, " setPreloadBandFaces device is null")
        }
        val items = mutableListOf<String>()
        val gson = Gson()
        for (item in bandFaceList) {
            val json = gson.toJson(item)
            BFLOG.w(TAG, " setPreloadBandFaces ${json}")
            // Same stripping as setBandFaces, applied before the strings are collected into the
            // set.
            items.add(json.toString().replace("&quot;", ""))
        }
        // Stored as a string set
        sharedPreferenceHelper.setSharedPref(context, PREF_BANDFACE_LIST.addDevice(deviceId), SharedPreferenceConstants.KEY_PRELOAD_BANDFACE_LIST, items.toSet())
    }

    fun setRestoreStatus(context: Context, status: Int) {
        if (deviceId.isNullOrEmpty()) {
            BFLOG.e(TAG, " setRestoreStatus device is null")
        }

        // Restore status has its own file, which clear() does not empty.
        sharedPreferenceHelper.setSharedPref(
            context,
            PREF_RESTORE_STATUS.addDevice(deviceId),
            SharedPreferenceConstants.KEY_STATUS,
            status
        )
    }
}
