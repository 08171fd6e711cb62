/*
 * Gson target for a user profile response: subject id, names, locale, birthdate, email and phone
 * with verified flags, picture, country code, and user type and status codes.
 */
package com.samsung.wearable.providers.samsungaccount.server.response

import com.google.gson.annotations.SerializedName

class SaUserInfoResponse {

    /**
     * Each setter here is private, so outside code can read these fields but not assign them;
     * values arrive when Gson fills the object.
     */
    @SerializedName("sub")
    var sub: String? = null
        private set

    @SerializedName("nickname")
    var nickName: String? = null
        private set

    @SerializedName("preferred_username")
    var preferredUsername: String? = null
        private set

    @SerializedName("family_name")
    var familyName: String? = null
        private set

    @SerializedName("given_name")
    var givenName: String? = null
        private set

    @SerializedName("locale")
    var locale: String? = null
        private set

    @SerializedName("birthdate")
    var birthdate: String? = null
        private set

    @SerializedName("email")
    var email: String? = null
        private set

    @SerializedName("email_verified")
    val emailVerified: Boolean? = false

    @SerializedName("phone_number")
    var phoneNumber: String? = null
        private set

    /**
     * Set from emailVerified as the object is constructed, before any JSON is read, so it starts
     * as false, not the parsed email flag.
     */
    @SerializedName("phone_number_verified")
    val phoneNumberVerified: Boolean? = emailVerified

    @SerializedName("picture")
    var picture: String? = null
        private set

    @SerializedName("country_code")
    var countryCode: String? = null
        private set

    @SerializedName("user_type_code")
    var userTypeCode: String? = null
        private set

    @SerializedName("user_status_code")
    var userStatusCode: String? = null
        private set

}
