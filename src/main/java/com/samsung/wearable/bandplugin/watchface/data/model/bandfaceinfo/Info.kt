/*
 * Holds one watch face entry as Gson deserializes it. Each property is bound to a JSON key through
 * @SerializedName, and the nested objects and lists are built from the sibling model classes. No
 * value is derived from the data. The only behavior is a hand-written toString that prints every
 * property in declaration order.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson can use it, and keys absent from the JSON keep these defaults: fresh Files and Model
 * objects, empty lists and null strings. Gson matches names case by case, so the Settings key must
 * arrive capitalized, unlike the other keys.
 */
data class Info(
   @SerializedName("files")
   var files: Files? = Files(),
   @SerializedName("model")
   var model: Model? = Model(),
   @SerializedName("device_app_version")
   var deviceAppVersion: String?= null,

    @SerializedName("collection_hide")
    var collectionHide: String? = null,

    @SerializedName("wf_unique")
    var wfUnique: String? = null,

    @SerializedName("version")
    var version: String? = null,

    @SerializedName("version_name")
    var versionName: String? = null,

    @SerializedName("wf_catagory")
var wfCatagory: ArrayList<WfCatagory> = arrayListOf(),

    @SerializedName("name")
      var name: ArrayList<Name> = arrayListOf(),

    @SerializedName("desc")
    var desc: ArrayList<Desc> = arrayListOf(),

    @SerializedName("thumbnail")
    var thumbnail: String? = null,

    @SerializedName("preview")
    var preview: ArrayList<Preview> = arrayListOf(),

    @SerializedName("update_desc")
    var updateDesc: String? = null,

    @SerializedName("update_time")
    var updateTime: String? = null,

    @SerializedName("Settings")
    var settingsItemInfoData: ArrayList<SettingsItemInfoData>? = arrayListOf()

) {
    /**
     * Replaces the data-class form with a bracketed list such as Info@[files=Files(Screen=null,
     * _text=null),model=...]. Nullable strings that are null print as <null>, and nested objects
     * and lists use their own toString.
     */
    override fun toString(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append(Info::class.java.simpleName).append('@').append('[')

        // isFirst is set to false right after the first field, so each later field is preceded by
        // a comma.
        var isFirst = true
        // files defaults to Files(), so <null> shows here only when it was explicitly set to null.
        sb.append("files").append('=').append(files?:"<null>")
        isFirst = false

        if (isFirst.not()) {
            sb.append(',')
        } else {
            isFirst = false
        }
        sb.append("model").append('=').append(model?:"<null>")

        if (isFirst.not()) {
            sb.append(',')
        } else {
            isFirst = false
        }
        sb.append("deviceAppVersion").append('=').append(deviceAppVersion?:"<null>")
        if (isFirst.not()) {
            sb.append(',')
        } else {
            isFirst = false
        }
        sb.append("collectionHide").append('=').append(collectionHide?:"<null>")

        if (isFirst.not()) {
            sb.append(',')
        } else {
            isFirst = false
        }
        sb.append("wfUnique").append('=').append(wfUnique?:"<null>")

        if (isFirst.not()) {
            sb.append(',')
        } else {
            isFirst = false
        }
        sb.append("version").append('=').append(version?:"<null>")

        if (isFirst.not()) {
            sb.append(',')
        } else {
            isFirst = false
        }
        sb.append("versionName").append('=').append(versionName?:"<null>")

        if (isFirst.not()) {
            sb.append(',')
        } else {
            isFirst = false
        }
        sb.append("wfCatagory").append('=').append(wfCatagory?:"<null>")


        if (isFirst.not()) {
            sb.append(',')
        } else {
            isFirst = false
        }
        sb.append("name").append('=').append(name?:"<null>")


        if (isFirst.not()) {
            sb.append(',')
        } else {
            isFirst = false
        }
        sb.append("desc").append('=').append(desc?:"<null>")

        if (isFirst.not()) {
            sb.append(',')
        } else {
            isFirst = false
        }
        sb.append("thumbnail").append('=').append(thumbnail?:"<null>")

        if (isFirst.not()) {
            sb.append(',')
        } else {
            isFirst = false
        }
        sb.append("preview").append('=').append(preview?:"<null>")

        if (isFirst.not()) {
            sb.append(',')
        } else {
            isFirst = false
        }

        sb.append("updateDesc").append('=').append(updateDesc?:"<null>")

        if (isFirst.not()) {
            sb.append(',')
        } else {
            isFirst = false
        }
        sb.append("updateTime").append('=').append(updateTime?:"<null>")

        if (isFirst.not()) {
            sb.append(',')
        } else {
            isFirst = false
        }
        // This entry is written as "Settings = " with spaces and the JSON key's spelling, unlike
        // the property-name entries before it. A null list prints as null rather than <null>,
        // because toString on a null reference yields the text null.
        sb.append("Settings = ").append(settingsItemInfoData.toString())

        // Closes the bracket: a trailing comma would be swapped for ], and otherwise ] is
        // appended. With an empty settings list the output therefore ends in "Settings = []]".
        if (sb[sb.length -1] == ','){
            sb[sb.length -1] = ']'
        }else{
            sb.append(']')
        }
        return sb.toString()
    }
}
