/*
 * Declares one callback that takes a message code and its Bundle payload.
 */
package com.samsung.wearable.providers.common.interfaces

import android.os.Bundle

interface HMSetupHandlerRequestInterface {
    fun handleMessage(what: Int, data: Bundle)
}
