/*
 * Keeps a process-wide, thread-safe registry of known media apps keyed by id, plus a set of
 * blocked app ids read from assets. start fills the blocked set, addAppData and the getters read
 * and write the app map, and stop empties both maps. start does not clear anything first, so
 * calling it twice merges the lists.
 */
package com.samsung.wearable.providers.samusic.data.app

import android.content.Context

import com.samsung.wearable.providers.samusic.util.SMediaAssetReader

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONArray
import org.json.JSONObject

object SMediaAppDataManager
{
    // Used as a set: each blocked id maps to itself.
    private val blockedApps : ConcurrentHashMap<String, String> by lazy { ConcurrentHashMap() }
    private val apps        : ConcurrentHashMap<String, SMediaAppData> by lazy { ConcurrentHashMap() }
    
    //region Private Functions
    
    private fun handleOnAppUpdated(appId : String)
    {
        if (appId.isEmpty())
        {
            return
        }
        apps.remove(appId)
    }
    
    //endregion
    
    //region External Functions
    
    fun addAppData(app : SMediaAppData)
    {
        val appId = app.id
        // Empty ids are never stored.
        if (appId.isEmpty())
        {
            return
        }
        // An existing entry is replaced only when the version differs. With "1.0" stored, another
        // "1.0" record is dropped even if its title or icon changed, while "1.1" replaces it.
        if (apps.containsKey(appId))
        {
            val version = apps[appId]?.version ?: ""
            if (app.version != version)
            {
                handleOnAppUpdated(appId)
                apps[appId] = app
            }
        }
        else
        {
            apps[appId] = app
        }
    }
    
    fun blocked(appId : String) : Boolean
    {
        // An empty id counts as blocked.
        return (appId.isEmpty() || blockedApps.containsKey(appId))
    }
    
    fun getAppCount() : Int
    {
        return apps.size
    }
    
    fun getAppData(appId : String) : SMediaAppData?
    {
        if (appId.isEmpty())
        {
            return null
        }
        return apps[appId]
    }
    
    fun getAppIconList() : JSONArray
    {
        val list = JSONArray()
        // Iteration follows the concurrent map's own order, not insertion order, so the list order
        // is not fixed.
        for ((k : String, v : SMediaAppData) in apps.entries)
        {
            val obj = JSONObject()
            obj.put(SMediaAppData.appId, k)
            obj.put(SMediaAppData.appIcon, v.icon)
            list.put(obj)
        }
        return list
    }
    
    fun getAppTitleList() : JSONArray
    {
        val list = JSONArray()
        for ((k : String, v : SMediaAppData) in apps.entries)
        {
            val obj = JSONObject()
            obj.put(SMediaAppData.appId, k)
            // Uses the appName key rather than appTitle.
            obj.put(SMediaAppData.appName, v.title)
            list.put(obj)
        }
        return list
    }
    
    fun start(context : Context)
    {
        // The entries come from SMediaAssetReader; duplicates collapse into one key.
        SMediaAssetReader.retrieveBlockedApps(context)
                .forEach { app -> blockedApps[app] = app }
    }
    
    fun stop()
    {
        blockedApps.clear()
        apps.clear()
    }
    
    //endregion
    
    //region Constants
    
    private const val TAG        = "smedia"
    private const val LOG_HEADER = "SMediaAppDataManager."
    
    //endregion
}
