/*
 * Contract for a module to back up or restore its data under a files path, reporting the result
 * through the matching listener passed in.
 */
package com.samsung.wearable.hostmanager.br.moduleinterface

interface IBackupAndRestore {

	fun prepareBackup(
			filesPath: String,
			moduleName: BackupRestoreModuleName,
			backupCompleteListener: BackupCompleteListener,
		)

	fun doRestore(
			filesPath: String,
			moduleName: BackupRestoreModuleName,
			restoreCompleteListener: RestoreCompleteListener,
		)
}
