/*
 * Holds an error message and numeric code, defaulting to empty and zero.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel

data class ScloudErrorResponse(var errorMessage: String = "",
        var errorCode: Int = 0)
