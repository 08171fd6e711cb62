/*
 * Builds and prepares the folders used for backup and restore under the app's private files
 * directory. getBackupDirPath and getRestoreDirPath produce the paths, each ending in a separator.
 * makeBackupDirectoryPath and makeRestoreDirectoryPath first clear plain files from the module
 * subfolders, then create the path one level at a time from its grandparent down. addSubDirectory
 * creates a nested folder on demand. The class holds no state apart from its constant names.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup

import android.content.Context

import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupRestoreModuleName

import java.io.File
import java.util.EnumSet

class BnRFileInfo {
    private val TAG: String = "[BnRFileInfo]"

    private val BACKUP_DIR_NAME: String = "bnr_backup"

    private val RESTORE_DIR_NAME: String = "bnr_restore"

    /**
     * Looks under filePath for one subfolder per BackupRestoreModuleName constant, each named by
     * the constant's name, and clears it.
     */
    private fun deleteAllFiles(filePath: String) {
        BNRLog.i(TAG, "deleteAllFiles")

        val datas = ArrayList(EnumSet.allOf(BackupRestoreModuleName::class.java))

        for (data in datas) {
            deleteAllFilesFromDirectory("${File(filePath).absolutePath}${File.separator}${data.name}")
        }
    }

    private fun deleteAllFilesFromDirectory(filePath: String) {
        // listFiles returns null when the directory is missing or unreadable, so such a folder is
        // skipped without error.
        val fileOrDirectory = File(filePath).listFiles()
        if (fileOrDirectory != null) {
            for (file in fileOrDirectory) {
                // Nested directories and their contents are left in place, and the result of each
                // delete is ignored.
                if (!file.isDirectory) {
                    file.delete()
                }
            }
        }
    }

    fun addSubDirectory(parentDirPath: String, childDirPath: String): Boolean {
        BNRLog.d(TAG, "parentDirPath = $parentDirPath, childDirPath = $childDirPath")
        return try {
            val file = File(parentDirPath, childDirPath)
            if (!file.exists()) {
                // mkdirs also creates missing parents, but its result is not checked: true comes
                // back even if creation failed, and false only when an exception is thrown.
                file.mkdirs()
            }
            true
        } catch (e: Exception) {
            BNRLog.i(TAG,"error = $e")
            false
        }
    }


    fun getBackupDirPath(context: Context, deviceId: String, moduleName: String): String {
        // Gives filesDir/bnr_backup/deviceId/moduleName/; File drops the trailing separator, so
        // parentFile of this path is the device folder.
        return "${context.filesDir.absolutePath}${File.separator}${BACKUP_DIR_NAME}${File.separator}${deviceId}${File.separator}${moduleName}${File.separator}"
    }

    fun getRestoreDirPath(context: Context, deviceId: String): String {
        // Gives filesDir/bnr_restore/deviceId/, one level shallower than a backup path.
        return "${context.filesDir.absolutePath}${File.separator}${RESTORE_DIR_NAME}${File.separator}${deviceId}${File.separator}"
    }

    fun makeBackupDirectoryPath(path: String): Boolean {

        // Clears plain files in path/<module> for every module before any folder is made.
        deleteAllFiles(path)

        val backupFolder = File(path)

        // mkdir creates one level only, so the grandparent, the parent and then the folder itself
        // are made in this top-down order. For a backup path the grandparent is the bnr_backup
        // folder and the parent is the device folder.
        if (backupFolder.parentFile?.parentFile == null || backupFolder.parentFile?.parentFile?.exists() == false) {

            BNRLog.d(TAG, "backupFolder.parentFile?.parentFile directory does not exist")

            // A null grandparent cannot be created, so the method ends with false.
            if (backupFolder.parentFile?.parentFile == null || backupFolder.parentFile?.parentFile?.mkdir() == false) {
                BNRLog.i(TAG, "backupFolder.parentFile?.parentFile directory not created")
                return false
            } else {
                BNRLog.i(TAG, "backupFolder.parentFile?.parentFile directory created")
            }
        } else {
            BNRLog.i(TAG, "backupFolder.parentFile?.parentFile directory exist")
        }

        if (backupFolder.parentFile == null || backupFolder.parentFile?.exists() == false) {

            BNRLog.d(TAG, "backupFolder.parentFile directory does not exist")

            if (backupFolder.parentFile == null || backupFolder.parentFile?.mkdir() == false) {
                BNRLog.i(TAG, "backupFolder.parentFile directory not created")
                return false
            } else {
                BNRLog.i(TAG, "backupFolder.parentFile directory created")
            }
        } else {
            BNRLog.i(TAG, "backupFolder.parentFile directory exist")
        }

        if (backupFolder.exists() == false) {

            BNRLog.d(TAG, "backupFolder directory does not exist")

            if (backupFolder.mkdir() == false) {
                BNRLog.i(TAG, "backupFolder directory not created")
                return false
            } else {
                BNRLog.i(TAG, "backupFolder directory created")
            }
        } else {
            BNRLog.i(TAG, "backupFolder directory exist")
        }

        // Reached only when all three levels exist, whether they were just made or already
        // present.
        return true
    }

    fun makeRestoreDirectoryPath(path: String): Boolean {

        // Follows the same steps as makeBackupDirectoryPath. For a restore path the grandparent is
        // filesDir, the parent is bnr_restore and the folder itself is the device folder.
        deleteAllFiles(path)

        val restoreFolder = File(path)

        if (restoreFolder.parentFile?.parentFile == null || restoreFolder.parentFile?.parentFile?.exists() == false) {

            if (restoreFolder.parentFile?.parentFile == null || restoreFolder.parentFile?.parentFile?.mkdir() == false) {
                BNRLog.i(TAG, "restoreFolder.parentFile?.parentFile directory not created")
                return false
            } else {
                BNRLog.i(TAG, "restoreFolder.parentFile?.parentFile directory created")
            }
        } else {
            BNRLog.i(TAG, "restoreFolder.parentFile?.parentFile directory exist")
        }

        if (restoreFolder.parentFile == null || restoreFolder.parentFile?.exists() == false) {
            if (restoreFolder.parentFile == null || restoreFolder.parentFile?.mkdir() == false) {
                BNRLog.i(TAG, "restoreFolder.parentFile directory not created")
                return false
            } else {
                BNRLog.i(TAG, "restoreFolder.parentFile directory created")
            }
        } else {
            BNRLog.i(TAG, "restoreFolder.parentFile directory exist")
        }

        if (restoreFolder.exists() == false) {
            if (restoreFolder.mkdir() == false) {
                BNRLog.i(TAG, "restoreFolder directory not created")
                return false
            } else {
                BNRLog.i(TAG, "restoreFolder directory created")
            }
        } else {
            BNRLog.i(TAG, "restoreFolder directory exist")
        }

        return true
    }
}
