/*
 * Subclasses SAAgentV2Ext with its own class and a context, adding no behavior.
 */
package com.samsung.wearable.hostmanager.sos.sap

import android.content.Context
import com.samsung.wearable.hostmanager.service.basecompanion.SAAgentV2Ext

class SOSSAPAgent(mContext: Context) :
    SAAgentV2Ext(SOSSAPAgent::class.java, mContext) {
}
