/*
 * Carries an access token request outcome: a success flag with error details, plus the token and
 * related account fields, all nullable.
 */
package com.samsung.wearable.providers.samsungaccount.sainterface

data class SaTokenData(
    var isSuccess: Boolean = true,
    var errorCode: String? = null,
    var errorMessage: String? = null,
    var accessToken: String? = null,
    var userId: String? = null,
    var loginId: String? = null,
    var birthdate: String? = null,
    var apiServerUrl: String? = null,
    var cc: String? = null,
    var mcc: String? = null
)
