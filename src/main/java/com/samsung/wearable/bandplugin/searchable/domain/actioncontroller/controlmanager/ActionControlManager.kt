/*
 * Keeps one process-wide registry that builds a control manager for each item it knows and drives
 * their register and unregister lifecycle. getInstance creates the instance lazily. onCreate fills
 * the map and registers each manager, and onDestroy unregisters and empties it, so getManager
 * returns managers only between those two calls.
 */
package com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.controlmanager

import android.annotation.SuppressLint
import android.content.Context
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.accountandbackup.AutoBackupControlManager
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.display.BrightnessControlManager
import com.samsung.wearable.bandplugin.searchable.utils.SearchActionControlManagerItems
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import java.util.HashMap

class ActionControlManager private constructor(private val context: Context) {
    /**
     * Keyed by item. It stays empty until onCreate runs.
     */
    private val managerMap: HashMap<SearchActionControlManagerItems, IActionControlManager> =
        HashMap()

    private fun createManagerMap() {
        // Items with no branch get no entry, so getManager returns null for them.
        for (el in SearchActionControlManagerItems.values()) {
            when (el) {
                SearchActionControlManagerItems.AUTO_BACK_UP_CONTROL_MANAGER -> {
                    managerMap[el] = AutoBackupControlManager(context)
                }

                SearchActionControlManagerItems.BRIGHTNESS_CONTROL_MANAGER -> {
                    managerMap[el] = BrightnessControlManager()
                }

                else -> {}
            }
        }
    }

    fun getManager(managerId: SearchActionControlManagerItems): IActionControlManager? {
        val manager = managerMap[managerId]
        SearchLog.i(TAG, "getManager() manager: ${manager?.javaClass?.simpleName}")
        return manager
    }

    /**
     * Returns the map's live values view, which follows later clears and rebuilds.
     */
    val managerList: Collection<IActionControlManager>
        get() {
            SearchLog.d(TAG, "getManagerList() enter.")
            return managerMap.values
        }

    fun onCreate() {
        SearchLog.d(TAG, "onCreate() enter.")
        // Rebuilds with fresh instances and then registers each one.
        managerMap.clear()
        createManagerMap()
        val managers = managerMap.values
        for (manager: IActionControlManager? in managers) {
            manager?.register()
        }
    }

    fun onDestroy() {
        SearchLog.d(TAG, "onDestroy() enter.")
        val managers = managerMap.values
        for (manager: IActionControlManager? in managers) {
            manager?.unregister()
        }
        // Cleared after unregistering, so lookups return null until the next onCreate.
        managerMap.clear()
    }

    companion object {
        private const val TAG = "ActionControlManager"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: ActionControlManager? = null
        /**
         * A null context returns null even when an instance exists. Otherwise the context from the
         * first successful call is kept, and later contexts are ignored.
         */
        fun getInstance(context: Context?): ActionControlManager? {
            synchronized(this) {
                if (context == null) {
                    return null
                }
                if (instance == null) {
                    synchronized(this) {
                        instance = ActionControlManager(context)
                        return instance
                    }
                }
                return instance
            }
        }
    }
}
