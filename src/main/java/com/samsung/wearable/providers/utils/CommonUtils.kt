package com.samsung.wearable.providers.utils

import android.content.Context
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import ui.AppContext
import com.samsung.wearable.hostmanager.utils.CommonUtils as HostCommonUtils

/**
 * The providers' helpers: the running application's context, and the host manager's peer choice,
 * vendor check and packet dump (the same rules as hostmanager.utils.CommonUtils).
 */
object CommonUtils {

    val applicationContext: Context?
        get() = AppContext.get()

    fun getPeerFromList(peerAgents: Array<out SAPeerAgent?>?): SAPeerAgent? =
        HostCommonUtils.getPeerFromList(peerAgents)

    fun isSamsungDevice(): Boolean = HostCommonUtils.isSamsungDevice()

    fun getLastLaunchedWearableDeviceID(context: Context?): String? =
        HostManagerUtils.getLastLaunchedWearableDeviceID(context)

    fun getConnectedDeviceTypeInt(deviceId: String?): Int = HostManagerUtils.getDeviceTypeInt(deviceId)

    fun printByteArray(data: ByteArray?, tag: String, isReceived: Boolean) =
        HostCommonUtils.printByteArray(data, tag, isReceived)

    /** [text] for a log, each occurrence of [secret] in it replaced by as many '#'. */
    fun maskString(text: String, secret: String): String =
        if (secret.isEmpty()) text else text.replace(secret, "#".repeat(secret.length))
}
