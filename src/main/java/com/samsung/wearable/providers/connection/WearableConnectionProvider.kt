/*
 * Bridges connection events to a set of accessory provider agents and to customer listeners keyed
 * by agent ID. A connect event, delivered through the listener from getConnectionListener, records
 * the device, resets per-session maps, points the health data manager at the device, requests the
 * health agent and then notifies registered customers. A later main-peers-ready event requests six
 * more agents, each only when the device's model equals FIT3 and the CommonUtils device check
 * passes, and registers more customers. Each of those six agents, once available, is stored under
 * its ID in mChannelAndAgentsMap, given this object as its message callback and told to find
 * peers.
 */
package com.samsung.wearable.providers.connection

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.cameracontroller.CCSAPService
import com.samsung.wearable.providers.common.interfaces.SAAgentInterface
import com.samsung.wearable.providers.common.interfaces.SAMessageCallBack
import com.samsung.wearable.providers.contacts.SAMedicalInfoProviderImpl
import com.samsung.wearable.providers.find.FindProviderImpl
import com.samsung.wearable.providers.runestone.RunestoneProviderManager
import com.samsung.wearable.providers.saalarm.SAAlarmProviderImpl
import com.samsung.wearable.providers.saalarm.Utils.ALog
import com.samsung.wearable.providers.sahealthdataprovider.HealthDataManager
import com.samsung.wearable.providers.sahealthdataprovider.sahealthproviderservices.HealthAgentEventHandler
import com.samsung.wearable.providers.sahealthdataprovider.sahealthproviderservices.HealthSAgent
import com.samsung.wearable.providers.samsungaccount.deviceinformation.BandConnectionListener
import com.samsung.wearable.providers.satimer.SATimerProviderImpl
import com.samsung.wearable.providers.saworldclock.SAWorldclockProviderImpl
import com.samsung.wearable.providers.saworldclock.utils.WLog
import com.samsung.wearable.providers.utils.CommonUtils

@SuppressLint("LongLogTag")
class WearableConnectionProvider(context: Context) : SAMessageCallBack {
    private val TAG = "Providers WearableConnectionProvider"
    /**
     * Agent IDs serve as keys in both mChannelAndAgentsMap and mConnectionCallbackMap, so two
     * agents sharing an ID would overwrite each other in either map.
     */
    val LAB_CC_AGENT_ID = 23
    private val HEALTH_AGENT_ID = 10
    val SATIMER_AGENT_ID = 28
    val SAALARM_AGENT_ID = 13

    val WORLDCLOCK_AGENT_ID = 27

    val MEDICALINFO_AGENT_ID = 29

    val FIND_AGENT_ID = 31

    val RUNESTONE_AGENT_ID = 40

    val SAMSUNG_ACCOUNT_AGENT_ID = 42

    // Band model for which the provider agents are requested
    private val FIT3: String = "SM-R390"

    /**
     * Set by both connect and disconnect events and never cleared, so after a disconnect it still
     * holds that device's ID; every model-gated init method reads it to look up the model.
     */
    private var deviceID: String? = null

    /**
     * Keyed by channel ID and emptied by initSapStatus on every connect and disconnect.
     */
    private var peerConnectionStatus: HashMap<Int, Boolean>? = HashMap()
    private var peerReadyStatus: HashMap<Int, Boolean>? = HashMap()


    private var SAP_DISCONNECTED: Int = 0

    /**
     * Filled by the agent-available callbacks and emptied by initSapStatus, so it holds only
     * agents that became available since the last connect or disconnect.
     */
    private var mChannelAndAgentsMap: HashMap<Int, SAAgentInterface>? = HashMap()

    private val SAP_CONNECTED = 1

    private val SAP_ERROR = 2

    private var SAP_STATUS: Int = SAP_DISCONNECTED
    /**
     * initSapStatus does not clear this map, so registrations outlive reconnects; a second
     * registration under the same key replaces the first, and HashMap iteration gives no fixed
     * notification order.
     */
    private val mConnectionCallbackMap: HashMap<Int, ConnectionCallbackCustomer> = HashMap()

    private var context: Context

    /**
     * On connect the order matters: deviceID is set before any agent init can read it, and the
     * session maps are reset before new agents are added.
     */
    private val connectionCallback = object : ProviderConnectionCallback {
        override fun onConnected(deviceId: String) {
            Log.i(TAG, "onConnected : $deviceId")
            deviceID = deviceId

            handleSAPConnected()
            initOtherManagers(deviceId)
            initiateProviderAgents()
            // Customers are notified last, and only those already in mConnectionCallbackMap hear
            // this connect; the Find, Runestone and account listeners are registered later in
            // handleMainPeersReady, so they hear it only if registered during an earlier session.
            notificationConnection(SAP_CONNECTED, deviceId)
        }

        override fun onDisconnected(deviceId: String) {
            Log.i(TAG, "onDisconnected : $deviceId")
            // The disconnected device's ID overwrites deviceID instead of clearing it.
            deviceID = deviceId
            handleSAPDisconnected()
            notificationConnection(SAP_DISCONNECTED, deviceId)
        }

        // The model-gated agents are requested here rather than in onConnected; without a prior
        // connect, deviceID is null, the model lookup yields null and none of them is requested.
        override fun onMainPeersReady() {
            Log.i(TAG, "onMainPeersReady")
            handleMainPeersReady()
        }

        override fun onOobeCompleted(deviceId: String) {
            notifyOobeCompleted(deviceId)
        }
    }

    /**
     * The health agent is neither stored in mChannelAndAgentsMap nor given a message callback; its
     * availability only starts peer discovery.
     */
    private val mSHealthConnectionCallback: SAAgentV2.RequestAgentCallback =
        object : SAAgentV2.RequestAgentCallback {
            @SuppressLint("LongLogTag")
            override fun onAgentAvailable(agent: SAAgentV2) {
                Log.i(TAG, "mSHealthConnectionCallback: onAgentAvailable invoked")
                // The cast throws ClassCastException if the agent returned is of another class.
                val healthSAgent = agent as HealthSAgent
                healthSAgent.findPeers()
            }

            @SuppressLint("LongLogTag")
            override fun onError(errorCode: Int, errorMessage: String) {
                Log.i(
                    TAG,
                    "mSHealthConnectionCallback: onError invoked -> $errorCode $errorMessage"
                )
            }
        }
    var mSAWorldclockProviderImpl: SAWorldclockProviderImpl? = null

    var mCCSAPService: CCSAPService? = null

    /**
     * Inside the anonymous callback objects `this` means the object expression itself, so this
     * field carries the outer provider to setSAMessageCallBack.
     */
    private var mWearableConnectionProvider: WearableConnectionProvider =
        this

    /**
     * Each agent callback below follows one pattern: on availability cast to the expected class,
     * store it in its field and in mChannelAndAgentsMap under its agent ID, register this provider
     * for messages, then start peer discovery; on error only the field is nulled, and any earlier
     * map entry stays.
     */
    var mCCConnectionCallback: SAAgentV2.RequestAgentCallback =
        object : SAAgentV2.RequestAgentCallback {
            @SuppressLint("LongLogTag")
            override fun onAgentAvailable(agent: SAAgentV2) {
                Log.d(TAG, "onAgentAvailable mConnectionCallback")
                mCCSAPService = agent as CCSAPService
                mCCSAPService?.let {
                    mChannelAndAgentsMap?.put(LAB_CC_AGENT_ID, it)
                }
                mCCSAPService?.setSAMessageCallBack(mWearableConnectionProvider)
                agent.findPeers()

            }

            @SuppressLint("LongLogTag")
            override fun onError(errorCode: Int, errorMessage: String) {
                Log.d(
                    TAG,
                    "onAgentAvailable onError $errorCode $errorMessage"
                )
                mCCSAPService = null
            }
        }


    /**
     * Same pattern as mCCConnectionCallback, keyed by WORLDCLOCK_AGENT_ID.
     */
    var mWCConnectionCallback: SAAgentV2.RequestAgentCallback =
        object : SAAgentV2.RequestAgentCallback {
            @SuppressLint("LongLogTag")
            override fun onAgentAvailable(agent: SAAgentV2) {
                WLog.i(TAG, "onAgentAvailable mWCConnectionCallback")
                mSAWorldclockProviderImpl = agent as SAWorldclockProviderImpl
                mSAWorldclockProviderImpl?.let {
                    mChannelAndAgentsMap?.put(WORLDCLOCK_AGENT_ID, it)
                }
                mSAWorldclockProviderImpl?.setSAMessageCallBack(mWearableConnectionProvider)
                mSAWorldclockProviderImpl?.findPeers()

            }

            @SuppressLint("LongLogTag")
            override fun onError(errorCode: Int, errorMessage: String) {
                WLog.i(
                    TAG,
                    "mWCConnectionCallback onError $errorCode $errorMessage"
                )
                mSAWorldclockProviderImpl = null
            }
        }


    var mSAAlarmProviderImpl: SAAlarmProviderImpl? = null

    /**
     * Same pattern as mCCConnectionCallback, keyed by SAALARM_AGENT_ID.
     */
    private var mSAAlarmConnectionCallback: SAAgentV2.RequestAgentCallback =
        object : SAAgentV2.RequestAgentCallback {
            @SuppressLint("LongLogTag")
            override fun onAgentAvailable(agent: SAAgentV2) {
                ALog.i(TAG, "mSAAlarmConnectionCallback onAgentAvailable")
                mSAAlarmProviderImpl = agent as SAAlarmProviderImpl
                mSAAlarmProviderImpl?.let {
                    mChannelAndAgentsMap?.put(SAALARM_AGENT_ID, it)
                }
                mSAAlarmProviderImpl?.setSAMessageCallBack(mWearableConnectionProvider)
                mSAAlarmProviderImpl?.findPeers()
            }

            @SuppressLint("LongLogTag")
            override fun onError(errorCode: Int, errorMessage: String) {
                ALog.i(
                    TAG,
                    "mSAAlarmConnectionCallback onError $errorCode $errorMessage"
                )
                mSAAlarmProviderImpl = null
            }
        }


    var mSATimerProviderImpl: SATimerProviderImpl? = null

    /**
     * Same pattern as mCCConnectionCallback, keyed by SATIMER_AGENT_ID.
     */
    private var mSATimerConnectionCallback: SAAgentV2.RequestAgentCallback =
        object : SAAgentV2.RequestAgentCallback {
            @SuppressLint("LongLogTag")
            override fun onAgentAvailable(agent: SAAgentV2) {
                Log.d(TAG, "mSATimerConnectionCallback onAgentAvailable")
                mSATimerProviderImpl = agent as SATimerProviderImpl
                mSATimerProviderImpl?.let {
                    mChannelAndAgentsMap?.put(SATIMER_AGENT_ID, it)
                }
                mSATimerProviderImpl?.setSAMessageCallBack(mWearableConnectionProvider)
                mSATimerProviderImpl?.findPeers()

            }

            @SuppressLint("LongLogTag")
            override fun onError(errorCode: Int, errorMessage: String) {
                Log.d(
                    TAG,
                    "mSATimerConnectionCallback onError $errorCode $errorMessage"
                )
                mSATimerProviderImpl = null
            }
        }

    var mSAMedicalInfoProviderImpl: SAMedicalInfoProviderImpl? = null

    /**
     * Same pattern as mCCConnectionCallback, keyed by MEDICALINFO_AGENT_ID.
     */
    private var mSAMedicalConnectionCallback: SAAgentV2.RequestAgentCallback =
        object : SAAgentV2.RequestAgentCallback {
            @SuppressLint("LongLogTag")
            override fun onAgentAvailable(agent: SAAgentV2) {
                Log.d(TAG, "mSAMedicalConnectionCallback onAgentAvailable")
                mSAMedicalInfoProviderImpl = agent as SAMedicalInfoProviderImpl
                mSAMedicalInfoProviderImpl?.let {
                    mChannelAndAgentsMap?.put(MEDICALINFO_AGENT_ID, it)
                }
                mSAMedicalInfoProviderImpl?.setSAMessageCallBack(mWearableConnectionProvider)
                mSAMedicalInfoProviderImpl?.findPeers()
            }

            @SuppressLint("LongLogTag")
            override fun onError(errorCode: Int, errorMessage: String) {
                Log.d(
                    TAG,
                    "mSAMedicalConnectionCallback onError $errorCode $errorMessage"
                )
                mSAMedicalInfoProviderImpl = null
            }
        }

    var mFindProviderImpl: FindProviderImpl? = null

    private var mFindConnectionCallback: SAAgentV2.RequestAgentCallback = object : SAAgentV2.RequestAgentCallback {
            @SuppressLint("LongLogTag")
            override fun onAgentAvailable(agent: SAAgentV2) {
                Log.d(TAG, "mFindConnectionCallback onAgentAvailable")
                mFindProviderImpl = agent as FindProviderImpl
                mFindProviderImpl?.let {
                    mChannelAndAgentsMap?.put(FIND_AGENT_ID, it)
                }

                // Unlike the other agents, Find also registers its own connectionCallbackCustomer
                // under FIND_AGENT_ID, so it receives later connect, disconnect and OOBE
                // notifications; each new availability replaces the earlier registration.
                mFindProviderImpl?.let {
                    it.setSAMessageCallBack(mWearableConnectionProvider)
                    it.findPeers()

                    registerCustomerCallbackConnection(FIND_AGENT_ID, it.connectionCallbackCustomer)
                }
            }

            @SuppressLint("LongLogTag")
            override fun onError(errorCode: Int, errorMessage: String) {
                Log.d(
                    TAG,
                    "mFindConnectionCallback onError $errorCode $errorMessage"
                )
                // A customer registered earlier under FIND_AGENT_ID remains in
                // mConnectionCallbackMap after an error.
                mFindProviderImpl = null
            }
        }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so every map and
     * callback above already exists here; context has no initializer and must be assigned in this
     * block.
     */
    init {
        Log.i("Providers WearableConnectionProvider", "init enter")
        this.context = context
        initSapStatus()
        HealthDataManager.instantiate(this.context)
        // This sets a static handler on HealthSAgent, so constructing a second provider replaces
        // the handler the first one set.
        HealthSAgent.mHealthAgentEvent = HealthAgentEventHandler()
    }

    /**
     * All six model-gated init methods share this gate: with no deviceID or no bandInfoProvider
     * the model stays null, null == FIT3 is false, and nothing is requested. A device whose model
     * equals FIT3 but that fails the CommonUtils device check requests nothing either.
     */
    private fun initFindProviderAgent() {
        Log.i(TAG, "initFindProviderAgent enter deviceID $deviceID")
        var model: String? = null
        deviceID?.let {
            model = ProvidersApplication.bandInfoProvider?.getModelNumber(it)
        }
        Log.i(TAG, "initFindProviderAgent model $model")
        // Kotlin == on String? calls equals and is null-safe, so a missing model simply fails the
        // check.
        if (model == FIT3 && CommonUtils.isSamsungDevice()) {
            Log.i(TAG, "initFindProviderAgent requestAgent for ${FindProviderImpl::class.java.name}")
            SAAgentV2.requestAgent(
                ProvidersApplication.context,
                FindProviderImpl::class.java.name,
                mFindConnectionCallback
            )
        }
    }

    /**
     * Same gate as initFindProviderAgent; on success the medical info agent arrives through
     * mSAMedicalConnectionCallback.
     */
    private fun initMedicalInfoProviderAgent() {
        Log.i(TAG, "initSATimerProviderAgent enter deviceID $deviceID")
        var model: String? = null
        deviceID?.let {
            model = ProvidersApplication.bandInfoProvider?.getModelNumber(it)
        }
        Log.i(TAG, "initSATimerProviderAgent model $model")
        if (model == FIT3 && CommonUtils.isSamsungDevice()) {
            Log.i(
                TAG,
                "initSATimerProviderAgent requestAgent for ${SAMedicalInfoProviderImpl::class.java.name}"
            )
            SAAgentV2.requestAgent(
                ProvidersApplication.context,
                SAMedicalInfoProviderImpl::class.java.name,
                mSAMedicalConnectionCallback
            )
        }
    }

    /**
     * Points the health data manager at the newly connected device; handleSAPDisconnected resets
     * it to null.
     */
    private fun initOtherManagers(deviceId: String) {
        HealthDataManager.getInstance(context).setConnectedDevice(deviceId)
    }

    /**
     * Runs on every main-peers-ready event, so RunestoneProviderManager.init is called each time
     * and its listener is re-registered under RUNESTONE_AGENT_ID, replacing the earlier entry.
     */
    private fun initRunestoneProvider() {
        RunestoneProviderManager.init()
        registerCustomerCallbackConnection(
            RUNESTONE_AGENT_ID,
            RunestoneProviderManager.connectionStatusListener
        )
    }

    /**
     * A new BandConnectionListener is created on each call and replaces any earlier one under
     * SAMSUNG_ACCOUNT_AGENT_ID.
     */
    private fun initSamsungAccountProvider() {
        Log.i(TAG, "initSamsungAccountProvider")
        registerCustomerCallbackConnection(
            SAMSUNG_ACCOUNT_AGENT_ID,
            BandConnectionListener()
        )
    }

    /**
     * Clears the agent map and both peer status maps, but keeps customer registrations and
     * deviceID.
     */
    private fun initSapStatus() {
        Log.i(TAG, "initSapStatus Enter")
        mChannelAndAgentsMap?.clear()
        peerConnectionStatus?.clear()
        peerReadyStatus?.clear()
    }

    /**
     * Only SAP_CONNECTED and SAP_DISCONNECTED are dispatched; any other status, such as SAP_ERROR,
     * reaches no customer.
     */
    private fun notificationConnection(conStatus: Int, deviceId: String) {
        if (conStatus == SAP_CONNECTED) {
            for (item in mConnectionCallbackMap) {
                item.value.onConnected(deviceId)
            }
        } else if (conStatus == SAP_DISCONNECTED) {
            for (item in mConnectionCallbackMap) {
                item.value.onDisconnected(deviceId)
            }
        }
    }

    /**
     * OOBE completion goes to every registered customer, whatever the current connection status.
     */
    private fun notifyOobeCompleted(deviceId: String) {
        for (item in mConnectionCallbackMap) {
            item.value.onOobeCompleted(deviceId)
        }
    }

    /**
     * The returned listener is the only code that sets deviceID, so connection events must arrive
     * through it for the agent init methods to find a model.
     */
    fun getConnectionListener(): ProviderConnectionCallback {
        Log.i(TAG, "getConnectionListener:: enter")
        return connectionCallback
    }

    /**
     * The agents are requested in this order, but each reaches mChannelAndAgentsMap only when its
     * own callback fires.
     */
    fun handleMainPeersReady() {
        Log.i(TAG, "handleMainPeersReady:: enter")
        initCameraControllerAgent()
        initSAAlarmProviderAgent()
        initWorldclockAgent()
        initSATimerProviderAgent()
        initMedicalInfoProviderAgent()
        initFindProviderAgent()
        // Runestone and account registrations skip the model and device gate and happen on every
        // call.
        initRunestoneProvider()

        initSamsungAccountProvider()

    }

    /**
     * Clearing the session maps here means agents from a previous connection can no longer be
     * looked up by ID.
     */
    fun handleSAPConnected() {
        SAP_STATUS = SAP_CONNECTED
        initSapStatus()
    }

    /**
     * The health data manager is detached first, then the status is set and the maps cleared; the
     * caller notifies customers afterwards.
     */
    fun handleSAPDisconnected() {
        HealthDataManager.getInstance(context).setConnectedDevice(null)
        SAP_STATUS = SAP_DISCONNECTED
        initSapStatus()
    }

    fun initCameraControllerAgent() {
        Log.i(TAG, "initCameraControllerAgent enter deviceID $deviceID")
        var model: String? = null
        deviceID?.let {
            model = ProvidersApplication.bandInfoProvider?.getModelNumber(it)
        }
        Log.i(TAG, "initCameraControllerAgent model $model")
        if (model == FIT3 && CommonUtils.isSamsungDevice()) {
            Log.i(
                TAG,
                "initCameraControllerAgent requestAgent for ${CCSAPService::class.java.name}"
            )
            SAAgentV2.requestAgent(
                ProvidersApplication.context,
                CCSAPService::class.java.name,
                mCCConnectionCallback
            )
        }
    }

    fun initSAAlarmProviderAgent() {
        ALog.i(TAG, "initSAAlarmProviderAgent enter deviceID $deviceID")
        var model: String? = null
        deviceID?.let {
            model = ProvidersApplication.bandInfoProvider?.getModelNumber(it)
        }
        ALog.i(TAG, "initSAAlarmProviderAgent model $model")
        if (model == FIT3 && CommonUtils.isSamsungDevice()) {
            ALog.i(
                TAG,
                "initSAAlarmProviderAgent requestAgent for ${SAAlarmProviderImpl::class.java.name}"
            )
            SAAgentV2.requestAgent(
                ProvidersApplication.context,
                SAAlarmProviderImpl::class.java.name,
                mSAAlarmConnectionCallback
            )
        }
    }


    fun initSATimerProviderAgent() {
        Log.i(TAG, "initSATimerProviderAgent enter deviceID $deviceID")
        var model: String? = null
        deviceID?.let {
            model = ProvidersApplication.bandInfoProvider?.getModelNumber(it)
        }
        Log.i(TAG, "initSATimerProviderAgent model $model")
        if (model == FIT3 && CommonUtils.isSamsungDevice()) {
            Log.i(
                TAG,
                "initSATimerProviderAgent requestAgent for ${SATimerProviderImpl::class.java.name}"
            )
            SAAgentV2.requestAgent(
                ProvidersApplication.context,
                SATimerProviderImpl::class.java.name,
                mSATimerConnectionCallback
            )
        }
    }

    fun initWorldclockAgent() {
        WLog.i(TAG, "initWorldclockAgent enter deviceID $deviceID")
        var model: String? = null
        deviceID?.let {
            model = ProvidersApplication.bandInfoProvider?.getModelNumber(it)
        }
        WLog.i(TAG, "initWorldclockAgent model $model")
        if (model == FIT3 && CommonUtils.isSamsungDevice()) {
            WLog.i(
                TAG,
                "initWorldclockAgent requestAgent for ${SAWorldclockProviderImpl::class.java.name}"
            )
            SAAgentV2.requestAgent(
                ProvidersApplication.context,
                SAWorldclockProviderImpl::class.java.name,
                mWCConnectionCallback
            )
        }
    }


    /**
     * Unlike the other agents, the health agent is requested on every connect, with no model or
     * device check.
     */
    fun initiateProviderAgents() {
        Log.i(TAG, "initiateProviderAgents requestAgent for ${HealthSAgent::class.java.name}")
        SAAgentV2.requestAgent(
            ProvidersApplication.context,
            HealthSAgent::class.java.name,
            mSHealthConnectionCallback
        )
    }

    /**
     * Marks a channel as connected but not yet ready; both writes happen while holding this
     * provider's monitor.
     */
    override fun onPeerConnected(channelId: Int) {
        synchronized(this) {
            peerConnectionStatus?.put(channelId, true)
            peerReadyStatus?.put(channelId, false)
        }
    }

    override fun onPeerDisconnected(channelId: Int) {
        TODO("Not yet implemented")
    }

    override fun onPeerReady(channelId: Int) {
        TODO("Not yet implemented")
    }

    override fun onReceive(channelID: Int, dataReceived: ByteArray?) {
        Log.i(TAG, "onReceive enter")
    }

    /**
     * The key is normally an agent ID; an existing entry under the same key is replaced.
     */
    fun registerCustomerCallbackConnection(key: Int, cb: ConnectionCallbackCustomer) {
        mConnectionCallbackMap[key] = cb
    }

    /**
     * Removing a key that is not registered leaves the map unchanged.
     */
    fun unRegisterCustomerCallbackConnection(key: Int) {
        mConnectionCallbackMap.remove(key)
    }
}
