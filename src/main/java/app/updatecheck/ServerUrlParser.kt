/*
 * Turns a JSON reply string into a ServerUrls holding its stub, store and directory-server URLs,
 * leaving null any value that was not read.
 */
package app.updatecheck

import org.json.JSONObject

class ServerUrlParser {
    private var stubUrl: String? = null
    private var galaxyStoreUrl: String? = null
    private var dirServerUrl: String? = null

    private val stubUrlKey: String = "stub_url"
    private val galaxyStoreUrlKey: String = "galaxy_store_url"
    private val dirServerUrlKey: String = "dir_server_url"
    /**
     * The fields keep values across calls on one instance. getString throws on a missing key, so a
     * reply holding only stub_url returns that URL and two nulls.
     */
    fun parse(result: String): ServerUrls {
        try {
            if (result.isNotEmpty()) {
                val jsonObject = JSONObject(result)
                stubUrl = jsonObject.getString(stubUrlKey)
                galaxyStoreUrl = jsonObject.getString(galaxyStoreUrlKey)
                dirServerUrl = jsonObject.getString(dirServerUrlKey)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ServerUrls(stubUrl, galaxyStoreUrl, dirServerUrl)
    }
}
