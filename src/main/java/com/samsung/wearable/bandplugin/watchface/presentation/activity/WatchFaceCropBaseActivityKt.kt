/*
 * Shared crop limits: output compression quality, photo size bounds, and the saved-state key for
 * recreation.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.activity

const val DEFAULT_COMPRESS_QUALITY = 100
const val MAX_PHOTO_SIZE = 205824L
const val MAX_PHOTO_WIDTH_SIZE = 256
const val MAX_PHOTO_HEIGHT_SIZE = 402
const val MAX_PHOTO_HEIGHT_WIDTH_SIZE = 1024
const val VIEW_CREATED_BEFORE = "viewCreatedBefore"
