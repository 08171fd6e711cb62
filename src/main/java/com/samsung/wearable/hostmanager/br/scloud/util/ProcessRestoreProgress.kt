/*
 * Computes restore progress figures: a download buffer size, a download percentage scaled to a
 * mutable cap, and an average over items. The caps are shared state.
 * fileFetchingPercentageMaxLimit is randomized to 1..10, and setDownLoadedPercentageMaxLimit then
 * sets the download cap to 100 minus it. Calling the fetching setter first makes the cap reflect
 * the random value. Otherwise the default 10 gives 90, and before either call the cap stays 100.
 */
package com.samsung.wearable.hostmanager.br.scloud.util

import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.RestoreDataModel
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.RestoreFileInfo



import kotlin.random.Random
import kotlin.ranges.random

class ProcessRestoreProgress {

    private val TAG = "[ProcessRestoreProgress]"
    private var downLoadedPercentageMinLimit = 100
    private var downLoadedPercentageMaxLimit = 100
    private var fileFetchingPercentageMaxLimit = 10


    /**
     * Binary search over 1..4096 for the largest size that still splits the download into at least
     * 4 pieces. For example, 1000 gives 250, because 1000/250 = 4 and 1000/251 = 3. Any size of
     * 16384 or more gives 4096. Sizes below 4, including zero or negative ones, never update the
     * result and give 1.
     */
    fun getMaxRestoreBufferSize(downLoadedFileSize: Int): Int {
        var maxRestoreFileSize = 1
        var startBufferSize = 1
        var endBufferSize = 4096 // 4 * 1024
        // Binary search for the largest size that still splits the download into at least 4 parts
        while (startBufferSize <= endBufferSize) {
            val mid = (startBufferSize + endBufferSize) / 2
            val down = downLoadedFileSize / mid
            if (down >= 4) {
                maxRestoreFileSize = mid
                startBufferSize = mid + 1
            } else {
                endBufferSize = mid - 1
            }
        }
        BNRLog.i(TAG, "getMaxRestoreFileSize: $maxRestoreFileSize")
        return maxRestoreFileSize
    }

    /**
     * Adds the full sizes of the first fileCount files, which count as finished, to the bytes of
     * the current file, then scales by total size and the cap. For example, sizes 100 and 300,
     * fileCount 1, current 50 and cap 90 give (150*90/400) = 33. fileCount must not exceed the
     * list size. A zero total gives NaN or Infinity, which toInt() turns into 0 or Int.MAX_VALUE.
     */
    fun calculateDownLoadedPercentage(
        curDownLoadedFileSize: Long, fileCount: Int, fileInfoList: List<RestoreFileInfo>
    ): Int {
        var downLoadedFileSize = curDownLoadedFileSize.toDouble()
        for (i in 0 until fileCount) {
            downLoadedFileSize += fileInfoList[i].fileTotalSize.toDouble()
        }
        var totalFileSize = 0.0
        for (fileInfo in fileInfoList) {
            totalFileSize += fileInfo.fileTotalSize.toDouble()
        }
        val downLoadValue = downLoadedPercentageMaxLimit
        val calPercentage = (downLoadedFileSize * downLoadValue / totalFileSize).toInt()
        return calPercentage
    }

    /**
     * Integer average with each item truncated first; itemCount need not equal the list size, and
     * zero throws ArithmeticException.
     */
    fun getTotalPercentage(restoreDataModelList: MutableList<RestoreDataModel>, itemCount: Int): Int {
        var sum = 0
        for (restoreDataModel in restoreDataModelList) {
            sum += restoreDataModel.percentage.toInt()
        }
        return sum / itemCount
    }

    fun setDownLoadedPercentageMaxLimit(onResult: () -> Unit) {
        // For example, a random fetching limit of 7 gives 93; onResult runs synchronously after
        // the assignment.
        downLoadedPercentageMaxLimit = (downLoadedPercentageMinLimit - fileFetchingPercentageMaxLimit)
        BNRLog.i(TAG, "downLoadedPercentageMaxLimit = $downLoadedPercentageMaxLimit")
        onResult.invoke()
    }

    fun setFileFetchingPercentageMaxLimit(onResult: () -> Unit) {
        val max = 10
        val min = 1
        // IntRange is inclusive, so both 1 and 10 can be picked.
        val randomValue = IntRange(min, max).random(Random.Default)
        fileFetchingPercentageMaxLimit = randomValue
        BNRLog.i(
            TAG,
            "setFileFetchingPercentageMaxLimit: randomValue = $randomValue, fileFetchingPercentageMaxLimit = $fileFetchingPercentageMaxLimit"
        )
        onResult.invoke()
    }

    fun getFileFetchingPercentageMaxLimit(): Int {
        return fileFetchingPercentageMaxLimit
    }
}
