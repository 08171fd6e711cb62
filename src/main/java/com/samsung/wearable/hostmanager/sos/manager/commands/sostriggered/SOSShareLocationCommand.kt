/*
 * Shares the device's location by SMS during an emergency. It asks SOSLocationManager for a GPS
 * fix and chooses what to send from the last SMS state that SOSPerformTaskOnSMSSentCommand stored
 * for the device. On a fix, it sends the current location as SECOND_SMS_V1 after FIRST_SMS or
 * LOCATION_SHARE_FAIL, sends nothing after FOURTH_SMS, and otherwise sends THIRD_SMS only after a
 * move of more than 150 m. It then stores the fix and its time. On a failed fix, and only after
 * FIRST_SMS, it sends the stored location if it is under three hours old, or else runs the failure
 * path as LOCATION_SHARE_FAIL.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.sostriggered

import com.samsung.wearable.hostmanager.R
import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.SOSUtils
import com.samsung.wearable.hostmanager.sos.location.SOSLocationManager
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SOSMediator

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Command called to share the current (or last known) location by sms
 */
class SOSShareLocationCommand(
    private val sosService: SOSService,
    private val deviceId: String,
    private val sosMediator: SOSMediator
) : SOSCommand {
    companion object {
        private const val TAG = "SOSShareLocationCommand"
    }

    private val sosUtils = SOSUtils()
    /**
     * %.6f writes each coordinate with six decimal places, and the formatting calls below use
     * Locale.CHINA.
     */
    private val AMAP_MAP_URL_GENERIC = "http://mo.amap.com/?q=%.6f,%.6f&dev=1"

    /** Distance in meters between two coordinates (haversine formula) */
    private fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // R is an Int, so R * c is computed as a Double in meters. As an example, two points 0.001
        // degrees of latitude apart give about 6371000 × 0.0000175 ≈ 111 m.
        val R = 6371000 // radius of Earth in meters
        val phi1 = Math.toRadians(lat1)
        val lambda1 = Math.toRadians(lon1)
        val phi2 = Math.toRadians(lat2)
        val lambda2 = Math.toRadians(lon2)
        val deltaPhi = phi2 - phi1
        val deltaLambda = lambda2 - lambda1
        val a = sin(deltaPhi / 2).pow(2) + cos(phi1) * cos(phi2) * sin(deltaLambda / 2).pow(2)
        // c is the central angle in radians. atan2 keeps it well defined even when a is close to 0
        // or 1.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return R * c
    }

    private fun processAfterGettingCurrentLocation(latitude: Double, longitude: Double) {
        sosI("[SOSShareLocationCommand] processAfterGettingCurrentLocation: [$latitude][$longitude]")
        val lastKnownLatitude =
            sosService.preferences.getLastKnownLatitude(deviceId)
        val lastKnownLongitude =
            sosService.preferences.getLastKnownLongitude(deviceId)
        val lastSentSMSState =
            sosService.preferences.getSOSLastSentSMSState(deviceId)
        val isLastKnownLocationAvailable: Boolean
        // A stored latitude of -1.0 is treated as "no stored fix", so a real fix at exactly -1.0
        // latitude would also count as missing.
        isLastKnownLocationAvailable = lastKnownLatitude != -1.0

        sosI("[SOSShareLocationCommand] processAfterGettingCurrentLocation: previous data [$lastKnownLatitude][$lastKnownLongitude][$lastSentSMSState]")

        // Branches are checked in order and the first match wins. After FIRST_SMS or
        // LOCATION_SHARE_FAIL, the current location is always sent even when a stored fix exists.
        when {
            (lastSentSMSState == SOSConstants.SOSSendSMSState.FIRST_SMS.state
                    || lastSentSMSState == SOSConstants.SOSSendSMSState.LOCATION_SHARE_FAIL.state) -> {
                // current location
                val currentLocationURL =
                    if (sosUtils.isChinaPhone(mContext = sosService.context)) {
                        String.format(
                            Locale.CHINA,
                            AMAP_MAP_URL_GENERIC, latitude, longitude
                        )
                    } else {
                        "https://www.google.com/maps?f=q&q=$latitude,$longitude"
                    }
                // The SMS body here is only the map link, with no extra text.
                val message = "$currentLocationURL"
                // send message SECOND_SMS_V1
                SOSEmergencySMSSendCommand(
                    sosService,
                    deviceId,
                    message,
                    SOSConstants.SOSSendSMSState.SECOND_SMS_V1.state,
                    sosMediator
                ).execute()
            }

            lastSentSMSState == SOSConstants.SOSSendSMSState.FOURTH_SMS.state -> {
                // no action
            }

            // This branch is reached for any other state, such as SECOND_SMS_V1, SECOND_SMS_V2 or
            // THIRD_SMS, and only when a stored fix exists. With no stored fix, nothing is sent.
            isLastKnownLocationAvailable -> {
                val lastKnownLocationSharedBefore = calculateDistance(
                    latitude, longitude,
                    lastKnownLatitude, lastKnownLongitude
                )
                sosI("[SOSShareLocationCommand] processAfterGettingCurrentLocation: distanceMoved [$lastKnownLocationSharedBefore] m")
                // The distance is measured from the fix stored by the previous call. That fix is
                // overwritten on every success, not only when an SMS goes out. For example, 0.002
                // degrees of latitude (about 222 m) sends THIRD_SMS, while 0.001 (about 111 m)
                // does not.
                if (lastKnownLocationSharedBefore > 150.0f) {
                    // current location
                    val currentLocationURL =
                        if (sosUtils.isChinaPhone(mContext = sosService.context)) {
                            String.format(
                                Locale.CHINA,
                                AMAP_MAP_URL_GENERIC, latitude, longitude
                            )
                        } else {
                            "https://www.google.com/maps?f=q&q=$latitude,$longitude"
                        }
                    // send message THIRD_SMS
                    val message =
                        sosService.context
                            .getString(R.string.sos_emergency_sharing_user_moved_text) + "$currentLocationURL"
                    SOSEmergencySMSSendCommand(
                        sosService,
                        deviceId,
                        message,
                        SOSConstants.SOSSendSMSState.THIRD_SMS.state,
                        sosMediator
                    ).execute()
                }
            }
        }

        // store GPS data
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // The new fix is stored after the branches on purpose, so the distance check above still
        // compares against the previous value.
        val lastGpsFetchedTime = dateFormat.format(Date())
        sosService.preferences.storeLastKnownLatitude(deviceId, latitude)
        sosService.preferences.storeLastKnownLongitude(deviceId, longitude)
        sosService.preferences.storeLastKnownLocationGetAt(deviceId, lastGpsFetchedTime)
    }

    /**
     * This path runs when no GPS fix is available; it can only send something when the last stored
     * state is FIRST_SMS.
     */
    private fun processAfterGettingLocationFailed() {
        // if the last sms sent flow was FIRST_SMS, then send the last know location
        val lastSentSMSState =
            sosService.preferences.getSOSLastSentSMSState(deviceId)
        sosI("[SOSShareLocationCommand] processAfterGettingLocationFailed: lastSentSMSState [$lastSentSMSState]")
        // For any other state, it returns without sending an SMS or a failure notification.
        if (lastSentSMSState != SOSConstants.SOSSendSMSState.FIRST_SMS.state) {
            return
        }
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val lastGpsFetchedTime = sosService.preferences.getLastKnownLocationGetAt(deviceId)
        val isLastKnownLocationAvailable =
            sosService.preferences.getLastKnownLatitude(deviceId) != -1.0
        // The current time is formatted and then parsed with the same pattern, so both times have
        // the same second precision before they are subtracted.
        val currentTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

        // If the stored time text cannot be parsed, the exception is caught and the flow falls
        // through to the LOCATION_SHARE_FAIL report below.
        try {
            val lastKnownLocationSharedAt = dateFormat.parse(lastGpsFetchedTime)
            val currentTimeInTimeStamp = dateFormat.parse(currentTime)
            val diff =
                abs(currentTimeInTimeStamp.time - lastKnownLocationSharedAt.time) // Result in Milliseconds
            sosI("[SOSShareLocationCommand] lastKnownLocationSharedBefore ${diff / (1000)} sec")
            // last known location is only sent if it is less than 3 hours old
            if (diff < 10800000L && isLastKnownLocationAvailable &&
                lastSentSMSState == SOSConstants.SOSSendSMSState.FIRST_SMS.state
            ) {
                val latitude = sosService.preferences.getLastKnownLatitude(deviceId)
                val longitude = sosService.preferences.getLastKnownLongitude(deviceId)
                // send message SECOND_SMS_V2
                // location url
                val currentLocationURL =
                    if (sosUtils.isChinaPhone(mContext = sosService.context)) {
                        // The SMS carries the map link followed by the parsed fix time as
                        // Date.toString() text.
                        String.format(
                            Locale.CHINA,
                            AMAP_MAP_URL_GENERIC, latitude, longitude
                        ) + " $lastKnownLocationSharedAt"
                    } else {
                        "https://www.google.com/maps?f=q&q=$latitude,$longitude" + " $lastKnownLocationSharedAt"
                    }

                val message = "$currentLocationURL"
                SOSEmergencySMSSendCommand(
                    sosService,
                    deviceId,
                    message,
                    SOSConstants.SOSSendSMSState.SECOND_SMS_V2.state,
                    sosMediator
                ).execute()
                // Returning here skips the failure report; it only runs when no stored location
                // was sent.
                return
            }
        } catch (e: Exception) {
            sosE("[SOSShareLocationCommand] Exception ${e.message} in processAfterGettingLocationFailed")
            e.printStackTrace()
        }
        // This runs when the fix is too old, when no fix is stored, or after a parse error. The
        // default empty sent-list sends SOSPerformTaskOnSMSSentCommand down its nothing-sent path,
        // which stores LOCATION_SHARE_FAIL and shows the failed-sharing text once.
        SOSPerformTaskOnSMSSentCommand(
            sosService,
            deviceId,
            SOSConstants.SOSSendSMSState.LOCATION_SHARE_FAIL.state,
            sosMediator
        ).execute()
    }

    /**
     * Executes task
     */
    override fun execute() {
        sosI2("[SOSShareLocationCommand] execute: [$deviceId]")
        val locCallBack = object : SOSLocationManager.LocCallBack {
            override fun onGetCurrentGPS(latitude: Double, longitude: Double) {
                processAfterGettingCurrentLocation(latitude, longitude)
            }

            override fun onGetCurrentGPSError() {
                processAfterGettingLocationFailed()
            }
        }
        // execute only registers the callbacks; all further work happens in onGetCurrentGPS or
        // onGetCurrentGPSError when SOSLocationManager reports back.
        SOSLocationManager(sosService, locCallBack).getLocationData()
    }
}
