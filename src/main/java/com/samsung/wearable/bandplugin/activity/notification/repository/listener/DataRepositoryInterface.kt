package com.samsung.wearable.bandplugin.activity.notification.repository.listener

/**
 * None of these callbacks carry arguments, so implementers must fetch any changed state
 * themselves.
 */
interface DataRepositoryInterface {
    /**
     * Notify when the notifications app list have been updated
     */
    fun onAppsUpdated()

    /**
     * Callback that is fired when the restore operation finishes.
     */
    fun onRestoreFinished()

    /**
     * Notify when the data repository manager is destroyed.
     */
    fun onManagerDestroyed()

    /**
     * Notify when the capability update.
     * */
    fun onCapabilityUpdate()

}
