package app.download

import android.os.Handler
import android.os.Looper
import app.cloud.ResourceFilter
import app.cloud.ResourceMatcher
import app.util.Preferences
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Fetches the listing of one content key from the content server and downloads the resources that
 * pass the filters into downloadPath, as name.extension. The server's address is the setting
 * [SERVER_URL_KEY] (app.util.Preferences); the listing is GET <server>/content/<key> answering
 * {"etag": ..., "resources": [{"name", "extension", "tag", "url"}]}, or 304 when the etag sent in
 * If-None-Match is still current. The callback runs on the main thread.
 */
class ResourceRequest(private val contentKey: String, private val downloadPath: String) {
    interface Callback {
        fun onResponse(resourceInfo: ContentInfo)

        fun onError(code: Int, msg: String)
    }

    private val filter = ResourceFilter()
    private var etag = ""
    private var callback: Callback? = null

    fun setFilter(matcher: ResourceMatcher) {
        filter.addFilter(matcher)
    }

    fun setEtag(etag: String) {
        this.etag = etag
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun start() {
        executor.execute {
            val server = Preferences.getString(SERVER_URL_KEY)
            if (server.isNullOrEmpty()) {
                post { it.onError(ERROR_NO_SERVER, "no content server set") }
                return@execute
            }
            try {
                val info = fetch(server)
                post { it.onResponse(info) }
            } catch (e: Exception) {
                post { it.onError(ERROR_NETWORK, e.toString()) }
            }
        }
    }

    private fun fetch(server: String): ContentInfo {
        val connection = URL(server.trimEnd('/') + "/content/" + contentKey).openConnection() as HttpURLConnection
        try {
            if (etag.isNotEmpty()) connection.setRequestProperty("If-None-Match", etag)
            val status = connection.responseCode
            if (status != HttpURLConnection.HTTP_OK) {
                return ContentInfo(status, etag, emptyList())
            }
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            val list = json.optJSONArray("resources")
            val resources = ArrayList<ContentResource>()
            for (i in 0 until (list?.length() ?: 0)) {
                val item = list!!.getJSONObject(i)
                resources.add(ContentResource(item.getString("name"), item.getString("extension"),
                    item.optString("tag", ""), item.getString("url")))
            }
            val info = ContentInfo(status, json.optString("etag", connection.getHeaderField("ETag") ?: ""), resources)
            filter.applyFilters(info)
            val dir = File(downloadPath).canonicalFile
            for (resource in info.getResources()) {
                val target = File(dir, resource.name() + "." + resource.extension()).canonicalFile
                if (!target.path.startsWith(dir.path + File.separator)) {
                    throw java.io.IOException("invalid resource name: ${resource.name()}")
                }
                download(resource, target)
            }
            return info
        } finally {
            connection.disconnect()
        }
    }

    private fun download(resource: ContentResource, target: File) {
        val connection = URL(resource.url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw java.io.IOException("download of ${resource.name()} failed: ${connection.responseCode}")
            }
            connection.inputStream.use { input -> target.outputStream().use { input.copyTo(it) } }
        } finally {
            connection.disconnect()
        }
    }

    private fun post(action: (Callback) -> Unit) {
        val cb = callback ?: return
        Handler(Looper.getMainLooper()).post { action(cb) }
    }

    companion object {
        const val SERVER_URL_KEY = "content_server_url"
        const val ERROR_NO_SERVER = -1
        const val ERROR_NETWORK = -2
        private val executor = Executors.newSingleThreadExecutor()
    }
}
