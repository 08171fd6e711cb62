/*
 * Mutable data class pairing a non-null deviceID with a non-null status string.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel

data class DeleteDataModel(
    var deviceID: String,
    var status: String
)
