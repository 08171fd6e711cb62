/*
 * Callbacks for starting the daily auto-update check and for running a periodic update attempt.
 */
package com.samsung.wearable.hostmanager.suota.interfaces

interface FotaAutoUpdateInitiatorHandler {
    fun onStartDailyAutoUpdateCheck()
    fun onAutoPeriodicUpdateAttempt()
}
