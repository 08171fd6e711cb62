/*
 * Gathers the shared values for the band face screens: intent extra and preference keys, list item
 * view-type codes, setting-type attribute strings, file extensions and day ids. Most are
 * compile-time constants. The vars and the WEEK_DAYS_LIST array can change at run time, and any
 * change is seen by every user of this object.
 */
package com.samsung.wearable.bandplugin.watchface.constant

object BandFaceUIConstant {
    const val REQUEST_CODE_SIGN_IN = 100
    const val REQUEST_CODE_SIGNIN_WEB = 2000

    const val EXTRA_LAUNCH_DATA_DEVICEID = "deviceid"

    internal const val DEFAULT_ID = 0
    const val BANDFACE_BF_ID = "bandFace_id"
    internal const val BANDFACE_SAMPLER_ID = "sampler_id"
    internal const val BANDFACE_PREVIEW_IMAGE_NAME = "preview_image_name"
    internal const val WATCHFACE_SHARE_VIA_PHOTO_LIST = "shareViaImageList"
    const val START_WATCHFACE_FROM_INILINECUE = "start_watchface_from_inlinecue"
    internal const val COMPLICATION_RESOURCE = "Complication_resource"
    const val BACKGROUND_ITEM_NAME = "background"
    internal const val BANDFACE_DISPLAY_NAME = "display_name"
    internal const val BAND_FACE_ID = "band_id"
    internal const val BAND_FACE_SAMPLER_ID = "band_sampler_id"
    internal const val IS_CATEGORY = "is_category_data"
    const val FROM_SEARCH = "from_search"

    internal const val SUNDAY_ID = "sunday"
    internal const val MONDAY_ID = "monday"
    internal const val TUESDAY_ID = "tuesday"
    internal const val WEDNESDAY_ID = "wednesday"
    internal const val THURSDAY_ID = "thursday"
    internal const val FRIDAY_ID = "friday"
    internal const val SATURDAY_ID = "saturday"

    /**
     * Day ids run from Sunday to Saturday, so index 0 is "sunday" and index 6 is "saturday". The
     * array's elements can be overwritten, and any write is seen by every reader.
     */
    val WEEK_DAYS_LIST = arrayOf(
        SUNDAY_ID,
        MONDAY_ID,
        TUESDAY_ID,
        WEDNESDAY_ID,
        THURSDAY_ID,
        FRIDAY_ID,
        SATURDAY_ID
    )

    const val MAX_BACKGROUND_IMAGE_COUNT = 20
    internal const val FONT_ROBOTO_MEDIUM = "sec-roboto-light"
    internal const val FONT_ROBOTO_REGULAR = "sec-roboto-light"

    const val DURATION_SHORT = 0
    const val DURATION_LONG = 1

    const val CATEGORY_STUB_DOWNLOAD_PREFERENCE =
        "category_stub_download_preference"
    const val CATEGORY_FIRST_STUB_DOWNLOAD_PREFERENCE =
        "category_first_stub_download_preference"
    internal const val NONE_SELECTED = -1
    /**
     * Each extension here and below keeps its leading dot, so it can be appended to a base name as
     * it stands. For example, "face" plus ZIP_EXTENSION gives "face.zip".
     */
    internal const val ZIP_EXTENSION = ".zip"
    internal const val BACKGROUND_COM_OFF_VI_OFF = "_com_off_vi_off"
    internal const val BACKGROUND_COM_ON_VI_OFF = "_com_on_vi_off"

    /**
     * These view-type codes are not contiguous. ITEM_LAYER_SMALLICON_EMOJI is 26 and
     * ITEM_LAYER_COLORICON_WITH_NAME is 27, so check any new code against every value in this
     * block to keep them unique.
     */
    const val ITEM_SINGLE_LINE = 0
    const val ITEM_DOUBLE_LINE = 1
    const val ITEM_SINGLE_LINE_CHECKBOX = 2
    const val ITEM_DOUBLE_LINE_CHECKBOX = 3
    const val ITEM_SINGLE_LINE_SWITCH = 4
    const val ITEM_DOUBLE_LINE_SWITCH = 5
    const val ITEM_SINGLE_LINE_INPUTBOX = 6
    const val ITEM_BACKGROUND = 10
    const val ITEM_CLOCK_FONT = 12
    const val ITEM_CLOCK_SAMPLER = 14
    const val ITEM_LAYER_BIGICON = 16
    const val ITEM_LAYER_SMALLICON_TEXT = 17
    const val ITEM_LAYER_COLORICON = 18
    const val ITEM_LAYER_COLOR_PICKING_BACKGROUND = 20
    const val ITEM_LAYER_RADIO_BUTTON_WITH_SUBITEM = 22
    const val ITEM_LAYER_RADIO_BUTTON_LIST = 23
    const val ITEM_LAYER_COLORICON_TEXT = 24
    const val ITEM_LAYER_COLORICON_WITH_NAME = 27
    const val ITEM_LAYER_SMALLICON_EMOJI = 26

    internal const val GALLERY_GIF_EXTENSION = ".gif"
    internal const val GALLERY_JPG_EXTENSION = ".jpg"
    internal const val GALLERY_BMP_EXTENSION = ".bmp"
    internal const val GALLERY_EXTENSION = ".png"

    const val CUSTOM_SELECTION_ITEM_SELECTED = 1.0f
    const val CUSTOM_SELECTION_ITEM_NONSELECTED = 0.2f

    const val BAND_FACE_SELECTION_PROGRESS_OPACITY = 0.4f
    const val CLOCK_EXTENDED_BG_PREFIX = "extended_wallpaper_"
    const val CLOCK_EXTENDED_BG_PREFIX_WATCH = "temp_gallery_"

    //add constant
    const val SUNDAY = 1
    /**
     * These day numbers match java.util.Calendar's SUNDAY, FRIDAY and SATURDAY. Each is one higher
     * than the matching WEEK_DAYS_LIST index; for example, FRIDAY 6 maps to index 5, "friday".
     */
    const val FRIDAY = 6
    const val SATURDAY = 7

    // image natural size
    internal const val BANDFACE_PREVIEW_NATURAL_WIDTH = 256
    /**
     * Together the two sizes fix a 256 by 402 shape. Scaling to a width w keeps it with a height
     * of w × 402 / 256; for example, a width of 128 gives a height of 201.
     */
    internal const val BANDFACE_PREVIEW_NATURAL_HEIGHT = 402

    /**
     * The three crop keys and the action string are vars, not consts. Any code can reassign them,
     * and later readers get the new value.
     */
    var KEY_CROP_DATA_ITEM_LIST = "cropDataItemList"
    var KEY_CROP_CUSTOMIZE_TYPE = "crop_customize_type"
    var KEY_CROP_DISPLAY_NAME = "crop_display_name"

    /**
     * This is a single process-wide flag that starts false. Nothing in this object synchronizes
     * access to it.
     */
    var IS_DOWNLOADABLE_BAND_PRESENT = false

    var WF_ACTION_CROP = "com.android.gearmanager.action.WFCROP"


    /**
     * The attribute strings below mostly line up by name with the ITEM_ codes above. For example,
     * "layer_bigicon" pairs with ITEM_LAYER_BIGICON 16, and "layer_smallicon_emoji" pairs with
     * ITEM_LAYER_SMALLICON_EMOJI 26.
     */
    internal const val SETTINGS_TYPE_ATTRIBUTE_CLOCK_SAMPLER = "sampler"
    internal const val SETTINGS_TYPE_ATTRIBUTE_CLOCK_FONT = "clock_font"
    internal const val SETTINGS_TYPE_ATTRIBUTE_LAYER_BIGICON = "layer_bigicon"
    internal const val SETTINGS_TYPE_ATTRIBUTE_LAYER_SMALLICON_TEXT = "layer_smallicon_text"
    internal const val SETTINGS_TYPE_ATTRIBUTE_LAYER_COLORICON = "layer_coloricon"
    internal const val SETTINGS_TYPE_ATTRIBUTE_LAYER_COLORICON_TEXT = "layer_coloricon_text"
    internal const val SETTINGS_TYPE_ATTRIBUTE_LAYER_COLOR_PICKING_BACKGROUND =
        "layer_colorpickingbackground"
    internal const val SETTINGS_TYPE_ATTRIBUTE_LAYER_BACKGROUND = "layer_background"
    internal const val SETTINGS_TYPE_ATTRIBUTE_LAYER_RADIO_BUTTON_LIST = "layer_radio_button_list"
    internal const val TITLE_TYPE_ATTRIBUTE_TITLE = "title"

    internal const val SETTINGS_TYPE_ATTRIBUTE_LAYER_COLORICON_WITH_NAME =
        "layer_coloricon_name"
    internal const val SETTINGS_TYPE_ATTRIBUTE_LAYER_SMALLICON_EMOJI = "layer_smallicon_emoji"

    internal const val DEVICE_LAYOUT_SW523 = 523
}
