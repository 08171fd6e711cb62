package com.samsung.wearable.hostmanager.oobe.companion

import android.content.Context

import com.samsung.wearable.hostmanager.service.basecompanion.SAAgentV2Ext

/**
 * Handles the creation and managing of the SAP service
 */
internal class SetupWizardSapService(mContext: Context) :
    SAAgentV2Ext(SetupWizardSapService::class.java, mContext)
