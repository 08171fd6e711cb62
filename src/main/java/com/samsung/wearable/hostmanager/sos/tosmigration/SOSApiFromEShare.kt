/*
 * Asks another app's content provider for a migration status integer through ContentResolver.call,
 * passing no argument and no extras. A null reply bundle or a missing key both yield 0.
 */
package com.samsung.wearable.hostmanager.sos.tosmigration

import android.content.Context
import android.net.Uri
import android.os.Bundle

class SOSApiFromEShare(private val context: Context) {

    private val esAuthority = "com.sec.android.app.safetyassurance.MigrationProvider"
    private val esMethodName = "get_migration_status"
    private val esCallArgs: String? = null
    private val esCallExtras: Bundle? = null
    private val esKeyMigrationStatus = "app_migration_status"

    fun getMigrationStatus(): Int {
        val uri = Uri.parse("content://$esAuthority")
        return context.contentResolver.call(uri, esMethodName, esCallArgs, esCallExtras)
            ?.getInt(esKeyMigrationStatus, 0) ?: 0
    }
}
