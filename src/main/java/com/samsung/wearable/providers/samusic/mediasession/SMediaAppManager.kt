/*
 * Keeps a cache of app data (title, version and a scaled icon file) for each package that owns an
 * active media session, and tracks whether any valid session app is present. Session changes
 * arrive through sessionListenerImpl, which first caches data for packages not seen before and
 * then recounts valid controllers, so the listener hears of transitions between no apps and some
 * apps. start must run first to attach the listener and zero the count. stop clears the cache and
 * detaches the listener.
 */
package com.samsung.wearable.providers.samusic.mediasession

import android.content.Context
import android.content.pm.PackageManager
import android.media.session.MediaController
import android.os.Build
import android.util.Log
import com.samsung.wearable.providers.samusic.data.app.SMediaAppData
import com.samsung.wearable.providers.samusic.data.app.SMediaAppDataManager
import com.samsung.wearable.providers.samusic.util.SMediaFileHelper
import com.samsung.wearable.providers.samusic.util.SMediaImageHelper
import java.util.concurrent.ConcurrentHashMap

/**
 * Manage data of valid app(s)
 */
class SMediaAppManager(private val context: Context) {
    companion object {
        private const val TAG = "smedia"
        private const val LOG_HEADER = "SMediaAppManager."
    }

    private val packageManager : PackageManager by lazy { context.packageManager }
    /**
     * Keyed by package name. Entries are added or replaced but never removed one by one, so a
     * package whose session ends stays cached until stop.
     */
    private val apps : ConcurrentHashMap<String, SMediaAppData> by lazy { ConcurrentHashMap() }
    private var iconRequired = true

    private var appDataListener : SMediaAppDataListener? = null
    /**
     * Valid-controller count from the previous countApps call, compared with the new count to
     * detect load and unload transitions.
     */
    private var prevAppCount = 0

    /**
     * Order matters: the cache is rebuilt and onAppListChanged fires before onAppCountChanged, so
     * a listener told that apps loaded can already read their data. The active controller argument
     * is not used.
     */
    val sessionListenerImpl : SMediaSessionListener = object : SMediaSessionListener {
        override fun onActiveSessionsChanged(active: MediaController?, controllers: List<MediaController>) {
            // rebuild app data
            buildAppsData(controllers)

            // check apps in loaded
            countApps(true, controllers)
        }
    }

    /**
     * Every stored entry is also passed to SMediaAppDataManager, so both hold the same data for a
     * package.
     */
    private fun addToAppData(appId : String, appData : SMediaAppData) {
        if(apps.containsKey(appId)) {
            apps.remove(appId)
        }

        apps[appId] = appData
        // register app data with the data manager
        SMediaAppDataManager.addAppData(appData)
    }

    private fun buildAppsData(activeSessions : List<MediaController>?) {
        Log.i(TAG, "${LOG_HEADER}buildAppsData()")

        // check invalid app
        activeSessions?.forEach {mediaController ->
            val appId = mediaController.packageName
            // A cached package is skipped, so its icon, title and version are read only once until
            // stop. Packages rejected by SMediaSessionUtils.invalidController are never cached.
            if(!apps.containsKey(appId) && !SMediaSessionUtils.invalidController(appId)) {
                // build app data
                makeAppData(appId)?.let { appData ->
                    // save app data
                    addToAppData(appId, appData)
                }
            }
        }

        // Fires after every rebuild, even when nothing was added or the list is null.
        appDataListener?.onAppListChanged()
    }

    /**
     * Returns null only when both the icon file name and the title are empty; an empty version
     * does not reject the app. For example, a failed icon scale with title "Player" still gives
     * data with an empty icon name.
     */
    private fun makeAppData(appId: String) : SMediaAppData?{
        // read icon first
        val iconFile : String
        var appTitle = ""
        var appVersion = ""
        try {
            iconFile = readAppIcon(appId)
            try {
                appVersion = readAppVersion(appId)
                appTitle = readAppTitle(appId)
            } catch (e: Exception) {
                Log.e(TAG, "${LOG_HEADER}makeAppData($appId): $e")
            }
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}makeAppData($appId): $e")
            return null
        }

        if(iconFile.isEmpty() && appTitle.isEmpty()) {
            return null
        }

        return SMediaAppData(appId, appTitle, appVersion, iconFile)
    }

    /**
     * Returns "<appId>.app" only when a scaled bitmap was produced, and "" when the package lookup
     * throws. The name is set before the file is written, so a failed write still returns the
     * name.
     */
    private fun readAppIcon(appId: String) : String {
        var iconFile = ""
        try {
            // read from package manager
            val drawable = packageManager.getApplicationIcon(appId)

            // scale bitmap
            val scaledIcon = SMediaImageHelper.getScaledAppIconBitmap(drawable)

            // write icon file
            scaledIcon?.let { bitmap ->
                iconFile = "$appId.app"
                SMediaFileHelper.makeAppIconFile(context, iconFile, bitmap)
                // The bitmap is recycled once written, so it must not be used after this line.
                bitmap.recycle()
            }

            Log.i(TAG, "${LOG_HEADER}readAppIcon($appId): '$iconFile'")
        }catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}readAppIcon($appId): $e")
        }

        return iconFile
    }

    private fun readAppTitle(appId: String) : String {
        return try {
            // API 33 and later take the ApplicationInfoFlags overload; older releases take the int
            // flags. Any failure gives an empty title.
            val applicationInfo = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                packageManager.getApplicationInfo(appId, PackageManager.GET_META_DATA)
            } else {
                packageManager.getApplicationInfo(appId, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
            }
            val appTitle = applicationInfo.loadLabel(packageManager).toString()
            Log.i(TAG, "${LOG_HEADER}readAppTitle($appId): '$appTitle'")
            appTitle
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}readAppTitle($appId): $e")
            ""
        }
    }

    private fun readAppVersion(appId : String) : String {
        return try {
            val packageInfo = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(appId, 0)
            } else {
                packageManager.getPackageInfo(appId, PackageManager.PackageInfoFlags.of(0))
            }
            // A null versionName throws here, and the catch turns that into an empty version.
            val appVersion = packageInfo.versionName!!
            Log.i(TAG, "${LOG_HEADER}readAppVersion($appId): '$appVersion'")
            appVersion
        }catch (e:Exception) {
            Log.e(TAG, "${LOG_HEADER}readAppVersion($appId): $e")
            ""
        }
    }

    /**
     * With compare set, only transitions are reported: 0 to 2 reports true, 2 to 0 reports false,
     * and 2 to 3 reports nothing. Without compare, the current state is always reported.
     * prevAppCount is updated in both cases.
     */
    fun countApps(compare : Boolean, controllers: List<MediaController>) {
        // filter valid app controller
        var filteredCount = 0
        if(controllers.isNotEmpty()) {
            controllers.forEach {
                val appId = it.packageName
                if(!SMediaSessionUtils.invalidController(appId)) {
                    filteredCount++
                }
            }
        }
        Log.i(TAG, "${LOG_HEADER}countApps(${if(compare) "compare" else "no compare"}): [$prevAppCount] -> [$filteredCount]")

        if(compare) {
            if(prevAppCount == 0 && filteredCount > 0) {
                // notify app loaded
                appDataListener?.onAppCountChanged(true)
            } else if(prevAppCount > 0 && filteredCount == 0) {
                // notify app unloaded
                appDataListener?.onAppCountChanged(false)
            }
        } else {
            // notify app count first
            appDataListener?.onAppCountChanged(filteredCount > 0)
        }

        // update prev value
        prevAppCount = filteredCount
    }

    /**
     * Returns null for an empty id or an uncached package.
     */
    fun getAppData(appId: String) : SMediaAppData? {
        if(appId.isNotEmpty() && apps.containsKey(appId)) {
            return apps[appId]
        }
        return null
    }

    /**
     * Zeroing the count makes the first compared countApps with any valid controller report apps
     * loaded.
     */
    fun start(listener : SMediaAppDataListener) {
        SMediaAppDataManager.start(context)
        this.appDataListener = listener
        this.iconRequired = true
        this.prevAppCount = 0
    }

    /**
     * Clearing the cache means every package is read again after the next start.
     */
    fun stop() {
        SMediaAppDataManager.stop()
        apps.clear()
        appDataListener = null
        iconRequired = true
        prevAppCount = 0
    }
}
