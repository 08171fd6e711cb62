/*
 * Builds the shared request header and query maps from the current AuthData values. Each call
 * returns a new HashMap, so a token or cid changed in AuthData shows up in the next request
 * without any rebuilding.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils

class CommonHeaders(val authData: AuthData) {

    fun getCommonHeaderMap(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()

        headers[HeaderParameterConstants.COMMON_HEADER_PARAM_AUTHORIZATION] =
            authData.samsungCloudToken
        // Every request sends JSON, even when the token is empty.
        headers[HeaderParameterConstants.COMMON_HEADER_PARAM_CONTENT_TYPE] = "application/json"
        return headers
    }

    fun getCommonQueryMap(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers[HeaderParameterConstants.COMMON_QUERY_PARAM_CID] =
            authData.cid
        return headers
    }
}
