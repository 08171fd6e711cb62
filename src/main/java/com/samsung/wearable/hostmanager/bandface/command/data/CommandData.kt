/*
 * Defines the payloads that travel with band face commands, all under one sealed parent so that a
 * `when` over CommandData is exhaustive. Each subtype implements copy() by building a new instance
 * from its current property values. BandFaceOrderData keeps an ordered list of BandFaceIdPair
 * entries and changes it only by building a new list and reassigning it. Both the pair and the
 * order data convert to and from JSON with Gson.
 */
package com.samsung.wearable.hostmanager.bandface.command.data

import com.google.gson.Gson
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants

sealed class CommandData {
    /**
     * Returns a new object of the same subtype; list properties are handed over as the same
     * references, not duplicated.
     */
    abstract fun copy() : CommandData

    /**
     * Edit settings of one band face; both lists default to empty and can be reassigned after
     * construction.
     */
    data class BandFaceEditInfo(
        val bandFaceId : Int,
        var customizationStyleInfoList : List<CustomizationStyleInfo> = emptyList(),
        var customizationWidgetInfoList : List<CustomizationWidgetInfo> = emptyList(),
    ) : CommandData() {

        override fun copy(): CommandData {
            return BandFaceEditInfo(
                bandFaceId, customizationStyleInfoList, customizationWidgetInfoList
            )
        }

        /**
         * Replaces the data class form so that a log line shows the id and both lists without
         * property names.
         */
        override fun toString(): String {
            return "BandFaceEditInfo : $bandFaceId, $customizationStyleInfoList $customizationWidgetInfoList"
        }
    }


    data class BandFaceImageList(
        val bandFaceId : Int,
        val imageList : List<String>
    ) : CommandData() {
        override fun copy(): CommandData {
            return BandFaceImageList(bandFaceId, imageList)
        }
    }

    /**
     * Both ids use -1 as the unset value, which is also what the no-argument form and clear()
     * produce.
     */
    data class BandFaceIdPair(
        var bandFaceId : Int = -1,
        var samplerId : Int = -1
    ) : CommandData(), java.io.Serializable {
        override fun copy(): CommandData {
            return BandFaceIdPair(bandFaceId, samplerId)
        }

        /**
         * Matches when both pairs have the same bandFaceId and the same samplerId.
         */
        fun equal(target : BandFaceIdPair) : Boolean {
            return (bandFaceId == target.bandFaceId) && (samplerId == target.samplerId)
        }

        /**
         * Builds a temporary pair so that the comparison follows the same rule as the other
         * overload.
         */
        fun equal(bandFaceId: Int, samplerId: Int) : Boolean {
            return equal(BandFaceIdPair(bandFaceId, samplerId))
        }

        fun clear() {
            bandFaceId = -1
            samplerId = -1
        }

        /**
         * Needs both ids set: (3, -1) and (-1, 7) both count as not enabled.
         */
        fun isEnabled() : Boolean {
            return ((bandFaceId != -1) && (samplerId != -1))
        }

        fun toJson() : String {
            return Gson().toJson(this)
        }
        companion object {
            /**
             * An empty string yields the unset pair (-1, -1) without reaching Gson; any other
             * input is parsed once for the log line and again for the return value.
             */
            fun fromJson(json : String) : BandFaceIdPair {
                BFLOG.d("BandFaceIdComp", "fromJson : $json")
                return if(json.isEmpty()) {
                    BFLOG.d("BandFaceIdComp", "is empty")
                    BandFaceIdPair()
                } else {
                    BFLOG.d("BandFaceIdComp", "data : ${Gson().fromJson(json, BandFaceIdPair::class.java)}")
                    return Gson().fromJson(json, BandFaceIdPair::class.java)
                }
            }
        }
    }

    /**
     * Entries are compared by the data class equality of BandFaceIdPair in contains and remove, so
     * both ids must match. The type starts as INVALID_ORDER.
     */
    data class BandFaceOrderData(
        var type : Int = BandFaceSharedConstants.BandFaceOrder.INVALID_ORDER.value,
        var list : List<BandFaceIdPair> = emptyList()
    ) : CommandData(), java.io.Serializable {

        override fun copy(): CommandData {
            return BandFaceOrderData(type, list)
        }

        fun addToFirst(bfId: Int, samplerId: Int) {
            add(
                0,
                bfId,
                samplerId
            )
        }


        fun remove(bandFaceId: Int, samplerId: Int) {
            remove(BandFaceIdPair(bandFaceId, samplerId))
        }


        fun addToFirst(idComp: BandFaceIdPair) {
            add(
                0,
                idComp.bandFaceId,
                idComp.samplerId
            )
        }


        /**
         * Copies the list to a mutable one, drops the first entry equal to target and reassigns
         * it; nothing changes if the pair is absent.
         */
        fun remove(target : BandFaceIdPair) {
            val temp = list.toMutableList()
            BFLOG.d("BandFaceOrderData", "remove before $temp")
            temp.remove(target)
            list = temp.toList()
            BFLOG.d("BandFaceOrderData", "remove after $list")
        }

        /**
         * Drops every entry with this band face id, whatever its sampler id: [(1,2),(1,3),(4,5)]
         * with bfId 1 leaves [(4,5)]. The loop walks the old list and removes from the copy, so
         * the list being iterated is never changed.
         */
        fun remove(bfId: Int) {
            val temp = list.toMutableList()
            BFLOG.d("BandFaceOrderData", "remove before $temp")
            list.forEach {
                if(it.bandFaceId == bfId) temp.remove(it)
            }
            list = temp.toList()
            BFLOG.d("BandFaceOrderData", "remove after $list")

        }

        /**
         * position must lie in 0..size(), or MutableList.add throws IndexOutOfBoundsException.
         * Duplicates are not checked, so adding a pair that is already listed stores it twice.
         */
        fun add(position: Int, bfId: Int, samplerId: Int) {
            val target = BandFaceIdPair(bfId, samplerId)
            val temp = list.toMutableList()
            BFLOG.d("BandFaceOrderData", "add before $temp")
            temp.add(position, target)
            list = temp.toList()
            BFLOG.d("BandFaceOrderData", "add after $list")
        }

        fun addToLast(
            bfId: Int,
            samplerId: Int
        ) {
            add(
                size(),
                bfId,
                samplerId
            )
        }

        /**
         * Resets to the same state as the default constructor.
         */
        fun clear() {
            type = BandFaceSharedConstants.BandFaceOrder.INVALID_ORDER.value
            list = emptyList()
        }

        fun contains(bandFaceId: Int, samplerId: Int) : Boolean {
            return list.contains(BandFaceIdPair(bandFaceId, samplerId)).also { BFLOG.d("BandFaceOrderData", "exist $bandFaceId $samplerId, $it") }
        }

        /**
         * Order and repetition are ignored; an empty argument returns true.
         */
        fun containsAll(list: List<BandFaceIdPair>) : Boolean {
            return this.list.containsAll(list )
        }

        /**
         * Replaces the whole list with pairs built from the given sets, in the same order; type is
         * left unchanged.
         */
        fun fromIdSet(list: List<BandFaceIdSet>) {
            val temp = this.list.toMutableList()
            temp.clear()
            list.forEach {
                temp.add(
                    BandFaceIdPair(
                        it.bandFaceId, it.samplerId
                    )
                )
            }
            this.list = temp.toList()
        }

        fun hasOnlyOne() : Boolean {
            return list.size == 1
        }

        /**
         * True while there is room, or at full size when the pair is already listed: with maxSize
         * 5 and five entries, an existing pair gives true and a new one gives false.
         */
        fun isEnableToAdd(maxSize : Int, bandFaceId : Int, samplerId: Int) : Boolean {
            return (size() < maxSize) || contains(bandFaceId, samplerId)
        }

        /**
         * Removes the first matching entry, if there is one, then inserts at index 0, so an absent
         * pair is simply added at the front and the list grows by one.
         */
        fun moveToFirst(bfId: Int, samplerId: Int) {
            remove(
                bfId,
                samplerId
            )
            addToFirst(
                bfId,
                samplerId
            )
        }

        fun size(): Int {
            return list.size
        }

        fun toJson() : String {
            return Gson().toJson(this)
        }

        companion object {
            /**
             * Unlike BandFaceIdPair.fromJson, this has no empty-string branch; the text goes
             * straight to Gson.
             */
            fun fromJson(json : String) : BandFaceOrderData {
                return Gson().fromJson(json, BandFaceOrderData::class.java)
            }
        }
    }
}
