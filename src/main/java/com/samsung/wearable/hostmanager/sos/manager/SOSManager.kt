/*
 * Builds and connects the SOS components for one SOSService: the settings get, change and callback
 * APIs, bnrManager, received-message handling, location scheduling, SMS tracking and sending, and
 * a contact-list observer. handleCustomInit registers the listeners, the observer and the
 * broadcast receiver, and handleCustomDestroy stops the observer and unregisters the receiver, so
 * init has to come first. Connection changes, the end of the terms-and-conditions step and
 * incoming data are passed to commands or handlers by device id, and anything without a device id
 * is dropped. As SOSMediator, it takes SMS events and runs tracking and sending on the service's
 * coroutine scope with Dispatchers.IO.
 */
package com.samsung.wearable.hostmanager.sos.manager

import android.content.Context
import android.content.IntentFilter
import android.os.Build

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener
import com.samsung.wearable.hostmanager.oobe.entities.SWConnectionState
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.SOSUtils
import com.samsung.wearable.hostmanager.sos.inputs.SOSReceivedMessageHandler
import com.samsung.wearable.hostmanager.sos.location.SOSLocationScheduler
import com.samsung.wearable.hostmanager.sos.location.SOSSmsTracker
import com.samsung.wearable.hostmanager.sos.manager.bnr.SOSBNRManager
import com.samsung.wearable.hostmanager.sos.manager.callback.SOSCallBackApiHandler
import com.samsung.wearable.hostmanager.sos.manager.commands.changes.SOSServiceInitCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.setup.SOSOnFinishedTnCStepCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.sync.SOSConnectionStateChangedCommand
import com.samsung.wearable.hostmanager.sos.manager.getter.SOSSettingsGetter
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import com.samsung.wearable.hostmanager.sos.manager.setter.SOSChangeApiHandler
import com.samsung.wearable.hostmanager.sos.observer.SOSContactListObserver
import com.samsung.wearable.hostmanager.sos.smscontroller.api.SosSmsSender
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SOSMediator
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SosSmsObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SOSManager(private val sosService: SOSService) : SOSMediator {

    companion object {
        private const val TAG = "SOSManager"
    }

    val getApi = SOSSettingsGetter(sosService)
    val callBackApi = SOSCallBackApiHandler(sosService)
    val changeApi = SOSChangeApiHandler(sosService)

    private val bnrManager = SOSBNRManager(sosService)
    /**
     * These three components also receive this manager itself, so each holds a reference back to
     * the mediator that owns it.
     */
    private val receivedMessageHandler = SOSReceivedMessageHandler(sosService, this)
    private val locationScheduler = SOSLocationScheduler(sosService, this)
    private val sosSmsTracker = SOSSmsTracker(sosService, this)
    private val smsSender = SosSmsSender(sosService.context, this)
    /**
     * A single receiver instance is kept so that the object unregistered in handleCustomDestroy is
     * the same one registered in handleCustomInit.
     */
    private val broadcastReceiver = SOSBroadcastReceiver()
    private val contactListChangeObserver = SOSContactListObserver(sosService)

    /**
     * Reads the connected Bluetooth address when called and passes it to the scheduler without a
     * null check, unlike onFirstSMSSentSuccess.
     */
    fun getPeriodicLocationUpdate() {
        val connectedDeviceId =
            HMApplication.getWearableConnectionMgr().getConnectedBTAddress()
        locationScheduler.getPeriodicLocationUpdate(connectedDeviceId)
    }

    override fun getTriggerStatusOnReconnect(deviceId: String, triggerStatus: Int) {
        sosI("[SOSManager] getTriggerStatusOnReconnect: [$deviceId][$triggerStatus]")
        // The scheduler is restarted from triggerStatus only when oneUIOver6 returns false;
        // otherwise reconnect just logs.
        if (!SOSUtils().oneUIOver6()) locationScheduler.restartSchedulerIfNeeded(deviceId, triggerStatus)
    }

    /**
     * With a non-null id, the connection command runs for every status. Scheduler stop and SMS
     * tracker clearing run only when status equals SWConnectionState.Disconnected.value and
     * oneUIOver6 is false. A null deviceId skips everything.
     */
    fun handleConnectionStateChanged(deviceId: String?, status: Int) {
        sosI("[SOSManager] handleConnectionStateChanged = [$deviceId][$status]")
        deviceId?.let {
            SOSConnectionStateChangedCommand(sosService, deviceId, status).execute()
            if (!SOSUtils().oneUIOver6()) {
                if (SWConnectionState.Disconnected.value == status) {
                    locationScheduler.stopSchedulerOnDisconnect(deviceId)
                    sosSmsTracker.clearOnDisconnect()
                }
            }
        }
    }
    /**
     * Reacts only when the terms-and-conditions init step ends for a non-null device; other
     * finished steps and every onStart are ignored.
     */
    private val initStatusListener = object : ISWInitStatusListener.Stub() {
        override fun onEnd(deviceId: String?, oldState: Int) {
            sosI2("[SOSManager] initStatusListener with :[$deviceId][$oldState]")
            if (oldState == SWInitState.TermsAndConditions.value) {
                deviceId?.let {
                    SOSOnFinishedTnCStepCommand(sosService, deviceId).execute()
                }
            }
        }

        override fun onStart(deviceId: String?, newState: Int) {}
    }

    /**
     * unregisterReceiver throws IllegalArgumentException if the receiver was never registered, so
     * this must follow handleCustomInit.
     */
    fun handleCustomDestroy() {
        contactListChangeObserver.stopListening()
        sosService.context.unregisterReceiver(broadcastReceiver)

    }

    /**
     * Listeners and the contact observer are set up before SOSServiceInitCommand runs, and the
     * broadcast receiver is registered last.
     */
    fun handleCustomInit() {
        bnrManager.registerSOSListener()
        contactListChangeObserver.startListening(changeApi)
        IUHostManager.getInstance().addInitStatusListener(TAG, initStatusListener)
        SOSServiceInitCommand(sosService).execute()
        // From API 33, RECEIVER_NOT_EXPORTED limits delivery to this app's own broadcasts. Older
        // versions instead require senders to hold the host manager permission passed below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            sosService.context.registerReceiver(broadcastReceiver, IntentFilter().apply {
                addAction("android.intent.action.GET_PERIODIC_LOCATION_UPDATE")
                addAction("android.intent.action.STOP_PERIODIC_LOCATION_UPDATE")
                addAction("android.intent.action.CLICK_NOTI_SOS_MIGRATION")
            }, null, null, Context.RECEIVER_NOT_EXPORTED)
        } else {
            sosService.context.registerReceiver(broadcastReceiver, IntentFilter().apply {
                addAction("android.intent.action.GET_PERIODIC_LOCATION_UPDATE")
                addAction("android.intent.action.STOP_PERIODIC_LOCATION_UPDATE")
                addAction("android.intent.action.CLICK_NOTI_SOS_MIGRATION")
            }, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null)
        }
    }

    /**
     * Incoming bytes with a null deviceId are silently discarded.
     */
    fun handleOnDataReceived(byteArray: ByteArray, deviceId: String?) {
        deviceId?.let {
            receivedMessageHandler.handleOnDataReceived(byteArray, deviceId)
        }
    }

    /**
     * Once the first SMS succeeds, the location scheduler starts for the currently connected
     * device. Nothing starts if no address is available.
     */
    override fun onFirstSMSSentSuccess() {
        val connectedDeviceId = HMApplication.getWearableConnectionMgr().connectedBTAddress
        sosI2("[SOSManager] onFirstSMSSentSuccess: connectedDeviceId = [${connectedDeviceId}]")
        connectedDeviceId?.let {
            locationScheduler.triggerStartScheduler(it)
        }
    }

    override fun onSendSMSTriggeredForContacts(
        contactList: List<String>,
        sendSmsState: Int
    ) {
        // Tracker setup runs off the calling thread, so this method returns before the tracker
        // holds the contact list.
        sosService.coroutineScope.launch(Dispatchers.IO) {
            sosSmsTracker.setSmsTracker(contactList, sendSmsState)
        }
    }

    override fun onSingleSmsSent(
        sendSmsState: Int,
        number: String,
        isSent: Boolean
    ) {
        val connectedDeviceId = HMApplication.getWearableConnectionMgr().connectedBTAddress
        sosI("[SOSManager] onSingleSmsSent: connectedDeviceId = [${connectedDeviceId}]")
        // A null or empty address skips the tracker update, so the result for this number is never
        // recorded.
        if(!connectedDeviceId.isNullOrEmpty()){
            sosService.coroutineScope.launch(Dispatchers.IO) {
                sosSmsTracker.updateSmsTracker(sendSmsState, number, isSent, connectedDeviceId)
            }
        }
    }

    override fun onTryToSendSMSToContactList(list: List<SosSmsObject>) {
        // Sending is handed to the IO dispatcher and the call returns at once; any results come
        // back through onSingleSmsSent.
        sosService.coroutineScope.launch(Dispatchers.IO) {
            smsSender.sendSms(list)
        }
    }

    /**
     * Repeats the observer start from handleCustomInit, using the same change API.
     */
    fun reInitContactListChangeObserverIfNeeded() {
        contactListChangeObserver.startListening(changeApi)
    }

    /**
     * Like getPeriodicLocationUpdate, this uses the address read at call time, with no null check.
     */
    fun stopPeriodicLocationUpdate() {
        val connectedDeviceId =
            HMApplication.getWearableConnectionMgr().getConnectedBTAddress()
        locationScheduler.stopPeriodicLocationUpdate(connectedDeviceId)
    }
}
