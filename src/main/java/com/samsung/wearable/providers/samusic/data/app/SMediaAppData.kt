/*
 * Holds one media app's id, title, version and icon, and renders it either as a JSONObject or as a
 * hand-built debug string. SMediaAppDataManager uses the companion's key constants when it builds
 * its lists from these records.
 */
package com.samsung.wearable.providers.samusic.data.app

import android.util.Log

import org.json.JSONObject

data class SMediaAppData(val id: String, val title: String, val version: String, val icon: String)
{
    /**
     * Returns null instead of throwing if any put fails.
     */
    fun toJSON() : JSONObject?
    {
        try
        {
            return JSONObject().apply {
                put(appId, id)
                put(appTitle, title)
                put(appVersion, version)
                put(appIcon, icon)
            }
        }
        catch (e : Exception)
        {
            Log.e(TAG, "${LOG_HEADER}toJSON(): $e")
        }
        return null
    }
    
    fun toJSONStringForDebug() : String
    {
        return StringBuffer().apply {
            append("{")
            append("\"$appId\":\"$id\"")
            append(",\"$appTitle\":\"$title\"")
            append(",\"$appVersion\":\"$version\"")
            // The icon itself is never written out: a non-empty icon appears as "1" and an empty
            // one as "", so icon "abc" yields "appIcon":"1".
            append(",\"$appIcon\":\"${(if (icon != "") trueValue else "")}\"")
            append("}")
        }.toString()
    }
    
    //region Companion
    
    companion object
    {
        private const val TAG        = "smedia"
        private const val LOG_HEADER = "SMediaAppData."
        
        const val trueValue = "1"
        
        const val appId      = "appId"
        // SMediaAppDataManager.getAppTitleList uses this key for the title, while toJSON uses
        // appTitle.
        const val appName    = "appName"
        const val appTitle   = "appTitle"
        const val appIcon    = "appIcon"
        const val appVersion = "appVersion"
    }
    
    //endregion
}
