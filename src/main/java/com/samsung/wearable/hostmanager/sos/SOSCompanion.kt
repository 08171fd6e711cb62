/*
 * Connects the SAP companion lifecycle to an SOSManager. onInit registers a connection-status
 * listener and builds the manager with its service dependencies. Incoming data is forwarded along
 * with the connected Bluetooth address. onDestroy tears the manager down and unregisters the
 * listener. Outgoing messages go from SOSMessageSender back through this companion's sendData by
 * way of the SenderApi adapter.
 */
package com.samsung.wearable.hostmanager.sos

import android.content.Context

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.oobe.ISWConnectionStatusListener
import com.samsung.wearable.hostmanager.service.basecompanion.SAPExtendedCompanion
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.service.linker.SWCompanionLinker
import com.samsung.wearable.hostmanager.sos.manager.SOSManager
import com.samsung.wearable.hostmanager.sos.manager.callback.SOSCallBackManager
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.preference.SOSPreferenceManager
import com.samsung.wearable.hostmanager.sos.message.SOSMessageBuilder
import com.samsung.wearable.hostmanager.sos.message.SOSMessageSender
import com.samsung.wearable.hostmanager.sos.sap.SOSSAPAgent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import kotlinx.coroutines.Dispatchers

class SOSCompanion(mContext: Context) :
    SAPExtendedCompanion(mContext, SOSSAPAgent::class.java) {

    /**
     * Null until onInit assigns it, and every use is a safe call, so events that arrive before
     * then are dropped.
     */
    var sosManager: SOSManager? = null
    private val mTag = "SOSCompanion"

    override fun onInit() {
        sosI("[$mTag] onInit: called")
        // The listener is registered before sosManager is set, so a state change that lands in
        // between is ignored.
        addOOBEStatusListener()
        sosManager = getNewSosManagerObject()
        sosManager?.handleCustomInit()
    }

    override fun onDestroy() {
        sosI("[$mTag] onDestroy: called")
        sosManager?.handleCustomDestroy()
        // Unregisters using the same mTag key that addOOBEStatusListener registered with.
        SWCompanionLinker.removeConnStatusListeners(mTag)
    }


    override suspend fun onDataReceived(deviceId: String, byteArray: ByteArray) {
        // Base handling runs first. The manager then receives the current connected address, read
        // at delivery time, rather than the deviceId argument.
        super.onDataReceived(deviceId, byteArray)
        sosManager?.handleOnDataReceived(
            byteArray,
            HMApplication.getWearableConnectionMgr().connectedBTAddress
        )
    }

    private fun addOOBEStatusListener() {
        SWCompanionLinker.addConnStatusListeners(mTag, object : ISWConnectionStatusListener.Stub() {
            override fun onStateChanged(deviceId: String, oobeConnectioState: Int) {
                sosManager?.handleConnectionStateChanged(deviceId, oobeConnectioState)
            }
        })
    }

    private fun getNewSosManagerObject(): SOSManager {
        // Each call creates a fresh IO-dispatched scope, and SupervisorJob stops one failing child
        // coroutine from cancelling the others.
        val serviceObj = SOSService(
            context = mContext,
            callbacks = SOSCallBackManager(),
            preferences = SOSPreferenceManager(mContext),
            coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            messageSender = SOSMessageSender(sosMsgSenderApiImpl, SOSMessageBuilder())
        )
        return SOSManager(serviceObj)
    }

    /**
     * Adapter that routes SOSMessageSender output into the inherited sendData, passing both
     * listeners through unchanged.
     */
    private val sosMsgSenderApiImpl: SOSMessageSender.SenderApi =
        object : SOSMessageSender.SenderApi {
            override fun sendMessage(
                deviceId: String,
                byteArr: ByteArray,
                successListener: OnSuccessCallBack?,
                failedListener: OnFailedCallBack?
            ) {
                this@SOSCompanion.sendData(
                    deviceId,
                    byteArr,
                    successListener,
                    failedListener
                )
            }
        }
}
