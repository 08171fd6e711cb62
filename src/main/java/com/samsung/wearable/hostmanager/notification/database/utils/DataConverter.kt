/*
 * Converts database values to JSON text with Gson and back again. Each from… method turns an
 * ArrayList or a single object into a String, and the matching to… method parses that String back
 * into the same type. Each method builds its reflective Type from an anonymous TypeToken subclass,
 * so Gson sees the full generic type. A null input returns null before Gson is touched, so null
 * round-trips as null. The only state is the TAG field, and each call creates its own Gson
 * instance, so the methods can be called in any order.
 */
package com.samsung.wearable.hostmanager.notification.database.utils

import android.app.PendingIntent

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.wearable.hostmanager.notification.database.entities.AppDetails
import com.samsung.wearable.hostmanager.notification.database.entities.AppIconInfo
import com.samsung.wearable.hostmanager.notification.database.entities.WearActions
import com.samsung.wearable.hostmanager.notification.util.NSHMLog
import com.samsung.wearable.providers.notification.define.ModenNotiComponent

import java.io.Serializable
import java.lang.reflect.Type

class DataConverter : Serializable{

    /**
     * Simple class name, passed as the first argument to every NSHMLog.i call here.
     */
    private val TAG = DataConverter::class.java.simpleName

    /**
     * A null list returns null, while an empty list serializes to "[]", so null and empty stay
     * distinct after a round trip.
     */
    fun fromAppIconInfo(appIconList: ArrayList<AppIconInfo>?): String? {
        NSHMLog.i(TAG, "fromAppIconInfo: iconListSize: ${appIconList?.size}")
        if(appIconList == null){
            return null
        }
        val gson = Gson()
        // Passing the captured Type keeps the declared element type ArrayList<AppIconInfo> for
        // serialization, rather than relying on the runtime class of the list alone.
        val type: Type = object : TypeToken<ArrayList<AppIconInfo>>() {
        }.type
        val iconListString = gson.toJson(appIconList, type)
        NSHMLog.i(TAG, "fromAppIconInfo: return: $iconListString")
        return iconListString
    }

    fun toAppIconInfo(icon: String?): ArrayList<AppIconInfo>? {
        NSHMLog.i(TAG, "toAppIconInfo: icon: ${icon?.length}")
        if(icon == null){
            return null
        }
        val gson = Gson()
        // Erasure removes the element type from ArrayList at runtime, and this TypeToken subclass
        // restores it. Without it, Gson would fill the list with generic map objects instead of
        // AppIconInfo instances, and the cast below would still pass until an element was used.
        val type: Type = object : TypeToken<ArrayList<AppIconInfo>>() {

        }.type
        // No exception is caught here, so malformed JSON makes Gson throw and that exception
        // reaches the caller.
        val iconList = gson.fromJson(icon, type) as ArrayList<AppIconInfo>
        NSHMLog.i(TAG, "toAppIconInfo: return: $iconList")
        return iconList
    }

    /**
     * Same pattern as fromAppIconInfo, with AppDetails as the element type.
     */
    fun fromAppDetails(appList: ArrayList<AppDetails>?): String? {
        NSHMLog.i(TAG, "fromAppDetails: appListSize: ${appList?.size}")
        if(appList == null){
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<ArrayList<AppDetails>>() {
        }.type
        val appListString = gson.toJson(appList, type)
        NSHMLog.i(TAG, "fromAppDetails: return: $appListString")
        return appListString
    }

    /**
     * Inverse of fromAppDetails: null in gives null out, and malformed text throws from fromJson.
     */
    fun toAppDetails(app: String?): ArrayList<AppDetails>? {
        NSHMLog.i(TAG, "toAppDetails: appLength: ${app?.length}")
        if(app == null){
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<ArrayList<AppDetails>>() {

        }.type
        val appList = gson.fromJson(app, type) as ArrayList<AppDetails>
        NSHMLog.i(TAG, "toAppDetails: return: $appList")
        return appList
    }

    /**
     * Gson writes the object's fields by reflection. The TypeToken here names a non-generic type,
     * so it gives the same Type as PendingIntent::class.java.
     */
    fun fromPendingIntent(pending: PendingIntent?): String? {
        NSHMLog.i(TAG, "fromPendingIntent")
        if(pending == null){
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<PendingIntent>() {
        }.type
        val pendingIntentString = gson.toJson(pending, type)
        NSHMLog.i(TAG, "fromPendingIntent: return: $pendingIntentString")
        return pendingIntentString
    }

    fun toPendingIntent(pIntent: String?): PendingIntent? {
        NSHMLog.i(TAG, "toPendingIntent: appLength: ${pIntent?.length}")
        if(pIntent == null){
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<PendingIntent>() {

        }.type
        // The result is a new object that Gson builds from the stored fields, not the instance
        // that was passed to fromPendingIntent.
        val pendingIntent = gson.fromJson(pIntent, type) as PendingIntent
        NSHMLog.i(TAG, "toPendingIntent: return: $pendingIntent")
        return pendingIntent
    }

    /**
     * List pattern again, for WearActions. An empty list gives "[]" and null gives null.
     */
    fun fromWearActions(actionList: ArrayList<WearActions>?): String? {
        NSHMLog.i(TAG, "fromWearActions: actionsList size: ${actionList?.size}")
        if(actionList == null){
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<ArrayList<WearActions>>() {
        }.type
        val appListString = gson.toJson(actionList, type)
        NSHMLog.i(TAG, "fromWearActions: return: $appListString")
        return appListString
    }

    fun toWearActions(actions: String?): ArrayList<WearActions>? {
        NSHMLog.i(TAG, "toWearActions: actions: ${actions?.length}")
        if(actions == null){
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<ArrayList<WearActions>>() {

        }.type
        // The element type comes from the TypeToken above, so each entry is built as WearActions.
        val actionList = gson.fromJson(actions, type) as ArrayList<WearActions>
        NSHMLog.i(TAG, "toWearActions: return: $actionList")
        return actionList
    }

    /**
     * Serializes a single object rather than a list, so the stored text is a JSON object and not
     * an array.
     */
    fun fromModenNotiComponent(modenNotiComponent: ModenNotiComponent?): String? {
        NSHMLog.i(TAG, "fromModenNotiComponent")
        if(modenNotiComponent == null){
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<ModenNotiComponent>() {
        }.type
        val modenNotiComponentString = gson.toJson(modenNotiComponent, type)
        NSHMLog.i(TAG, "fromModenNotiComponent: return: $modenNotiComponentString")
        return modenNotiComponentString
    }

    fun toModenNotiComponent(notiComponent: String?): ModenNotiComponent? {
        NSHMLog.i(TAG, "toModenNotiComponent: notiComponent: ${notiComponent?.length}")
        if(notiComponent == null){
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<ModenNotiComponent>() {

        }.type
        // The text must hold one JSON object, such as one written by fromModenNotiComponent.
        // Malformed input throws from fromJson.
        val modenNotiComponent = gson.fromJson(notiComponent, type) as ModenNotiComponent
        NSHMLog.i(TAG, "toModenNotiComponent: return: $modenNotiComponent")
        return modenNotiComponent
    }
}
