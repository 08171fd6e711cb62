/*
 * Reports network reachability to an INetworkChangeEventListener through one ConnectivityManager
 * callback for cellular, Ethernet or Wi-Fi networks. registerNetworkConnection builds and
 * registers the callback only when none is held, so repeated calls do not stack registrations.
 * unregisterNetworkConnection removes it and clears the field so a later register starts fresh.
 * The callback tracks which matching networks are up, reports true on each arrival and false only
 * once none remain.
 */
package com.samsung.wearable.hostmanager.bandface

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.samsung.wearable.hostmanager.bandface.log.BFLOG

private const val TAG: String = "NetworkChangeMonitor"

class NetworkChangeMonitor(
    private val context: Context,
    private val networkChangeListener: INetworkChangeEventListener) {

    private var connectivityManagerCallback: ConnectivityManager.NetworkCallback? = null

    fun registerNetworkConnection() {
        BFLOG.d(TAG, "registerNetworkConnection")
        val connectivityManager =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        if (connectivityManagerCallback == null) {
            connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
                private val availableNetworks = mutableSetOf<Network>()

                override fun onAvailable(network: Network) {
                    BFLOG.d(TAG, "Internet connection onAvailable")
                    // Each arriving network reports true, so two networks coming up give two true
                    // calls.
                    availableNetworks.add(network)
                    networkChangeListener.onConnectionChange(true)
                }

                // Callbacks fire per network, so false is reported only once no matching network
                // stays up.
                override fun onLost(network: Network) {
                    BFLOG.d(TAG, "Internet connection Lost")
                    availableNetworks.remove(network)
                    if (availableNetworks.isEmpty()) {
                        networkChangeListener.onConnectionChange(false)
                    }
                }
            }
            // Several transport types match a network having any one of them, such as Wi-Fi alone
            // or cellular alone.
            val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
            connectivityManager.registerNetworkCallback(
                networkRequest,
                connectivityManagerCallback!!
            )
        }
    }

    fun unregisterNetworkConnection() {
        BFLOG.d(TAG, "unregisterNetworkConnection")
        val connectivityManager =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Nothing is unregistered when no callback is held; clearing the field lets
        // registerNetworkConnection create and register a new one.
        connectivityManagerCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        connectivityManagerCallback = null
    }
}
