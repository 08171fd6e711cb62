/*
 * Reads a paired device's band face state back from shared preferences through
 * SharedPreferenceHelper. This covers the current face id pair, the installed and preload face
 * lists, sort order type and data, one face's details, the favourites limit, setup status and
 * restore status. Each getter works only after setDeviceID has stored a non-empty id, which
 * addDevice also mixes into the preference file name; before that, each getter logs an error and
 * returns a fallback value. Stored JSON strings are turned into objects with Gson or the
 * CommandData fromJson helpers.
 */
package com.samsung.wearable.hostmanager.bandface.data.worker

import android.content.Context
import com.google.gson.Gson
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.util.addDevice

class CommandDataGetter( private val sharedPreferenceHelper: SharedPreferenceHelper ) {
    private val TAG = "CommandDataGetter"
    /**
     * Empty until setDeviceID is called; while it is empty, every getter returns its fallback.
     */
    private var deviceId: String = ""

    /**
     * Accepts any string, and an empty one switches the getters back to their fallbacks.
     */
    fun setDeviceID( id : String ) {
        BFLOG.w(TAG, " setDeviceID $id")
        deviceId = id
    }

    //================= BandFace Status ===================
    fun getCurrentBandFaceIdPair( context: Context ): CommandData.BandFaceIdPair {
        if( deviceId.isNotEmpty() ) {
            val data = sharedPreferenceHelper.getSharedPref(
                context,
                "pref_bandFace_status".addDevice(deviceId),
                "current_id_comp",
                1 // string
            ) as String
            BFLOG.w(TAG, " getCurrentBandFaceIdPair $data")
            return if( data.isEmpty() ) CommandData.BandFaceIdPair()
            else CommandData.BandFaceIdPair.fromJson(data)
        }
        else
        {
            BFLOG.e(TAG, " getCurrentBandFaceIdPair device is null")
            return CommandData.BandFaceIdPair()
        }
    }

    //================= BandFace List ===================
    fun getBandFaces( context: Context ): List<BandFace> {
        if( deviceId.isNotEmpty() ) {
            val bandFaces: Set<String>? = sharedPreferenceHelper.getSharedPref(
                context,
                "pref_bandFace_list".addDevice(deviceId),
                "bandface_list",
                6 // string set
            ) as Set<String>?
            val strs = bandFaces?.toList() ?: emptyList()
            BFLOG.w(TAG, "getBandFaces ${strs.size}")
            val list = ArrayList<BandFace>()
            // map is used only to fill list; its own result is dropped.
            strs.map {
                BFLOG.w(TAG, " getBandFaces str : $it")
                val gson = Gson()
                val obj: BandFace = gson.fromJson(it, BandFace::class.java)
                list.add(obj)
            }
            return list
        }
        else
        {
            BFLOG.e(TAG, " getBandFaces device is null")
            return emptyList()
        }
    }

    //================= BandFace Order Type ===================
    fun getBandFaceCurrentOrderType( context: Context ): Int {
        if( deviceId.isNotEmpty() ) {
            return sharedPreferenceHelper.getSharedPref(
                context,
                "pref_bandFace_order_type".addDevice(deviceId),
                "bandface_current_order_type",
                2 // int
            ) as Int
        }
        else
        {
            BFLOG.e(TAG, " getBandFaceCurrentOrderType device is null")
            return -1
        }
    }

    //================= BandFace Order Data ==============
    fun getBandFaceOrderData( context: Context, bandFaceOrderKey : Int ): CommandData.BandFaceOrderData {
        if( deviceId.isNotEmpty() ) {
            val data = sharedPreferenceHelper.getSharedPref(
                context,
                "pref_bandFace_order_data".addDevice(deviceId),
                "bandface_order_list_$bandFaceOrderKey",
                1 // string
            ) as String?
            return data?.let { if( it.isEmpty() ) CommandData.BandFaceOrderData() else
                CommandData.BandFaceOrderData.fromJson(it) } ?: CommandData.BandFaceOrderData()
        }
        else
        {
            BFLOG.e(TAG, " getBandFaceOrderData device is null")
            return CommandData.BandFaceOrderData()
        }
    }

    /**
     * Face details are stored one entry per face, keyed by the id as a string. An empty value
     * gives null, as does a missing device id.
     */
    fun getBandFace( context: Context, bandFaceID : Int ): BandFace? {
        if( deviceId.isNotEmpty() ) {
            val data = sharedPreferenceHelper.getSharedPref(
                context,
                "pref_bandface_info".addDevice(deviceId),
                bandFaceID.toString(),
                1 // string
            ) as String
            BFLOG.w(TAG, " getBandFace $data")
            return if( data.isEmpty() ) null
            else {
                val gson = Gson()
                val obj: BandFace = gson.fromJson(data, BandFace::class.java)
                BFLOG.d(TAG, " getBandFace bandFace $obj")
                obj
            }
        }
        else
        {
            BFLOG.e(TAG, " getBandFace device is null")
            return null
        }
    }

    /**
     * Without a device id returns -1 instead of reading the stored limit.
     */
    fun getMaxSizeForFavorites( context: Context ) : Int {
        if( deviceId.isNotEmpty() ) {
            return sharedPreferenceHelper.getSharedPref(
                context,
                "pref_max_favorites_size".addDevice(deviceId),
                "max_size",
                2, // int
                10
            ) as Int
        }
        else
        {
            BFLOG.e(TAG, " getMaxSizeForFavorites device is null")
            return -1
        }
    }

    /**
     * Without a device id, setup is reported as not done.
     */
    fun getOOBEStatus( context: Context ) : Boolean {
        if( deviceId.isNotEmpty() ) {
            return sharedPreferenceHelper.getSharedPref(
                context,
                "pref_oobe_status".addDevice(deviceId),
                "oobe_done",
                4 // boolean
            ) as Boolean
        }
        else
        {
            BFLOG.e(TAG, " getOOBEStatus device is null")
            return false
        }
    }

    /**
     * Reads the same preference file as getBandFaces but the bandface_preload_list key, and parses
     * each entry the same way.
     */
    fun getPreloadBandFaces( context: Context ) : List<BandFace> {
        if( deviceId.isNotEmpty() ) {
            val preloadbandFaces: Set<String>? = sharedPreferenceHelper.getSharedPref(
                context,
                "pref_bandFace_list".addDevice(deviceId),
                "bandface_preload_list",
                6 // string set
            ) as Set<String>?
            val strs = preloadbandFaces?.toList() ?: emptyList()
            BFLOG.w(TAG, "getPreloadBandFaces $strs")
            val list = ArrayList<BandFace>()
            strs.map {
                BFLOG.w(TAG, " getPreloadBandFaces str : $it")
                val gson = Gson()
                val obj: BandFace = gson.fromJson(it, BandFace::class.java)
                list.add(obj)
            }
            return list
        }
        else
        {
            BFLOG.e(TAG, " getPreloadBandFaces device is null")
            return emptyList()
        }
    }

    /**
     * Returns the stored restore status, or -1 when no device id is set.
     */
    fun getRestoreStatus( context: Context ) : Int {
        if( deviceId.isNotEmpty() ) {
            return sharedPreferenceHelper.getSharedPref(
                context,
                "pref_restore_status".addDevice(deviceId),
                "status",
                2 // int
            ) as Int
        }
        else
        {
            BFLOG.e(TAG, " getRestoreStatus device is null")
            return -1
        }
    }
}
