/*
 * Holds the shared REST settings for the cloud backup and restore client: endpoint path templates,
 * two base hosts, fixed timeouts and the HTTP log level. The base URL and common headers are the
 * only mutable state; both start null and keep whatever the last setter stored. Callers must set
 * them before reading them, or they get null back. Path templates such as the item or device ones
 * hold brace placeholders.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils

import okhttp3.logging.HttpLoggingInterceptor

import java.util.concurrent.TimeUnit

object RestApiConfig {

    const val BACKUP_V2_1_BACKUP_FILE_TOKEN = "/backup/v2.1/binaries/tokens"
    const val BACKUP_V2_1_ITEM_UPLOAD = "/file/v2/tokens/{upload_token}/signed"
    const val BACKUP_V2_1_DOWNLOAD_BINARY = "/backup/v2.1/items/{item_key}/binary"
    private var BASE_URL: String? = null
    const val BNR_BASE_PRODUCTION_URL = "https://api.cloud.example"
    const val BNR_BASE_STG_URL = "https://stg-api.cloud.example"
    /**
     * BODY is the most verbose OkHttp logging level: it logs request and response headers together
     * with their full bodies.
     */
    private val logLevel = HttpLoggingInterceptor.Level.BODY
    // API endpoints
    const val BACKUP_V2_2_ITEMS_COMMIT = "/backup/v2.2/items/commit"

    const val BACKUP_V2_2_BACKUP_DEVICE_LIST = "/backup/v2.2/devices"
    const val DELETE_BACKUP_V2_2_DEVICES = "/backup/v2.2/devices/{tdid}"

    const val BACKUP_V2_2_BACKUP_ITEMS_LIST = "/backup/v2.2/items/list"
    const val BACKUP_V2_2_RESTORE_ITEMS = "/backup/v2.2/items/restore"

    const val BACKUP_V2_2_BACKUP_DELETE_MULTI_ITEM = "/backup/v2.2/items/multi-delete"

    const val BACKUP_V2_2_BACKUP_SET_MULTI_ITEM = "/backup/v2.2/items/multi-set"

    const val BACKUP_V2_2_SCHEDULE = "/backup/v2.2/schedule" // SCHEDULE API
    // Timeout values
    const val CONNECT_TIMEOUT = 220L
    const val READ_TIMEOUT = 220L
    const val WRITE_TIMEOUT = 220L
    const val CALL_TIMEOUT = 220L
    /**
     * The timeout constants carry no unit of their own; read with this unit, each one means 220
     * seconds.
     */
    private val TIME_UNIT: TimeUnit = TimeUnit.SECONDS
    /**
     * Stays null until setCOMMON_HEADERS runs; each later call replaces the previous value.
     */
    private var COMMON_HEADERS: CommonHeaders? = null



    fun getLogLevel(): HttpLoggingInterceptor.Level {
        return logLevel
    }

    fun getCOMMON_HEADERS(): CommonHeaders? {
        return COMMON_HEADERS
    }

    fun setCOMMON_HEADERS(commonHeaders: CommonHeaders?) {
        COMMON_HEADERS = commonHeaders
    }

    /**
     * Stores the value as given, with no validation; passing null clears it.
     */
    fun setBASE_URL(baseUrl: String?) {
        BASE_URL = baseUrl
    }

    fun getBASE_URL(): String? {
        return BASE_URL
    }



    fun getTIME_UNIT(): TimeUnit {
        return TIME_UNIT
    }
}
