/*
 * Response of the multi-delete call; list is nullable, so callers must check it before iterating.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel

data class BackupDeleteItemsApiResponseBody(val list: List<DeleteItemsList>?)
