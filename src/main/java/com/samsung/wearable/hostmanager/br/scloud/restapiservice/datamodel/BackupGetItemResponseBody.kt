/*
 * Carries a nullable next_token and schema_version with a nullable list of ItemList entries.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel

data class BackupGetItemResponseBody(
    val next_token: String?,
    val schema_version: String?,
    val list: List<ItemList>?)
