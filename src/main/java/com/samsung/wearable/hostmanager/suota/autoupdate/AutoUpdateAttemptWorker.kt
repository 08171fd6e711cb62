/*
 * Runs one scheduled auto update attempt as a WorkManager job by calling
 * onAutoPeriodicUpdateAttempt on the IUHostManager instance.
 */
package com.samsung.wearable.hostmanager.suota.autoupdate

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.suota.logs.OTALOG

/**
 * Class responsible for running the periodic work requests.
 */
class AutoUpdateAttemptWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val TAG = AutoUpdateAttemptWorker::class.java.simpleName

    override fun doWork(): Result {
        OTALOG.i(TAG, "[doWork]")
        try {
            IUHostManager.getInstance().onAutoPeriodicUpdateAttempt()
        } catch (e: Exception) {
            OTALOG.i(TAG, "[doWork] exception occurred: [${Log.getStackTraceString(e)}]")
        }
        // Success is returned even after an exception, which is only logged, so WorkManager never
        // retries a failed attempt.
        return Result.success()
    }
}
