/*
 * Pulls parts out of URL strings: the scheme-and-host prefix, one named query parameter, or every
 * query pair decoded into an ordered map. Each method works on its own and keeps no state beyond
 * the log tag. getBaseUrl and getQueryString log failures and return null or empty instead of
 * throwing, while splitQuery lets a decoding exception reach its caller.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.utils

import android.net.Uri

import com.samsung.wearable.hostmanager.br.BNRLog

import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder

class JsonFileParser {

    private val TAG = "[JsonFileParser]"

    init {
        BNRLog.d(TAG, "<--JsonFileParser is initiated-->")
    }

    fun getBaseUrl( url :String)  :String? {

        var baseUrl : String? = null
        try {
            val parsedUrl = URL(url)
            // Port, path and query are dropped, so only the scheme and host remain.
            baseUrl = "${parsedUrl.protocol}://${parsedUrl.host}"

            BNRLog.d(TAG, "base url: $baseUrl")

        } catch (ex : MalformedURLException) {
            BNRLog.d(TAG, "Parsing base url is failed")

        }
        // Stays null when the string is not a well-formed URL.
        return baseUrl
    }

    fun getQueryString( url :String?,  tag :String?) : String? {
        try {
            var myUri = Uri.parse( url)
            // Gives null when the parameter is absent; the empty string below is returned only
            // after an exception.
            return myUri.getQueryParameter(tag)
        } catch ( exp : Exception) {
            BNRLog.e(TAG,"getQueryString() "+ exp.message)
        }
        return ""
    }

    @Throws(UnsupportedEncodingException::class)
    fun splitQuery(url: URL): Map<String, String> {
        val queryPairs = LinkedHashMap<String, String>()
        // A URL without a query yields an empty map.
        val query = url.query ?: return queryPairs
        val pairs = query.split("&".toRegex()).toTypedArray()
        for (pair in pairs) {
            val idx = pair.indexOf("=")
            // The split is at the first '=', so "a=1=2" gives key "a" and value "1=2"; a pair with
            // no '=' becomes a key with an empty value.
            val key = URLDecoder.decode(if (idx >= 0) pair.substring(0, idx) else pair, "UTF-8")
            val value = if (idx >= 0) URLDecoder.decode(pair.substring(idx + 1), "UTF-8") else ""
            // With a duplicate key the last value wins, and the key keeps the position of its
            // first occurrence because LinkedHashMap does not reorder on reassignment.
            queryPairs[key] = value
        }
        return queryPairs
    }
}
