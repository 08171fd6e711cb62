/*
 * Data class describing one backup device; only latest_backup_time has a default, zero, and only
 * watchFace is mutable.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel

data class BackupDevicesResponseBody(
    val device_id: String?,
    val device_type: String?,
    val v_device_type: String?,
    val latest_backup_time: Long = 0,
    val alias: String?,
    val model: String?,
    val model_code: String?,
    val contents_list: List<ContentList>?,
    var watchFace: String?)
