/*
 * Binds the Find My Device companion to its SAAgentV2Ext service and adds no behavior of its own.
 */
package com.samsung.wearable.hostmanager.fmd

import android.content.Context

import com.samsung.wearable.hostmanager.service.basecompanion.SAAgentV2Ext

class FindMyDeviceSAPService(mContext: Context) : SAAgentV2Ext(FindMyDeviceSAPService::class.java, mContext) {}
