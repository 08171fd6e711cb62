package com.samsung.wearable.hostmanager.br.scloud.backuprestore.listener

/**
 * Listener to pass the result of a Samsung Account request.
 */
interface SamsungAccountInfoReceiver {
    /**
     * result is true when the account request succeeded, false otherwise.
     */
    fun onResult(result: Boolean)
}
