/*
 * Holds the selected wearable device ID and passes quick panel work to QuickPanelRepository.
 * setQuickPanelListener must run first: it picks the device and registers the listener. The two
 * LiveData getters hand back the repository's lists unchanged. applyChanges sends the edited lists
 * back through the repository.
 */
package com.samsung.wearable.bandplugin.activity.quickpanel.viewmodel

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.samsung.wearable.bandplugin.HostManagerApplication

import com.samsung.wearable.bandplugin.activity.quickpanel.model.QuickPanelItem
import com.samsung.wearable.bandplugin.activity.quickpanel.repo.QuickPanelRepository
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.providers.quickpanel.QPLog

class QuickPanelViewModel : ViewModel() {
    /**
     * Assigned only in setQuickPanelListener, and read only there after the assignment.
     */
    private lateinit var selectedDeviceId: String

    companion object {
        private const val TAG = "QuickPanelViewModel"
    }

    fun setQuickPanelListener(deviceId: String) {
        // An empty fragment ID falls back to the connected wearable's ID, and a null result
        // becomes "". For example, "" resolves to the connected device, while "abc" is kept as is.
        selectedDeviceId = if (TextUtils.isEmpty(deviceId)) {
            HostManagerUtils.getConnectedWearableDeviceID(HostManagerApplication.getAppContext()) ?: ""
        } else {
            deviceId
        }

        // isBlank also covers the empty case. For "" or "  " the method returns early, so no
        // listener is registered.
        if (selectedDeviceId.isEmpty() || selectedDeviceId.isBlank()) {
            return
        }

        QPLog.i(TAG, "setQuickPanelListener()", "Fragment deviceId: [$deviceId] - selectedDeviceId: [$selectedDeviceId]")
        QuickPanelRepository.setQuickPanelListener(selectedDeviceId)
    }

    fun removeQuickPanelListener() {
        QPLog.i(TAG, "removeQuickPanelListener()")
        QuickPanelRepository.removeQuickPanelListener()
    }

    fun getAvailableListProvider(): LiveData<List<QuickPanelItem>> {
        return QuickPanelRepository.availableListProvider
    }

    fun getCurrentListProvider(): LiveData<List<QuickPanelItem>> {
        return QuickPanelRepository.currentListProvider
    }

    fun applyChanges(currentItemList: MutableList<QuickPanelItem>,
                     availableItemList: MutableList<QuickPanelItem>) {
        QPLog.i(TAG, "applyChanges()", "start...")
        // Both lists go to the repository together, so it receives the current and available sets
        // in one call.
        QuickPanelRepository.sendQuickPanelItemUpdates(currentItemList, availableItemList)
    }
}
