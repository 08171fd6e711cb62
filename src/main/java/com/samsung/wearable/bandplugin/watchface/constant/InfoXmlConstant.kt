/*
 * Names the tags of an info XML that describes a band face package. These include its id, version,
 * update time, screen, preview, thumbnail, files, model, localized name and description, and
 * firmware fields. Some tags are internal to the module and others are public. The value of
 * BandFace_Category_Tag is spelled "wf_catagory", so any rename should change only the Kotlin
 * name.
 */
package com.samsung.wearable.bandplugin.watchface.constant

object InfoXmlConstant {
    internal const val Info_Tag = "info"
    internal const val Id_Tag = "id"
    internal const val Version_Tag = "version"
    internal const val Version_Name_Tag = "version_name"
    internal const val Update_Time_Tag = "update_time"
    internal const val Update_Description_Tag = "update_desc"
    const val Screen_Tag = "screen"
    const val Screen_Radius_Tag = "screen_radius"
    const val Preview_Tag = "preview"
    const val Thumbnail_Tag = "thumbnail"
    internal const val Bin_File_Tag = "files"
    internal const val Item_Tag = "item"
    internal const val Model_Tag = "model"
    const val device_App_Version_Tag = "device_app_version"
    const val Name_Tag = "name"
    const val Desc_Tag = "desc"
    const val Lang_Tag = "lang"

    // info add
    const val BandFace_Category_Tag = "wf_catagory"
    const val BandFace_Unique_Tag = "wf_unique"
    const val Firmware_Id_Tag = "firmware_id"
    const val Collection_Hide_Tag = "collection_hide"
    const val Firmware_Version_Tag = "firmware_version"
}
