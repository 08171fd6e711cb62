/*
 * Restore counterpart of BackupCompleteListener, receiving the module name and a Boolean status.
 */
package com.samsung.wearable.hostmanager.br.moduleinterface

interface RestoreCompleteListener {

	fun onCompleteRestoreOperation(moduleName: BackupRestoreModuleName, status: Boolean)
}
