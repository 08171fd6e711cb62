/*
 * Decides whether an automatic backup may start now by combining every AutoBackupUtil check into
 * one boolean, which it hands back through the IValidatorResponseListener callback. The answer is
 * computed and delivered synchronously inside isValid, so the caller has the result before isValid
 * returns.
 */
package com.samsung.wearable.hostmanager.br.scloud.autobackup

import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.BnRState

class AutoBackupValidator: IValidator {
    private val TAG = "[AutoBackupValidator]"
    private val autoBackupUtil = AutoBackupUtil()

    /**
     * All eight checks run before they are combined, with no short-circuit, so each value is read
     * and logged every time; the result is true only when all pass and the backup state equals
     * NONE.
     */
    private fun isValidToStartAutoBackup(): Boolean {
        val isOnAutoBackupSwitch = autoBackupUtil.isOnAutoBackupSwitch()
        val isValidAutoBackupInterval = autoBackupUtil.isValidAutoBackupInterval()
        val isSignedInSamsungAccount = autoBackupUtil.isSignedInSamsungAccount()
        val isWifiConnected = autoBackupUtil.isWifiConnected()
        val isPlugged = autoBackupUtil.isPlugged()
        val isScreenOff = autoBackupUtil.isScreenOff()
        val bnrCurrentState = autoBackupUtil.getCurrentBNRState()
        val isSAUserAbove13 = autoBackupUtil.isSAUserAbove13()
        BNRLog.d(TAG, "isOnAutoBackupSwitch = $isOnAutoBackupSwitch, isSAUserAbove13 = $isSAUserAbove13, isValidAutoBackupInterval = $isValidAutoBackupInterval, " +
                "isSignedInSamsungAccount = $isSignedInSamsungAccount isWifiConnected = $isWifiConnected, isPlugged = $isPlugged, " +
                "isScreenOff = $isScreenOff, bnrCurrentState = $bnrCurrentState")

        return (isOnAutoBackupSwitch && isSAUserAbove13 && isValidAutoBackupInterval &&
                 isSignedInSamsungAccount &&
                 isWifiConnected && isPlugged && isScreenOff &&
                BnRState.NONE.ordinal == bnrCurrentState)
    }

    override fun isValid(validatorResponseListener: IValidatorResponseListener) {
        validatorResponseListener.onResponse(isValidToStartAutoBackup())
    }
}
