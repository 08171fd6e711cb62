package com.samsung.wearable.hostmanager.bandface

import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants

/**
 * Install progress callbacks; each status change carries a percentage.
 */
interface IBandFaceInstallListener {
    /***
     * Notification for install status change of band face.
     * @param status band face install status.
     * @param percentage band face install percentage
     */
    fun onInstallationStatusChange(
        bandFaceId: Int,
        status: BandFaceSharedConstants.BandFaceInstallStatus, percentage: Int)

    /**
     * Same arguments as onInstallationStatusChange, reported for the file stage of an install.
     */
    fun onInstallationFileStatusChange(
        bandFaceId: Int,
        status: BandFaceSharedConstants.BandFaceInstallStatus, percentage: Int)
}
