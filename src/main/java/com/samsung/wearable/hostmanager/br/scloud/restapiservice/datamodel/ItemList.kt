/*
 * All three fields are nullable strings, timestamp included, unlike the Long timestamp in
 * DeleteItemsList.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel

data class ItemList(
    val key: String?,
    val timestamp: String?,
    val hash: String?)
