/*
 * Mutable holder that gathers BinFile, Model and Preview lists plus string-keyed text maps for one
 * entry.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.info

data class Info(
    var version: Int = -1,
    var deviceAppVersion: Int = -1,
    var collectionHide: Int = -1,
    var bandFaceUnique: String = "",
    var binFileList: ArrayList<BinFile> = arrayListOf(),
    var modelList: ArrayList<Model> = arrayListOf(),
    var versionName: String = "",
    var categoryName: HashMap<String, String> = hashMapOf(),
    var displayName: HashMap<String, String> = hashMapOf(),
    var description: HashMap<String, String> = hashMapOf(),
    var thumbnailName: ArrayList<String> = arrayListOf(),
    var previewList: ArrayList<Preview> = arrayListOf(),
    var updateDescription: String = "",
    var updateTime: String = "",
)
