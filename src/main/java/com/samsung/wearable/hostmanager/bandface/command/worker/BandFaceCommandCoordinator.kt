/*
 * Queues outgoing band-face commands and relays band data back to a single event listener. Each
 * public request method wraps its arguments in a CommandDataContainer and calls push. push keeps a
 * command only while remoteStatus is true and no equal entry is already waiting, and it blocks
 * once ten commands are queued. A thread started from init takes containers one at a time and
 * hands each to messenger.send, so commands leave in the order they were queued. Incoming data and
 * send failures go to the object from getReceivedEventListener, which turns each into a call on
 * the listener set through setBandFaceEventListener.
 */
package com.samsung.wearable.hostmanager.bandface.command.worker

import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo
import com.samsung.wearable.hostmanager.bandface.IBandFaceEventListener
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.command.data.CommandDataContainer
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.BandFaceMessenger
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue
import kotlin.concurrent.thread

/**
 * Construction starts the sending thread at once. A command is sent as soon as one is pushed while
 * remoteStatus is true.
 */
class BandFaceCommandCoordinator(val messenger: BandFaceMessenger) {
    /**
     * Bounded at MAX_QUEUE_CAPACITY (10). Once ten commands are waiting, the put inside push
     * blocks the caller until the looper takes one.
     */
    internal val blockingQueue: BlockingQueue<CommandDataContainer> =
        ArrayBlockingQueue(MAX_QUEUE_CAPACITY)
    /**
     * lateinit, and every branch of messageReceivedListener reads it. A callback that arrives
     * before setBandFaceEventListener throws UninitializedPropertyAccessException.
     */
    private lateinit var bandFaceEventListener: IBandFaceEventListener
    /**
     * Set by the looper to the container it is about to send, and it still holds that container
     * after send returns.
     */
    private var currentControl: CommandDataContainer? = null

    /**
     * Assigned once, in init, to the thread that getLooper starts.
     */
    private var looperThread: Thread

    /**
     * Gate for push: while false, commands are logged and discarded, not held for later. In this
     * class only setRemoteStatus changes it.
     */
    internal var remoteStatus = false

    /**
     * Checked before each take; the loop also ends when take or send throws.
     */
    private var stopLooper = false

    /**
     * Dispatches on the runtime subtype of receivedData. A subtype that matches no branch is only
     * logged.
     */
    private val messageReceivedListener = object : OnMessageListener {
        override fun onDataReceived(data: ReceivedDataContainer) {
            BFLOG.w(
                TAG,
                "onDataReceived $data"
            )
            // The third argument is fixed true here. The fourth is the negation of isResponse, so
            // it is true when the band sent the pair without it being a reply.
            if (data.receivedData is ReceivedDataFromBand.BandFaceIdPair) {
                bandFaceEventListener.onCurrentBandFaceUpdated(
                    (data.receivedData as ReceivedDataFromBand.BandFaceIdPair).bandFaceId,
                    (data.receivedData as ReceivedDataFromBand.BandFaceIdPair).samplerId,
                    true,
                    !data.isResponse
                )
            } else if (data.receivedData is ReceivedDataFromBand.BandFaceList) {
                bandFaceEventListener.onBandFacesUpdated(
                    (data.receivedData as ReceivedDataFromBand.BandFaceList).list,
                    !data.isResponse
                )
            } else if (data.receivedData is ReceivedDataFromBand.UninstalledBandFaces) {
                bandFaceEventListener.onBandFaceUninstalled(
                    (data.receivedData as ReceivedDataFromBand.UninstalledBandFaces).results
                )
            } else if (data.receivedData is ReceivedDataFromBand.CurrentOrderType) {
                bandFaceEventListener.onBandFaceOrderTypeUpdated(
                    (data.receivedData as ReceivedDataFromBand.CurrentOrderType).type
                )
            } else if (data.receivedData is ReceivedDataFromBand.AddedImageList) {
                // Cast once into d so the fields can be read without repeating the cast.
                val d = data.receivedData as ReceivedDataFromBand.AddedImageList
                BFLOG.w(
                    TAG,
                    " AddedImageList ${d.imageList}"
                )
                BFLOG.w(
                    TAG,
                    " AddedImageList ${d.imageList.size}"
                )
                // The last argument is fixed true for data received from the band.
                bandFaceEventListener.onImageListAdded(
                    d.bandFaceId,
                    d.imageList,
                    d.resultStatus,
                    true
                )
            } else if (data.receivedData is ReceivedDataFromBand.InstallBandFaceStatus) {
                BFLOG.w(
                    TAG,
                    " InstallBandFaceStatus $data"
                )
                bandFaceEventListener.onBandFaceInstalled(
                    (data.receivedData as ReceivedDataFromBand.InstallBandFaceStatus).bandFaceId,
                    (data.receivedData as ReceivedDataFromBand.InstallBandFaceStatus).samplerId,
                    (data.receivedData as ReceivedDataFromBand.InstallBandFaceStatus).status
                )
            } else if (data.receivedData is ReceivedDataFromBand.BandFaceEditInfo) {
                val d = data.receivedData as ReceivedDataFromBand.BandFaceEditInfo
                bandFaceEventListener.onBandFaceEditInfoUpdated(
                    d.bandFaceId,
                    d.customizationStyleInfoList,
                    d.customizationWidgetInfoList
                )
            } else if (data.receivedData is ReceivedDataFromBand.DeletedImageList) {
                val d = data.receivedData as ReceivedDataFromBand.DeletedImageList
                bandFaceEventListener.onImageListDeleted(d.bandFaceId, d.deleteStatus)
            } else if (data.receivedData is ReceivedDataFromBand.BandFaceEditCancelledStatus) {
                val d = data.receivedData as ReceivedDataFromBand.BandFaceEditCancelledStatus
                bandFaceEventListener.onBandFaceEditCancelled(
                    d.bandFaceId,
                    d.result
                )
            } else if (data.receivedData is ReceivedDataFromBand.AllInfo) {
                val d = data.receivedData as ReceivedDataFromBand.AllInfo
                bandFaceEventListener.onAllBandFaceInfoUpdated(
                    d.currentBandFaceId,
                    d.maxBandFaceCount,
                    d.list
                )
            } else if (data.receivedData is ReceivedDataFromBand.CurrentOrder) {
                // The order data is rebuilt from the received type and orderList, so the listener
                // gets the same CommandData.BandFaceOrderData shape that setOrderList queues.
                val d = data.receivedData as ReceivedDataFromBand.CurrentOrder
                bandFaceEventListener.onBandFaceOrderUpdated(
                    d.type,
                    CommandData.BandFaceOrderData(
                        d.type,
                        d.orderList
                    )
                )

            }
        }

        // Only SET_CURRENT_BANDFACE and SET_CURRENT_ORDER are reported back to the listener; any
        // other failed command is only logged. A null commandData skips the report.
        override fun onSendFailed(commandValue: CommandValue, commandData: CommandData?) {
            BFLOG.e(TAG, "onSendFailed $commandValue : $commandData")
            when (commandValue) {
                CommandValue.SET_CURRENT_BANDFACE -> {
                    commandData?.let {
                        // Throws ClassCastException if the data is another CommandData subtype.
                        // setCurrentBandFace always queues a BandFaceIdPair under this value.
                        commandData as CommandData.BandFaceIdPair
                        // Passes false where onDataReceived passes true for the same callback, and
                        // true where it passes !isResponse.
                        bandFaceEventListener.onCurrentBandFaceUpdated(commandData.bandFaceId, commandData.samplerId, false, true)
                    }
                }

                CommandValue.SET_CURRENT_ORDER -> {
                    commandData?.let {
                        // setCurrentOrderType and setOrderList both queue BandFaceOrderData under
                        // SET_CURRENT_ORDER, so a failure from either one arrives here.
                        commandData as CommandData.BandFaceOrderData
                        bandFaceEventListener.onBandFaceOrderUpdated(
                            commandData.type,
                            CommandData.BandFaceOrderData(
                                commandData.type,
                                commandData.list
                            ), false
                        )
                    }
                }

                else -> Unit
            }
        }
    }


    /**
     * Scans the waiting entries with equals, then does a blocking put. An entry the looper has
     * already taken is no longer in the queue, so the same command can be queued again after that.
     * For example, getImageList(5) called twice before the looper wakes leaves one waiting entry
     * when the two containers are equal.
     */
    private fun push(queue: BlockingQueue<CommandDataContainer>, data: CommandDataContainer) {
        // skip data equal to an entry already waiting in the queue
        val iterator = queue.iterator()
        while (iterator.hasNext()) {
            // An equal entry counts as a duplicate, and the new entry is dropped without telling
            // the caller.
            if (iterator.next() == data) {
                BFLOG.w(
                    TAG,
                    "BlockingQueue has same data $data"
                )
                return
            }
        }
        // put waits for space rather than failing, so a caller facing a full queue blocks until
        // the looper frees a slot.
        queue.put(data)
    }

    /**
     * Adds control data to queue
     */
    fun push(controlData: CommandDataContainer) {
        BFLOG.w(
            TAG, "push ${controlData.value.name} $remoteStatus"
        )

        // Every public request method ends here. With remoteStatus false the command is dropped,
        // not deferred, so requests made before setRemoteStatus(true) are lost.
        if (remoteStatus) {
            push(blockingQueue, controlData)
            BFLOG.e(
                TAG,
                "current remote $blockingQueue"
            )
        } else {
            BFLOG.e(
                TAG,
                "current remote is not ready"
            )
        }
    }


    /**
     * Only queues the command and returns at once; sending happens later on the looper thread.
     */
    fun addImageList(bandFaceId: Int, images: List<String>) {
        BFLOG.w(
            TAG, "addImageList $bandFaceId $images"
        )
        push(
            CommandDataContainer(
                CommandValue.ADD_IMAGE_LIST,
                CommandData.BandFaceImageList(bandFaceId, images)
            )
        )
    }

    /**
     * Uses the one-argument BandFaceIdPair constructor, so only the id is given.
     */
    fun cancelEditInfo(bandFaceId: Int) {
        BFLOG.w(
            TAG, "cancelEditInfo $bandFaceId"
        )
        push(
            CommandDataContainer(
                CommandValue.CANCEL_EDIT_INFO,
                CommandData.BandFaceIdPair(bandFaceId)
            )
        )
    }

    /**
     * Uses the same BandFaceImageList payload as addImageList; only the CommandValue tells add
     * from delete.
     */
    fun deleteImageList(bandFaceId: Int, images: List<String>) {
        BFLOG.w(
            TAG, "deleteImageList $bandFaceId $images"
        )
        push(
            CommandDataContainer(
                CommandValue.DELETE_IMAGE_LIST,
                CommandData.BandFaceImageList(bandFaceId, images)
            )
        )
    }

    fun getEditInfo(bandFaceId: Int) {
        BFLOG.w(
            TAG, "getEditInfo $bandFaceId"
        )
        push(
            CommandDataContainer(
                CommandValue.GET_EDIT_INFO,
                CommandData.BandFaceIdPair(bandFaceId)
            )
        )
    }

    fun getImageList(bandFaceId: Int) {
        BFLOG.w(
            TAG, "getImageList $bandFaceId"
        )
        push(
            CommandDataContainer(
                CommandValue.GET_IMAGE_LIST,
                CommandData.BandFaceIdPair(bandFaceId)
            )
        )
    }

    /**
     * Loop for queue
     */
    fun getLooper(): Thread {
        // thread() starts the new thread immediately. Each call starts another consumer on the
        // same queue, and init calls it once.
        return thread {
            while (!stopLooper) {
                try {
                    // take blocks while the queue is empty. Interrupting the thread makes take
                    // throw InterruptedException, which the catch turns into the end of the loop.
                    val container = blockingQueue.take()
                    currentControl = container
                    BFLOG.w(
                        TAG,
                        "getLooper ${container.value.name}"
                    )
                    // The result is only logged. A false result neither requeues the container nor
                    // notifies the listener here.
                    val success = messenger.send(container)
                    BFLOG.w(
                        TAG,
                        "getLooper sending message ${container.value.name} is $success"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception, whether from take or from send, ends this thread, and nothing
                    // here starts a replacement.
                    break
                }
            }
        }

    }

    fun getReceivedEventListener(): OnMessageListener {
        // Returns the same listener object on every call, so replies reach bandFaceEventListener
        // only once this object is wired to whatever delivers band data.
        return messageReceivedListener
    }

    fun installBandFace(bandFaceId: Int, samplerId: Int) {
        BFLOG.w(
            TAG, "installBandFace $bandFaceId $samplerId"
        )
        push(
            CommandDataContainer(
                CommandValue.INSTALL_BANDFACE,
                CommandData.BandFaceIdPair(bandFaceId, samplerId)
            )
        )
    }

    fun reset() {
        BFLOG.w(
            TAG, "reset"
        )
        // Discards the commands still waiting; a container the looper has already taken is
        // unaffected. The thread itself is neither stopped nor started here.
        blockingQueue.clear()
        stopLooper = false
    }

    fun sendGetAllInfoRequest() {
        BFLOG.w(
            TAG, "sendGetAllInfoRequest"
        )
        // Request-only commands like this one carry no CommandData.
        push(CommandDataContainer(CommandValue.GET_ALL_INFO))
    }

    fun sendGetBandFacesRequest() {
        BFLOG.w(
            TAG, "sendGetBandFacesRequest"
        )
        push(CommandDataContainer(CommandValue.GET_BANDFACE_LIST))
    }

    fun sendGetCurrentBandFaceRequest() {
        BFLOG.w(
            TAG, "sendGetCurrentBandFaceRequest"
        )
        push(CommandDataContainer(CommandValue.GET_CURRENT_BANDFACE))
    }

    fun sendGetCurrentOrderTypeRequest() {
        BFLOG.w(
            TAG, "sendGetCurrentOrderTypeRequest"
        )
        push(CommandDataContainer(CommandValue.GET_CURRENT_ORDER))
    }

    fun setBandFaceEventListener(listener: IBandFaceEventListener) {
        bandFaceEventListener = listener
    }

    fun setCurrentBandFace(bandFaceId: Int, samplerId: Int) {
        BFLOG.w(
            TAG, "setCurrentBandFace $bandFaceId"
        )
        push(
            CommandDataContainer(
                CommandValue.SET_CURRENT_BANDFACE,
                CommandData.BandFaceIdPair(bandFaceId, samplerId)
            )
        )
    }

    /**
     * Queues under the same CommandValue as setOrderList; this variant builds the
     * BandFaceOrderData from its parts.
     */
    fun setCurrentOrderType(type: Int, list: List<CommandData.BandFaceIdPair>) {
        BFLOG.w(
            TAG, "setCurrentOrderType $type"
        )
        push(
            CommandDataContainer(
                CommandValue.SET_CURRENT_ORDER,
                CommandData.BandFaceOrderData(
                    type,
                    list
                )
            )
        )
    }

    fun setEditInfo(
        bandFaceId: Int,
        customizationStyleInfoList: List<CustomizationStyleInfo>,
        customizationWidgetInfoList: List<CustomizationWidgetInfo>
    ) {
        BFLOG.w(
            TAG,
            "setEditInfo $bandFaceId $customizationStyleInfoList $customizationWidgetInfoList"
        )
        push(
            CommandDataContainer(
                CommandValue.SET_EDIT_INFO,
                CommandData.BandFaceEditInfo(
                    bandFaceId,
                    customizationStyleInfoList,
                    customizationWidgetInfoList
                )
            )
        )
    }

    fun setOrderList(data: CommandData.BandFaceOrderData) {
        BFLOG.w(
            TAG, "setOrderList $data"
        )
        // Passes the caller's data through unchanged.
        push(
            CommandDataContainer(
                CommandValue.SET_CURRENT_ORDER,
                data
            )
        )

    }

    /**
     * Set status of band
     */
    fun setRemoteStatus(ready: Boolean) {
        BFLOG.w(
            TAG,
            "setRemoteStatus $ready"
        )
        // Only flips the gate. Commands already queued stay queued and are still sent after the
        // status becomes false.
        remoteStatus = ready
    }

    fun uninstallBandFaces(bandFaceId: Int, samplerId: Int) {
        BFLOG.w(
            TAG, "uninstallBandFaces $bandFaceId $samplerId"
        )
        // Queues one DELETE_BANDFACE command for a single id pair on each call.
        push(
            CommandDataContainer(
                CommandValue.DELETE_BANDFACE,
                CommandData.BandFaceIdPair(bandFaceId, samplerId)
            )
        )
    }

    companion object {
        /**
         * Capacity of blockingQueue; when it is full, push blocks.
         */
        private const val MAX_QUEUE_CAPACITY = 10
        private const val TAG = "BandFaceCommandCoordinator"
    }

    /**
     * Implemented by messageReceivedListener: one method for data from the band and one for
     * commands that could not be sent.
     */
    interface OnMessageListener {
        fun onDataReceived(data: ReceivedDataContainer)

        fun onSendFailed(commandValue: CommandValue, commandData: CommandData?)
    }

    init {
        // Runs after the property initializers above it, so blockingQueue and
        // messageReceivedListener exist before the thread starts taking.
        looperThread = getLooper()
    }
}
