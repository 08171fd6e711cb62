package com.samsung.wearable.providers.samsungaccount.server.response

import dd.c_2

class SaUserInfoResponse {

    /**
     * The setters are private, so code outside this class can only read these values.
     */
    @c_2("sub")
    var sub: String? = null
        private set

    @c_2("nickname")
    var nickName: String? = null
        private set

    @c_2("preferred_username")
    var preferredUsername: String? = null
        private set

    @c_2("family_name")
    var familyName: String? = null
        private set

    @c_2("given_name")
    var givenName: String? = null
        private set

    @c_2("locale")
    var locale: String? = null
        private set

    @c_2("birthdate")
    var birthdate: String? = null
        private set

    @c_2("email")
    var email: String? = null
        private set

    /**
     * Unlike its neighbours, this is a val with no setter.
     */
    @c_2("email_verified")
    val emailVerified: Boolean? = false

    @c_2("phone_number")
    var phoneNumber: String? = null
        private set

    /**
     * Initialised from emailVerified, so both verification flags start as false.
     */
    @c_2("phone_number_verified")
    val phoneNumberVerified: Boolean? = emailVerified

    @c_2("picture")
    var picture: String? = null
        private set

    @c_2("country_code")
    var countryCode: String? = null
        private set

    @c_2("user_type_code")
    var userTypeCode: String? = null
        private set

    @c_2("user_status_code")
    var userStatusCode: String? = null
        private set

}
