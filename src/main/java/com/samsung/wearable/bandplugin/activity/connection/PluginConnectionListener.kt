/*
 * Holds the connection, progress, EULA and reset state of one active wearable as LiveData that
 * screens observe, and keeps that state current from broadcasts and host manager listeners. init
 * must come first: it clears earlier registrations through release, registers the broadcast
 * receiver, records the active address, and subscribes the EULA and reset listeners under a shared
 * key. The receiver and both listeners act only on events for the active address. setProgressState
 * starts a timeout, which the receiver cancels on any accepted state change and release also
 * cancels.
 */
package com.samsung.wearable.bandplugin.activity.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.util.CommonUtilities
import com.samsung.wearable.bandplugin.watchface.ConnectionStatus
import com.samsung.wearable.bandplugin.watchface.ConnectionType
import com.samsung.wearable.hostmanager.aidl.oobe.ISWDeviceResetListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWEulaStatusListener
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState
import java.util.Locale

object PluginConnectionListener {

    enum class ConnectionProgressType {
        NONE,
        TIME_OUT,
        CONNECTING,
        DISCONNECTING
    }

    private val TAG = "CM:${PluginConnectionListener::class.java.simpleName}"
    /**
     * Empty means no active device. The receiver then ignores any event that carries an address,
     * and the listeners match only an id equal to this value.
     */
    var activeWatchDeviceId: String = ""
    /**
     * Readable from outside but reassignable only here. Direct setValue calls need the main
     * thread, while broadcast-driven updates use postValue.
     */
    var connectionStateLiveData: MutableLiveData<ConnectionStatus> =
        MutableLiveData(ConnectionStatus(false, ConnectionType.NONE))
        private set
    var connectionProgressLiveData : MutableLiveData<ConnectionProgressType> =
        MutableLiveData(ConnectionProgressType.NONE)
        private set
    private val isDeviceReset: MutableLiveData<Boolean> = MutableLiveData(false)
    private val eulaStatus: MutableLiveData<SWEulaState> = MutableLiveData(SWEulaState.Accepted)
    private var mTTS: TextToSpeech? = null
    /**
     * Bound to the main looper, so the timeout runnable may call setValue directly. It holds at
     * most one pending timeout because every start and stop clears all of its callbacks.
     */
    private var mProgressTimer: Handler = Handler(Looper.getMainLooper())

    /**
     * 50 000 ms: a progress state left without an accepted event for 50 s becomes TIME_OUT.
     */
    private const val CONNECTION_PROGRESS_TIME_LIMIT = 50000L // ms

    fun isActiveWatchConnected(): Boolean {
        return connectionStateLiveData?.value?.isConnected ?: false
    }

    fun getConnectionType(): ConnectionType {
        return connectionStateLiveData?.value?.connectionType ?: ConnectionType.NONE
    }

    /**
     * Queries the host manager directly and leaves the LiveData untouched, so the result can
     * differ from the observed state until a broadcast arrives.
     */
    fun getConnectionState(btAddress: String?): ConnectionStatus {
        return if (HostManagerInterface.getInstance().isConnected(btAddress)) {
            ConnectionStatus(true, ConnectionType.BLUETOOTH)
        } else {
            ConnectionStatus(false, ConnectionType.NONE)
        }
    }

    fun getActivateWatchDeviceId(): String {
        return activeWatchDeviceId
    }

    fun getConnectionProgressState() : ConnectionProgressType? {
        SWLog.i(TAG, "getConnectionProgressState() will return : ${connectionProgressLiveData?.value}")
        return connectionProgressLiveData?.value
    }

    fun registerWatchConnectionObserver(
        observer: Observer<ConnectionStatus>,
        lifeCycleOwner: LifecycleOwner
    ) {
        SWLog.i(TAG, "registerWatchConnectionObserver() lifeCycleOwner : $lifeCycleOwner")
        // LiveData removes this observer by itself once the owner is destroyed. observe must be
        // called on the main thread.
        connectionStateLiveData?.observe(lifeCycleOwner, observer)
    }

    fun unRegisterWatchConnectionObserver(observer: Observer<ConnectionStatus>) {
        SWLog.i(TAG, "unRegisterWatchConnectionObserver")
        connectionStateLiveData?.removeObserver(observer)
    }

    fun registerConnectionProgressObserver(
        observer: Observer<ConnectionProgressType>,
        lifeCycleOwner: LifecycleOwner
        ) {
        SWLog.i(TAG, "registerConnectionProgressObserver() lifeCycleOwner : $lifeCycleOwner")
        connectionProgressLiveData?.observe(lifeCycleOwner, observer)
    }

    fun unRegisterWatchConnectionProgressObserver(observer: Observer<ConnectionProgressType>) {
        SWLog.i(TAG, "unRegisterWatchConnectionObserver")
        connectionProgressLiveData?.removeObserver(observer)
    }

    fun registerEulaStateObserver(
        observer: Observer<SWEulaState>,
        lifeCycleOwner: LifecycleOwner
    ) {
        SWLog.i(TAG, "registerEulaStateObserver() lifeCycleOwner : $lifeCycleOwner")
        eulaStatus.observe(lifeCycleOwner, observer)
    }

    fun registerDeviceResetObserver(
        observer: Observer<Boolean>,
        lifeCycleOwner: LifecycleOwner
    ) {
        SWLog.i(TAG, "registerDeviceResetObserver() lifeCycleOwner : $lifeCycleOwner")
        isDeviceReset.observe(lifeCycleOwner, observer)
    }

    fun unRegisterEulaStateObserver(observer: Observer<SWEulaState?>) {
        SWLog.i(TAG, "unRegisterEulaStateObserver")
        eulaStatus.removeObserver(observer)
    }

    fun unRegisterDeviceResetObserver(observer: Observer<Boolean?>) {
        SWLog.i(TAG, "unRegisterDeviceResetObserver")
        isDeviceReset.removeObserver(observer)
    }

    private val mConnectionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val modelNameFromIntent = CommonUtilities.getModelNameFromIntent(intent)
            // Events whose model name is missing or differs from the literal below are ignored
            // entirely.
            var isCheckDeviceName = false

            // It will check connection status only if it is device intended(ie. Fit3)
            if (modelNameFromIntent != null) {
                isCheckDeviceName = modelNameFromIntent == "Fit3"
            }

            if (isCheckDeviceName) {
                var connectionStatus = ConnectionStatus(false, ConnectionType.NONE)
                // Only the connect action means connected. The disconnected action registered in
                // init keeps the default not-connected status.
                if (intent.action == "com.samsung.android.app.watchmanager.widget.SAPCONNECT") {
                    connectionStatus = ConnectionStatus(true, ConnectionType.BLUETOOTH)
                }

                val switchedDeviceId =
                    if (intent.hasExtra("deviceAddress")) intent.getStringExtra("deviceAddress") ?: "" else ""
                if (switchedDeviceId.isNotEmpty() && switchedDeviceId != activeWatchDeviceId) {
                    SWLog.i(TAG, "state change for other device. ignore...., $switchedDeviceId")
                    return
                }
                SWLog.i(TAG, "state change: ${connectionStatus.isConnected}, $switchedDeviceId")
                connectionStateLiveData.postValue(connectionStatus)
                // Any accepted state change ends the pending progress timeout, so TIME_OUT is
                // reached only when no such event arrives within the limit.
                mProgressTimer.removeCallbacksAndMessages(null)

                // Reads the last dispatched value, not one still queued by postValue. Example:
                // CONNECTING followed by a disconnect event becomes DISCONNECTING, while a connect
                // event, or a disconnect in any other state, becomes NONE.
                if (connectionProgressLiveData.value == ConnectionProgressType.CONNECTING && connectionStatus.isConnected == false) {
                    connectionProgressLiveData.postValue(ConnectionProgressType.DISCONNECTING)
                } else {
                    connectionProgressLiveData.postValue(ConnectionProgressType.NONE)
                }
            } else {
                SWLog.i(TAG, "BroadCast receive from unknown device. ignore...., modelName: $modelNameFromIntent")
            }
        }
    }

    /**
     * Synchronized with release so register and unregister steps cannot interleave across threads.
     * The helpers called here use setValue, so this must run on the main thread.
     */
    @Synchronized
    fun init(connBTAddress: String?, fromMain: Boolean) {
        SWLog.i(TAG, "init() starts...")
        // Releasing first keeps repeated init calls from registering the receiver or the listeners
        // twice.
        release()
        SWLog.i(TAG, "init - $connBTAddress")
        val filter = IntentFilter()
        filter.addAction("com.samsung.android.app.watchmanager.widget.SAPCONNECT")
        filter.addAction("com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            HostManagerApplication.getAppContext()?.applicationContext?.registerReceiver(
                mConnectionReceiver,
                filter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            HostManagerApplication.getAppContext()?.applicationContext?.registerReceiver(
                mConnectionReceiver,
                filter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null
            )
        }

        updateBTAddress(connBTAddress)
        initEulaState(connBTAddress)
        initDeviceResetState()
    }

    private fun initDeviceResetState() {
        isDeviceReset.value = false
        // Registered under TAG as its key, which release uses to remove it.
        HostManagerInterface.getInstance().addDeviceResetListener(TAG, deviceResetListener)
    }

    private fun initEulaState(deviceId: String?) {
        // With no id, the EULA value keeps its current value, which is Accepted on first use.
        if (deviceId != null && deviceId.isNotEmpty()) {
            eulaStatus.value = HostManagerInterface.getInstance().retrieveEulaStatus(deviceId)
        }
        HostManagerInterface.getInstance().addEulaStatusListener(TAG, eulaStatusListener)
    }

    /**
     * Binder callbacks arrive off the main thread, hence postValue. Changes for other devices are
     * dropped.
     */
    private val eulaStatusListener = object : ISWEulaStatusListener.Stub() {
        override fun onChange(deviceId: String, newState: Int) {
            if (activeWatchDeviceId == deviceId) {
                SWLog.i(TAG, "handleEulaStatusChanged: invoked $newState")
                eulaStatus.postValue(SWEulaState.getStateBy(newState))
            }
        }
    }

    private val deviceResetListener = object : ISWDeviceResetListener.Stub() {
        override fun onBandReset(deviceId: String?) {
            // activeWatchDeviceId is never null, so a null id never matches.
            if (activeWatchDeviceId == deviceId) {
                isDeviceReset.postValue(true)
            }
        }
    }

    @Synchronized
    fun release() {
        SWLog.i(TAG, "release() starts..")
        // Stops any progress timeout but leaves the current progress value as it is.
        mProgressTimer.removeCallbacksAndMessages(null)
        HostManagerInterface.getInstance().removeEulaStatusListener(TAG)
        HostManagerInterface.getInstance().removeDeviceResetListener(TAG)
        try {
            HostManagerApplication.getAppContext().applicationContext.unregisterReceiver(mConnectionReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateBTAddress(connBTAddress: String?) {
        // A null address clears the active id but leaves both LiveData values unchanged.
        activeWatchDeviceId = connBTAddress ?: ""
        if (connBTAddress != null) {
            if (HostManagerInterface.getInstance().isConnected(connBTAddress)) {
                connectionStateLiveData.value = ConnectionStatus(true, ConnectionType.BLUETOOTH)
            } else {
                connectionStateLiveData.value = ConnectionStatus(false, ConnectionType.NONE)
            }
            // Progress is reset only when an address is given, which drops any earlier TIME_OUT or
            // CONNECTING.
            connectionProgressLiveData.value = ConnectionProgressType.NONE
        }
    }

    private fun speakTTS(context: Context?, speak: () -> Unit) {
        // The first call with a context creates the engine and speaks only from its init callback,
        // and only after a non-error status. With no context, nothing is spoken. Once mTTS is set,
        // later calls speak immediately.
        if (null == mTTS) {
            if (context != null) {
                try {
                    mTTS = TextToSpeech(context) {
                        if (it != TextToSpeech.ERROR) {
                            mTTS?.setLanguage(Locale.getDefault())
                            speak()
                        }
                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            speak()
        }
    }

    fun setProgressState(type: ConnectionProgressType) {
        SWLog.i(TAG, "changeProgressState() starts ... to : $type")
        // postValue applies later on the main thread, so the timer started next can begin before
        // observers see the new state.
        connectionProgressLiveData.postValue(type)
        // Every state, NONE included, restarts the 50 s timer. Even a NONE set here turns into
        // TIME_OUT unless an accepted broadcast or release cancels the timer first.
        startConnectionProgressTimer()
    }

    private fun startConnectionProgressTimer() {
        mProgressTimer.removeCallbacksAndMessages(null)
        mProgressTimer.postDelayed(
            {
                connectionProgressLiveData?.value = ConnectionProgressType.TIME_OUT
            }, CONNECTION_PROGRESS_TIME_LIMIT
        )
    }

    /**
     * To reset the device reset status value forcefully.
     * @param value boolean
     */
    fun forceSetResetStatusValue(value: Boolean) {
        // Uses setValue, so call this from the main thread. init resets the value to false.
        isDeviceReset.value = value
    }
}
