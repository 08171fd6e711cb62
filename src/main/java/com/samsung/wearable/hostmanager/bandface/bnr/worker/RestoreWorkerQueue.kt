package com.samsung.wearable.hostmanager.bandface.bnr.worker

import com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker.RestoreWorker

object RestoreWorkerQueue {
    val queue: ArrayList<Pair<Int, RestoreWorker>> = ArrayList()
    /**
     * Returns the index of the first entry whose first value, as an Int, equals command. Returns -1
     * when nothing matches or the queue is empty.
     */
    fun ArrayList<Pair<Int, RestoreWorker>>.getFrontPosition(command: Int): Int {
        val queueSize = queue.size
        for (i in 1..queueSize) {
            if ((queue[i - 1].first as Number).toInt() == command) {
                return i - 1
            } else if (i == queueSize) {
                break
            }
        }
        return -1
    }
    /**
     * Scans from the back, so it returns the last matching index, or -1 when there is none.
     */
    fun ArrayList<Pair<Int, RestoreWorker>>.getRearPosition(command: Int): Int {
        val queueSize = queue.size
        for (i in 1..queueSize) {
            if ((queue[queue.size - i].first as Number).toInt() == command) {
                return (queue.size - i)
            } else if (i == queueSize) {
                break
            }
        }
        return -1
    }
}
