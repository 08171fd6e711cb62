/*
 * Gets one latitude and longitude per getLocationData call and reports it through LocCallBack. It
 * registers a single listener with the network provider, and with GPS when fine location is
 * granted. In parallel it starts a 25-second timeout coroutine in the service's scope. The
 * listener and the timeout both race to flip isLocCallbackInvoked with compareAndSet, and only the
 * winner reports, so the loser does nothing. Live fixes are reported on the main thread. Timeout
 * results arrive on an IO thread, and the early error arrives on the caller's thread.
 */
package com.samsung.wearable.hostmanager.sos.location

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers

/**
 * Reports one result per getLocationData call. That is the first live fix, else after 25 s the
 * last known GPS location, then network, else an error. GPS is asked only with precise location.
 */
class SOSLocationManager(
        private val sosService: SOSService,
        private val callback: LocCallBack
) {
    companion object {
        private const val TAG = "SOSLocationManager"
    }

    /**
     *  Method to retrieve the GPS callback
     */
    interface LocCallBack {
        fun onGetCurrentGPS(latitude: Double, longitude: Double)
        fun onGetCurrentGPSError()
    }

    // Should we put the entire getLocationData function inside the scope of SOSLocationManager class?
    private val locationManager = sosService.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * The compareAndSet gate that makes the listener and the timeout report at most once per call
     * between them.
     */
    private var isLocCallbackInvoked: AtomicBoolean = AtomicBoolean(false)
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Cancelled at the start of each call so an earlier call's timeout cannot report into the new
     * one.
     */
    private var timeoutJob: Job? = null

    /**
     * One listener serves both providers, so the first fix from either wins.
     */
    private val mListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            if (isLocCallbackInvoked.compareAndSet(false, true)) {
                sosI("[SOSLocationManager] Current location [${location.latitude}][${location.longitude}]")
                callback.onGetCurrentGPS(location.latitude, location.longitude)
                isLocCallbackInvoked.set(true)
            }
            // Removing the listener unregisters it from every provider, even when the timeout has
            // already reported.
            locationManager.removeUpdates(this)
        }
    }

    private fun hasLocationPermission(): Boolean {
        // Only coarse permission is required to proceed. Fine permission is checked separately
        // below to decide whether GPS is used.
        val result = (ContextCompat.checkSelfPermission(sosService.context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        sosI("[$TAG] hasLocationPermission $result")
        return result
    }

    private fun isGPSOn(): Boolean {
        // This is the device-wide location switch, not the GPS provider alone.
        val isLocationEnabled = locationManager.isLocationEnabled
        sosI("[$TAG] isGPSOn $isLocationEnabled")
        return isLocationEnabled
    }

    @SuppressLint("MissingPermission")
    fun getLocationData() {
        sosI("[$TAG] registerLocationCallback")
        timeoutJob?.cancel()
        isLocCallbackInvoked.set(false)

        if (!hasLocationPermission() || !isGPSOn()) {
            sosI("[$TAG] GPS OFF / LOCATION Permission denied")
            // Reported on the caller's thread. The flag is then set, and no timeout is started.
            callback.onGetCurrentGPSError()
            isLocCallbackInvoked.set(true)
        } else {
            // Where the GPS provider needs fine location, asking it with only coarse granted throws a
            // SecurityException, so it is asked only with fine location.
            val gpsAllowed = ContextCompat.checkSelfPermission(sosService.context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            // requestLocationUpdates without a Looper delivers on the calling thread's looper, so
            // posting to the main looper gives it one even when the caller has none.
            mHandler.post(object : Runnable {
                override fun run() {
                    // A minimum time of 0 and a minimum distance of 0 ask for every update, since
                    // only the first one is used.
                    if (gpsAllowed) locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, mListener)
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, mListener)
                }
            })

            timeoutJob = sosService.coroutineScope.launch(Dispatchers.IO) {
                // wait 25 seconds
                delay(25000L)

                var lastKnownLocationGPS: Location? = null
                var lastKnownLocationNetwork: Location? = null
                // Claims the flag before looking anything up, so a live fix arriving during the
                // lookup is ignored.
                if (isLocCallbackInvoked.compareAndSet(false, true)) {
                    locationManager.removeUpdates(mListener)
                    if (gpsAllowed) lastKnownLocationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    lastKnownLocationNetwork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    // A last-known GPS fix is preferred over network whatever its age, and neither
                    // one is checked for freshness.
                    if (lastKnownLocationGPS != null) {
                        sosI("[$TAG] Last location [${lastKnownLocationGPS.latitude}][${lastKnownLocationGPS.longitude}]")
                        callback.onGetCurrentGPS(lastKnownLocationGPS.latitude, lastKnownLocationGPS.longitude)
                    } else if (lastKnownLocationNetwork != null) {
                        sosI("[$TAG] Last location [${lastKnownLocationNetwork.latitude}][${lastKnownLocationNetwork.longitude}]")
                        callback.onGetCurrentGPS(lastKnownLocationNetwork.latitude, lastKnownLocationNetwork.longitude)
                    } else {
                        sosI("[$TAG] Can't get location data")
                        callback.onGetCurrentGPSError()
                    }
                    isLocCallbackInvoked.set(true)
                }
            }
        }
    }
}
