/*
 * Search view data for one band face: sorted by watch face name and then image name, while equals
 * and hashCode use only id and samplerId.
 */
package com.samsung.wearable.bandplugin.searchable.model

import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData

data class SearchBandFaceViewItemData(
    val id: Int,
    val samplerId: Int?,
    val watchFaceName: String?,
    val imageName: String,
    val isCurrent: Boolean,
    var isCategoryBandFace: Boolean,
    val isCustomizable: Boolean,
    val categoryImageUrl: String?
) : ISearchViewData, Comparable<SearchBandFaceViewItemData> {
    /**
     * compareValues puts a null name first, and equal names fall back to imageName, so ("A","x")
     * sorts before ("A","y").
     */
    override fun compareTo(other: SearchBandFaceViewItemData): Int {
        return when (compareValues(watchFaceName, other.watchFaceName)) {
            0 -> {
                compareValues(imageName, other.imageName)
            }
            else -> compareValues(watchFaceName, other.watchFaceName)
        }
    }

    override fun toString(): String {
        return "Name: " +
                "$watchFaceName " +
                "ImageName: $imageName ID: $id " +
                "Current: $isCurrent " +
                "CategoryBandFace: $isCategoryBandFace"
    }

    /**
     * Faces with the same id and samplerId are equal even if their names differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SearchBandFaceViewItemData) return false
        return if (id == other.id) {
            samplerId == other.samplerId
        } else false
    }

    override fun hashCode(): Int {
        // A null samplerId hashes as 0, so id 2 with no sampler gives 62.
        return 31 * id + (samplerId ?: 0)
    }

    override fun getDataItemViewType(): Int = 1001
}
