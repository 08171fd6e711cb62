/*
 * Reads the phone's media control JSON asset and extracts the list of blocked app entries. It
 * returns an empty list whenever the file or a key is missing, or when reading or parsing fails.
 */
package com.samsung.wearable.providers.samusic.util

import android.content.Context
import android.util.Log

import java.io.InputStream

import org.json.JSONObject

object SMediaAssetReader
{
    // Logging
    private const val TAG = "smedia"
    private const val LOG_HEADER = "SMediaAssetReader."

    // blocked apps
    private const val mediaControlPhoneAssetFile = "samusic/mediacontrol_phone.json"
    private const val blocked_key_version = "blocked_apps_version"
    private const val blocked_key_apps = "blocked_apps"
    private const val blocked_key_list = "list"

    // Returns null on any open, read or parse failure; the stream is closed after the catch, so it
    // is released on both paths.
    private fun retrieveJSONObject(context: Context, assetFileName: String): JSONObject?
    {
        var jsonObject: JSONObject? = null
        var inputStream: InputStream? = null
        try {
            inputStream = context.resources.assets.open(assetFileName)
            val inputString = inputStream.bufferedReader().readText()
            jsonObject = JSONObject(inputString)
        }
        catch (e: Exception) { Log.e(TAG, "${LOG_HEADER}retrieveJSONObject(): $e") }
        inputStream?.close()
        return jsonObject
    }

    fun retrieveBlockedApps(context: Context): ArrayList<String>
    {
        val returnList = ArrayList<String>()
        try {
            // Expected shape is {"blocked_apps_version": ..., "blocked_apps": {"list": [...]}};
            // the version is only logged, and a missing object or list leaves the result empty.
            retrieveJSONObject(context, mediaControlPhoneAssetFile)?.let { json ->
                val version = json.optString(blocked_key_version, "")
                Log.i(TAG, "${LOG_HEADER}retrieveBlockedApps(): version [$version]")
                json.optJSONObject(blocked_key_apps)?.let { blockedApp ->
                    blockedApp.optJSONArray(blocked_key_list)?.let { json_array ->
                        val count = json_array.length()
                        // Each element is turned into text with toString, so a list of ["a", 3]
                        // yields "a" and "3".
                        for (index in 0 until count) returnList.add(json_array.get(index).toString())
                    }
                }
            }
        }
        catch (e: Exception) { Log.e(TAG, "${LOG_HEADER}retrieveBlockedApps(): $e") }
        return returnList
    }
}
