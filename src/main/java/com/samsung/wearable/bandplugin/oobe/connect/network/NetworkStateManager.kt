/*
 * Tracks whether a Wi-Fi or cellular network is available and exposes the result as LiveData. The
 * constructor logs whether the app may write system settings and obtains the ConnectivityManager.
 * The status is set in two ways: on demand by getCurrentNetworkStatus, or by the network callback
 * once registerInternetConnListener has run. Both paths go through setNetworkConnectivityStatus,
 * which picks setValue or postValue depending on the calling thread. The LiveData holds null until
 * the first status is set, and registration is paired with unregisterInternetConnListener.
 */
package com.samsung.wearable.bandplugin.oobe.connect.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Looper
import android.provider.Settings
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.samsung.wearable.hostmanager.oobe.SWLog

class NetworkStateManager(context: Context) {
    private val TAG = "NetworkStateManager"


    /**
     * Assigned in init; the non-null cast there throws rather than leaving this null.
     */
    private var connectivityManager: ConnectivityManager? = null

    private val activeNetworkStatusMLD = MutableLiveData<Boolean?>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        // Example: with Wi-Fi and cellular both available, losing Wi-Fi leaves one entry and the
        // status stays true; losing cellular then empties the set and sets false.
        private val availableNetworks = HashSet<Network>()

        // Each matching network reports on its own, so the status reflects whether any matching
        // network is still available.
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            SWLog.i(TAG, "networkCallback:on Available")
            availableNetworks.add(network)
            setNetworkConnectivityStatus(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            SWLog.i(TAG, "networkCallback:on Lost")
            availableNetworks.remove(network)
            setNetworkConnectivityStatus(availableNetworks.isNotEmpty())
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            val isCellular = !networkCapabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED
            )
        }


    }


    init {
        SWLog.i(TAG, "init() invoked")
        checkSystemWriteSettings(context)
        connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }


    /**
     * Settings.System.canWrite reports whether this app may modify system settings; init only logs
     * the result.
     */
    private fun checkSystemWriteSettings(ctx: Context): Boolean {
        val canWrite = Settings.System.canWrite(ctx)
        SWLog.i(TAG, "Can Write Settings: $canWrite")
        return canWrite
    }


    /**
     * Checks only the default network: no active network gives null capabilities and so false, and
     * an active Ethernet network also gives false. The result is pushed to observers as well as
     * returned.
     */
    fun getCurrentNetworkStatus(): Boolean {
        val activeNetwork = connectivityManager?.activeNetwork
        val caps = connectivityManager?.getNetworkCapabilities(activeNetwork)
        val isConnected = caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true || caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        setNetworkConnectivityStatus(isConnected)
        return isConnected
    }

    val networkConnectivityStatus: LiveData<Boolean?>
        get() {
            Log.d(TAG, "getNetworkConnectivityStatus() called")
            return activeNetworkStatusMLD
        }


    /**
     * Requires INTERNET plus either transport, since multiple transport types are ORed.
     * Registration failures are only logged, and the status stays unchanged.
     */
    fun registerInternetConnListener() {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        try {
            connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()

            SWLog.e(TAG, "exception to register network listener error: $Unit")
            e.printStackTrace()
        }
    }


    fun setNetworkConnectivityStatus(connectivityStatus: Boolean) {
        SWLog.i(
            TAG,
            "setNetworkConnectivityStatus() called with: connectivityStatus = [$connectivityStatus]"
        )
        // setValue throws off the main thread, and network callbacks run on a background thread;
        // on the main thread, setValue makes the new value readable immediately.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            activeNetworkStatusMLD.value = connectivityStatus
        } else {
            activeNetworkStatusMLD.postValue(connectivityStatus)
        }
    }


    /**
     * The last status stays in the LiveData after unregistering.
     */
    fun unregisterInternetConnListener() {
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }
}
