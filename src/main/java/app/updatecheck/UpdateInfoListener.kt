package app.updatecheck

/**
 * What the update-check client reports to the screen that asked for update information.
 */
interface UpdateInfoListener {
    fun onServiceConnected()

    fun onServiceDisconnected()

    /** The service could not be bound. */
    fun onConnectionError()

    /** Null when no reply came in time. */
    fun onStubUrlReceived(serverUrls: ServerUrls?)

    fun onUpdateInformationAvailable(
        isPluginUpdateAvailable: Boolean,
        isWearableManagerUpdateAvailable: Boolean,
        failedToCheck: Boolean
    )
}
