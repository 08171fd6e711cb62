/*
 * Holds the account menu item's title text and profile picture, both mutable.
 */
package com.samsung.wearable.providers.samsungaccount.utils

data class SamsungAccountItemData(
    var titleText: String = "",
    var profilePicture: Any? = null
)
