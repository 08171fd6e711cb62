/*
 * Runs a looper thread that decodes tile (widget) packets from a wearable and applies them to the
 * host's stored widget setup. receivePacket posts the bytes and device id to the handler that run
 * creates, and on that thread the handler stores the id in deviceId and calls parseData, which
 * reads the header byte and sends message id 0 to the response parser and id 1 to the set-info
 * parser. The response parser refreshes unpacked widget resources when the stored version differs,
 * rebuilds both the widget setup and the order list, updates the tiles badge and saves through the
 * setup manager. The set-info parser rebuilds only the order list. startThread must run before
 * packets arrive, because receivePacket drops them while handler is null.
 */
package com.samsung.wearable.hostmanager.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.MyWidgetsSetup
import com.samsung.wearable.hostmanager.aidl.WidgetOrderList
import com.samsung.wearable.hostmanager.common.HomeBadgeInfoProvider
import com.samsung.wearable.hostmanager.constant.GlobalConst
import com.samsung.wearable.hostmanager.info.BandInfoManager
import com.samsung.wearable.hostmanager.manager.ManagerUtils
import com.samsung.wearable.hostmanager.manager.WearableDeviceFactory
import com.samsung.wearable.hostmanager.service.HMSetupHandler
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.utils.CommonUtils
import com.samsung.wearable.hostmanager.utils.WidgetUtils

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.TransformerException

import org.w3c.dom.Element

class TilesPacketParser : Thread() {

    /**
     * Set on the looper thread from each message's bundle just before parsing, and read by the
     * parsers, the badge check and the setup-manager lookup on that same thread.
     */
    private var deviceId: String? = null
    /**
     * Stays null until run creates the handler on this thread, and becomes null again after
     * stopThread.
     */
    private var handler: Handler? = null

    companion object {

        const val MSG_REQ_WIDGET_INFO: Byte = 0
        const val MSG_SET_WIDGET_INFO: Byte = 1
        const val MSG_RES_WIDGET_INFO: Byte = 0

        /**
         * The parsers compare against these tag values as literals 1, 2 and 3, so any change here
         * must be made there too.
         */
        const val PARAM_TOTAL_NUM_OF_WIDGET: Byte = 1
        const val PARAM_WIDGET_ORDER: Byte = 2

        const val PARAM_WIDGET_ID: Byte = 3

        const val DATA_AVAILABLE = 0

        private const val TAG = "TilesPacketParser"

        private const val lastSentSeqNo = 0

        /**
         * Sorts ascending by order, for example orders 2 and 0 give 2 - 0 = 2, so the entry with
         * order 0 comes first; a null on either side returns -1.
         */
        val generalComparator: Comparator<WidgetOrderList> = Comparator { p1, p2 ->
            if (p1 == null || p2 == null) {
                -1
            } else p1.order - p2.order
        }

        /**
         * Deletes depth-first, children before their parent, because java.io.File.delete does not
         * remove a directory that still has entries; each result is only logged, so a failed
         * delete does not stop the walk.
         */
        private fun deleteRecursive(fileOrDirectory: File?) {
            if(fileOrDirectory == null){
                WidgetsLog.e(TAG,"fileOrDirectory is null")
                return;
            }
            if (fileOrDirectory.isDirectory) {
                val childFileArray = fileOrDirectory.listFiles()
                if(childFileArray != null && childFileArray.isNotEmpty()){
                    for (childFile in childFileArray) {
                        deleteRecursive(childFile)
                    }
                }
            }
            val isDeleted = fileOrDirectory.delete()
            WidgetsLog.i(TAG, "deleteRecursive  filname = " + fileOrDirectory.absolutePath +" isDeleted  :"+isDeleted);
        }

        /**
         * Logs every byte as a signed decimal, with a line break after each tenth byte, so header
         * 0xC0 shows as -64.
         */
        private fun printReceiveByteArray(packet: ByteArray) {

            var packetCount = 0

            WidgetsLog.i("TilesPacketParser", "printing byte array packet -----------------------------------------------------------------")
            WidgetsLog.i("TilesPacketParser", "packetLen: " + packet.size)

            val buffer = StringBuffer("")
            for (i in packet.indices) {
                packetCount++
                buffer.append(packet[i].toString() + " ")
                if (packetCount % 10 == 0)
                    buffer.append("\n")
            }

            WidgetsLog.i("TilesPacketParser", buffer.toString())
            WidgetsLog.i("TilesPacketParser", "********************************************************************************************")
        }
    }

    /**
     * Changes the badge only after a FOTA reconnection reported by BandInfoManager for deviceId,
     * setting it to 1 when the tiles changed and 0 otherwise; otherwise the badge is left as it
     * is.
     */
    private fun checkWidgetsBadgeStatus(widgetList: ArrayList<MyWidgetsSetup>) {
        val isGearReconnectedAfterFota = BandInfoManager.getInstance().getIsFotaUpdated(deviceId)
        WidgetsLog.i("TilesPacketParser", "[checkWidgetsBadgeStatus] fota reconnection status = $isGearReconnectedAfterFota")
        if (isGearReconnectedAfterFota) {
            val isWidgetUpdated = checkWidgetsInfoForBadgeUpdate(widgetList)
            HomeBadgeInfoProvider.setTileBadgeInfoStatus(if (isWidgetUpdated) 1 else 0)
        }
    }


    /**
     * Parse the tiles info and check if the number of tiles or the tiles themselves changed.
     */
    private fun checkWidgetsInfoForBadgeUpdate(newWidgetsList: ArrayList<MyWidgetsSetup>): Boolean {
        // Stays false when widgetlist.xml is missing, and keeps whatever value it had when a parse
        // error or another exception is caught.
        var isWidgetUpdated = false
        var matchedClassNameCount = 0
        var inputStream: InputStream? = null
        try {
            // Reads the list saved in the per-device data folder, not the shared folder that
            // parseWidgetResponsePacket unpacks into.
            val widgetListXmlPath = WidgetUtils.getWidgetsDataFolderPathWithDeviceID() + "widgetlist.xml"
            val file = File(widgetListXmlPath)
            try {
                if (file.exists())
                    inputStream = BufferedInputStream(FileInputStream(file))
                if (inputStream != null) {
                    val factory = DocumentBuilderFactory
                            .newInstance()
                    val builder = factory.newDocumentBuilder()
                    val xmlDoc = builder.parse(inputStream)
                    val xmlAppList = xmlDoc.getElementsByTagName("item")
                    if (xmlAppList == null) {
                        WidgetsLog.d(TAG, "[checkWidgetsInfoForBadgeUpdate] existing Widgetlist is null!!")
                        isWidgetUpdated = false
                    } else {
                        WidgetsLog.d(TAG, "[checkWidgetsInfoForBadgeUpdate] existing Widgetlist size = " + xmlAppList.length + "  current widgetlist size = " + newWidgetsList.size)
                        //If the number of tiles is updated return isWidgetUpdated -> true and reset the tiles badge.
                        isWidgetUpdated = xmlAppList.length != newWidgetsList.size
                        //Count the xml items whose className is still in the current widgetList,
                        //any missing one means the tiles changed
                        for (i in 0 until xmlAppList.length) {
                            val item = xmlAppList.item(i) as Element
                            // An item without a ClassName child gives a null node here, and the
                            // resulting exception is caught below, so the method returns the value
                            // reached so far.
                            val classNameElement = item.getElementsByTagName("ClassName").item(0)
                            val xmlClassName = classNameElement.textContent
                            for (setup in newWidgetsList) {
                                if (xmlClassName == setup.getmClassName()) {
                                    matchedClassNameCount++
                                    break
                                }
                            }
                        }
                        // Catches changed tiles when the count is unchanged, for example 3 saved
                        // items and 3 new widgets with one saved class name gone gives 2 matches
                        // against 3, so the result is true.
                        if (matchedClassNameCount != xmlAppList.length)
                            isWidgetUpdated = true
                    }
                }
            } catch (e: ParserConfigurationException) {
                WidgetsLog.e(TAG, "[checkWidgetsInfoForBadgeUpdate] ParserConfigurationException e = $e")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (ioe: IOException) {
                    WidgetsLog.e(TAG, "[checkWidgetsInfoForBadgeUpdate] IOException in closing InputStream.")
                }

            }
        }
        return isWidgetUpdated
    }

    /**
     * An empty array makes data[0] throw, and the handler in run catches and logs that; message
     * ids other than 0 and 1 are decoded and logged but ignored.
     */
    private fun parseData(data: ByteArray) {
        WidgetsLog.i(TAG, "parsing data of len: " + data.size)
        printReceiveByteArray(data)

        val component = PacketComponent()

        parseHeader(data[0], component)

        WidgetsLog.i(TAG, component.toString())

        when (component.messageId) {
            MSG_RES_WIDGET_INFO -> parseWidgetResponsePacket(data)
            MSG_SET_WIDGET_INFO -> parseWidgetSetInfoPacket(data)
        }
    }

    /**
     * Bit 7 gives the frame type, bit 6 the message type and the low six bits the message id, so
     * 0x41 gives 0, 1 and 1 (a set-info packet) and 0x80 gives 1, 0 and 0 (a response).
     */
    private fun parseHeader(header: Byte, pktComponent: PacketComponent) {
        pktComponent.frameType = if ((header.toInt() and 0x80) == 0) 0 else 1
        pktComponent.messageType = if ((header.toInt() and 0x40) == 0) 0 else 1
        pktComponent.messageId = (header.toInt() and 0x3f).toByte()
    }

    /**
     * Expects the header, tag 1, a count byte, and then for each widget the tag 3, an id byte, the
     * tag 2 and an order byte, so two widgets need 3 + 2 * 4 = 11 bytes; a short array throws
     * inside the try and nothing is saved.
     */
    private fun parseWidgetResponsePacket(data: ByteArray) {
        var tlv: Byte

        WidgetsLog.i(TAG, "parseWidgetResponsePacket() - data len: " + data.size)

        tlv = data[1]
        if (tlv != 1.toByte()) {
            WidgetsLog.i(TAG, "Mis-matched format => Unable to parse data")
            return
        }
        try {
            val versionNameLocal = WidgetUtils.localWidgetVesrion
            val context = HMApplication.getAppContext()
            val pref = context.getSharedPreferences(
                    WidgetUtils.getSharedPrefFileNameWithDeviceId(deviceId, "widgetsVesrion"), Context.MODE_PRIVATE)
            // An empty string when nothing has been stored yet, which always differs from the
            // local version when the folder exists and so forces a refresh.
            val versionNamePref = pref.getString(WidgetUtils.VERSION, "")
            WidgetsLog.i(TAG, "parseWidgetResponsePacket :: " + "localWidgetVersion" + versionNameLocal + "   prefWidgetVersion :: " + versionNamePref + " base widgetlist count :: " + WidgetUtils.getBaseWidgetList().size)
            val dirFile = File(WidgetUtils.getWidgetsDataFolderPath())
            WidgetsLog.i(TAG, "parseWidgetResponsePacket :: " + dirFile.absolutePath + " " + dirFile.exists())
            // With no folder the assets are unpacked and the version is recorded, so later packets
            // skip extraction until the local version changes.
            if (!dirFile.exists()) {
                WidgetsLog.i(TAG, "parseWidgetResponsePacket :: " + dirFile.absolutePath + " does not exists")
                WidgetsLog.i(TAG, "parseWidgetResponsePacket :: unzip result " + CommonUtils.unzipResourcesfromAssets(WidgetUtils.getWidgetsAssetFilename()))
                val edit = pref.edit()
                edit.putString(WidgetUtils.VERSION, versionNameLocal)
                edit.apply()

            } else if (versionNameLocal != versionNamePref) {
                //Update is required
                WidgetsLog.i(TAG, "parseWidgetResponsePacket :: " + "vesrion does not match needs to update")
                // Removes the old unpacked resources before unpacking the current asset, so files
                // that are no longer in the asset do not remain.
                deleteRecursive(dirFile)
                WidgetsLog.i(TAG, "parseWidgetResponsePacket :: " + dirFile.absolutePath + dirFile.exists())
                CommonUtils.unzipResourcesfromAssets(WidgetUtils.getWidgetsAssetFilename())
                WidgetsLog.i(TAG, "parseWidgetResponsePacket :: unzip result " + CommonUtils.unzipResourcesfromAssets(WidgetUtils.getWidgetsAssetFilename()))
                val edit = pref.edit()
                edit.putString(WidgetUtils.VERSION, versionNameLocal)
                edit.apply()
            }
            tlv = data[2]
            // The count is a signed byte, so a value above 127 becomes negative and the loop below
            // runs zero times.
            val totalCount = tlv.toInt()
            var i: Int
            val widgetlist = ArrayList<WidgetOrderList>()

            val mAllWidgetsList = WidgetUtils.getBaseWidgetList()
            val changedWidgetsList = ArrayList<MyWidgetsSetup>()
            var widgetID: Byte
            var widgetOrder: Byte
            i = 3

            var j = 0
            while (j < totalCount) {

                tlv = data[i++]
                if (tlv != 3.toByte()) {
                    WidgetsLog.i(TAG, "Mis-matched format => Unable to parse data")
                    return
                }
                tlv = data[i++]
                widgetID = tlv

                tlv = data[i++]
                if (tlv != 2.toByte()) {
                    WidgetsLog.i(TAG, "Mis-matched format => Unable to parse data")
                    return
                }
                tlv = data[i++]
                widgetOrder = tlv
                WidgetsLog.i(TAG, "Index = " + j + "(Widget_ID,Widget_Order) = " + widgetID + "," + widgetOrder)

                //Assign if we got matching classname from Gear
                for (baseWidget in mAllWidgetsList) {

                    // The base widget's class name must parse as a number; a non-numeric name
                    // throws and is caught at the end, so nothing is saved for this packet.
                    if (widgetID.toInt() == baseWidget.getmClassName().toInt()) {
                        changedWidgetsList.add(MyWidgetsSetup(baseWidget.getmWidgetName(), baseWidget.getmAppName(), baseWidget.getmPackageName(), baseWidget.getmClassName(), baseWidget.getmImageFileName(), baseWidget.getmMaxCount()))
                        // The wire order is 1-based and is stored 0-based, so order 3 becomes 2; a
                        // widget with order 0 or below enters the setup list but not the order
                        // list.
                        if (widgetOrder.toInt() != -1 && widgetOrder > 0) {
                            widgetlist.add(WidgetOrderList(widgetID.toString(), baseWidget.getmAppName(), widgetOrder - 1, 1))
                        }
                    }
                }
                j++
            }
            // Runs before the setup manager saves anything, so the badge check reads the file as
            // it was before this packet.
            checkWidgetsBadgeStatus(changedWidgetsList)
            val setupMgr = ManagerUtils.getSetupMgr(deviceId)
            WidgetsLog.i(TAG, "startSetAppsOrderSetup() setupmgr = $setupMgr, deviceID = $deviceId")
            setupMgr.setChangedWidgetsSetup(changedWidgetsList)
            setupMgr.saveWidgetsSetupXML()
            // Sorts by order so the saved order XML lists widgets from first to last position.
            Collections.sort(widgetlist, generalComparator)
            for (k in widgetlist.indices) {
                WidgetsLog.i(TAG, " WidgetID :: " + widgetlist[k].widgetID + " order ::  " + widgetlist[k].order)
            }
            setupMgr.setChangedWidgetsOrderSetup(widgetlist)
            setupMgr.saveWidgetsOrderXML()
            // Tells HMSetupHandler that the wearable changed the order, after both XML files have
            // been written.
            val msg = HMSetupHandler.getInstance().obtainMessage(GlobalConst.JSON_MESSAGE_CHANGE_MY_APPS_REORDER_FROM_WEARABLE)
            msg.sendToTarget()

        } catch (e: ParserConfigurationException) {
            val errorMessage = e.message
            if (errorMessage != null)
                WidgetsLog.i(TAG, errorMessage)

        } catch (e: TransformerException) {
            val errorMessage = e.message
            if (errorMessage != null)
                WidgetsLog.i(TAG, errorMessage)

        } catch (e: IOException) {
            val errorMessage = e.message
            if (errorMessage != null)
                WidgetsLog.i(TAG, errorMessage)

        } catch (e: Exception) {
            val errorMessage = e.message
            if (errorMessage != null)
                WidgetsLog.i(TAG, errorMessage)
        }

    }

    /**
     * Uses the same packet layout as the response parser, but keeps each order value unchanged and
     * keeps every entry, including orders of 0 or below; a short array throws here outside any try
     * and is logged by the handler in run.
     */
    private fun parseWidgetSetInfoPacket(data: ByteArray) {
        WidgetsLog.i(TAG, "parseWidgetSetInfoPacket() - data len: " + data.size)

        var tlv = data[1]
        if (tlv != 1.toByte()) {
            WidgetsLog.i(TAG, "Mis-matched format => Unable to parse data")
            return
        }

        tlv = data[2]
        val totalCount = tlv.toInt()
        var i: Int
        val widgetlist = ArrayList<WidgetOrderList>()
        i = 3
        var widgetID: Byte
        var widgetOrder: Byte
        var j = 0
        // Maps class name to widget name from the current setup, so a widget id can be turned into
        // a display name; if loading fails the map stays empty and every name becomes null.
        var widgetNameMap = HashMap<String, String>()
        try {
            val curWidgetlist = IUHostManager.getInstance().getMyWidgetsSetup(deviceId)
            var iterator = curWidgetlist.iterator()
            while (iterator.hasNext()) {
                val mWidget = iterator.next()
                widgetNameMap[mWidget.getmClassName()] = mWidget.getmWidgetName()
            }
        } catch (e: Exception) {
            val errorMessage = e.message
            if (errorMessage != null)
                WidgetsLog.i(TAG, errorMessage)
        }

        while (j < totalCount) {
            tlv = data[i++]
            if (tlv != 3.toByte()) {
                WidgetsLog.i(TAG, "Mis-matched format => Unable to parse data")
                return
            }

            tlv = data[i++]
            widgetID = tlv

            tlv = data[i++]
            if (tlv != 2.toByte()) {
                WidgetsLog.i(TAG, "Mis-matched format => Unable to parse data")
                return
            }

            tlv = data[i++]
            widgetOrder = tlv
            WidgetsLog.i(TAG, "Index = " + j + "(Widget_ID,Widget_Order) = " + widgetID + "," + widgetOrder)

            // The id becomes its signed decimal text, for example byte 5 gives "5", which must
            // match a class name in the map or the name is null.
            widgetlist.add(WidgetOrderList(widgetID.toString(), widgetNameMap[widgetID.toString()], widgetOrder.toInt(), 1))

            j++
        }

        try {

            // The setup manager is found through the connected device of type "Gear", not through
            // the packet's deviceId as in the response parser.
            val deviceID = WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear")
            val setupMgr = ManagerUtils.getSetupMgr(deviceID)

            WidgetsLog.i(TAG, "startSetAppsOrderSetup() setupmgr = $setupMgr, deviceID = $deviceID")

            setupMgr.setChangedWidgetsOrderSetup(widgetlist)
            setupMgr.saveWidgetsOrderXML()
            val msg = HMSetupHandler.getInstance().obtainMessage(GlobalConst.JSON_MESSAGE_CHANGE_MY_APPS_REORDER_FROM_WEARABLE)
            msg.sendToTarget()
        } catch (e: ParserConfigurationException) {
            val errorMessage = e.message
            if (errorMessage != null)
                WidgetsLog.i(TAG, errorMessage)

        } catch (e: TransformerException) {
            val errorMessage = e.message
            if (errorMessage != null)
                WidgetsLog.i(TAG, errorMessage)

        } catch (e: IOException) {
            val errorMessage = e.message
            if (errorMessage != null)
                WidgetsLog.i(TAG, errorMessage)

        } catch (e: Exception) {
            val errorMessage = e.message
            if (errorMessage != null)
                WidgetsLog.i(TAG, errorMessage)
        }

    }

    val buffer = BufferStream()

    /**
     * Runs on the caller's thread and only posts the work, with what 0 and the bytes in obj; the
     * packet is dropped without a log entry while handler is null.
     */
    fun receivePacket(data: ByteArray, deviceId: String?) {
        // The device id travels with the message, and the looper thread sets the field just
        // before it parses that packet.
        WidgetsLog.i(TAG, "receivePacket deviceID = " + deviceId)
        WidgetsLog.i(TAG, "received data of len: " + data.size)
        val messagesHandlerLocal = handler
        if (messagesHandlerLocal != null) {
            val msg = messagesHandlerLocal.obtainMessage(0)
            msg.obj = data
            msg.data.putString("deviceId", deviceId)

            messagesHandlerLocal.sendMessage(msg)
        }
    }

    override fun run() {
        try {
            // Must come before the handler is created, because the no-argument Handler constructor
            // binds to the looper of the current thread.
            Looper.prepare()

            class MessagesHandler : Handler() {
                override fun handleMessage(msg: Message) {
                    WidgetsLog.d(TAG, "message: " + msg.what)
                    // Any exception from one packet is caught here, so the looper keeps running
                    // for later packets.
                    try {
                        when (msg.what) {
                            0 -> {
                                deviceId = msg.data.getString("deviceId")
                                parseData(msg.obj as ByteArray)
                            }
                            else -> WidgetsLog.e(TAG, "invalid message in handler")
                        }
                    } catch (e: Exception) {

                        WidgetsLog.e(TAG, "Error in FMDProcessHandler. " + e.message)
                    }

                }
            }

            // Published only after the looper exists; receivePacket reads this field from other
            // threads.
            handler = MessagesHandler()

            // Blocks until stopThread quits the looper, and then run returns and the thread ends.
            Looper.loop()
        } catch (e: Exception) {
            WidgetsLog.e(TAG, "Thread Exception, Looper thread will stop. " + e.message)
        }

    }

    /**
     * Thread.start may be called only once, so an instance that has been stopped cannot be started
     * again.
     */
    fun startThread() {
        if (!this.isAlive)
            this.start()
    }

    fun stopThread() {
        if (this.isAlive) {
            val handlerLocal = handler
            if (handlerLocal != null) {
                // Quitting ends Looper.loop in run, and clearing the field makes receivePacket
                // drop later packets.
                handlerLocal.looper.quit()
                handler = null
            } else {
                WidgetsLog.e(TAG, "mHandler == null")
            }
        } else {
            WidgetsLog.e(TAG, "StopScheduler(), isAlive == false")
        }
    }
}
