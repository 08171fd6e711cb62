/*
 * Shared constants for the user image picker: item counts per device size, watch face package and
 * service class names, activity request codes, file type strings, background kinds, list item view
 * types, edit event codes, a saved file name prefix, gallery app packages and pick actions, and
 * story types. Values only need to be distinct within their own group. The camera request codes 10
 * and 11 differ from the photo watch face codes 4 to 6.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.constant

const val USER_IMAGE_PICKER_ITEM_COUNT_SMALL_DEVICE = 3

const val USER_IMAGE_PICKER_ITEM_COUNT_LARGE_DEVICE = 5

const val USER_IMAGE_PICKER_MAX_ITEM_COUNT = 7

const val USER_IMAGE_PICKER_MYSTYLE_PACKAGE = "com.samsung.android.watch.watchface.mystyle"

const val USER_IMAGE_PICKER_MYSTYLE_CLASS = "com.samsung.android.watch.watchface.mystyle.MyStyleWatchFaceService"

const val USER_IMAGE_PICKER_MYPHOTO_PACKAGE = "com.samsung.android.watch.watchface.myphoto"

const val USER_IMAGE_PICKER_MYPHOTO_CLASS = "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService"

const val USER_IMAGE_PICKER_MYPHOTO_GALLERY_REQUEST = 4

const val USER_IMAGE_PICKER_MYPHOTO_CAMERA_REQUEST = 5

const val USER_IMAGE_PICKER_MYPHOTO_CROP_REQUEST = 6

const val USER_IMAGE_PICKER_PEBBLES_PACKAGE = "com.samsung.android.watch.watchface.mypebble"

const val USER_IMAGE_PICKER_PEBBLES_CLASS = "com.samsung.android.watch.watchface.mypebble.MyPebbleWatchFaceService"

/**
 * These type strings are bare extensions with no leading dot, unlike the extension constants
 * below, so they compare against a suffix without the dot, such as "heic".
 */
const val USER_IMAGE_PICKER_MIME_JPG = "jpg"

const val USER_IMAGE_PICKER_MIME_JPEG = "jpeg"

const val USER_IMAGE_PICKER_MIME_PNG = "png"

const val USER_IMAGE_PICKER_MIME_JPE = "jpe"

const val USER_IMAGE_PICKER_MIME_HEIC = "heic"

const val USER_IMAGE_PICKER_MIME_GIF = "gif"

/**
 * The JPEG extension is ".jpg", not ".jpeg", so names built from it end in ".jpg".
 */
const val USER_IMAGE_PICKER_EXTENSION_JPEG = ".jpg"

const val USER_IMAGE_PICKER_EXTENSION_PNG = ".png"

const val USER_IMAGE_PICKER_EXTENSION_GIF = ".gif"

const val USER_IMAGE_PICKER_BACKGROUND_MYSTYLE = 1

const val USER_IMAGE_PICKER_BACKGROUND_MYPHOTO = 2

const val USER_IMAGE_PICKER_BACKGROUND_PEBBLES = 3

const val USER_IMAGE_PICKER_BACKGROUND_IMAGE_PICKER = 4

const val USER_IMAGE_PICKER_BACKGROUND_PHOTO_STICKER = 5

const val USER_IMAGE_PICKER_CAMERA_ICON = 1

const val USER_IMAGE_PICKER_GALLERY_ICON = 2

const val USER_IMAGE_PICKER_PICTURE_ICON = 3

const val USER_IMAGE_PICKER_ADD_ICON_TYPE = 9

const val USER_IMAGE_PICKER_BITMAP_TYPE = 6

const val USER_IMAGE_PICKER_DIVIDER_LINE = 7

const val USER_IMAGE_PICKER_EVENT_ITEM_CHANGE = 1

const val USER_IMAGE_PICKER_EVENT_ITEM_DELETE = 2

const val USER_IMAGE_PICKER_EVENT_ITEM_ADD = 3

const val USER_IMAGE_PICKER_EVENT_SAVE = 4

const val USER_IMAGE_PICKER_EVENT_INIT = 5

const val USER_IMAGE_PICKER_EVENT_NONE = 6

/**
 * Prefix for picture file names. The camera helper adds the current milliseconds, and
 * createTempFile adds random digits and ".jpg" after that.
 */
const val USER_IMAGE_PICKER_NAME_PREFIX = "extended_wallpaper_"

const val ANDROID_GALLERY_PACKAGE_NAME = "com.sec.android.gallery3d"

const val GOOGLE_PLUS_PACKAGE_NAME  = "com.google.android.apps.plus"

const val GOOGLE_PHOTOS_PACKAGE_NAME = "com.google.android.apps.photos"

const val SAMSUNG_GALLERY_MULTIPLE_IMAGE_PICK = "com.samsung.intent.action.MULTIPLE_PICK"

const val ANDROID_GALLERY_MULTIPLE_IMAGE_PICK = "android.intent.action.MULTIPLE_PICK"

/**
 * The -1 sentinel lies below every valid list index, so "nothing selected" cannot clash with a
 * real position.
 */
const val USER_IMAGE_PICKER_SELECTION_NONE = -1

const val USER_IMAGE_PICKER_CAMERA_REQUEST = 10

const val USER_IMAGE_PICKER_GALLERY_REQUEST = 11

const val STORY_TYPE_INVALID = -1

const val STORY_TYPE_MOST_RECENT = 1

const val STORY_TYPE_SELECTION = 2
