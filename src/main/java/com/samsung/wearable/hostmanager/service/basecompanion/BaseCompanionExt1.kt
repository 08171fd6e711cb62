/*
 * Ties a companion to one SAP agent class. Construction registers a connection callback with
 * SAPConnectionController under the agent class name. A connection that carries a device id then
 * requests the agent instance from SAAgentV2. The instance, or the failure, reaches overridable
 * hooks whose defaults only log. onInit is left to subclasses.
 */
package com.samsung.wearable.hostmanager.service.basecompanion

import android.content.Context

import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController
import com.samsung.wearable.hostmanager.connectionmanager.eventhandler.ConnectionCallback
import com.samsung.wearable.hostmanager.utils.Log

/**
 * This class implements the SAP agent-based features, this will provide with callbacks to all
 * the important lifecycle events of SAP agent
 */
abstract class BaseCompanionExt1(
    private val mContext: Context,
    private val mAgentClass: Class<out SAAgentV2>
) : BaseCompanion() {
    private val mTAG = "BaseCompanionExt1:${mAgentClass.simpleName}"

    /**
     * Forwards controller events to the open hooks. The error reason code is dropped.
     */
    private val mSAPConnectionCallback: ConnectionCallback = object : ConnectionCallback {
        override fun onConnected(deviceId: String?) {
            onSAPConnected(deviceId)
        }

        override fun onDisconnected(deviceId: String?) {
            onSAPDisconnected(deviceId)
        }

        override fun onError(deviceId: String?, reason: Int) {
            onSAPConnectionError(deviceId)
        }
    }

    /**
     * Receives the outcome of the requestAgent call made in onSAPConnected and routes it to the
     * available or unavailable hook.
     */
    private val mSAAgentRequestCallback: SAAgentV2.RequestAgentCallback =
        object : SAAgentV2.RequestAgentCallback {
            override fun onAgentAvailable(agent: SAAgentV2) {
                onSAPAgentAvailable(agent)
            }

            override fun onError(i: Int, s: String) {
                onSapAgentUnavailable(i, s)
            }
        }

    /**
     * Runs inside the base constructor, before subclass properties are initialised. An override
     * reached from a callback arriving this early must not rely on subclass state.
     */
    init {
        registerSAPCallback()
    }

    private fun registerSAPCallback() {
        Log.i(mTAG, "registerSAPCallback: invoked with [${mAgentClass.name}]")
        SAPConnectionController.getInstance(mContext).registerCallback(
            mAgentClass.name,
            mSAPConnectionCallback
        )
    }

    open fun onSAPAgentAvailable(mSAAgentV2: SAAgentV2) {
        Log.i(mTAG, "onSAPAgentAvailable: invoked")
    }

    /**
     * A null device id skips the agent request, so onSAPAgentAvailable is not reached for that
     * event. Overrides must call super to keep the request.
     */
    open fun onSAPConnected(deviceId: String?) {
        Log.i(mTAG, "onSAPConnected: invoked with [deviceId: $deviceId]")
        deviceId?.let {
            SAAgentV2.requestAgent(mContext, mAgentClass.name, mSAAgentRequestCallback)
        }
    }

    open fun onSAPConnectionError(deviceId: String?) {
        Log.i(mTAG, "onSAPConnectionError: invoked with [deviceId: $deviceId]")
    }

    open fun onSAPDisconnected(deviceId: String?) {
        Log.i(mTAG, "onSAPDisconnected: invoked with [deviceId: $deviceId]")
    }

    open fun onSapAgentUnavailable(i: Int, s: String) {
        Log.i(mTAG, "onSapAgentUnavailable: invoked with [$i, $s]")
    }

    override fun onTrimMemory(level: Int) {
        Log.i(mTAG, "onTrimMemory: invoked with [level = $level]")
    }

    override fun onDestroy() {
        Log.i(mTAG, "onDestroy: invoked")
    }
}
