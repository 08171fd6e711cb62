/*
 * Gathers the band face IDs, file names, preference keys, asset paths, progress ranges, locale
 * lists and status codes that the host manager code shares. Several values are built from others:
 * the preference keys extend their prefix constants through string templates, and the My Photo ID
 * feeds the support lists and the style file map, so changing one base constant changes everything
 * built from it. Progress is split into a download half and a transfer half that together cover 0
 * to 100. Most status enums carry explicit integer values with gaps, so callers should compare
 * `value` and not `ordinal`.
 */
package com.samsung.wearable.hostmanager.sharedlib

object BandFaceSharedConstants {

    const val DEFAULT_SAMPLER_ID = 0
    /**
     * Sentinel below the valid range; the default sampler ID is 0, so -1 can never clash with a
     * real default.
     */
    const val INVALID_SAMPLER_ID = -1

    const val DEFAULT_BANDFACE_ID = 0
    const val MY_PHOTO_WATCHFACE_ID = 254
    /**
     * Same numeric value as DEFAULT_BANDFACE_ID, so a 0 alone does not tell which of the two is
     * meant.
     */
    const val MY_PHOTO_WATCHFACE_FAVORITE_ID = 0
    const val INVALID_BANDFACE_ID = -1
    const val ROAMING_WATCHFACE_ID = 100
    const val BAND_FACE_LIST_FILE_NAME = "BandFaceList.json"
    const val PRELOAD_BAND_FACE_LIST_FILE_NAME = "PreloadBandFaceList.json"
    const val CATEGORY_VERSION_FILE_NAME = "CategoryListVersion.txt"
    const val CUSTOMIZE_VERSION_FILE_NAME = "BandFaceInfoJsonVersion.txt"
    const val PREFERENCE_CATEGORY = "preference_category"

    /**
     * Resolves to "preference_category.category_list_version"; renaming PREFERENCE_CATEGORY
     * changes this key, and values saved under the old key are no longer found through it.
     */
    const val CATEGORY_WATCHFACE_CATEGORY_LIST_VERSION = "$PREFERENCE_CATEGORY.category_list_version"
    /**
     * Holds only a prefix, "preference_category.product_list"; the rest of the key is appended
     * elsewhere.
     */
    const val CATEGORY_PRODUCT_LIST_PREFIX_LANGUAGE_KEY = "$PREFERENCE_CATEGORY.product_list"

    const val PREFERENCE_CUSTOMIZATION = "preference_customization"
    const val CUSTOMIZATION_WATCHFACE_VERSION = "$PREFERENCE_CUSTOMIZATION.customize_version"
    const val PREFERENCE_LAST_CONNECTED_DEVICE_ID = "preference_wf_last_connected_device_id"

    const val LAST_CONNECTED_DEVICE_ID = "lastConnectedDeviceId"

    const val PREFERENCE_LANGUAGE_KEY_FOR_PRODUCT_LIST = "preference_language_product_list"

    const val BANDFACE_CATEGORY_ASSETS_PATH = "watchface/category/"
    const val BANDFACE_CUSTOMIZE_ASSETS_PATH = "watchface/customize/"
    /**
     * Relies on the trailing slash in the customize path, giving
     * "watchface/customize/BandFaceInfoJsonVersion.txt".
     */
    const val CUSTOMIZE_VERSION_ASSETS_PATH = BANDFACE_CUSTOMIZE_ASSETS_PATH + CUSTOMIZE_VERSION_FILE_NAME

    const val SEARCH_BANDFACE_HIGHLIGHT_DELAY = 500L

    const val BANDFACE_CUSTOMIZATION_IMAGE_ASSETS_PATH = "customizationImage/"

    const val ID = "id_"
    const val INFO = "info"
    const val SETTING = "Settings"
    const val BG_IMAGE_SELECTION = "BackgroundImageSelection"
    const val BG_IMAGE_SELECTIONS = "BackgroundImageSelections"

    const val STYLE_OPTION_IMAGE_NAME = "ImageName"
    const val STYLE_OPTION_NAME = "name"
    const val STYLE_OPTION_SELECTED = "selected"

    const val HOME_WATCHFACE_DOT_BADGE_PREF = "home_watchface_dot_badge_pref"
    const val HOME_WATCHFACE_DOT_BADGE_STATE = "home_watchface_dot_badge_state"

    @JvmField
    val validImageTypes = arrayListOf("jpeg", "jpg", "jpe", "png", "gif")


    //launch intent starts//
    const val ACTION_LAUNCH_BANDFACE_INTENT_KEY = "bandface_activity"
    /**
     * Paired with ACTION_LAUNCH_BANDFACE_INTENT_KEY as one key/value entry.
     */
    const val ACTION_LAUNCH_BANDFACE_INTENT_VALUE = "WatchFaceMainActivity"

    //launch intent ends//
    //Offsets values for Downloading 50% of progress and File Transferring 50% of progress
    const val FILE_DOWNLOAD_PROGRESS_OFFSET = 0
    /**
     * Offset plus range marks where each phase ends: download runs 0 to 0+50=50, which equals
     * FILE_SENDER_PROGRESS_OFFSET, and transfer runs 50 to 50+50=100, which equals
     * PROGRESS_FINISH_VALUE; keep these sums aligned when changing any of them.
     */
    const val FILE_DOWNLOAD_PROGRESS_RANGE = 50

    const val FILE_SENDER_PROGRESS_OFFSET = 50
    const val FILE_SENDER_PROGRESS_RANGE = 50

    //Progress range start and end values
    const val PROGRESS_FINISH_VALUE = 100
    const val PROGRESS_START_VALUE = 0

    /**
     * -1 can never be a real list position, so it marks "not found".
     */
    const val INVALID_SEARCH_INDEX = -1

    //watch face file name for HostManager to view the current watch face.
    const val CURRENT_WATCHFACE = "current_watchface_image.png"

    const val WATCHFACE_RESOURCE_FOLDER_NAME = "watchface"
    const val INSTALLED_BANDFACE_FOLDER = "installed/"
    const val GALLERY_FOLDER_NAME = "Gallery"
    const val MY_PHOTO_RESOURCE_ZIP = "myphoto_resource"
    const val MY_PHOTO_JSON_FILE_NAME = "my_photo_info.json"
    const val MY_PHOTO_DEFAULT_JSON_FILE_NAME = "SM_R390/SM-R390_00254_256x402/info.json"
    const val MY_PHOTO_DEFAULT_DISPLAY_NAME = "Photos"
    const val MY_PHOTO_PREVIEW_IMAGE_FILENAME = "SM-R390_00254_2_0.png"
    const val MY_PHOTO_CLOCK_NAME = "MyPhoto"
    const val MY_PHOTO_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.myphoto"

    /**
     * Built from MY_PHOTO_WATCHFACE_ID, so it holds a single entry, 254.
     */
    val backgroundSupportWatchface = listOf(MY_PHOTO_WATCHFACE_ID)

    /**
     * Mutable map from a band face ID to its style JSON file name; only the My Photo ID (254) has
     * an entry.
     */
    val customStyleFileMap = hashMapOf(MY_PHOTO_WATCHFACE_ID to MY_PHOTO_JSON_FILE_NAME)

    val traditionalChinesePrefix = "zh_"

    /**
     * Each prefix ends with an underscore so it matches the start of "fr_FR"-style locale names
     * but not longer language codes.
     */
    val supportedLanguagePrefix = arrayListOf("ar_", "fr_", "de_", "es_")

    /**
     * Mixes literal IDs with the My Photo ID (254); membership is what matters here, and the list
     * is mutable.
     */
    val supportedPreloadBandFaceIdList = arrayListOf(22, MY_PHOTO_WATCHFACE_ID, 79, 28, 46, 106, 108)

    val supportedCustomizationBandFaceList = arrayListOf(MY_PHOTO_WATCHFACE_ID)

    /**
     * Eight locales, every one of which also appears in supportedLocaleListForJson.
     */
    val supportedLocaleListForImage = arrayListOf(
        LocalesForImage.LOCALE_ENGLISH.localeName,
        LocalesForImage.LOCALE_CHINESE.localeName,
        LocalesForImage.LOCALE_HONGKONG.localeName,
        LocalesForImage.LOCALE_KOREAN.localeName,
        LocalesForImage.LOCALE_FRENCH.localeName,
        LocalesForImage.LOCALE_JAPAN.localeName,
        LocalesForImage.LOCALE_PORTUGUESE_PORTUGAL.localeName,
        LocalesForImage.LOCALE_ITALY.localeName
    )

    /**
     * Holds one entry for each of the 16 LocalesForJson constants, in declaration order.
     */
    val supportedLocaleListForJson = arrayListOf(
        LocalesForJson.LOCALE_ENGLISH.localeName,
        LocalesForJson.LOCALE_CHINESE.localeName,
        LocalesForJson.LOCALE_HONGKONG.localeName,
        LocalesForJson.LOCALE_KOREAN.localeName,
        LocalesForJson.LOCALE_PORTUGUESE_PORTUGAL.localeName,
        LocalesForJson.LOCALE_JAPAN.localeName,
        LocalesForJson.LOCALE_FRENCH.localeName,
        LocalesForJson.LOCALE_GERMAN.localeName,
        LocalesForJson.LOCALE_INDONESIA.localeName,
        LocalesForJson.LOCALE_POLISH.localeName,
        LocalesForJson.LOCALE_SPANISH.localeName,
        LocalesForJson.LOCALE_THAILAND.localeName,
        LocalesForJson.LOCALE_TURKISH.localeName,
        LocalesForJson.LOCALE_VIETNAMESE.localeName,
        LocalesForJson.LOCALE_ARABIC.localeName,
        LocalesForJson.LOCALE_ITALY.localeName
    )

    /**
     * The failure code is negative and success is 0.
     */
    enum class RequestResult(val value: Int) {
        FAILED_BECAUSE_OF_FAVORITE_LIST_FULL(-1),
        SUCCESSFUL(0)
    }

    enum class RestoreStatus constructor(val value: Int) {
        DEFAULT(-1),
        DONE(0),
        IN_PROGRESS(1)
    }

    /**
     * The constructor argument is not declared `val`, so instances expose no value property; only
     * `name` and `ordinal` are available, and here the ordinal runs 0 to 2 in the same order.
     */
    enum class DownloadStatus(value: Int) {
        DOWNLOAD_FALSE(0),
        DOWNLOAD_TRUE(1),
        DOWNLOAD_PENDING(2)
    }

    enum class BandFaceOrder constructor(val value: Int) {
        INVALID_ORDER(-1),
        MOST_RECENT_ORDER(1),
        CUSTOM_ORDER(2);

        companion object {
            /**
             * Compares a raw int, e.g. isRecentType(1) is true and isRecentType(-1) is false.
             */
            fun isRecentType(type: Int) = MOST_RECENT_ORDER.value == type
            fun isCustomType(type: Int) = CUSTOM_ORDER.value == type
        }
    }

    /**
     * Negative values are download, transfer or server errors, 0 is INVALID, 1 is success, 2 to 6
     * are install failures and 8 to 16 are progress stages. The numbering skips 7, 10 and 14, so
     * map integers back through `value`.
     */
    enum class BandFaceInstallStatus constructor(val value: Int) {
        FAILED_BANDFACE_NOT_UPDATABLE(-5),
        FILE_DOWNLOAD_FAILED(-4),
        FILE_TRANSFER_FAILED(-3),
        NETWORK_ERROR(-2),
        APK_FILE_NOT_AVAILABLE_IN_SERVER(-1),
        INVALID(0),
        SUCCESSFUL(1),
        FAILED_LOW_BATTERY(2),
        FAILED_WRONG_BINARY_FILE_PATH(3),
        FAILED_WRONG_BINARY_FORMAT(4),
        FAILED_OVER_FAVORITE_LIST_LENGTH(5),
        FAILED_OVER_INSTALLED_BANDFACES_STORAGE(6),
        FILE_TRANSFER_STARTED(8),
        FILE_TRANSFER_IN_PROGRESS(9),
        FILE_TRANSFER_COMPLETED(11),
        FILE_DOWNLOAD_STARTED(12),
        FILE_DOWNLOAD_IN_PROGRESS(13),
        FILE_DOWNLOAD_COMPLETED(15),
        RUNNING(16)
    }

    /**
     * The numbering skips 4 to 6 and 9, so `ordinal` does not match `value`.
     */
    enum class AddImageListStatus(val value: Int) {
        IMAGE_FILE_TRANSFER_FAILED(-1),
        INVALID(0),
        SUCCESSFUL(1),
        FAILED_NUMBER_EXCEED_ERROR(2),
        FAILED_WRONG_FILE_NAME(3),
        IMAGE_FILE_TRANSFER_STARTED(7),
        IMAGE_FILE_TRANSFER_IN_PROGRESS(8),
        IMAGE_FILE_TRANSFER_COMPLETED(10)
    }

    /**
     * FAILED_OVER_FAVORITE_LIST_LENGTH is 3 here but 5 in BandFaceInstallStatus, so do not compare
     * results across the two enums by number.
     */
    enum class BandFaceSetCurrentResult(val result: Int) {
        INVALID(0),
        SUCCESSFUL(1),
        FAILED_LOW_BATTERY(2),
        FAILED_OVER_FAVORITE_LIST_LENGTH(3),
        FAILED_WRONG_BANDFACE_SAMPLER_ID(4),
    }

    /**
     * Text lookups must use `styleName`, which does not always match the constant name:
     * MINUTE_INDEX maps to "hour_minute", and STYLE_ID stays upper case.
     */
    enum class Style(val styleName: String) {
        CLOCK_COLOR("clock_color"),
        CLOCK_TYPE("clock_type"),
        BACKGROUND("background"),
        HOUR_INDEX("hour_index"),
        MINUTE_INDEX("hour_minute"),
        SECOND_INDEX("hour_second"),
        STYLE_ID("STYLE_ID"),
        STYLE_INDEX("STYLE_INDEX"),
        INVALID("invalid"),
    }

    /**
     * Names use the language_COUNTRY form with an underscore, which is what the underscore
     * prefixes elsewhere rely on.
     */
    enum class LocalesForImage constructor(val localeName: String) {
        LOCALE_ENGLISH("en_US"),
        LOCALE_CHINESE("zh_CN"),
        LOCALE_HONGKONG("zh_HK"),
        LOCALE_KOREAN("ko_KR"),
        LOCALE_FRENCH("fr_FR"),
        LOCALE_JAPAN("ja_JP"),
        LOCALE_PORTUGUESE_PORTUGAL("pt_PT"),
        LOCALE_ITALY("it_IT")
    }

    enum class LocalesForJson constructor(val localeName: String) {
        LOCALE_ENGLISH("en_US"),
        LOCALE_CHINESE("zh_CN"),
        LOCALE_HONGKONG("zh_HK"),
        LOCALE_KOREAN("ko_KR"),
        LOCALE_PORTUGUESE_PORTUGAL("pt_PT"),
        LOCALE_JAPAN("ja_JP"),
        LOCALE_FRENCH("fr_FR"),
        LOCALE_GERMAN("de_DE"),
        LOCALE_INDONESIA("id_ID"),
        LOCALE_POLISH("pl_PL"),
        LOCALE_SPANISH("es_ES"),
        LOCALE_THAILAND("th_TH"),
        LOCALE_TURKISH("tr_TR"),
        LOCALE_VIETNAMESE("vi_VN"),
        LOCALE_ARABIC("ar_SA"),
        LOCALE_ITALY("it_IT")
    }
}
