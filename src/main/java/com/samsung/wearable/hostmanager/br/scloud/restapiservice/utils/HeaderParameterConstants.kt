/*
 * Names the HTTP headers and query parameters that cloud requests use. The names sit in a
 * companion object as constants so that both Kotlin and Java can read them. Some names share one
 * value: CID and COMMON_QUERY_PARAM_CID are both "cid", and DEVICE_ID and
 * COMMON_QUERY_PARAM_DEVICE_ID are both "device_id".
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils

class HeaderParameterConstants {
  companion object {
    const val COMMON_HEADER_PARAM_AUTHORIZATION = "Authorization"
    const val COMMON_HEADER_PARAM_CONTENT_TYPE = "Content-Type"
    const val CONTENT_LENGTH = "Content-Length"
    const val COMMON_HEADER_PARAM_X_SC_APPID = "x-sc-appid"
    const val COMMON_QUERY_PARAM_CID = "cid"
    const val COMMON_QUERY_PARAM_UID = "uid"
    const val COMMON_QUERY_PARAM_DEVICE_ID = "device_id"
    const val COMMON_QUERY_PARAM_ACCESS_TOKEN = "access_token"
    const val COMMON_QUERY_PARAM_TARGET_DEVICE_ID = "tdid"
    const val COMMON_QUERY_PARAM_RELAY_BACKUP = "relay_backup"
    const val DEVICE_ID = "device_id"
    const val HASH = "hash"
    const val ITEM_KEY = "item_key"
    const val CACHE_CONTROL = "Cache-Control"
    const val CID = "cid"
  }
}
