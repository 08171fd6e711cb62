package com.samsung.wearable.bandplugin.searchable.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Custom coroutine util class to perform operations on background and main thread respectively.
 *  task 1: perform operations on background coroutine.
 *  task 2: perform operations on main ui thread
 *  task 3: custom ones.
 */
object SearchCoroutines {
    private const val TAG: String = "SearchCoroutines"

    /**
     *  This method runs task on background Dispatchers.IO coroutine.
     *  this method ideal to use when you don't have a coroutine scope like viewmodel scope
     *  to dispatch the task.
     *  This produces internal/temporary scope using
     *  @see { CoroutineScope }
     */
    fun background(work: suspend () -> Unit): Job {
        // A new unparented scope on each call, tied to no lifecycle. Only the returned Job can
        // cancel it.
        return CoroutineScope(Dispatchers.IO).launch {
            SearchLog.d(TAG, "background() performing task on background thread.")
            work()
        }
    }


    /**
     * Holds at most one job per id, the latest launched. It is a plain HashMap with no
     * synchronization.
     */
    private val coroutineJob: HashMap<SearchCoroutineJobIds, Job> = HashMap<SearchCoroutineJobIds, Job>()

    /**
     *  this method will perform the background task on given scope with Dispatchers.Default.
     *  worker task, this should be the operation(s) that performs on background coroutine scope,
     *  make sure you send this operation using lambda function. e.g.
     *  @code{
     *      SearchCoroutines.background(viewModelScope, jobId) {
     *        // do some long running task
     *     }
     *  }
     *
     *  @param scope this is coroutine scope we want to perform the work(),
     *         this should be any of viewmodelScope, lifecycle scope or CoroutineScope() managed-manually
     *
     *  @param jobId this job id will identify the job so that we can cancel the job once they are in pending
     *              state, pending state means we have rapidly performed callback() several times.
     */
    fun background(scope: CoroutineScope, jobId: SearchCoroutineJobIds, work: suspend () -> Unit): Job {
        var job = coroutineJob[jobId]
        SearchLog.d(TAG, "background() enter. coroutineJob: $job, jobSize: ${coroutineJob.size}, map: $coroutineJob")
        // Cancels the previous job with the same id before launching. With rapid calls, only the
        // newest work runs and stale work is dropped.
        cancelJob(jobId)

        // remove (cancelled) coroutine job from mapper
        coroutineJob.remove(jobId)


        // add new job.
        job = scope.launch(
            context = scope.coroutineContext +
            Dispatchers.Default) {
                SearchLog.d(TAG, "background() performing task on thread ${Thread.currentThread()}")
                work()
            }
        // Completed jobs stay mapped until replaced or cleared. cancelJob only cancels active
        // ones.
        coroutineJob[jobId] = job // store the new job
        return job
    }


    // cancel the previous callback if they are still in queue.
    private fun cancelJob(jobId: SearchCoroutineJobIds) {
        // cancel the previous job, so that we will not miss some latest update.
        if(coroutineJob[jobId]?.isActive == true) {
            SearchLog.d(TAG, "cancelJob(), job is active, so calling cancellation on the job.")
            coroutineJob[jobId]?.cancel("cancelJob() $jobId is cancelled as new job is present to coroutine")
        }
    }


    /**
     *  This method runs task on Dispatchers.Default coroutine, Default coroutine is especially created for CPU related intensive operations.
     *  this method ideal to use when you don't have a coroutine scope like viewmodel scope
     *  to dispatch the task.
     *  This produces internal/temporary scope using
     *  @see { CoroutineScope }
     */
    fun backgroundDefault(work: suspend () -> Unit): Job {
        return CoroutineScope(Dispatchers.Default).launch {
            SearchLog.d(TAG, "backgroundDefault() performing task on background thread.")
            work()
        }
    }


    fun clearAllRunningJobsOnBackground() {
        SearchLog.d(TAG, "clearAllRunningJobsOnBackground() enter.")
        // Cancel every tracked job first, then drop all entries.
        coroutineJob.forEach { cancelJob(it.key) }
        coroutineJob.clear()
    }

    /**
     * This method will perform UI (main thread related) related operations, this method runs on main thread
     *  e.g. UI update, update to ProgressBar.
     */
    fun main(work: suspend () -> Unit): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            SearchLog.d(TAG, "main() performing task on main thread.")
            work()
        }
    }



}
