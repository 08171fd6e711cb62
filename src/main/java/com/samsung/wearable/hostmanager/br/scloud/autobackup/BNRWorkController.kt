/*
 * Wraps WorkManager to create and cancel the one-time job that runs AutoBackupWorker, selected by
 * BNRWorkType. Only AUTO_BACKUP is handled; other types are just logged. Jobs are tagged with the
 * device id joined to a fixed name, and cancellation clears both that tag and the bare name, so
 * callers that cancel and then init, as AutoBackupUtil.handleAutoBackup does, leave a single
 * pending job.
 */
package com.samsung.wearable.hostmanager.br.scloud.autobackup

import android.content.Context

import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.constant.BnRConstants
import com.samsung.wearable.hostmanager.constant.BnRConstants.BNRWorkType

import java.util.concurrent.TimeUnit

class BNRWorkController {
    private val TAG: String = "[BNRWorkController][BNRWORK]"

    private fun createAutoBackupWork(context: Context, timeInterval: Long, deviceId: String) {
        BNRLog.i(TAG, "createAutoBackupWork - timeInterval = $timeInterval, deviceId = $deviceId")
        val workManager: WorkManager = WorkManager.getInstance(context)
        // No constraints are set, so the job runs on the delay alone; Wi-Fi, battery and screen
        // are checked by the validator when it fires.
        val constraints: Constraints = Constraints.Builder().build()
        val autoBackupWorker: OneTimeWorkRequest = OneTimeWorkRequest.Builder(
            AutoBackupWorker::class.java
        ).setInitialDelay(timeInterval, TimeUnit.SECONDS).setConstraints(constraints)
            .addTag(deviceId.plus(BnRConstants.WORK_NAME_AUTO_BACKUP)).build()
        workManager.enqueue(autoBackupWorker)

    }

    fun cancelWorkByType(context: Context, deviceId: String, type: BNRWorkType) {
        BNRLog.i(TAG, "cancelWorkByType:: type = $type, deviceId = $deviceId")
        val workManager: WorkManager = WorkManager.getInstance(context)
        when (type) {
            BNRWorkType.AUTO_BACKUP -> {
                // Clearing the bare name as well removes any job carrying only that tag, not just
                // this device's.
                workManager.cancelAllWorkByTag(BnRConstants.WORK_NAME_AUTO_BACKUP)
                workManager.cancelAllWorkByTag(deviceId.plus(BnRConstants.WORK_NAME_AUTO_BACKUP))
            }
            else -> {
                BNRLog.i(TAG, "entered in else block.")
            }
        }
    }

    fun initWorkByType(
        context: Context,
        timeInterval: Long,
        deviceId: String,
        type: BNRWorkType
    ) {
        BNRLog.i(TAG, "initWorkByType")
        when (type) {
            BNRWorkType.AUTO_BACKUP -> createAutoBackupWork(context, timeInterval, deviceId)
            else -> {
                BNRLog.i(TAG, "entered in else block.")
            }
        }
    }
}
