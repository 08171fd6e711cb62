/*
 * Sends a batch of SOS text messages one after another. sendSms appends the messages to a
 * concurrent queue and calls processNextTaskIfPossible. Under the lock, that method sets the
 * isProcessing flag only if it is clear and the queue has items, and then polls one item and hands
 * it to a new SingleSmsSender. When the sender reports back through singleSmsSenderCb, the
 * mediator is told, the flag is cleared and the next item is tried.
 */
package com.samsung.wearable.hostmanager.sos.smscontroller.api

import android.content.Context
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SOSMediator
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SosSmsObject
import com.samsung.wearable.hostmanager.sos.smscontroller.worker.SingleSmsSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class SosSmsSender(
    val context: Context,
    val sosMediator: SOSMediator
) {

    companion object {
        private const val TAG = "SosSmsSender"
    }

    /**
     * True from the moment an item is claimed until its result arrives or the poll comes back
     * empty; it is read and written only while reentrantLock is held.
     */
    private var isProcessing = false

    internal val singleSmsSenderCb = object : SingleSmsSender.CallBack {

        // Example: with [s1, s2] queued, s1's result arrives here, the mediator hears about s1,
        // the flag is cleared and s2 is polled and sent.
        override fun onResultReceived(sms: SosSmsObject, isSent: Boolean) {
            senderScope.launch(Dispatchers.Main) {
                sosMediator.onSingleSmsSent(
                    sms.smsState,
                    sms.smsReceiver,
                    isSent
                )
                endProcessingCurrentTask()
                processNextTaskIfPossible()
            }
        }

    }

    internal fun endProcessingCurrentTask() {
        sosI("[$TAG] endProcessingCurrentTask: called")
        reentrantLock.withLock { isProcessing = false }
    }

    /**
     * Because this is a SupervisorJob, one failed child coroutine does not cancel the scope or the
     * other sends.
     */
    private val senderJob = SupervisorJob()

    internal val senderScope = CoroutineScope(Dispatchers.Main + senderJob)

    /**
     * SendList/Queue.
     * SOS maintains a queue of the all cached messages.
     * */
    internal val smsQueue = ConcurrentLinkedDeque<SosSmsObject>()

    /**
     * Lock guarding the processing flag.
     * */
    private val reentrantLock = ReentrantLock()

    private fun insertSmsInQueue(current: SosSmsObject) {
        sosI("[$TAG] insertSmsInQueue: called with [$current]")
        smsQueue.add(current)
    }

    internal fun processNextTaskIfPossible() {
        sosI("[$TAG] processNextTaskIfPossible: called")
        reentrantLock.withLock {
            if (isProcessing) {
                return
            }

            if (smsQueue.isEmpty()) {
                return
            }

            isProcessing = true
        }

        senderScope.launch(Dispatchers.Main) {
            // The poll runs after the lock is released; the flag set above keeps other calls from
            // starting a second poll meanwhile.
            val pollItem = smsQueue.poll()
            if (pollItem != null) {
                // The sender is made on Main, whose looper its timeout timer needs; the send runs
                // on Dispatchers.Default, and its result comes back to Main through
                // singleSmsSenderCb.
                senderScope.launch(Dispatchers.Main) {
                    val singleThreadSender = SingleSmsSender(
                        context,
                        singleSmsSenderCb,
                        pollItem
                    )
                    singleThreadSender.sendSms()
                }
            } else {
                // An empty poll clears the flag and tries again; the retry returns at once if the
                // queue is still empty.
                sosI("[$TAG] processNextTaskIfPossible: polling item is null")
                endProcessingCurrentTask()
                processNextTaskIfPossible()
            }
        }
    }

    fun sendSms(
        list: List<SosSmsObject>
    ) {
        sosI("[$TAG] sendSms: called with total sms Object ? ${list.size}")
        list.forEach {
            insertSmsInQueue(it)
        }
        // Called once after every item is queued. If a send is already running, the new items wait
        // until its callback picks them up.
        processNextTaskIfPossible()
    }

}
