/*
 * Keeps a registry of listeners keyed by id and pushes the search database's "update in progress"
 * flag to them. onInit clears the registry and launches a coroutine on Dispatchers.Default that
 * collects the helper's isDatabaseUpdateOnProgress flow. It caches each value, with null read as
 * false, and sends it to every non-null registered listener. registerListener replaces any earlier
 * entry for the id and immediately sends the cached flag, so a new listener does not wait for the
 * next emission. onDestroy cancels the collector and empties the map.
 */
package com.samsung.wearable.hostmanager.searchable.service

import android.content.Context
import com.samsung.wearable.hostmanager.aidl.searchable.ISearchableCompanionListener
import com.samsung.wearable.hostmanager.searchable.db.SearchContentProviderOperationHelper
import com.samsung.wearable.hostmanager.searchable.util.SearchLog
import com.samsung.wearable.hostmanager.service.basecompanion.BaseCompanion
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SearchableCompanion(private val context: Context) : BaseCompanion() {

    /**
     * Listener id to listener; null listeners may be stored and are skipped when notifying. Writes
     * and the snapshot used for notifying lock on this map itself.
     */
    private val listenerMap = HashMap<String, ISearchableCompanionListener?>()
    /**
     * Job of the flow collector started in onInit; kept only so onDestroy can cancel it, since the
     * scope is not stored.
     */
    private var databaseUpdateListenerJob: Job? = null

    /**
     * Last flag seen from the flow, written by the collector before it notifies listeners, so a
     * listener registering afterwards starts from the current state.
     */
    private var isDatabaseUpdateOngoing = false

    override fun onDestroy() {
        SearchLog.iw(TAG, "onDestroy() enter")
        if (databaseUpdateListenerJob?.isActive == true) {
            databaseUpdateListenerJob?.cancel(
                CancellationException(
                    "Database update job is cancelled as " +
                            "companion is destroyed"
                )
            )
        }
        synchronized(listenerMap) { listenerMap.clear() }
    }

    override fun onInit() {
        SearchLog.iw(TAG, "onInit() enter")
        // Listeners from an earlier lifecycle are dropped before collection restarts.
        synchronized(listenerMap) { listenerMap.clear() }
        databaseUpdateListenerJob = CoroutineScope(Dispatchers.Default).launch {
            SearchContentProviderOperationHelper.getInstance(context).isDatabaseUpdateOnProgress
                .onEach { isUpdateOnProgress ->
                    SearchLog.i(
                        TAG,
                        "onInit() search database update progress value: $isUpdateOnProgress"
                    )
                    isDatabaseUpdateOngoing = isUpdateOnProgress ?: false
                    SearchLog.i(
                        TAG,
                        "onInit() searchable companion listener size: ${listenerMap.size}"
                    )
                    // Iterates over a copy taken under the lock, so registrations made during the
                    // callbacks don't change the collection being walked and the lock isn't held
                    // across listener calls.
                    for (listener in synchronized(listenerMap) { listenerMap.values.toList() }) {
                        if (listener != null) {
                            try {
                                listener.isDatabaseUpdateOnProgress(isUpdateOnProgress ?: false)
                            } catch (exception: Exception) {
                                SearchLog.e(
                                    TAG,
                                    "onInit() listener does not exist anymore " +
                                            "error: ${exception.message}"
                                )
                                exception.printStackTrace()
                            }
                        }
                    }
                }.collect()
        }
    }

    override fun onTrimMemory(level: Int) {
        SearchLog.i(TAG, "onTrimMemory() level: $level")
    }

    /**
     * Returns false for a null id or when the first callback throws. A null listener is still
     * stored, and the call returns true.
     */
    fun registerListener(listenerId: String?, listener: ISearchableCompanionListener?): Boolean {
        val isRegistrationSuccessful: Boolean
        SearchLog.i(TAG, "registerListener() listenerId: $listenerId")
        if (listenerId != null) {
            synchronized(listenerMap) {
                // Remove then put acts as a replace, so each id has at most one entry.
                listenerMap.remove(listenerId)
                listenerMap[listenerId] = listener
            }

            // If this call throws, the entry is taken out of the map again and false is returned.
            try {
                // Example: if the flow last emitted true, the new listener is told true at once.
                listener?.isDatabaseUpdateOnProgress(isDatabaseUpdateOngoing)
            } catch (exception: Exception) {
                SearchLog.e(TAG, "registerListener() listener " +
                        "does not exist anymore error: ${exception.message}")
                exception.printStackTrace()
                synchronized(listenerMap) {
                    // The identity check keeps a newer listener that another registration put
                    // under the same id in the meantime.
                    if (listenerMap[listenerId] === listener) listenerMap.remove(listenerId)
                }
                return false
            }

            isRegistrationSuccessful = true
        } else {
            isRegistrationSuccessful = false
        }
        return isRegistrationSuccessful
    }

    /**
     * Returns true for any non-null id, even if nothing was registered under it.
     */
    fun unregisterListener(listenerId: String?): Boolean {
        val isUnregistrationSuccessful: Boolean
        SearchLog.i(TAG, "unregisterListener() listenerId: $listenerId")
        if (listenerId != null) {
            synchronized(listenerMap) { listenerMap.remove(listenerId) }
            isUnregistrationSuccessful = true
        } else {
            isUnregistrationSuccessful = false
        }
        return isUnregistrationSuccessful
    }

    companion object {
        private const val TAG = "SearchableCompanion"
    }
}
