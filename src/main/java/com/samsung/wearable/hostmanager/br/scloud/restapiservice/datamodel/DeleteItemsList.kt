/*
 * Holds a nullable key and timestamp plus a required, non-null deleted flag.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel

data class DeleteItemsList(
        val key: String?,
        val timestamp: Long?,
        val deleted: Boolean)
