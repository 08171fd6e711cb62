/*
 * Plans the sequence of restore workers that turns the watch's current band face set into a
 * backed-up one. The constructor loads the current and restored idle faces, their most-recent and
 * custom order lists, and the order types. If oobeDone is true, makeWorkingQueue first filters
 * these lists and returns the shared queue unchanged when they fail validation. It then appends
 * worker steps to RestoreWorkerQueue.queue in this order: uninstalls, the first install, a switch
 * of the idle face, the remaining installs, set-current workers for deferred duplicates, MYPHOTO
 * image and edit-info steps, one get-info step, and two set-order steps. Each entry pairs an Int
 * step code from the companion object with the RestoreWorker that performs it.
 */
package com.samsung.wearable.hostmanager.bandface.bnr

import android.content.Context
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.bandface.bnr.util.BandFaceBnrUtil
import com.samsung.wearable.hostmanager.bandface.bnr.worker.RestoreDataGetter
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
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData.BandFaceIdPair
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData.BandFaceOrderData
import com.samsung.wearable.hostmanager.bandface.data.worker.CommandDataGetter
import com.samsung.wearable.hostmanager.bandface.data.worker.SharedPreferenceHelper
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.util.getCurrentBandFace
import com.samsung.wearable.hostmanager.bandface.util.getOrderedIdPairs
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.BandFaceInstallStatus
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.BandFaceOrder
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.BandFaceOrder.CUSTOM_ORDER
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.BandFaceOrder.MOST_RECENT_ORDER
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.Style
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import java.io.File

/**
 *  Builds the restore working queue from the current band face data
 *  and the restored band face data.
 */
class WorkingQueueCreator(val context: Context, val deviceId: String, private val oobeDone: Boolean = false) {

    companion object {
        const val TAG = "WorkingQueueCreator"

        /**
         * Results of isMyPhotoExistCase, in increasing order, so makeWorkingQueue can test ">=
         * EXIST_RESTORE_ONLY" to cover both of the non-empty cases.
         */
        const val NOT_EXIST = 0
        const val EXIST_RESTORE_ONLY = 1
        const val EXIST_IN_BOTH = 2

        /**
         * Band face id whose entries are handled through images and edit info. Install planning
         * gives it a set-current worker instead of an install.
         */
        const val MYPHOTO_ID = 254

        /**
         * Step codes placed in Pair.first of every queue entry, one per RestoreWorker subclass
         * built here.
         */
        const val UNINSTALL = 0
        const val INSTALL = 1
        const val IDLE_CHANGE = 2
        const val IMAGE_ADD = 3
        const val IMAGE_DEL = 4
        const val GET_INFO = 5
        const val SET_ORDER = 6
        const val SET_EDIT_INFO = 7

        /**
         * Width of the zero-padded numeric suffix that createAppId appends to PACKAGE_NAME_PREFIX.
         */
        const val LEAST_PACKAGE_NAME_COUNT = 4 //ex> 0000, 0001, 0002, ...
        const val PACKAGE_NAME_PREFIX = "com.samsung.fit3watchface.sm_r390_"
    }

    /**
     * Both getters share one SharedPreferenceHelper, and setDeviceId must point both at the device
     * before they are read.
     */
    private val sharedPreferenceHelper = SharedPreferenceHelper()
    private val commandDataGetter =
        CommandDataGetter(sharedPreferenceHelper)
    private val restoreDataGetter = RestoreDataGetter(sharedPreferenceHelper)

    /**
     * Keyed by the MOST_RECENT_ORDER and CUSTOM_ORDER values; init fills both keys in each map.
     * reArrangeValues may replace the list of the current-type entry in place.
     */
    private val currentOrderDataMap = HashMap<Int, BandFaceOrderData>()
    private val restoreOrderDataMap = HashMap<Int, BandFaceOrderData>()

    /**
     * Stays INVALID_ORDER until init reads it. createSetOrderWorker falls back to
     * MOST_RECENT_ORDER when it is still invalid.
     */
    private var restoreOrderType = BandFaceOrder.INVALID_ORDER.value
    /**
     * Set by orderDataCheck to the order type other than restoreOrderType.
     */
    private var remainedOrderType = BandFaceOrder.INVALID_ORDER.value
    /**
     * Selects which entry of currentOrderDataMap the uninstall, rearrange and MYPHOTO checks read;
     * init overwrites the default.
     */
    private var currentOrderType = MOST_RECENT_ORDER.value

    /**
     * The current face on the watch. setsAvailableBandFaceList can replace it with a freshly
     * queried value.
     */
    private var mCurrentBandFace: BandFaceIdPair? = null
    /**
     * The band face meant to be current after restore. orderDataCheck may swap it for the first
     * most-recent entry, and several builders dereference it with !!.
     */
    private var restoreIdleBandFace: BandFaceIdPair? = null

    /**
     * Filled by makeWorkingQueue from the MYPHOTO info JSON just before createAddImagesWorker,
     * which reads it to find background image ids.
     */
    private var styleInfo: ArrayList<CustomizationStyleInfo>? = null

    /**
     * The restored most-recent id list. reArrangeList narrows it, and the install loop and MYPHOTO
     * checks iterate it.
     */
    private var restoreBandFaceList: List<BandFaceIdPair>? = null

    init {
        // Must run first, because every getter call below reads data for the device id set here.
        setDeviceId(deviceId)

        mCurrentBandFace = commandDataGetter.getCurrentBandFaceIdPair(context)
        currentOrderDataMap[MOST_RECENT_ORDER.value] = commandDataGetter.getBandFaceOrderData(
            context,
            MOST_RECENT_ORDER.value
        )

        currentOrderDataMap[CUSTOM_ORDER.value] =
            commandDataGetter.getBandFaceOrderData(context, CUSTOM_ORDER.value)
        currentOrderType = commandDataGetter.getBandFaceCurrentOrderType(context)

        restoreIdleBandFace = restoreDataGetter.getRestoreBandFaceIdComp(context)
        // Read separately from the map entry stored just below, so later narrowing by
        // reArrangeList does not alter restoreOrderDataMap, which existInOrderData and
        // createSetOrderWorker still use.
        restoreBandFaceList =
            restoreDataGetter.getRestoreBandFaceOrderData(context, MOST_RECENT_ORDER.value).list
        restoreOrderDataMap[MOST_RECENT_ORDER.value] =
            restoreDataGetter.getRestoreBandFaceOrderData(
                context,
                MOST_RECENT_ORDER.value
            )

        restoreOrderDataMap[CUSTOM_ORDER.value] =
            restoreDataGetter.getRestoreBandFaceOrderData(context, CUSTOM_ORDER.value)
        restoreOrderType = restoreDataGetter.getRestoreBandFaceOrderType(context)
    }

    /**
     *  Intermediate part of making working Queue
     *
     *  @param bandFaceId : id of band face you want to set current
     *  @param samplerId : sampler id of band face you want to set current
     *  @param request : listener to notify the worker result
     *  @return Pair to add to working queue
     */
    fun createSetCurrentWorker(
        bandFaceId: Int,
        samplerId: Int,
        request: RestoreRequestListener
    ): Pair<Int, RestoreWorker> {
        // Wraps a SetCurrentBandFaceWorker in an IDLE_CHANGE entry. Install planning and the
        // deferred-duplicate step both reuse this builder.
        BFLOG.d(TAG, "setCurrent  $bandFaceId /$samplerId")

        return Pair(
            IDLE_CHANGE,
            SetCurrentBandFaceWorker(
                bandFaceId,
                samplerId,
                request
            )
        )
    }

    /**
     *  Creates Set Current Band Face Worker for the restore idle band face
     *
     *  @param requestListener : listener to notify the worker result
     *  @return Pair to add to working queue
     */
    private fun createSetCurrentWorker(requestListener: RestoreRequestListener): Pair<Int, RestoreWorker> {
        // Targets the restored idle face. This throws if restoreIdleBandFace is null, so call it
        // only after the install queue proved it non-null.
        val bandFaceId =
            restoreIdleBandFace!!.bandFaceId
        val samplerId =
            restoreIdleBandFace!!.samplerId
        BFLOG.d(TAG, "setCurrent  $bandFaceId / {$samplerId}")
        return createSetCurrentWorker(restoreIdleBandFace!!.bandFaceId, restoreIdleBandFace!!.samplerId, requestListener)
    }

    /**
     *  Intermediate part of making working Queue
     *
     *  @param requestListener : listener to notify the worker result
     *  @return Pair to add to working queue, or null if there is no image to add
     */
    private fun createAddImagesWorker(requestListener: RestoreRequestListener): Pair<Int, RestoreWorker>? {
        // Restored image entries are compared as plain strings against the full paths built below,
        // so they must use the same path format to match.
        val imageList = restoreDataGetter.getRestoreImageList(context)
        BFLOG.d(TAG, "createAddImagesWorker  " + imageList.size)
        val fullNameList: MutableList<String> = ArrayList()
        // With no styleInfo loaded, the method skips straight to the error log and returns null.
        styleInfo?.let {
            for (wantedInfo in it) {
                BFLOG.d(TAG, "createAddImagesWorker  " + wantedInfo.styleName)
                // Only the first BACKGROUND style entry is used; the break below stops the scan
                // after it, even if another BACKGROUND entry follows.
                if (wantedInfo.styleName != Style.BACKGROUND.styleName) continue
                for (singleOptions in wantedInfo.styleOptions) {
                    // Each background option id becomes a candidate path under the watchface
                    // folder's BandFaceBnr subfolder.
                    fullNameList.add(BandFaceSharedUtil.getWatchfaceFolderPath(context) + "BandFaceBnr" + File.separator + singleOptions.id)
                }
                break
            }
            if (fullNameList.isNotEmpty()) {

                // 1. compare imageList with fullNameList
                // 2. find out whether there is same id in fullNameList with restored imageList
                BFLOG.d(TAG, "createAddImagesWorker images : restored imageList $imageList")

                val addTargetList: MutableList<String> = ArrayList()
                // Keeps restored images in imageList order and drops any whose path is not among
                // the background option ids. For example, restored [p1, p2] against options [p2]
                // yields [p2].
                for (restoredImage in imageList) {
                    if (fullNameList.contains(restoredImage)) {
                        addTargetList.add(restoredImage)
                    }
                }

                BFLOG.d(TAG, "createAddImagesWorker images : restore target images $addTargetList")

                if (addTargetList.isNotEmpty()) {
                    // A single worker carries all matched images for MYPHOTO_ID sampler 0, copying
                    // them into gallery folder 0.
                    return Pair(
                        IMAGE_ADD,
                        AddImagesWorker(
                            MYPHOTO_ID,
                            0,
                            addTargetList,
                            BandFaceSharedUtil.getMyPhotoGalleryFolderPath(context, 0),
                            requestListener
                        )
                    )
                }
            }
        }
        BFLOG.e(TAG, "createAddImagesWorker :: Send able File does not Exist")
        return null
    }

    private fun createAppId(bandFaceId: Int): String {
        // Left-pads the id with four zeros, then drops leading characters until four remain. For
        // example, 7 gives "00007", then "0007", and 12345 gives "000012345", then "2345".
        var fixedID = "0000$bandFaceId"
        while (fixedID.length > LEAST_PACKAGE_NAME_COUNT) fixedID =
            fixedID.drop(1)
        BFLOG.d(TAG, "createAppId : fixedID : $fixedID")
        return PACKAGE_NAME_PREFIX + fixedID
    }


    /**
     *  Intermediate part of making working Queue
     *
     *  @param requestListener : listener to notify the worker result
     *  @return Pairs to add to working queue, or null if there is no image to delete
     */
    private fun createDelImagesWorker(
        requestListener: RestoreRequestListener
    ): ArrayList<Pair<Int, RestoreWorker>>? {
        val workers: ArrayList<Pair<Int, RestoreWorker>> = ArrayList()

        val imageList = restoreDataGetter.getCurrentImageList(context)
        BFLOG.d(TAG, "createDelImagesWorker  " + imageList.size)
        // Builds one DeleteImagesWorker per existing image instead of a single batch, so each
        // image gets its own queue entry.
        for (name in imageList) {
            BFLOG.d(TAG, "createDelImagesWorker  $name")
            workers.add(
                Pair(
                    IMAGE_DEL,
                    DeleteImagesWorker(
                        MYPHOTO_ID,
                        0,
                        listOf(name),
                        BandFaceSharedUtil.getMyPhotoGalleryFolderPath(context, 0),
                        requestListener
                    )
                )
            )
        }
        BFLOG.d(TAG, "createDelImagesWorker  " + workers.size)
        // Returns null rather than an empty list; makeWorkingQueue uses that null to skip the
        // delete-side customize step.
        return if (workers.isEmpty()) null else workers
    }

    private fun createInstallListWorkers(requestListener: RestoreRequestListener): ArrayList<Pair<Int, RestoreWorker>> {
        BFLOG.d(TAG, "createInstallList restore bandface $restoreIdleBandFace")
        BFLOG.d(
            TAG,
            "createInstallList bandfaces " + restoreOrderDataMap[MOST_RECENT_ORDER.value]
        )
        val installWorkers: ArrayList<Pair<Int, RestoreWorker>> = ArrayList()
        val targetBandfaceIds: MutableSet<Int> = HashSet()

        // An empty result makes makeWorkingQueue skip steps 2 to 4. That guarantees
        // restoreIdleBandFace and restoreBandFaceList are non-null wherever those steps use !!.
        if(null == restoreIdleBandFace || null == restoreBandFaceList)
            return installWorkers

        // Entries missing from any restored order list are dropped. The idle face is moved to
        // index 0, so makeWorkingQueue takes it as the first install.
        for (it in restoreBandFaceList!!) {
            BFLOG.d(TAG, "createInstallList add band face " + it.bandFaceId + " / " + it.samplerId)

            if (existInOrderData(it.bandFaceId, it.samplerId)) {
                // targetBandfaceIds.contains is checked before the id is added below, so only the
                // first sampler of each band face id is installed. Later samplers of that id
                // become set-current steps.
                if (restoreIdleBandFace!!.equal(it.bandFaceId, it.samplerId)) {
                    installWorkers.add(
                        0,
                        createInstallWorker(
                            it.bandFaceId,
                            it.samplerId,
                            targetBandfaceIds.contains(it.bandFaceId),
                            requestListener
                        )
                    )
                } else {
                    installWorkers.add(
                        createInstallWorker(
                            it.bandFaceId,
                            it.samplerId,
                            targetBandfaceIds.contains(it.bandFaceId),
                            requestListener
                        )
                    )
                }
                // Records the id after the worker is built, so the overlap flag marks only later
                // repeats.
                targetBandfaceIds.add(it.bandFaceId)
                BandFaceBnrUtil.printWorkingQ("INSTALLQUEUE", installWorkers)
            } else {
                BFLOG.e(
                    TAG,
                    "createInstallList " + it.bandFaceId + "/" + it.samplerId + " is not in OrderList. Remove it"
                )
            }
        }

        return installWorkers
    }

    private fun createInstallWorker(
        bandFaceId: Int,
        samplerId: Int,
        isOverlapped: Boolean,
        requestListener: RestoreRequestListener
    ): Pair<Int, RestoreWorker> {
        // Only a non-MYPHOTO id seen for the first time becomes an INSTALL with a generated app
        // id. Repeats and MYPHOTO_ID become an IDLE_CHANGE for the same pair.
        return if (bandFaceId != MYPHOTO_ID && !isOverlapped) {
            Pair(
                INSTALL,
                InstallBandFaceWorker(
                    bandFaceId,
                    samplerId,
                    BandFaceInstallStatus.SUCCESSFUL,
                    createAppId(bandFaceId),
                    requestListener
                )
            )
        } else {
            createSetCurrentWorker(bandFaceId, samplerId, requestListener)
        }
    }

    private fun createSetCurrentBandFaceWorker(
        targets: ArrayList<Pair<Int, RestoreWorker>>,
        requestListener: RestoreRequestListener
    ): ArrayList<Pair<Int, RestoreWorker>> {
        BFLOG.d(TAG, "createSetCurrentBandFaceWorker before $targets")
        val setCurrentBandFaceQ: ArrayList<Pair<Int, RestoreWorker>> = ArrayList()
        // Rebuilds each deferred entry as a fresh set-current worker with the same band face and
        // sampler ids, whatever its original step type.
        for (it in targets) {
            setCurrentBandFaceQ.add(
                createSetCurrentWorker(
                    (it.second as RestoreWorker).bandFaceId,
                    (it.second as RestoreWorker).samplerId,
                    requestListener
                )
            )
        }
        BFLOG.d(TAG, "createSetCurrentBandFaceWorker after $setCurrentBandFaceQ")
        return setCurrentBandFaceQ
    }

    private fun createSetCustomizeDataWorker(
        bandFaceId: Int,
        samplerId: Int,
        requestListener: RestoreRequestListener,
        styleInfo: ArrayList<CustomizationStyleInfo>
    ): Pair<Int, RestoreWorker>? {
        BFLOG.d(TAG, "createSetCustomizeDataWorker  " + bandFaceId + " /" + samplerId)

        val setEditInfoDataWorker = SetEditInfoDataWorker(bandFaceId, samplerId, requestListener)

        // setValue decides whether the style info is usable; when it returns false no edit-info
        // step is queued.
        if (setEditInfoDataWorker.setValue(styleInfo))
            return Pair(SET_EDIT_INFO, setEditInfoDataWorker)

        return null
    }

    private fun createSetOrderWorker(
        isCurrentType: Boolean,
        requestListener: RestoreRequestListener
    ): Pair<Int, RestoreWorker> {
        BFLOG.d(TAG, "createSetOrderWorker  type : $restoreOrderType")
        // Also rewrites the field, so the second call from makeWorkingQueue sees the fallback
        // value too.
        if (restoreOrderType == BandFaceOrder.INVALID_ORDER.value) {
            BFLOG.e(TAG, "createSetOrderWorker restoreOderType contains wrong value")
            restoreOrderType = MOST_RECENT_ORDER.value
        }

        // For the other order, t % 2 + 1 maps 1 to 2 and 2 to 1. The !! lookup below throws unless
        // the result is one of the two keys of restoreOrderDataMap.
        val orderType =
            if (isCurrentType) restoreOrderType else restoreOrderType % 2 + 1

        // Both set-order workers carry the restored idle face ids along with the chosen order type
        // and its restored list.
        return Pair(
            SET_ORDER,
            SetBandFaceOrderWorker(
                restoreIdleBandFace!!.bandFaceId,
                restoreIdleBandFace!!.samplerId,
                isCurrentType,
                orderType,
                restoreOrderDataMap[orderType]!!.list,
                requestListener
            )
        )
    }

    /**
     *  Creates Uninstall Workers
     *
     *  @param requestListener : listener to notify the worker result
     *  @return Pairs to add to working queue
     */
    private fun createUninstallListWorkers(requestListener: RestoreRequestListener): ArrayList<Pair<Int, RestoreWorker>> {
        BFLOG.d(TAG, "createUninstallList current bandface $mCurrentBandFace")
        BFLOG.d(TAG, "createUninstallList bandfaces $currentOrderDataMap[currentOrderType]")
        val uninstallWorkers: ArrayList<Pair<Int, RestoreWorker>> = ArrayList()

        // With no known current face, nothing is uninstalled, because the current entry cannot be
        // told apart and protected.
        if (null != mCurrentBandFace) {
            val curOrder: BandFaceOrderData? = currentOrderDataMap[currentOrderType]
            if (null != curOrder) {
                BFLOG.d(TAG, "createUninstallList curList " + curOrder.list.size)

                if (curOrder.list.isNotEmpty()) {
                    for (it in curOrder.list) {
                        val isCurrent = mCurrentBandFace!!.equal(it.bandFaceId, it.samplerId)
                        BFLOG.d(TAG, "createUninstallList bandFace $it current $isCurrent")

                        // The current face is skipped, because it cannot be removed while active.
                        // makeWorkingQueue removes it later, after switching to the idle face,
                        // when the backup lacks it.
                        if (!isCurrent) {
                            uninstallWorkers.add(
                                Pair(
                                    UNINSTALL,
                                    UninstallBandFaceWorker(
                                        it.bandFaceId,
                                        it.samplerId,
                                        request = requestListener
                                    )
                                )
                            )
                            BFLOG.d(TAG, "createUninstallList add $uninstallWorkers")
                        }
                    }
                }
            }
        }
        BFLOG.d(TAG, "createUninstallList deleteQueue $uninstallWorkers")
        return uninstallWorkers
    }

    fun convertSetCurrentToInstallWorker(
        bandFaceId: Int,
        samplerId: Int,
        request: RestoreRequestListener
    ): Pair<Int, RestoreWorker> {
        BFLOG.d(
            TAG,
            "convertSetCurrentToInstallWorker  : BandFace : $bandFaceId / $samplerId"
        )
        // Builds the same INSTALL entry as createInstallWorker but skips its MYPHOTO and repeat
        // checks, turning any id and sampler into an install.
        return Pair(
            INSTALL,
            InstallBandFaceWorker(
                bandFaceId,
                samplerId,
                BandFaceInstallStatus.SUCCESSFUL,
                createAppId(bandFaceId),
                request
            )
        )
    }

    private fun existInOrderData(bandFaceId: Int, samplerId: Int): Boolean {
        var isExist = true

        // Logical AND over every restored order list: the pair must appear in both the most-recent
        // and the custom list to count.
        for ((_, value) in restoreOrderDataMap) {
            isExist =
                isExist && value.list.contains(BandFaceIdPair(bandFaceId, samplerId))
        }

        return isExist
    }

    private fun getRemovableWorker(installQueue: ArrayList<Pair<Int, RestoreWorker>>): ArrayList<Pair<Int, RestoreWorker>> {
        BFLOG.d(TAG, "getRemovableWorker $installQueue")
        val removableWorkers: ArrayList<Pair<Int, RestoreWorker>> =
            ArrayList()
        // Insertion-ordered set of ids. Each id is removed on its first hit, so every later entry
        // with that id is marked removable.
        val duplicateIdList = LinkedHashSet<Int>()

        for (it in installQueue) {
            duplicateIdList.add((it.second as RestoreWorker).bandFaceId)
        }
        BFLOG.d(TAG, "getRemovableWorker set : $duplicateIdList")

        // Example: [INSTALL A/0, IDLE_CHANGE A/1, IDLE_CHANGE M/0] gives ids {A, M}. A/0 and M/0
        // consume their ids, and A/1 is returned as removable.
        for (installWorker in installQueue) {
            if (duplicateIdList.contains((installWorker.second as RestoreWorker).bandFaceId)) {
                duplicateIdList.remove((installWorker.second as RestoreWorker).bandFaceId)
                continue
            }
            // The Pair copy holds the same worker reference, so installQueue.removeAll in
            // makeWorkingQueue matches and removes the original entry.
            removableWorkers.add(installWorker.copy())
        }
        BFLOG.d(TAG, "getRemovableWorker return : $removableWorkers")

        return removableWorkers
    }

    private fun idleDataCheck(): Boolean {
        var isDataCorrect = false
        val currentBandFace = mCurrentBandFace
        val restoreBandFace = restoreIdleBandFace

        if (currentBandFace != null && restoreBandFace != null) {
            BFLOG.d(
                TAG, "idleDataCheck :: is Current BandFace  ${currentBandFace.bandFaceId} / ${currentBandFace.samplerId}")
            BFLOG.d(
                TAG, "idleDataCheck :: is Current BandFace Exist ? ${currentBandFace.isEnabled()}")
            BFLOG.d(
                TAG, "idleDataCheck :: is restore BandFace ${restoreBandFace.bandFaceId} / ${restoreBandFace.samplerId}")
            BFLOG.d(
                TAG, "idleDataCheck :: is restore BandFace Exist ? ${restoreBandFace.isEnabled()}")

            // Both faces must exist and report isEnabled; a null on either side yields false.
            isDataCorrect = currentBandFace.isEnabled() && restoreBandFace.isEnabled()
        }

        BFLOG.d(
            TAG, "idleDataCheck :: is Idle BandFace Exist ? $isDataCorrect")
        return isDataCorrect
    }

    private fun isMyPhotoExistCase(): Int {
        var result = NOT_EXIST
        // The restore list decides first. The current list is consulted only when the restore list
        // holds MYPHOTO_ID, which upgrades EXIST_RESTORE_ONLY to EXIST_IN_BOTH.
        restoreBandFaceList?.let {
            for (exist in it) {
                if (exist.bandFaceId == MYPHOTO_ID) {
                    BFLOG.d(
                        TAG,
                        "isMyPhotoExistCase :: EXIST_RESTORE_ONLY"
                    )
                    result = EXIST_RESTORE_ONLY
                    // Reads the current list of the current order type, which may already have
                    // been narrowed by reArrangeList when called from reArrangeValues.
                    val curTotalBFList = currentOrderDataMap[currentOrderType]
                    if (curTotalBFList != null) {
                        for (cur in curTotalBFList.list) {
                            if (cur.bandFaceId == MYPHOTO_ID) {
                                BFLOG.d(
                                    TAG,
                                    "isMyPhotoExistCase :: EXIST_IN_BOTH"
                                )
                                result =
                                    EXIST_IN_BOTH
                            }
                        }
                    }
                }
            }
        }
        BFLOG.d(TAG, "isMyPhotoExistCase ::$result")
        return result

    }

    private fun orderDataCheck(): Boolean {
        // An invalid order type fails the check before any list is inspected, and
        // remainedOrderType stays unchanged.
        if (restoreOrderType == BandFaceOrder.INVALID_ORDER.value) {
            BFLOG.d(
                TAG,
                "orderDataCheck :: orderType has is not Available value"
            )
            return false
        }
        // Any recent-type value maps to CUSTOM_ORDER; every other value maps to MOST_RECENT_ORDER.
        remainedOrderType =
            if (BandFaceOrder.isRecentType(restoreOrderType)) BandFaceOrder.CUSTOM_ORDER.value else BandFaceOrder.MOST_RECENT_ORDER.value

        var dataValidation = true

        // The data is valid only if every restored order list is non-empty; one empty list fails
        // the whole check.
        for ((_, value) in restoreOrderDataMap) {
            dataValidation = dataValidation && value.list.isNotEmpty()
        }

        if (dataValidation) {
            var idleDataValidation = false
            val orderData =
                restoreOrderDataMap[MOST_RECENT_ORDER.value]
            idleDataValidation =
                idleDataValidation || orderData!!.list.contains(restoreIdleBandFace)
            // When the idle face is absent from the restored most-recent list, the first entry of
            // that list replaces it. That list is non-empty, as checked above.
            if (!idleDataValidation) {
                BFLOG.d(
                    TAG,
                    "orderDataCheck ::Idle Data is not exist in orderData $restoreIdleBandFace"
                )
                restoreIdleBandFace =
                    restoreOrderDataMap[MOST_RECENT_ORDER.value]!!.list[0]
                BFLOG.d(
                    TAG,
                    "orderDataCheck :: Replaced Idle : $restoreIdleBandFace"
                )
            }
        }

        return dataValidation
    }

    private fun printBFIdLIST(name: String, bandFaces: List<BandFaceIdPair>) {
        for (single in bandFaces) {
            BFLOG.d(
                TAG,
                "printBFLIST, $name : ${single.bandFaceId} ${single.samplerId}"
            )
        }
    }

    /**
     * Logs each pair of the given list under the given label.
     */
    private fun printBFLIST(name: String, bandFaces: List<BandFaceIdPair>) {
        for (single in bandFaces) {
            BFLOG.d(
                TAG,
                "printBFLIST, $name : ${single.bandFaceId} ${single.samplerId}"
            )
        }
    }

    /**
     *  Check available BandFace list and restore data to make working queue
     *  remove in availble data
     *  duplicated data
     *  removable data
     *
     *  @param bandFaces : current band face list
     *  @return Rearranged list which is clean to refer
     */
    private fun reArrangeList(bandFaces: List<BandFaceIdPair>): List<BandFaceIdPair>{
        printBFIdLIST("currentList", bandFaces)
        BFLOG.d(TAG, "reArrangeList, mCurrentBandFaceList : ${Unit} ")
        printBFLIST("restoreList", restoreBandFaceList!!)
        BFLOG.d(TAG, "reArrangeList, mCurrentBandFaceList : ${Unit} ")

        // Replaces a stale current list with a fresh query before comparing it with the restore
        // list.
        val availableCurrentBandFaceList = setsAvailableBandFaceList(bandFaces)
        // If either side is empty, nothing is filtered: the current order list becomes empty, and
        // restoreBandFaceList is left as it was.
        if (availableCurrentBandFaceList.isEmpty() || restoreBandFaceList == null || restoreBandFaceList!!.isEmpty()) {

            BFLOG.d(
                TAG,
                "reArrangeList current BandFace is null? " + availableCurrentBandFaceList.isEmpty() + " "
            )
            BFLOG.d(
                TAG,
                "reArrangeList restore BandFace is null? " + (restoreBandFaceList == null || restoreBandFaceList!!.isEmpty()) + " "
            )
            return emptyList()
        }
        val exceptionList: MutableList<BandFaceIdPair> =
            ArrayList() // in both lists and not the current band face

        // A face in both lists, other than the current face, needs neither an uninstall nor a
        // reinstall. Example: current [A, B, C] with A active and restore [B, D, A] gives
        // exceptions [B].
        for (item in restoreBandFaceList!!) {
            if (availableCurrentBandFaceList.contains(item) && mCurrentBandFace?.let { item.equal(it) } != true)
                exceptionList.add(item)
        }

        val tempList = ArrayList<BandFaceIdPair>()

        // Continuing the example, the current list becomes [A, C], so only C is uninstalled later.
        for (item in availableCurrentBandFaceList) {
            if (!exceptionList.contains(item))
                tempList.add(item)
        }

        val newList: MutableList<BandFaceIdPair> = ArrayList()
        // MYPHOTO_ID entries stay in the restore list even when in both, so the example restore
        // list becomes [D, A].
        for (item in restoreBandFaceList!!) {
            if (exceptionList.contains(item) && item.bandFaceId != MYPHOTO_ID)
                continue
            newList.add(item)
        }

        // Overwrites the field, so the install loop and isMyPhotoExistCase later see the narrowed
        // restore list.
        restoreBandFaceList = newList
        BFLOG.w(TAG, "reArrangeList, exceptionList : $exceptionList ")
        printBFIdLIST("currentList", tempList)
        BFLOG.w(TAG, "reArrangeList, mCurrentBandFaceList : ${Unit} ")
        printBFLIST("restoreList", restoreBandFaceList!!)
        BFLOG.w(TAG, "reArrangeList, mCurrentBandFaceList : ${Unit} ")
        return tempList
    }

    /**
     *  Check available BandFace list and restore data to make working queue
     *  remove in availble data
     *  duplicated data
     *  removable data
     *
     */
    private fun reArrangeValues(): Boolean {
        // Without an order list for the current type there is nothing to narrow, and this step
        // counts as not rearranged.
        var isRearranged =
            currentOrderDataMap.containsKey(currentOrderType)

        if (isRearranged) { // check if there is currentOrderData

            val currentOrderData = currentOrderDataMap[currentOrderType]

            // Assigns through the map entry, so createUninstallListWorkers reads the narrowed
            // list.
            currentOrderData!!.list = reArrangeList(currentOrderData.list)

            // Fails only when both narrowed lists are empty. Example: sizes 0 and 2 give 2 > 0, so
            // it passes.
            val isCurrentDataExist = currentOrderData.list.size + restoreBandFaceList!!.size > 0

            // for checking current data
            isRearranged = isRearranged && isCurrentDataExist

        }

        // Short-circuits in order, so orderDataCheck, which may replace the idle face, runs only
        // after idleDataCheck passed. A MYPHOTO restore alone can still succeed when the lists are
        // empty.
        isRearranged =
            idleDataCheck() && orderDataCheck() && (isRearranged || isMyPhotoExistCase() > NOT_EXIST)

        return isRearranged
    }

    /**
     *  Create Flow
     *  1. Check if bandFaceList has mCurrentBandface
     *  2. if bandFaceList does not has mCurrentBandface fix current bandface from the stored band faces
     *  3. then finally get orderdIdPair data and return
     *
     *  @param bandFaceList : The list of availble Band Face
     *  @return arranged bandFaceIdPairList
     */
    private fun setsAvailableBandFaceList(bandFaceList: List<BandFaceIdPair>): List<BandFaceIdPair> {
        var tempList = bandFaceList

        // contains(null) is false, so a null current face also forces a fresh query from the watch
        // data.
        if (bandFaceList.isEmpty() || !bandFaceList.contains(mCurrentBandFace)) {

            val bandFaces = commandDataGetter.getBandFaces(context)

            val currentBandFace = bandFaces.getCurrentBandFace()
            if (null != currentBandFace) {
                // Updates the current face only when the query finds one; otherwise the old value,
                // possibly null, is kept.
                mCurrentBandFace =
                    BandFaceIdPair(
                        currentBandFace.id,
                        currentBandFace.samplerId
                    )
            }
            // The fresh ordered list replaces the input entirely, whatever the input held.
            tempList = bandFaces.getOrderedIdPairs()
        }

        return tempList
    }


    /**
     * Builds a GET_INFO step for the restored idle face with an empty list. It throws if
     * restoreIdleBandFace is null.
     */
    fun createGetInfoWorker(request: RestoreRequestListener): Pair<Int, RestoreWorker> {
        val bandFaceId =
            restoreIdleBandFace!!.bandFaceId
        val samplerId =
            restoreIdleBandFace!!.samplerId
        BFLOG.d(TAG, "createGetInfoWorker  $bandFaceId / {$samplerId}")
        return Pair(
            GET_INFO,
            GetBandFacesWorker(
                bandFaceId,
                samplerId,
                emptyList(),
                request
            )
        )
    }

    /**
     * Delegates cleanup of restore data to restoreDataGetter for the context.
     */
    fun destroy() {
        BFLOG.d(TAG, "destroy")
        restoreDataGetter.destroy(context)
    }

    /**
     *  Get ids of the currently installed band faces
     *
     *  @return Band Face ID List
     */
    fun getCurrentInstalledList(): ArrayList<Int> {
        // Reads the most-recent order fresh rather than from currentOrderDataMap. Via
        // setsAvailableBandFaceList it can also update mCurrentBandFace.
        val availableCurrentBandFaceList =
            commandDataGetter.getBandFaceOrderData(context, MOST_RECENT_ORDER.value).list
        val arrangedCurrentBandFaceIdList =
            setsAvailableBandFaceList(availableCurrentBandFaceList)

        val curList: ArrayList<Int> =
            ArrayList(arrangedCurrentBandFaceIdList.size)

        for (it in arrangedCurrentBandFaceIdList)
            curList.add(it.bandFaceId)

        BFLOG.d(TAG, "getCurrentInstalledList $curList")
        return curList
    }

    /**
     *  Create Working Queue, main method of WorkingQueueCreator
     *
     *  @param request : listener to notify the worker result
     *  @return Working Queue the restore worker add requests
     */
    fun makeWorkingQueue(request: RestoreRequestListener): ArrayList<Pair<Int, RestoreWorker>> {

        // Captured before reArrangeValues, which may drop MYPHOTO_ID from the current list and
        // turn EXIST_IN_BOTH into EXIST_RESTORE_ONLY.
        val myPhotoCase = isMyPhotoExistCase()

        // Filtering and validation run only when oobeDone is true. On failure the shared queue is
        // returned with nothing appended.
        if (oobeDone && !reArrangeValues())
            return RestoreWorkerQueue.queue

        // Appends to the shared RestoreWorkerQueue.queue without clearing it, so entries already
        // present stay ahead of this plan.
        val curBandFaceQueue: ArrayList<Pair<Int, RestoreWorker>> = RestoreWorkerQueue.queue

        ///////////////////////////////////////////////
        // 0. make uninstall queue
        ///////////////////////////////////////////////

        val uninstallQueue: ArrayList<Pair<Int, RestoreWorker>> =
            createUninstallListWorkers(request)
        BandFaceBnrUtil.printWorkingQ(
            "WorkingQ uninstallQueue : ",
            uninstallQueue
        )
        // Uninstalls go first, before any install or set-current step.
        if (uninstallQueue.isNotEmpty()) { // This part is just for uninstall first
            curBandFaceQueue.addAll(uninstallQueue)
            BandFaceBnrUtil.printWorkingQ(
                "WorkingQ add uninstall",
                uninstallQueue
            )
        }

        ///////////////////////////////////////////////
        // 1. make INSTALLIST queue for install
        ///////////////////////////////////////////////

        val installQueue: ArrayList<Pair<Int, RestoreWorker>> = createInstallListWorkers(
            request
        )

        // An empty install queue skips steps 2 to 4 and moves on to the MYPHOTO, get-info and
        // order steps.
        if (installQueue.isNotEmpty()) {

            ///////////////////////////////////////////////
            // 2. setCurrentBandFace
            ///////////////////////////////////////////////

            //  to keep first installed BandFace always comes first
            BFLOG.d(
                TAG,
                "installQueue.first() " + installQueue.first().first
            )
            // The first entry is the idle face when it survived filtering, because
            // createInstallListWorkers placed it at index 0.
            curBandFaceQueue.add(installQueue.first())
            BandFaceBnrUtil.printWorkingQ(
                "WorkingQ add first installed",
                curBandFaceQueue
            )

            //  current band face is neither the restore idle band face nor in the restore list
            if (mCurrentBandFace != null && !mCurrentBandFace!!.equal(restoreIdleBandFace!!) && !restoreBandFaceList!!.contains(mCurrentBandFace!!)
            ) {
                // The current face was skipped by the uninstall step. When the backup lacks it,
                // the idle face is made current first and then the old one is uninstalled.
                curBandFaceQueue.add(createSetCurrentWorker(request))
                BandFaceBnrUtil.printWorkingQ("WorkingQadd set idle", curBandFaceQueue)
                curBandFaceQueue.add(
                    Pair(
                        UNINSTALL,
                        UninstallBandFaceWorker(
                            mCurrentBandFace!!.bandFaceId,
                            mCurrentBandFace!!.samplerId,
                            request = request
                        )
                    )
                )
                BandFaceBnrUtil.printWorkingQ(
                    "WorkingQ uninstall remain idle",
                    curBandFaceQueue
                )
            }

            BFLOG.d(TAG, "installQueue :  ========= list Start=========")
            BandFaceBnrUtil.printWorkingQ("InstallQ", installQueue)
            // Drops the entry already appended above so it is not queued twice.
            installQueue.removeFirst()
            BandFaceBnrUtil.printWorkingQ("InstallQ", installQueue)
            BFLOG.d(TAG, "installQueue :  ========= list end=========")

            ///////////////////////////////////////////////
            // 3. optimise INSTALL_LIST
            ///////////////////////////////////////////////
            val removalQueue =
                getRemovableWorker(installQueue)
            BandFaceBnrUtil.printWorkingQ(
                "WorkingQ removable workers",
                removalQueue
            )
            // Later duplicates of an id are pulled out of the install run and re-added at the end
            // as set-current steps.
            installQueue.removeAll(removalQueue.toSet())
            BandFaceBnrUtil.printWorkingQ(
                "WorkingQ optimised install queue",
                installQueue
            )
            curBandFaceQueue.addAll(installQueue)
            BandFaceBnrUtil.printWorkingQ("WorkingQ add install queue", curBandFaceQueue)

            ///////////////////////////////////////////////
            // 4. modify_set_current_quue
            ///////////////////////////////////////////////
            val setCurrentBandFaceQ =
                createSetCurrentBandFaceWorker(removalQueue, request)
            // These set-current steps follow all installs, so the faces they select are already
            // installed by the earlier worker for the same id.
            BandFaceBnrUtil.printWorkingQ("WorkingQ changed setCurrentBandFaceQueue", setCurrentBandFaceQ)
            curBandFaceQueue.addAll(setCurrentBandFaceQ)
            BandFaceBnrUtil.printWorkingQ("WorkingQ add set current queue", curBandFaceQueue)
        }

        ///////////////////////////////////////////////
        //  5. Make Image Queue & String List
        ///////////////////////////////////////////////

        BFLOG.w(TAG, "myPhotoCase : $myPhotoCase")
        // Runs for EXIST_RESTORE_ONLY and EXIST_IN_BOTH; for EXIST_IN_BOTH, existing images are
        // deleted before restored ones are added.
        if (myPhotoCase >= EXIST_RESTORE_ONLY) {
            if (myPhotoCase == EXIST_IN_BOTH) {
                val delImages =
                    createDelImagesWorker(
                        request
                    )
                // Only when images were actually deleted is the customize data rebuilt from the
                // JSON read with the extra true flag.
                if (delImages != null) {
                    curBandFaceQueue.addAll(delImages)
                    BandFaceBnrUtil.printWorkingQ("WorkingQ delete image", curBandFaceQueue)

                    val styleInfo = BandFaceBnrUtil.readBandFaceInfoJSON(
                        context,
                        MYPHOTO_ID,
                        true
                    )

                    if (null != styleInfo) {
                        val customDel = createSetCustomizeDataWorker(
                            MYPHOTO_ID,
                            0,
                            request,
                            styleInfo
                        )

                        if (customDel != null) {
                            BandFaceBnrUtil.printWorkingQ("WorkingQ set Customize data to delete images", curBandFaceQueue)
                            curBandFaceQueue.add(customDel)
                        }
                    }

                }
            }

            // Stored in the field because createAddImagesWorker reads this.styleInfo, not a
            // parameter.
            val styleInfo = BandFaceBnrUtil.readBandFaceInfoJSON(context, MYPHOTO_ID)
            if (null != styleInfo) {
                this.styleInfo = styleInfo

                val customizeData =
                    createSetCustomizeDataWorker(
                        MYPHOTO_ID,
                        0,
                        request,
                        styleInfo
                    )

                // Images are added only when the edit-info step is valid, and they are queued
                // before it.
                if (customizeData != null) {
                    val addedImages =
                        createAddImagesWorker(request)
                    if (addedImages != null) {
                        curBandFaceQueue.add(addedImages)
                        BandFaceBnrUtil.printWorkingQ(
                            "WorkingQ add images",
                            curBandFaceQueue
                        )
                    }

                    curBandFaceQueue.add(customizeData)
                    BandFaceBnrUtil.printWorkingQ(
                        "WorkingQ set Customize data ",
                        curBandFaceQueue
                    )
                }
            }
        }

        ///////////////////////////////////////////////
        // 6. add getInfo Queue
        ///////////////////////////////////////////////
        curBandFaceQueue.add(createGetInfoWorker(request))
        BandFaceBnrUtil.printWorkingQ("WorkingQ get info", curBandFaceQueue)

        ///////////////////////////////////////////////
        // 7. addSetOrderQuue
        ///////////////////////////////////////////////
        curBandFaceQueue.add(createSetOrderWorker(true, request))
        BandFaceBnrUtil.printWorkingQ("WorkingQ set order", curBandFaceQueue)
        curBandFaceQueue.add(createSetOrderWorker(false, request))
        BandFaceBnrUtil.printWorkingQ("WorkingQ set remain order", curBandFaceQueue)

        return curBandFaceQueue
    }

    /**
     * Updates only the two getters; the deviceId constructor property keeps its original value.
     */
    fun setDeviceId(id: String) {
        BFLOG.d(TAG, "setDeviceId $id")
        commandDataGetter.setDeviceID(id)
        restoreDataGetter.setDeviceID(id)
    }
}
