/*
 * Holds compile-time constants for watch face handling: file-name suffixes, complication keys,
 * folder and preference names, clock type tags, message codes, color codes and per-face version
 * numbers. They are const vals in an object, so each Kotlin use is inlined at compile time. A
 * changed value only reaches callers that are recompiled.
 */
package com.samsung.wearable.hostmanager.constant

object BandFaceConstant {
    /**
     * These are suffixes ending in ".xml"; the two differ only in the word before the extension.
     */
    const val TOKEN_SETTINGS_XML: String = "_settings.xml"
    const val TOKEN_RESULT_XML: String = "_result.xml"
    const val TAG_SETTINGS: String = "Settings"

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    /////Watchface Complication List
    const val STEPS_CHART = "steps_chart"
    const val HEART_RATE = "heart_rate"
    const val HEALTH_INFO = "health_info"
    /**
     * The numbered constants put an underscore before the digit, but their values do not:
     * HEALTH_INFO_1 is "health_info1", not "health_info_1".
     */
    const val HEALTH_INFO_1 = "health_info1"
    const val HEALTH_INFO_2 = "health_info2"
    const val HEALTH_INFO_3 = "health_info3"
    const val BATTERY1 = "battery1"
    const val BATTERY2 = "battery2"
    const val BATTERY3 = "battery3"
    const val DATE1 = "date1"
    const val DATE2 = "date2"
    const val DATE3 = "date3"
    const val WEATHER1 = "weather1"
    const val WEATHER2 = "weather2"
    const val ATTRIBUTE_NAME_BACKGROUND = "background"
    /**
     * There are six numbered info keys, info1 to info6, all sharing the "info" prefix.
     */
    const val INFO_1 = "info1"
    const val INFO_2 = "info2"
    const val INFO_3 = "info3"
    const val INFO_4 = "info4"
    const val INFO_5 = "info5"
    const val INFO_6 = "info6"
    const val BIG_TIME = "big_time"
    const val BIG_TIME1 = "big_time1"
    const val BIG_TIME2 = "big_time2"
    const val BIG_TIME3 = "big_time3"

    ///////////////////////////////////////////////////////////////////////////////////////////////////

    //get phone watch_face resource folder  constant value
    const val WatchfacesRscFolderName = "/watchfaces/"

    /**
     * message for update watchface version
     */
    const val MSG_WATCHFACE_VERSION_UPDATED: Int = 1

    /**
     * Message handler for unpack watchface resource.
     */
    const val UNPACK_WATCHFACE_RESOURCES: Int = 1987

    const val CREATE_CLOCK_SETTINGS_XML_FOLDER_NAME: String = "create_clock_settings_xml"
    const val WATCHFACE_SETTINGS_PREF: String = "watchfaceSettings"
    /**
     * This name starts with the value of WATCHFACE_SETTINGS_PREF, so a prefix test on that value
     * also matches this one.
     */
    const val WATCHFACE_SETTINGS_INDICATORS_PREF: String = "watchfaceSettingsIndicators"
    const val COMPLICATION_COLOR_ITEM_NAME: String = "complication_color"


    //Clock type encoding to determine between the various types of clock faces
    const val CLOCK_TYPE_PRE_UNIQUE: String = "pre-unique"
    const val CLOCK_TYPE_PRE_WATCHFACE: String = "pre-watchface"
    /**
     * "pre-watchface" is a prefix of this value, so clock types must be compared as whole strings,
     * not with startsWith.
     */
    const val CLOCK_TYPE_PRE_WATCHFACE_SINGLE: String = "pre-watchface-single"
    const val CLOCK_TYPE_2ND: String = "2nd"
    const val CLOCK_TYPE_3RD: String = "3rd"

    //New digital photo package name
    const val CLOCK_PACKAGE_NAME_DIGITAL_PHOTO: String = "com.samsung.watch-face-editor-digital-photo"

    //Clock Preview path
    const val CLOCK_PREVIEW_RESOURCE_FOLDER_NAME: String = "watchfaces"

    //Roaming clock face index
    const val ROAMING_CLOCK_MAIN_INDEX: Int = 5
    /**
     * This is read together with ROAMING_CLOCK_MAIN_INDEX; the pair is main 5, sub 0.
     */
    const val ROAMING_CLOCK_SUB_INDEX: Int = 0

    //Constants
    const val YES: String = "yes"
    /**
     * The values are lowercase, so a case-sensitive equals will not match "YES" or "No".
     */
    const val NO: String = "no"

    /// New constants
    const val SkuYellowcode: String = "ZY"
    const val SkuWhitecode: String = "ZW"
    const val SkuSilvercode: String = "ZS"
    const val skuScarletcode: String = "ZR"

    //Neaten watch face version constant value
    const val NeatnWatchfaceVersion4: Int = 4
    /**
     * Version numbers are separate for each face family and repeat across families, so a number
     * only has meaning together with its family.
     */
    const val NeatnWatchfaceVersion5: Int = 5
    const val ModenWatchfaceVersion3: Int = 3
    const val ModenLiteWatchfaceVersion1: Int = 1

    const val SAMSUNG_HEALTH_CLASS_NAME: String = "com.samsung.shealth"


    ////////////////////////////////////////////////////
    ////////////neaten clock settings //////////////////
    const val GET_IS_SAMPLER_SUPPORTED: Int = 1988
}
