/*
 * Runs a restore as a queue of band-face operations, one at a time. createWorkerQueue builds the
 * queue and the installed-id cache, and it must run before prepareRestore, which starts the head
 * item. Each device response arrives through the RestoreJobListener made by setRestoreListener. It
 * is wrapped in a worker of the matching kind and passed to checkProcessDone, which checks it
 * against the head, may queue follow-up work, drops the head and calls prepareRestore again. When
 * the queue is empty, the request listener is told to finish and the stored restore data is
 * removed.
 */
package com.samsung.wearable.hostmanager.bandface.bnr

import android.content.Context

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceUninstalledStatusInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.DeleteImageStatus
import com.samsung.wearable.hostmanager.bandface.bnr.util.BandFaceBnrUtil
import com.samsung.wearable.hostmanager.bandface.bnr.worker.RestoreJobListener
import com.samsung.wearable.hostmanager.bandface.bnr.worker.RestoreWorkerQueue
import com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker.AddImagesWorker
import com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker.DeleteImagesWorker
import com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker.GetBandFacesWorker
import com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker.InstallBandFaceWorker
import com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker.RestoreWorker
import com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker.SetBandFaceOrderWorker
import com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker.SetCurrentBandFaceWorker
import com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker.SetEditInfoDataWorker
import com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker.UninstallBandFaceWorker
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.util.getOrderedIdPairs
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants

class RestoreJobScheduler(
    val context: Context,
    val deviceId: String,
    private val queueCreator: WorkingQueueCreator,
    private val requestListener: RestoreRequestListener
) {

    companion object {
        private const val TAG = "RestoreJobScheduler"
        /**
         * Operation codes kept as the Int of each queue pair. Each value equals the ordinal of the
         * WorkerName entry with the same meaning, because WorkerName.values() is indexed directly
         * by these codes.
         */
        const val SET_IDLE = 0x2
        const val UNINSTALL = 0x0
        const val INSTALL = 0x1
        const val IMAGE_ADD = 0x3
        const val IMAGE_DEL = 0x4
        const val GET_INFO = 0x5
        const val SET_ORDER = 0x6
        const val SET_EDIT_INFO = 0x7

        /**
         * values()[code] picks an entry by position, so the entry order must stay aligned with the
         * codes above. A code outside 0 to 7 throws when indexed.
         */
        enum class WorkerName(val value: Int) {
            UNINSTALL(0x0),     //uninstall,
            INSTALL(0x1),    //install,
            IDLE_CHANGE(0x2),   //idle change,
            IMAGE_ADD(0x3),    //image add,
            IMAGE_DEL(0x4),    //image del,
            GET_INFO(0x5),   //get bandfaceinfo,
            SET_ORDER(0x6),   //set order,
            SET_EDIT_INFO(0x7)      //set Info
        }
    }

    /**
     * Set by setRestoreListener, which createWorkerQueue calls, and cleared by reset. Callers
     * fetch it with getRestoreListener to deliver device responses.
     */
    private var mRestoreListener: RestoreJobListener? = null
    /**
     * Queue of (operation code, worker) pairs. Only the head is ever started. It first refers to
     * the RestoreWorkerQueue.queue list and is replaced in createWorkerQueue.
     */
    private var mWorkingQueue: ArrayList<Pair<Int, RestoreWorker>> = RestoreWorkerQueue.queue
    /**
     * Ordered id pairs from the latest GET_INFO response. It stays null until one arrives and is
     * then used to pick the current face and to refresh SET_ORDER workers.
     */
    private var mCurrentBandFaceList: List<CommandData.BandFaceIdPair>? = null
    /**
     * Ids of installed band faces. It is loaded from queueCreator when the queue is created,
     * updated on successful INSTALL and UNINSTALL responses, and checked before a SET_IDLE item
     * runs.
     */
    private var mBandFaceListCache: ArrayList<Int> = ArrayList()

    /**
     * Recomputed only on a SET_ORDER response. When true, that response also drops the last queued
     * entry, and the flag is then cleared.
     */
    private var isOrderRestored = false

    /**
     * Reached only from prepareRestore once the queue is empty.
     */
    private fun destroy() {
        BFLOG.d(TAG, "destroy")
        queueCreator.destroy()
        BandFaceBnrUtil.removeRestoreData(context)
    }

    /**
     * Returns false both when no face matches both ids and when the matching face is not current.
     */
    private fun isCurrent(faces: List<BandFace>, bandFaceId: Int, samplerId: Int): Boolean {
        BFLOG.d(TAG, "isCurrent : $bandFaceId, $samplerId >>>> ")
        val face = faces.firstOrNull { it.id == bandFaceId && it.samplerId == samplerId}
        BFLOG.d(TAG, "isCurrent : $face")
        return face?.isCurrent ?: false
    }

    /**
     * Each callback builds a worker that holds only the response fields that compare needs, then
     * hands it to checkProcessDone with its operation code. Fields the response lacks are filled
     * with -1 or 0.
     */
    private fun setRestoreListener() {
        mRestoreListener = object : RestoreJobListener {
            override fun onBandFaceEditInfoUpdated(
                bandFaceId: Int, styles: List<CustomizationStyleInfo>, widgets: List<CustomizationWidgetInfo>
            ) {
                val worker: SetEditInfoDataWorker = SetEditInfoDataWorker(bandFaceId)
                worker.setValue(styles)
                checkProcessDone(SET_EDIT_INFO, worker)
            }

            override fun onBandFaceInstalled(
                bandFaceID: Int, samplerId: Int, installStatus: BandFaceSharedConstants.BandFaceInstallStatus
            ) {
                BFLOG.w(TAG, "onBandFaceInstalled : $bandFaceID / ${installStatus.value}")
                checkProcessDone(INSTALL, InstallBandFaceWorker(bandFaceID, samplerId, installStatus))
            }

            override fun onBandFaceOrderUpdated(type: Int, order: List<CommandData.BandFaceIdPair>) {
                BFLOG.w(TAG, "onBandFaceOrderUpdated : type : $type / $order")
                // true marks the non-silent order response; the silent callback below passes
                // false.
                checkProcessDone(SET_ORDER, SetBandFaceOrderWorker(-1, -1, true, type, order))
            }

            override fun onBandFaceOrderUpdatedSilent(type: Int, order: List<CommandData.BandFaceIdPair>) {
                checkProcessDone(SET_ORDER, SetBandFaceOrderWorker(-1, -1, false, type, order))
            }

            override fun onBandFaceUninstalled(uninstallStatusInfo: BandFaceUninstalledStatusInfo) {
                BFLOG.w(TAG, "onBandFaceUninstalled : ${uninstallStatusInfo.status} : ${uninstallStatusInfo.id} / ${uninstallStatusInfo.samplerId}")
                checkProcessDone(UNINSTALL, UninstallBandFaceWorker(
                    uninstallStatusInfo.id,
                    uninstallStatusInfo.samplerId,
                    uninstallStatusInfo.status
                ))
            }

            override fun onBandFacesUpdated(bandFaces: List<BandFace>) {
                checkProcessDone(GET_INFO, GetBandFacesWorker(0, 0, bandFaces))
            }

            override fun onCurrentBandFaceUpdated(id: Int, samplerId: Int) {
                BFLOG.w(TAG, "onCurrentBandFaceUpdated : $id / $samplerId")
                checkProcessDone(SET_IDLE, SetCurrentBandFaceWorker(id, samplerId))
            }

            override fun onImageListAdded(
                id: Int, imageNames: List<String>, result: BandFaceSharedConstants.AddImageListStatus
            ) {
                BFLOG.w(TAG, "onImageListAdded : ${result.value} $id / $imageNames")
                checkProcessDone(IMAGE_ADD, AddImagesWorker(id, 0, imageNames))
            }

            override fun onImageListDeleted(id: Int, deleteStatus: List<DeleteImageStatus>) {
                BFLOG.w(TAG, "onImageListDeleted :  $id / $deleteStatus")
                val imageNames: ArrayList<String> = arrayListOf()
                // Only the image names are kept from the delete statuses for comparison.
                deleteStatus.forEach { imageNames.add(it.imageName)}
                checkProcessDone(IMAGE_DEL, DeleteImagesWorker(id, 0, imageNames))
            }
        }
    }

    /**
     * The queue moves on only when the response code matches the head's code and the head worker's
     * compare accepts the response. In every other case the queue is left unchanged and the
     * response is only logged.
     */
    internal fun checkProcessDone(process: Int, respond: RestoreWorker) {

        BFLOG.d(TAG, "==============================================================")
        BFLOG.w(TAG, "checkProcessDone : Responded process : ${WorkerName.values()[process]}")
        BFLOG.d(TAG, "checkProcessDone : ${respond.bandFaceId} / ${respond.samplerId}")

        if (!mWorkingQueue.isNullOrEmpty()) {

            BFLOG.w(TAG, "checkProcessDone : Last requested process : " +
                    WorkerName.values()[mWorkingQueue.first().first])

            // Comparing ordinals taken from the same array is the same as comparing the two codes.
            if (WorkerName.values()[mWorkingQueue.first().first].ordinal
                == WorkerName.values()[process].ordinal) {

                // Casts the head worker to the type its code implies. A head of any other type
                // throws ClassCastException.
                val work: RestoreWorker? = when(process) {

                    UNINSTALL -> {
                        mWorkingQueue.first().second as UninstallBandFaceWorker
                    }

                    INSTALL -> {
                        mWorkingQueue.first().second as InstallBandFaceWorker
                    }

                    SET_IDLE -> {
                        mWorkingQueue.first().second as SetCurrentBandFaceWorker
                    }

                    IMAGE_ADD -> {
                        mWorkingQueue.first().second as AddImagesWorker
                    }

                    IMAGE_DEL -> {
                        mWorkingQueue.first().second as DeleteImagesWorker
                    }

                    GET_INFO -> {
                        // The face list is refreshed from every GET_INFO response that reaches
                        // this point, before compare decides whether it is the awaited one.
                        mCurrentBandFaceList = (respond as GetBandFacesWorker).list.getOrderedIdPairs()
                        BFLOG.d(TAG, "mCurrentBandFaceList : $mCurrentBandFaceList")
                        mWorkingQueue.first().second as GetBandFacesWorker
                    }

                    SET_ORDER -> {
                        val work = mWorkingQueue.first().second as SetBandFaceOrderWorker
                        isOrderRestored = work.isCurrentType && work.isOrderRestored()
                        work
                    }

                    SET_EDIT_INFO -> {
                        mWorkingQueue.first().second as SetEditInfoDataWorker
                    }

                    else -> {
                        null
                    }
                }

                BFLOG.d(TAG, "==============================================================")

                if (work?.compare(respond) == true) {
                    // isNeedsPostWork separates success from failure. A failed response still
                    // drops the head below, so the restore goes on past it.
                    if (work.isNeedsPostWork(respond)) {
                        doPostWork(process, work, respond)
                    } else {
                        if (process == UNINSTALL) {
                            // Add same work before Getinfo
                            mWorkingQueue.add(
                                with(RestoreWorkerQueue) { mWorkingQueue.getRearPosition(GET_INFO) },
                                mWorkingQueue.first()
                            )
                            BFLOG.e(TAG, "checkProcessDone : UNINSTALL returns failed response, add this work before get info")
                        }
                        BFLOG.e(TAG, "checkProcessDone : $process returns failed response, keep restore")
                    }
                    if (isOrderRestored) {
                        mWorkingQueue.removeLast()
                        isOrderRestored = false
                    }
                    BFLOG.w(TAG, "is requested Process $process ${respond.bandFaceId}")
                    // Removing the head and then calling prepareRestore starts the next item, so
                    // items run strictly in queue order.
                    mWorkingQueue.removeFirst()
                    prepareRestore()
                    return
                }
            } else {
                BFLOG.e(TAG, "checkProcessDone : process is $process should not be Here")
            }

        }
        // Reached when the queue is empty, when the codes differ, or when compare rejects the
        // response.
        BFLOG.e(TAG, "is not requested Process $process ${respond.bandFaceId}")

    }

    /**
     * Creates the response listener, empties any earlier queue, builds the new queue around the
     * request listener and loads the installed-id cache.
     */
    fun createWorkerQueue() {
        setRestoreListener()
        if (!mWorkingQueue.isNullOrEmpty()) {
            // This clear empties the list currently referenced, which at first is the
            // RestoreWorkerQueue.queue list itself.
            mWorkingQueue.clear()
        }
        mWorkingQueue = queueCreator.makeWorkingQueue(requestListener)
        mBandFaceListCache = queueCreator.getCurrentInstalledList()
        mWorkingQueue.forEach {
            // Every pair must hold a worker, because the !! throws otherwise.
            BFLOG.w(TAG, "WorkingQueue : " +
                    "${WorkerName.values()[it.first]} : ${it.second!!.bandFaceId} / ${it.second!!.samplerId}")
        }
    }

    /**
     * Runs only for a successful, matching response while the head is still queued. That is why
     * inserts at index 1 land directly behind the item about to be removed.
     */
    internal fun doPostWork(process: Int, curWork:RestoreWorker, respond: RestoreWorker) {
        val bandFaceID = curWork.bandFaceId
        val samplerId = curWork.samplerId

        when(process) {
            UNINSTALL -> {
                if (mBandFaceListCache.isNotEmpty() && mBandFaceListCache.contains(bandFaceID)) {
                    mBandFaceListCache.remove(bandFaceID)
                }
            }
            INSTALL -> {
                mBandFaceListCache.add(bandFaceID)
            }
            // Makes sure the face that should be current really is current. The target is the head
            // worker's pair if the last ordered list contains it, otherwise that list's first
            // pair.
            GET_INFO -> {
                mCurrentBandFaceList?.let { list ->
                    list.first().let { originalCur ->

                        var currentBandFace = CommandData.BandFaceIdPair(bandFaceID, samplerId)
                        if (!list.contains(currentBandFace)) {
                            currentBandFace = list.first()
                        }

                        val isCurrent = isCurrent(
                            (respond as GetBandFacesWorker).list,
                            currentBandFace.bandFaceId,
                            currentBandFace.samplerId
                        )
                        // If the target is not current, a set-current item and a get-info item are
                        // queued to run next. For example, [GET_INFO, INSTALL] becomes [GET_INFO,
                        // set-current, get-info, INSTALL], so set-current runs once the head is
                        // removed. A queue that holds only the head gets both items appended, with
                        // the same result.
                        if (isCurrent) {
                            BFLOG.d(TAG, "doPostWork : don't need to set current bandface again")
                        } else if (mWorkingQueue.size < 2) {

                            mWorkingQueue.add(queueCreator.createSetCurrentWorker(
                                currentBandFace.bandFaceId,
                                currentBandFace.samplerId,
                                requestListener
                            ))
                            mWorkingQueue.add(queueCreator.createGetInfoWorker(requestListener))
                        } else {
                            mWorkingQueue.add(1, queueCreator.createSetCurrentWorker(
                                currentBandFace.bandFaceId,
                                currentBandFace.samplerId,
                                requestListener
                            ))
                            mWorkingQueue.add(2, queueCreator.createGetInfoWorker(requestListener))
                        }
                    }
                }
            }
            else -> {
                BFLOG.d(TAG, "updateListCache : is not Package related worker")
            }
        }

    }

    /**
     * Starts the head item without removing it. The head stays queued until checkProcessDone
     * accepts its response.
     */
    fun prepareRestore() {
        BFLOG.d(TAG, "==============================================================")
        BFLOG.d(TAG, "prepareRestore")
        val listener = requestListener
        if (mWorkingQueue.isNullOrEmpty()) {
            BFLOG.w(TAG, "prepareRestore :  mWorkingQueue is null")
            listener.finishRestore()
            destroy()
            BFLOG.d(TAG, "==============================================================")
            return
        } else {
            val workIndex = mWorkingQueue.first().first
            val work = mWorkingQueue.first().second
            BFLOG.w(TAG, "prepareRestore ${WorkerName.values()[workIndex]}")
            BFLOG.w(TAG, "prepareRestore ${work?.bandFaceId} / ${work?.samplerId}")
            BFLOG.d(TAG, "==============================================================")
            if (work != null) {
                when(workIndex) {
                    SET_IDLE -> {
                        val installedList = mBandFaceListCache
                        // A face is set current only if the cache lists it as installed. Id 0xFE
                        // bypasses this check.
                        if (installedList.contains(work.bandFaceId) || work.bandFaceId == 0xFE) {
                            work.run()
                        } else {
                            BFLOG.w(TAG, "prepareRestore Installed List : $installedList")
                            BFLOG.d(TAG, "prepareRestore ${work.bandFaceId} is not Installed yet")
                            // Otherwise the SET_IDLE head is replaced by an install item built
                            // from the same ids, which runs at once. Its INSTALL response then
                            // matches the new head in checkProcessDone.
                            mWorkingQueue.removeFirst()
                            val installWork = queueCreator
                                .convertSetCurrentToInstallWorker(work.bandFaceId, work.samplerId, listener)
                            mWorkingQueue.add(0, installWork)
                            mWorkingQueue.forEach {
                                BFLOG.d(TAG, "WorkingQueue : " +
                                        "${WorkerName.values()[it.first]} : ${it.second!!.bandFaceId} / ${it.second!!.samplerId}")
                            }
                            val installQueue = installWork.second as InstallBandFaceWorker
                            installQueue.run()
                        }
                    }
                    SET_ORDER -> {
                        // Gives the order worker the latest face list from GET_INFO, if one has
                        // arrived.
                        mCurrentBandFaceList?.let { cur ->
                            (work as SetBandFaceOrderWorker).updateBandFaceList(cur)
                        }
                        work.run()
                    }
                    else -> {
                        work.run()
                    }
                }
            } else {
                // A null worker is neither run nor removed, so it stays at the head.
                BFLOG.e(TAG, "prePareRestore : mRequestListener is null")
            }
        }
    }

    fun idleChangedDuringRestore() {

    }

    /**
     * Forwards the id to the queue creator only; the deviceId property keeps its value.
     */
    fun setDeviceId(id: String) {
        queueCreator.setDeviceId(id)
    }

    fun getRestoreListener(): RestoreJobListener? {
        return mRestoreListener
    }

    /**
     * Clears only the response listener. The queue and caches remain, so isRestoreWorkExist can
     * still report pending work.
     */
    fun reset() {
        mRestoreListener = null
    }

    fun isRestoreWorkExist(): Boolean {
        BFLOG.e(TAG, "isRestoreWorkExist ${!mWorkingQueue.isNullOrEmpty()}")
        return !mWorkingQueue.isNullOrEmpty()
    }
}
