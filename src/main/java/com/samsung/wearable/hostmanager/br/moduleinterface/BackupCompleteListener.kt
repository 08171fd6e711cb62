/*
 * Callback that reports a finished backup with its module name and Boolean status.
 */
package com.samsung.wearable.hostmanager.br.moduleinterface

interface BackupCompleteListener {

	fun onCompleteBackupOperation(moduleName: BackupRestoreModuleName, status: Boolean)
}
