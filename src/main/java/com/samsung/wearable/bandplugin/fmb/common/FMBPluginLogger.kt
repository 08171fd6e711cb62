/*
 * BaseLogger subclass that gives a fixed global tag beside each instance's tag.
 */
package com.samsung.wearable.bandplugin.fmb.common

import com.samsung.wearable.hostmanager.aidl.fmb.BaseLogger

class FMBPluginLogger(myTag: String) : BaseLogger(myTag) {
    override fun getGlobalTag(): String = "[GW_FMB_Fit3_UI]"

}
