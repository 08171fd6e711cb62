/*
 * Extension helpers over BandFace lists: lookup by id or by id and sampler id, marking one face as
 * current, ordering faces by id pairs or by their POSITION_INDEX style, and small id and string
 * helpers. Lookups return copies, so editing a result leaves the list unchanged. The setCurrent
 * helpers and copyTo change elements in place.
 */
package com.samsung.wearable.hostmanager.bandface.util

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils

/**
 * Matches on id alone, so when a face exists under several sampler ids the first in list order is
 * returned.
 */
fun List<BandFace>.getBandFace(id: Int): BandFace? {
    for (bf in this) {
        if (bf.id == id) {
            return bf.copy()
        }
    }
    return null
}

/**
 * Writes isCurrent on every element, clearing it wherever both ids do not match; returns false,
 * with every flag cleared, when nothing matches.
 */
fun List<BandFace>.setCurrentBandFace(bandFaceId: Int, samplerId: Int): Boolean {
    var found = false
    for (bf in this) {
        bf.isCurrent = bf.id == bandFaceId && bf.samplerId == samplerId
        if (bf.isCurrent) {
            found = true
        }
    }
    return found
}

fun List<BandFace>.getBandFace(id: Int, samplerId: Int): BandFace? {
    for (bf in this) {
        if (bf.id == id && bf.samplerId == samplerId) {
            return bf.copy()
        }
    }
    return null
}

fun List<BandFace>.setCurrentBandFace(bandFace: BandFace): Boolean {
    var found = false
    for (bf in this) {
        bf.isCurrent = bf.id == bandFace.id && bf.samplerId == bandFace.samplerId
        if (bf.isCurrent) {
            found = true
        }
    }
    return found
}

fun String.addDevice(id: String): String {
    return this + "_" + id
}

fun MutableList<BandFace>.setAll(bandFaces: List<BandFace>) {
    this.clear()
    this.addAll(bandFaces)
}

/**
 * Duplicates are not counted: [A, A, B] against [A, B, B] gives true.
 */
fun List<CommandData.BandFaceIdPair>.containsAllWithSameSize(list: List<CommandData.BandFaceIdPair>): Boolean {
    return containsAll(list) && size == list.size
}

/**
 * Changes the receiver in place and returns it: sets the sampler id, clears isCurrent and writes
 * the sampler id as the selected option of the STYLE_ID and STYLE_INDEX styles.
 */
fun BandFace.copyTo(samplerId: Int): BandFace {
    this.samplerId = samplerId
    isCurrent = false
    customizationStyleInfoList.forEach {
        if (it.styleName == MessageParameterValue.STYLE_ID.name ||
            it.styleName == MessageParameterValue.STYLE_INDEX.name) {
            it.selectedOptionId = samplerId.toString()
        }
    }
    return this
}

fun List<BandFace>.getCurrentBandFace(): BandFace? {
    for (bf in this) {
        if (bf.isCurrent) {
            return bf.copy()
        }
    }
    return null
}

fun BandFace.getIdPair(): CommandData.BandFaceIdPair {
    return CommandData.BandFaceIdPair(id, samplerId)
}

fun List<BandFace>.getIdSet(): Set<Int> {
    return map { it.id }.toSet()
}

/**
 * Follows the given order; pairs with no matching face are skipped, so the result can be shorter
 * than order.
 */
fun List<BandFace>.getOrderedBandFaces(order: List<CommandData.BandFaceIdPair>): List<BandFace> {
    val bandFaceList = mutableListOf<BandFace>()

    for (idPair in order) {
        val bandFace = getBandFace(idPair.bandFaceId, idPair.samplerId)
        if (bandFace != null) {
            bandFaceList.add(bandFace.copy())
        }
    }
    return bandFaceList
}

fun List<BandFace>.getOrderedIdPairs() : List<CommandData.BandFaceIdPair> {
    // A face with no POSITION_INDEX style sorts as position 0, and if it has several, the last one
    // wins. A non-numeric option id makes toInt throw. sortedWith is stable, so faces with equal
    // positions keep their list order.
    val sortedBandFaces = this.sortedWith(Comparator { o1, o2 ->
        val pos1 = o1.customizationStyleInfoList.run {
            var pos = 0
            forEach { cs ->
                if (cs.styleName == MessageParameterValue.POSITION_INDEX.name) {
                    pos = cs.selectedOptionId.toInt()
                }
            }
            pos
        }
        val pos2 = o2.customizationStyleInfoList.run {
            var pos = 0
            forEach { cs ->
                if (cs.styleName == MessageParameterValue.POSITION_INDEX.name) {
                    pos = cs.selectedOptionId.toInt()
                }
            }
            pos
        }

        pos1.compareTo(pos2)
    })

    val idPairList = mutableListOf<CommandData.BandFaceIdPair>()

    sortedBandFaces.forEach { idPairList.add(CommandData.BandFaceIdPair(it.id, it.samplerId)) }

    return idPairList.toList()
}

fun Int.isMyPhotoId() = this == 254
fun Int.isSupported(): Boolean = SharedCommonUtils.isSamsungDevice() || this != 100
