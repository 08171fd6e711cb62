/*
 * Declares an agent that only forwards its own class and context to SAAgentV2Ext.
 */
package com.samsung.wearable.hostmanager.otatransfer.sap

import android.content.Context

import com.samsung.wearable.hostmanager.service.basecompanion.SAAgentV2Ext

class OtaFileTransferAgent(mContext: Context) : SAAgentV2Ext(OtaFileTransferAgent::class.java, mContext)
