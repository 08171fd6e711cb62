/*
 * Runs the service's initialisation as a single start-migration command, built with this service
 * and true and executed synchronously inside execute.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.changes

import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.commands.migration.SOSStartMigrationCommand

class SOSServiceInitCommand(
    private val sosService: SOSService
) : SOSCommand {

    override fun execute() {
        // Third constructor argument is left at its default
        SOSStartMigrationCommand(
            sosService,
            true
        ).execute()
    }
}
