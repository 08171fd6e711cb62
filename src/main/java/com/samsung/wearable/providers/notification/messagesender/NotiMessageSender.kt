/*
 * Sends notification packets to the connected band through one BigDataSender that this singleton
 * creates in its init block. Each send method copies the volatile sender to a local and does
 * nothing when it is null. Otherwise it passes the returned code to handleBigDataSenderError,
 * which may ask the registered NotiSAPService to find peers or create an SAMessage. The
 * asynchronous sendFailed callback uses the same service. Block, unblock and capability requests
 * each wrap a NotificationUnit with PacketConstructor and send it at normal or urgent priority.
 */
package com.samsung.wearable.providers.notification.messagesender

import com.samsung.android.sdk.accessory.SAMessage
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.connection.IWConnectionManager
import com.samsung.wearable.hostmanager.info.BandInfoManager
import com.samsung.wearable.hostmanager.notification.NotificationManager
import com.samsung.wearable.hostmanager.notification.NotificationPackageReceiver
import com.samsung.wearable.providers.bigdata.BigDataSender
import com.samsung.wearable.providers.bigdata.BigDataSenderListener
import com.samsung.wearable.providers.notification.define.NotificationUnit
import com.samsung.wearable.providers.notification.log.NSLog
import com.samsung.wearable.providers.notification.packet.NotiConstructor
import com.samsung.wearable.providers.notification.packet.PacketConstructor
import com.samsung.wearable.providers.notification.process.ForwardScheduler
import com.samsung.wearable.providers.notification.sap.NotiSAPService

class NotiMessageSender {
    private var notficationAgent: SAPeerAgent? = null
    /**
     * Service used to recover from send errors; until setNotificationSAPService is called it is
     * null and those error codes are only ignored or logged.
     */
    private var notiSAPService: NotiSAPService? = null

    /**
     * When true, the next sendCapabilityRequest that finds both a connected address and a model
     * number rebuilds that address's NotificationManager and re-registers the package receivers,
     * then clears the flag so this runs once per setting.
     */
    var isReinitOfNotiManagerNeeded: Boolean

    /**
     * Assigned in init and only privately settable; being volatile, callers copy it to a local so
     * the null check and the call use the same reference.
     */
    @Volatile
    var bigDataSender: BigDataSender? = null
        private set

    /**
     * Create an Listener instance to pass to BigDataSender instance for listening to callback
     * events from it. For example, BigDataSender will transmit error logs by the callback method.
     */
    private fun createListener(): BigDataSenderListener {
        // Debug logs from the sender are forwarded at info level, the same as info logs.
        return object : BigDataSenderListener {
            override fun printLogD(tag: String, log: String) {
                NSLog.i(tag, log)
            }

            override fun printLogE(tag: String, log: String) {
                NSLog.e(tag, log)
            }

            override fun printLogI(tag: String, log: String) {
                NSLog.i(tag, log)
            }

            override fun sendFailed(msgID: Int, failReason: Int) {
                NSLog.i(TAG, "createListener:: sendFailed msgId $msgID failReason $failReason")
                // Only failReason -5 triggers findPeers; every other failure is only logged.
                if (failReason == -5) {
                    if (notiSAPService != null) notiSAPService!!.findPeers()
                }
            }

            override fun sendSuccess(msgID: Int) {
                NSLog.i(TAG, "createListener:: sendSuccess msgId $msgID")
            }
        }
    }

    // reacts to the error codes returned by BigDataSender send calls
    private fun handleBigDataSenderError(err: Int) {
        // Code -2 asks the service to find peers and -3 asks it to create an SAMessage; every
        // other code, including success, is ignored, and nothing happens while no service is
        // registered.
        when (err) {
            -2 -> if (notiSAPService != null) {
                notiSAPService!!.findPeers()
            }

            -3 -> if (notiSAPService != null) {
                notiSAPService!!.createSAMessage()
            }

            else -> {}
        }
    }

    /**
     * Logs the packet's bytes as signed decimals, ten per line; a 23-byte packet gives two full
     * lines and a third line of three values. Null input logs nothing.
     */
    private fun printByteArray(packet: ByteArray?) {
        if (packet == null) {
            return
        }
        var index = 0
        NSLog.i(
            TAG,
            "printing byte array packet -----------------------------------------------------------------"
        )
        NSLog.i(TAG, "packetLen: " + packet.size)
        val sb = StringBuffer("")
        for (i in packet.indices) {
            // Byte.toString is signed, so a byte 0xFF prints as -1.
            sb.append(packet[i].toString() + " ")
            index++
            val mod = index.rem(10)
            if (mod == 0) {
                sb.append("\n")
            }
        }
        NSLog.i(TAG, "\n $sb")
        NSLog.i(
            TAG,
            "********************************************************************************************"
        )
    }

    /**
     * Send Capability Request to Band
     */
    fun sendCapabilityRequest() {
        NSLog.FUNC_BEGIN(TAG, "sendCapabilityRequest")
        val connectionManager: IWConnectionManager = HMApplication.getWearableConnectionMgr()
        val macID = connectionManager.connectedBTAddress
        NSLog.i(TAG, "sendCapabilityRequest:: btAddr $macID")
        // The request is built and sent only when an address is connected and BandInfoManager
        // returns a model number for it; otherwise only the scheduler push below runs.
        if (macID != null) {
            val deviceType = BandInfoManager.getInstance().getModelNumber(macID)
            NSLog.i(TAG, "sendCapabilityRequest:: deviceType  $deviceType")
            if (deviceType != null) {
                // The reinitialization runs before the capability packet is built and sent.
                if (this.isReinitOfNotiManagerNeeded) {
                    NSLog.i(TAG, "requesting reinitializeNotificationManager()")
                    NotificationManager.getInstance(macID)
                        .reinitializeNotificationManager()
                    NotificationPackageReceiver.unregisterReceivers(HMApplication.getAppContext())
                    NotificationPackageReceiver.registerReceivers(HMApplication.getAppContext())
                    this.isReinitOfNotiManagerNeeded = false
                }
                val notificationUnit = NotificationUnit()
                notificationUnit.setNotiComponent(NotiConstructor.makeNotiCapabilityRequestComponent())
                NSLog.i(
                    TAG,
                    "sendCapabilityRequest:: notiComponent " + notificationUnit.notiComponent.toString()
                )
                // The capability request goes through the urgent channel, unlike the block and
                // unblock requests.
                sendUrgentDataToBand(
                    PacketConstructor.createModenPacket(notificationUnit)
                )
            }
        }

        // Runs on every call, even when no request was sent, pushing scheduler entry 12 with null,
        // 3000 and 0.
        ForwardScheduler.getInstance()
            .pushScheduler(
                12,
                null,
                3000,
                0
            )
    }

    /**
     * Send Normal Priority Data to Band
     *
     * @param data
     */
    fun sendNormalDataToBand(data: ByteArray?) {
        printByteArray(data)
        val sender = bigDataSender
        if (sender != null) {
            val err = sender.sendNormalMessage(data)
            handleBigDataSenderError(err)
        }
    }

    /**
     * Builds a block request for appID, tags the unit with the same appID, and sends it at normal
     * priority.
     */
    fun sendNotiBlockAppRequest(appID: Int) {
        NSLog.FUNC_BEGIN(TAG, "sendNotiBlockAppRequest")
        val notificationUnit = NotificationUnit()
        notificationUnit.setNotiComponent(NotiConstructor.makeNotiBlockAppByAppIDRequest(appID))
        notificationUnit.setAppId(appID)
        val packet = PacketConstructor.createModenPacket(notificationUnit)
        sendNormalDataToBand(packet)
        printByteArray(packet)
    }

    /**
     * Send Normal Priority Data to Band
     *
     * @param data : byte array of noti packet
     * @param sequenceId  : sequence ID of data to be synced
     */
    fun sendNotiSyncAsNormalDataToBand(data: ByteArray?, sequenceId: Int) {
        NSLog.i(TAG, "sendNotiSyncAsNormalDataToBand", "sequenceId: $sequenceId")

        printByteArray(data)
        val sender = bigDataSender
        if (sender != null) {
            // A sequenceId of 0 selects a plain normal message; any other value, for example 5,
            // goes through sendNotiSyncAsNormalMessage with that id.
            val err = if (sequenceId == 0) {
                sender.sendNormalMessage(data)
            } else {
                sender.sendNotiSyncAsNormalMessage(
                    data,
                    sequenceId
                )
            }
            handleBigDataSenderError(err)
        }
    }

    /**
     * Mirror of sendNotiBlockAppRequest using the unblock request component.
     */
    fun sendNotiUnBlockAppRequest(appID: Int) {
        NSLog.FUNC_BEGIN(TAG, "sendNotiUnBlockAppRequest")
        val notificationUnit = NotificationUnit()
        notificationUnit.setNotiComponent(NotiConstructor.makeNotiUnBlockAppByAppIDRequest(appID))
        notificationUnit.setAppId(appID)
        val packet = PacketConstructor.createModenPacket(notificationUnit)
        sendNormalDataToBand(packet)
        printByteArray(packet)
    }

    /**
     * Send Urgent Priority Data to Band
     *
     * @param data
     */
    fun sendUrgentDataToBand(data: ByteArray?) {
        // Same pattern as the normal send, but through sendUrgentMessage and without logging the
        // bytes.
        val sender = bigDataSender
        if (sender != null) {
            val err = sender.sendUrgentMessage(data)
            handleBigDataSenderError(err)
        }
    }

    fun setNotificationAgent(agent: SAPeerAgent) {
        notficationAgent = agent
    }

    fun setNotificationSAPService(sapService: NotiSAPService) {
        notiSAPService = sapService
    }

    /**
     * A null agent is passed through unchanged; the call is dropped when no sender exists.
     */
    fun setSAAgentToBigDataSender(agent: SAPeerAgent?) {
        val sender = bigDataSender
        if (sender != null) {
            sender.setPeerAgent(agent)
        }
    }

    /**
     * A null SAMessage is passed through unchanged; the call is dropped when no sender exists.
     */
    fun setSAMessageToBigDataSender(saMessage: SAMessage?) {
        val sender = bigDataSender
        if (sender != null) {
            sender.setSAMessage(saMessage)
        }
    }

    companion object {
        private const val TAG = "NotiMessageSender"

        @Volatile
        private var notiMessageSenderInstance: NotiMessageSender? = null

        /**
         * Double-checked locking: the volatile field plus the second null check inside
         * synchronized give a single instance even when two threads call this first at once.
         */
        fun getInstance(): NotiMessageSender {
            if (notiMessageSenderInstance == null) {
                synchronized(this) {
                    if (notiMessageSenderInstance == null) {
                        notiMessageSenderInstance = NotiMessageSender()
                    }
                }
            }
            return notiMessageSenderInstance!!
        }
    }

    /**
     * Runs when getInstance first constructs the singleton, after property initializers; if
     * getBigDataSender returns null, every send method in this class does nothing.
     */
    init {
        this.isReinitOfNotiManagerNeeded = false

        NSLog.FUNC_BEGIN(TAG, "init")
        bigDataSender = BigDataSender.getBigDataSender(
            7,
            createListener()
        )
    }
}
