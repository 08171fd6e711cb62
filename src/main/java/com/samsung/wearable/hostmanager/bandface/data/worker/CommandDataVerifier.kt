/*
 * Checks whether the stored band face data for a device is complete and consistent, reading
 * everything through CommandDataGetter after pointing it at that device. Each check returns false
 * at the first failure. The current id pair must be enabled, and the band face list and both the
 * custom and most-recent orders must be non-empty. The list's current face must match the stored
 * id pair, and the two orders and the list's ordered id pairs must match in size and membership.
 */
package com.samsung.wearable.hostmanager.bandface.data.worker

import android.content.Context

import com.samsung.wearable.hostmanager.bandface.util.getCurrentBandFace
import com.samsung.wearable.hostmanager.bandface.util.getIdPair
import com.samsung.wearable.hostmanager.bandface.util.getOrderedIdPairs
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants

class CommandDataVerifier(private val context: Context, private val dataGetter: CommandDataGetter) {
    fun verify(deviceId: String): Boolean {
        // Leaves the getter set to this device after verify returns.
        dataGetter.setDeviceID(deviceId)
        val currentIdPair = dataGetter.getCurrentBandFaceIdPair(context)
        if (!currentIdPair.isEnabled()) {
            return false
        }

        val bandFaces = dataGetter.getBandFaces(context)
        if (bandFaces.isNullOrEmpty()) {
            return false
        }

        val customOrder = dataGetter.getBandFaceOrderData(
            context,
            BandFaceSharedConstants.BandFaceOrder.CUSTOM_ORDER.value
        )
        if (customOrder.list.isNullOrEmpty()) {
            return false
        }

        val recentOrder = dataGetter.getBandFaceOrderData(
            context,
            BandFaceSharedConstants.BandFaceOrder.MOST_RECENT_ORDER.value
        )
        if (recentOrder.list.isNullOrEmpty()) {
            return false
        }

        val currentBf = bandFaces.getCurrentBandFace()
        if (currentBf == null) {
            return false
        }

        if (!currentBf.getIdPair().equal(currentIdPair)) {
            return false
        }

        // Equal size plus containsAll compares membership while ignoring order: custom [A, B, C]
        // and recent [C, A, B] pass, while recent [A, B] fails on size.
        if (customOrder.list.size != recentOrder.list.size) {
            return false
        }

        if (!customOrder.list.containsAll(recentOrder.list)) {
            return false
        }

        val ids = bandFaces.getOrderedIdPairs()
        if (ids.size != recentOrder.list.size) {
            return false
        }

        if (!ids.containsAll(recentOrder.list)) {
            return false
        }

        return true
    }
}
