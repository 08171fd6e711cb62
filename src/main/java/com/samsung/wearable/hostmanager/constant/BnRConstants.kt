package com.samsung.wearable.hostmanager.constant

/**
 * Names shared by the backup and restore screens and the host manager's backup work.
 */
object BnRConstants {
    /** Tag of the periodic auto-backup work; a device's own work also carries its id before it. */
    const val WORK_NAME_AUTO_BACKUP = "bnr_auto_backup_work"

    /** The kinds of background work that the backup and restore part schedules. */
    enum class BNRWorkType {
        AUTO_BACKUP
    }

    /** The screens of the setup wizard's restore step. */
    enum class OOBERestoreScreen {
        NONE,
        LOADING,
        TRY_AGAIN,
        RESTORE_DEVICE_LIST,
        PROGRESSING,
        RESTORE_BACKGROUND,
        RESTORE_FAILED,
        RESTORE_DONE
    }

    /** The screens of the backup page. */
    enum class BackupScreen {
        NONE,
        LOADING,
        BACKUP_DATA,
        PROGRESSING,
        STOPPING,
        BACKUP_DONE,
        BACKUP_FAILED
    }

    /** The screens of the delete-backup page. */
    enum class DeleteScreen {
        NONE,
        LOADING,
        NO_DATA,
        DELETE_BACKUP,
        DELETING,
        DELETE_DONE
    }

    /** The screens of the restore page. */
    enum class RestoreScreen {
        NONE,
        LOADING,
        TRY_AGAIN,
        RESTORE_DEVICE_LIST,
        RESTORE_DEVICE_ITEM_LIST,
        PROGRESSING,
        RESTORE_BACKGROUND,
        RESTORE_DONE,
        RESTORE_FAILED
    }
}
