/*
 * Per-content figures for a backup device; usage defaults to 0, and the other fields are nullable.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel

data class ContentList(
    val cid: String?,
    val backup_time: Long?,
    val usage: Long = 0,
    val count: Int?)
