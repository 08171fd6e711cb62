/*
 * Holds the auto-backup delay in milliseconds, which is nullable, so readers must handle a missing
 * value.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel

data class AutoBackupScheduleResponseBody(val auto_backup_delay_ms: Long?)
