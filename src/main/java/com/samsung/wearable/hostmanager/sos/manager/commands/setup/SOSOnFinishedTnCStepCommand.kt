/*
 * Runs when the terms step finishes for a device. It wipes that device's SOS preferences and, if
 * the user is signed in to the account, requests an access token. The birthdate from that token is
 * stored asynchronously.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.setup

import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi
import com.samsung.wearable.providers.samsungaccount.sainterface.SaTokenData

class SOSOnFinishedTnCStepCommand(private val sosService: SOSService, private val deviceId: String): SOSCommand {
    private val mTag = "SOSOnFinishedTnCStepCommand"

    override fun execute() {
        sosI2("[$mTag] execute: [$deviceId]")
        // The reset runs before the token request, so a birthdate stored by the callback comes
        // after the wipe and survives it.
        sosService.preferences.resetSharedPreference(deviceId)

        // get birthdate from SA (samsung account)
        if (SaPublicApi.isSaSignedIn(sosService.context)) {
            SaPublicApi.requestAccessToken(sosService.context) { saTokenData: SaTokenData ->
                sosI("[$mTag] Received user profile - birthdate: " + saTokenData.birthdate)
                val birthdate = saTokenData.birthdate
                // A null birthdate is skipped, so the device keeps no birthdate after the reset.
                if (birthdate != null) {
                    sosService.preferences.storeSAUserBirthdate(deviceId,birthdate)
                }
            }
        }
    }
}
