/*
 * Enumerates badge kinds; each item's name string matches its constant name.
 */
package com.samsung.wearable.hostmanager.common

enum class BadgeItem(val itemName: String) {
    TILES("TILES"),
    FOTA("FOTA"),
    WATCHFACE("WATCHFACE"),
}
