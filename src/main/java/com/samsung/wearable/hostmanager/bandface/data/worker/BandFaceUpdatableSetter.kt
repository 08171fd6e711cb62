/*
 * Marks which locally known band faces have a newer version on the store server. set keeps only
 * the server items whose ids appear among the given faces and indexes them by a hash of id and QA
 * flag. It then walks each face, looks up its production entry and then its QA entry, and raises
 * isUpdatable and isFromQa on the face objects in place.
 */
package com.samsung.wearable.hostmanager.bandface.data.worker

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.util.getIdSet

class BandFaceUpdatableSetter {
    private val TAG = "BandFaceUpdatableSetter"

    /**
     * When the server list is non-empty, returns a new list holding the same, now mutated,
     * BandFace objects; otherwise returns bandFaces untouched. isUpdatable is only set to true
     * here, apart from face 254, so a face with no newer version keeps the value it came in with.
     */
    fun set(bandFaces: List<BandFace>, itemsFromServer: List<BandFaceItem>): List<BandFace> {

        if (itemsFromServer.isNotEmpty()) {

            val usedSetById = bandFaces.getIdSet()

            val usedList = itemsFromServer.filter { usedSetById.contains(it.id) }.toList()

            // Keys are hashes of "id+qaFlag"; for example, id 7 from production becomes
            // "7+false".hashCode(). Two server items with the same id and flag collapse into one,
            // and associate keeps the later one.
            val mapForBandFaceVersion: Map<Int, BandFaceVersion> =
                usedList.associate {

                    val version = BandFaceVersion(it.id, it.versionCode, it.isFromQa)
                    version.getKey() to version
                }
            mapForBandFaceVersion.forEach {
                BFLOG.d(TAG, "in server : $it")
            }

            return bandFaces.toList().onEach {
                BFLOG.d(TAG, "bandFace id ${it.id}")

                // Face 254 is never marked as updatable
                if (it.id == 254) {
                    it.isUpdatable = false

                    // continue
                    return@onEach
                }


                mapForBandFaceVersion[it.getKeyForProduct()]?.let { version ->

                    BFLOG.d(
                        TAG,
                        "version ${it.bandFaceVersion} vs ${version.versionCode} in prod server"
                    )

                    // Example: local version 3 against production version 5 marks the face
                    // updatable from production.
                    if (it.bandFaceVersion.toLong() < version.versionCode) {

                        it.isUpdatable = true
                    }
                    // Any production match clears isFromQa, even when the server version is not
                    // newer. The QA check below sets it back only when the QA version is newer
                    // than the local one.
                    it.isFromQa = false
                }

                mapForBandFaceVersion[it.getKeyForQa()]?.let { version ->

                    BFLOG.d(
                        TAG,
                        "version ${it.bandFaceVersion} vs ${version.versionCode} in qa server"
                    )

                    if (it.bandFaceVersion.toLong() < version.versionCode) {

                        it.isUpdatable = true
                        it.isFromQa = true
                    }
                }
            }
        }
        return bandFaces
    }

    /**
     * Both keys must be built exactly like BandFaceVersion.getKey, or the lookups in set miss.
     */
    private fun BandFace.getKeyForProduct() : Int = "$id+false".hashCode()
    private fun BandFace.getKeyForQa() : Int = "$id+true".hashCode()


    data class BandFaceVersion(val id : Int, val versionCode : Long, val fromQA : Boolean) {

        fun getKey() : Int = "$id+$fromQA".hashCode()
    }
}
