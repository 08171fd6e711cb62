package com.samsung.wearable.hostmanager.sos.manager.commands.migration

import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import com.samsung.wearable.hostmanager.sos.tosmigration.SOSEmergencyMigrator

/**
 * Moves the emergency contacts kept by the phone's older emergency settings to the watch's own
 * list, through SOSEmergencyMigrator. isAppUpgraded picks the notification that tells the user.
 */
class SOSStartMigrationCommand(
    private val sosService: SOSService,
    private val isAppUpgraded: Boolean,
    private val migrator: SOSEmergencyMigrator = SOSEmergencyMigrator(sosService.context)
) : SOSCommand {
    companion object {
        private const val TAG = "SOSStartMigrationCommand"
    }

    override fun execute() {
        val status = migrator.startMigration(isAppUpgraded)
        sosI2("[$TAG] execute [$isAppUpgraded] migration status = $status")
    }
}
