package app.updatecheck

import android.os.Message

/**
 * A client of the update-check service: binds, asks, and takes the service's reply messages.
 */
interface ResponseListener {
    fun subscribe()

    fun unsubscribe()

    fun fetchRuntimeAppUpdateInfo()

    /** A reply message from the service, on the client's own thread. */
    fun handleResponse(message: Message)
}
