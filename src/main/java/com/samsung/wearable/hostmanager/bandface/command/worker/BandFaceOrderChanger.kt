package com.samsung.wearable.hostmanager.bandface.command.worker

import android.content.Context

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.bandface.cache.BandFaceDataCache
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.util.containsAllWithSameSize
import com.samsung.wearable.hostmanager.bandface.util.getOrderedIdPairs
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.BandFaceOrder.CUSTOM_ORDER
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.BandFaceOrder.MOST_RECENT_ORDER
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.BandFaceOrder.Companion.isRecentType

/**
 * Keeps the cached recent and custom band face orders consistent with the faces on the band. The
 * order matching the current order type is the one pushed to the band through the coordinator.
 */
class BandFaceOrderChanger(
    private val bandFaceController: BandFaceCommandCoordinator,
    private val bandFaceCache: BandFaceDataCache,
    val context: Context
) {
    private val TAG = "BandFaceOrderChanger"

    /**
     * compare received order list and custom order list
     * and create a new merged list
     */
    private fun compareAndMerge(customOrder: CommandData.BandFaceOrderData, receivedOrderList: List<CommandData.BandFaceIdPair>): List<CommandData.BandFaceIdPair> {
        // keep the order of custom order while keeping the items same as Band's received
        val newList = customOrder.list.filter { receivedOrderList.contains(it) }.toMutableList()
        BFLOG.d(TAG, "compareAndMerge newList $newList")

        // for new added band faces, add them into tail keeping the order as received from Band
        val toAddExtra = receivedOrderList.toMutableList()
        // removeAll drops every equal entry, so an id the received list repeats is not appended
        // again once it is kept. For example, custom [C, A, B] and received [A, B, C, D] give [C,
        // A, B, D].
        toAddExtra.removeAll(newList)
        BFLOG.d(TAG, "compareAndMerge toAddExtra $toAddExtra")

        // add extra elements(if any) to tail
        newList.addAll(toAddExtra)
        return newList
    }

    /**
     * Forwards the order to the coordinator and does not write the cache here.
     */
    fun change(data: CommandData.BandFaceOrderData) {
        BFLOG.d(TAG, "change $data")
        bandFaceController.setOrderList(data)
    }

    /**
     * update recent and custom order data cache based on the received band face information.
     */
    fun changeAfterBandFacesUpdated(list: List<BandFace>): Boolean {
        BFLOG.d(TAG, "changeAfterBandFacesUpdated $list ")
        val oldRecentOrder = bandFaceCache.getRecentOrderData(context)
        val oldCustomOrder = bandFaceCache.getCustomOrderData(context)

        val newBandFaceIdList = list.getOrderedIdPairs()
        BFLOG.d(TAG, "changeAfterBandFacesUpdated - recent ${oldRecentOrder.list}")
        BFLOG.d(TAG, "changeAfterBandFacesUpdated - custom ${oldCustomOrder.list}")
        BFLOG.d(TAG, "changeAfterBandFacesUpdated - from fit3 $newBandFaceIdList")

        // newly added element may exist here, so true to notify fit3
        val needToNotify = !(oldRecentOrder.list.containsAllWithSameSize(newBandFaceIdList) && oldCustomOrder.list.containsAllWithSameSize(newBandFaceIdList))
        BFLOG.d(TAG, "changeAfterBandFacesUpdated needToNotify $needToNotify")

        // get only the elements which exists in the received list from stored recent order and custom order
        // newly added element may not exist here
        val newRecentOrder: MutableList<CommandData.BandFaceIdPair> = oldRecentOrder.list.filter { newBandFaceIdList.contains(it) }.toMutableList()
        val newCustomOrder: MutableList<CommandData.BandFaceIdPair> = oldCustomOrder.list.filter { newBandFaceIdList.contains(it) }.toMutableList()
        BFLOG.d(TAG, "changeAfterBandFacesUpdated + recent $newRecentOrder")
        BFLOG.d(TAG, "changeAfterBandFacesUpdated + customOrder $newCustomOrder")

        // check if the new element exists
        // compare and merge the sets
        if (!(newRecentOrder.containsAllWithSameSize(newBandFaceIdList) && newCustomOrder.containsAllWithSameSize(newBandFaceIdList))) {
            BFLOG.e(TAG, "changeAfterBandFacesUpdated updated orders have issues")
            BFLOG.d(TAG, "changeAfterBandFacesUpdated recent : ${newRecentOrder.size}")
            BFLOG.d(TAG, "changeAfterBandFacesUpdated custom : ${newCustomOrder.size}")
            BFLOG.d(TAG, "changeAfterBandFacesUpdated fit3 : ${newBandFaceIdList.size}")
            //add the missing elements to the ordered data
            if(newRecentOrder.size < newBandFaceIdList.size) {
                newRecentOrder.addAll(newBandFaceIdList.filter { !newRecentOrder.contains(it) })
            }

            if(newCustomOrder.size < newBandFaceIdList.size) {
                newCustomOrder.addAll(newBandFaceIdList.filter { !newCustomOrder.contains(it) })
            }
        }


        BFLOG.d(TAG, "changeAfterBandFacesUpdated ++ recent $newRecentOrder")
        BFLOG.d(TAG, "changeAfterBandFacesUpdated ++ custom $newCustomOrder")

        // Each order is written back under the same type it was read with.
        bandFaceCache.setBandFaceOrderData(context, oldCustomOrder.type, CommandData.BandFaceOrderData(oldCustomOrder.type, newCustomOrder))
        bandFaceCache.setBandFaceOrderData(context, oldRecentOrder.type, CommandData.BandFaceOrderData(oldRecentOrder.type, newRecentOrder))
        return needToNotify
    }


    /**
     * compare DB's stored current order list with newly received one and
     * make sure both DB recent and custom order has all the elements in the latest received list
     */
    fun changeAfterDeviceConnected(list: List<BandFace>): Boolean {
        val receivedBandFaceIdComps: List<CommandData.BandFaceIdPair> = list.getOrderedIdPairs()
        BFLOG.d(TAG, "changeAfterDeviceConnected $receivedBandFaceIdComps")

        val recentOrder: CommandData.BandFaceOrderData = bandFaceCache.getRecentOrderData(context)
        val customOrder: CommandData.BandFaceOrderData = bandFaceCache.getCustomOrderData(context)
        BFLOG.d(TAG, "changeAfterDeviceConnected -- recent $recentOrder")
        BFLOG.d(TAG, "changeAfterDeviceConnected -- custom $customOrder")

        // Any type other than CUSTOM_ORDER, including an unset one, is handled as the recent
        // order.
        if (bandFaceCache.getBandFaceCurrentOrderType(context) == CUSTOM_ORDER.value) {
            BFLOG.d(TAG, "changeAfterDeviceConnected for custom order ")
            // The active order must match the received list exactly, including its order, while
            // the inactive one only needs the same members in any order.
            if (customOrder.list == receivedBandFaceIdComps && recentOrder.list.containsAllWithSameSize(receivedBandFaceIdComps)) {
                BFLOG.d(TAG, "changeAfterDeviceConnected don't need to change more")
                return false
            }
            // The band's list becomes the active order as received. The inactive order keeps its
            // own sequence for surviving faces and gets new ones appended at the tail.
            customOrder.list = receivedBandFaceIdComps
            recentOrder.list = compareAndMerge(recentOrder, receivedBandFaceIdComps)

        } else {
            BFLOG.d(TAG, "changeAfterDeviceConnected for recent as default order type ")
            if (recentOrder.list == receivedBandFaceIdComps && customOrder.list.containsAllWithSameSize(receivedBandFaceIdComps)) {
                BFLOG.d(TAG, "changeAfterDeviceConnected don't need to change more")
                return false
            }
            recentOrder.list = receivedBandFaceIdComps
            customOrder.list = compareAndMerge(customOrder, receivedBandFaceIdComps)
        }

        BFLOG.d(TAG, "changeAfterDeviceConnected ++ recent $recentOrder")
        BFLOG.d(TAG, "changeAfterDeviceConnected ++ custom $customOrder")
        bandFaceCache.setBandFaceOrderData(context, customOrder.type, customOrder)
        bandFaceCache.setBandFaceOrderData(context, recentOrder.type, recentOrder)
        return true
    }


    fun changeAfterSetCurrentBandFace(bandFaceId: Int, samplerId: Int) {
        BFLOG.d(TAG, "changeAfterSetCurrentBandFace $bandFaceId $samplerId")

        // get current order type, recent order and custom order data
        val orderType: Int = bandFaceCache.getBandFaceCurrentOrderType(context)
        BFLOG.d(TAG, "orderType $orderType")

        val recentOrder = bandFaceCache.getRecentOrderData(context)
        BFLOG.d(TAG, "recentOrder $recentOrder")

        val customOrder = bandFaceCache.getCustomOrderData(context)
        BFLOG.d(TAG, "customOrder $customOrder")

        // The active order is sent to the band and the inactive one is cached. In the recent
        // branch, the custom order is written only when the face had to be appended.
        if (isRecentType(orderType)) {
            // add current band face to tail of custom order if it does not exist there
            if (!customOrder.contains(bandFaceId, samplerId)) {
                customOrder.addToLast(bandFaceId, samplerId)
                bandFaceCache.setBandFaceOrderData(context, customOrder.type, customOrder, false)
            }

            // move current band face to first for recent order data
            recentOrder.moveToFirst(bandFaceId, samplerId)
            change(recentOrder)
        } else {

            // move band face to first for recent order
            recentOrder.moveToFirst(bandFaceId, samplerId)
            bandFaceCache.setBandFaceOrderData(context, recentOrder.type, recentOrder, false)

            // if current band face does not exist in customOrder data then add to tail
            if (!customOrder.contains(bandFaceId, samplerId))
                customOrder.addToLast(bandFaceId, samplerId)
            change(customOrder)
        }
    }

    /**
     * change order for new band face
     * for custom oder, new band face will be added to the last
     * for recent, new band face will be added to the first
     */
    fun changeAfterInstallation(bandFaceId: Int, samplerId: Int) {
        BFLOG.d(TAG, "changeAfterInstallation $bandFaceId $samplerId")

        val orderType = bandFaceCache.getBandFaceCurrentOrderType(context)

        val recentOrder: CommandData.BandFaceOrderData = bandFaceCache.getRecentOrderData(context)
        val customOrder: CommandData.BandFaceOrderData = bandFaceCache.getCustomOrderData(context)

        // Removing first keeps the face in the recent order exactly once, at the head, even when
        // it was already installed.
        if(recentOrder.contains(bandFaceId, samplerId)) recentOrder.remove(bandFaceId, samplerId)
        recentOrder.addToFirst(bandFaceId, samplerId)

        // A reinstalled face keeps its existing custom position rather than moving to the tail.
        if(!customOrder.contains(bandFaceId, samplerId))
            customOrder.addToLast(bandFaceId, samplerId)

        // Only the active order goes to the band through change; the inactive one is only cached.
        if(isRecentType(orderType)){
            // store the inactive order in the cache
            bandFaceCache.setBandFaceOrderData(context, CUSTOM_ORDER.value, customOrder, false)
            // send the active order to the band
            change(recentOrder)
        }else{
            // store the inactive order in the cache
            bandFaceCache.setBandFaceOrderData(context, MOST_RECENT_ORDER.value, recentOrder, false)
            // send the active order to the band
            change(customOrder)
        }
    }

    /**
     * Update customOrder and set mostRecent as current order type.
     * OOBE set the selected band face as most recent.
     */
    fun changeAfterOOBE(bandFaces: List<BandFace>, currentBandFaceIdComp: CommandData.BandFaceIdPair) {
        val receivedFacesOrder = bandFaces.getOrderedIdPairs()
        BFLOG.w(TAG, "changeAfterOOBE <<< $receivedFacesOrder")

        val customOrder = CommandData.BandFaceOrderData(CUSTOM_ORDER.value, receivedFacesOrder)

        val recentOrder = CommandData.BandFaceOrderData(MOST_RECENT_ORDER.value, receivedFacesOrder)
        // Remove before addToFirst so the current face is not listed twice in the recent order.
        recentOrder.remove(currentBandFaceIdComp)
        recentOrder.addToFirst(currentBandFaceIdComp)

        // After OOBE the recent order is always the current type, and the custom order starts as
        // the band's own sequence.
        bandFaceCache.setBandFaceCurrentOrderType(context, recentOrder.type)
        bandFaceCache.setBandFaceOrderData(context, recentOrder.type, recentOrder)
        bandFaceCache.setBandFaceOrderData(context, customOrder.type, customOrder)

        BFLOG.w(TAG, "changeAfterOOBE >>> ${recentOrder.list}")

        // The band is told only when moving the current face changed the received order, that is,
        // when it was not already first. When it was already first, the band already holds this
        // exact order.
        if (receivedFacesOrder != recentOrder.list) {
            change(recentOrder)
        }
    }
}
