package com.samsung.wearable.providers.samsungaccount.server.response

import dd.c_2

/**
 * All three fields are nullable and start null, and any of them may stay unset.
 */
class SaJsonErrorResponse {
    @c_2("error_code")
    var errorCode: String? = null

    @c_2("error")
    var error: String? = null

    @c_2("error_description")
    var errorDescription: String? = null
}
