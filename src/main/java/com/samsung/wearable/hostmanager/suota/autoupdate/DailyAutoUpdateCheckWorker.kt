/*
 * Runs the daily auto update check as a WorkManager job through onStartDailyAutoUpdateCheck on the
 * IUHostManager instance.
 */
package com.samsung.wearable.hostmanager.suota.autoupdate

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.suota.logs.OTALOG

/**
 * Class responsible for running the daily work requests.
 */
class DailyAutoUpdateCheckWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val TAG = DailyAutoUpdateCheckWorker::class.java.simpleName

    override fun doWork(): Result {
        OTALOG.i(TAG, "[doWork]")
        return try {
            IUHostManager.getInstance().onStartDailyAutoUpdateCheck()
            Result.success()
        } catch (e: Exception) {
            OTALOG.i(TAG, "[doWork] exception occurred: [${Log.getStackTraceString(e)}]")
            // Unlike the attempt worker, an exception yields retry, so WorkManager reruns the job
            // under the backoff criteria set on its request.
            Result.retry()
        }
    }
}
