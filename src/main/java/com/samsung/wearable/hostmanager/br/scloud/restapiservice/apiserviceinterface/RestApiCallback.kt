/*
 * Generic success or failure callback; the in-projection lets a callback typed for a supertype
 * stand in where a subtype of AppDataModel is expected.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.apiserviceinterface

import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.ErrorResponse

interface RestApiCallback<in AppDataModel> {
    fun onSuccess(appDataModel: AppDataModel)
    fun onFailure(errorResponse: ErrorResponse)
}
