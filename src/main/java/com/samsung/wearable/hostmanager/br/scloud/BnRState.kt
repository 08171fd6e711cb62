/*
 * Names the phases of backup, restore and delete work, including their fetch and cancel steps,
 * plus NONE.
 */
package com.samsung.wearable.hostmanager.br.scloud

enum class BnRState {
    NONE,
    FETCH_BACKUP_DATA,
    BACKUP_START,
    BACKUP_CANCEL,
    FETCH_RESTORE_DATA,
    SKIP_FETCHING_RESTORE_DATA,
    RESTORE_START,
    RESTORE_CANCEL,
    FETCH_BACKUP_DEVICES,
    DELETE_START,
    DELETE_CANCEL
}
