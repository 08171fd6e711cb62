/*
 * Runs when a scheduled auto-backup job fires: it asks AutoBackupValidator whether conditions
 * hold, then either starts the backup through IUHostManager or schedules another check an hour
 * later.
 */
package com.samsung.wearable.hostmanager.br.scloud.autobackup

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.utils.BNRCommonUtils
import com.samsung.wearable.hostmanager.service.IUHostManager

class AutoBackupWorker(context: Context, params: WorkerParameters): Worker(context, params) {
    private val TAG = "[AutoBackupWorker][BNRWORK]"

    override fun doWork(): Result {
        BNRLog.i(TAG, "AutoBackupWorker:: doWork()")
        return try {
            val autoBackupValidator = AutoBackupValidator()
            autoBackupValidator.isValid(object: IValidatorResponseListener {
                override fun onResponse(result: Boolean) {
                    BNRLog.i(TAG, "Validation result: $result")
                    if (result)
                        startAutoBackup()
                    else
                        // Retry the check in one hour
                        initNewWork(3600L)
                }
            })
            // Success is reported whichever way the check went, as a failed check has already
            // queued its own retry; only a thrown error yields failure.
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }

    private fun startAutoBackup() {
        BNRLog.i(TAG, "startAutoBackup() is called.")
        IUHostManager.getInstance().doAutoBackup()
    }

    private fun initNewWork(timeInterval: Long) {
        BNRLog.i(TAG, "initNewWork() is called.")
        // handleAutoBackup replaces any queued job for the connected band, and schedules nothing
        // if the switch has been turned off in the meantime.
        AutoBackupUtil().handleAutoBackup(AutoBackupWorker::class.java.simpleName, timeInterval, BNRCommonUtils.getConnectedBandBTAddress())
    }
}
