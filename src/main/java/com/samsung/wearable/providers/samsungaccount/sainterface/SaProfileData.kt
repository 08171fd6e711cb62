/*
 * Holds a user's given name, family name and optional profile picture.
 */
package com.samsung.wearable.providers.samsungaccount.sainterface

data class SaProfileData(
    var givenName: String,
    var familyName: String,
    var profilePicture: Any? = null
)
