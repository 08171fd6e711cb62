/*
 * Tracks, for one device id, whether its band is searching, its connection state and its battery
 * level, and exposes each as LiveData. Host-manager listener stubs receive updates, drop those for
 * other serial numbers or with unchanged values, and post the rest on the main thread through
 * viewModelScope. registerListeners adds the search and connection listeners and then seeds both
 * values from the host's current state, and unregisterListeners removes them by the same tag. The
 * battery listener has its own register and unregister pair. Button handlers only send requests to
 * the host, and the searching LiveData changes when the host reports back.
 */
package com.samsung.wearable.bandplugin.fmb.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.fmb.common.FMBPluginLogger
import com.samsung.wearable.hostmanager.aidl.batteryinfo.IBatteryInfoListener
import com.samsung.wearable.hostmanager.aidl.batteryinfo.WearableBatteryInfo
import com.samsung.wearable.hostmanager.aidl.fmb.IFMBConnectionStateChangedListener
import com.samsung.wearable.hostmanager.aidl.fmb.IFMBSearchingStateChangedListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FMBMainViewModel(
    private val mDeviceId: String?
) : ViewModel() {
    private val logger = FMBPluginLogger("FMBMainViewModel")

    private val mInterface = HostManagerInterface.getInstance()

    private val searchingStateChangedListener =
        object : IFMBSearchingStateChangedListener.Stub() {
            // Runs when the host reports a search change; the value is compared here but written
            // only on the main thread.
            override fun onWatchSearchingStateChanged(
                watchSerialNumber: String?,
                isSearching: Boolean
            ) {
                // With a null or empty device id every event is dropped, as are repeats of the
                // value already held.
                if (!mDeviceId.isNullOrEmpty() &&
                    mDeviceId == watchSerialNumber &&
                    _searchingStateProvider.value != isSearching
                ) {
                    logger.i("onWatchSearchingStateChanged $isSearching")
                    viewModelScope.launch(Dispatchers.Main) {
                        _searchingStateProvider.value = isSearching
                    }
                }
            }
        }

    private val _searchingStateProvider = MutableLiveData(false)
    val searchingStateProvider: LiveData<Boolean> = _searchingStateProvider

    private val connStateChangedListener =
        object : IFMBConnectionStateChangedListener.Stub() {
            override fun onConnectionStateChanged(
                serialNumber: String?,
                newConnState: Int
            ) {
                // Same filter as the search listener: matching serial number and a value that
                // differs from the current one.
                if (!mDeviceId.isNullOrEmpty() &&
                    mDeviceId == serialNumber &&
                    (_connStateProvider.value == null || _connStateProvider.value != newConnState)
                ) {
                    logger.i("onConnectionStateChanged: state=$newConnState")
                    viewModelScope.launch(Dispatchers.Main) {
                        _connStateProvider.value = newConnState
                    }
                }
            }
        }

    /**
     * Starts at 0, the same value getLatestFMBConnectionState reports for "not connected", so an
     * early report of 0 is skipped.
     */
    private val _connStateProvider = MutableLiveData<Int>(0)
    val connStateProvider: LiveData<Int> = _connStateProvider

    /**
     * -1 marks "no reading yet", so the first real level always differs from it and is posted.
     */
    private val _lastBatteryUsageLevel = MutableLiveData(-1)
    val lastBatteryUsageLevel: LiveData<Int> = _lastBatteryUsageLevel

    private val mBatteryListener = object : IBatteryInfoListener.Stub() {
        override fun onReceiveBatteryInfo(info: WearableBatteryInfo?) {
            if (info != null) {
                logger.i("mBatteryListener")
                val batteryLevel = info.batteryLevel
                if (_lastBatteryUsageLevel.value == null || batteryLevel != _lastBatteryUsageLevel.value) {
                    logger.i("onBatteryLevelChanged - $batteryLevel")
                    viewModelScope.launch(Dispatchers.Main) {
                        _lastBatteryUsageLevel.value = batteryLevel
                    }
                }
            }
        }
    }

    fun handleSearchingButtonClicked() {
        // A null value counts as false, so a click with an unknown state asks the host to start
        // searching.
        val previousState = _searchingStateProvider.value == true
        logger.i("handleSearchingButtonClicked: previousState=$previousState")
        // The LiveData is not set here; it changes only when the search listener receives the
        // host's callback.
        changeBandSearchingState(!previousState)
    }

    /**
     * Sends a stop request only while the LiveData shows searching; the reason is used only for
     * logging.
     */
    fun turnOfBandSearchingIfPossible(reason: String) {
        if (_searchingStateProvider.value == true) {
            logger.i("turnOfBandSearchingIfPossible: reason=$reason")
            changeBandSearchingState(false)
        }
    }

    private fun changeBandSearchingState(state: Boolean) {
        // Without a device id no request is sent.
        if (!mDeviceId.isNullOrEmpty()) {
            mInterface.changeBandSearchingState(mDeviceId, state)
        }
    }

    private fun getLatestFMBSearchingState(): Boolean =
        if (!mDeviceId.isNullOrEmpty()) mInterface.getLatestFMBSearchingState(mDeviceId)
        else false

    // 2 when the band is connected, 0 otherwise
    fun getLatestFMBConnectionState(): Int =
        if (HostManagerInterface.getInstance().isConnected(mDeviceId)) {
            2
        } else {
            0
        }

    /**
     * The key is the listener's hash code, and unregisterBatteryListener removes it by that same
     * key; requestBatteryInfo is called only after the listener is registered.
     */
    fun registerBatteryListener() {
        HostManagerInterface.getInstance().apply {
            registerBatteryInfoListener(mBatteryListener.hashCode().toString(), mBatteryListener)
            requestBatteryInfo()
        }
    }

    /**
     * Both listeners share logger.myTag as their key, which unregisterListeners uses to remove
     * them.
     */
    fun registerListeners() {
        mInterface.addFMBSearchingStateChangeListener(
            logger.myTag,
            searchingStateChangedListener
        )
        mInterface.addFMBConnectionStateChangeListener(logger.myTag, connStateChangedListener)

        // This snapshot sets both values even when they are unchanged, and it overwrites anything
        // a callback has posted in the meantime.
        viewModelScope.launch {
            val searchState = getLatestFMBSearchingState()
            val connectionState = getLatestFMBConnectionState()
            withContext(Dispatchers.Main) {
                _searchingStateProvider.value = searchState
                _connStateProvider.value = connectionState
            }
        }
    }

    fun unregisterBatteryListener() {
        HostManagerInterface.getInstance()
            .unRegisterBatteryInfoListener(mBatteryListener.hashCode().toString())
    }

    fun unregisterListeners() {
        mInterface.removeFMBSearchingStateChangeListener(logger.myTag)
        mInterface.removeFMBConnectionStateChangeListener(logger.myTag)
    }
}
