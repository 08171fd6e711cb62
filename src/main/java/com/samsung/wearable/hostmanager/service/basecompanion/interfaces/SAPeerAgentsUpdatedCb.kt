/*
 * Callback that receives an updated, possibly null, array of accessory peer agents.
 */
package com.samsung.wearable.hostmanager.service.basecompanion.interfaces

import com.samsung.android.sdk.accessory.SAPeerAgent

interface SAPeerAgentsUpdatedCb {
    fun onSAPeerAgentsUpdatedCb(saPeerAgent: Array<out SAPeerAgent>?)
}
