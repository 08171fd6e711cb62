/*
 * Decodes raw bytes from the band into a message and routes it by message id to a handler that
 * stores or acts on its data, then to the matching Callback method. SWManager passes its receiver
 * callback into handle, so the handler runs before the callback and the callback sees data already
 * stored. Watch info is the only case whose handler returns a value, the initialized flag
 * forwarded to onWatchInfoRes.
 */
package com.samsung.wearable.hostmanager.oobe.main

import android.content.Context
import android.content.Intent
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper
import com.samsung.wearable.hostmanager.info.BandInfoManager
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.status.StatusUtils
import com.samsung.wearable.providers.oobe.OOBEDataHelper
import com.samsung.wearable.providers.oobe.OOBEPacketInfo

class SWRxManager(
    val context: Context,
    val deviceId: String
) {
    private val mTag = "SWRxManager:${deviceId.takeLast(5)}"

    private fun handleDeviceStatusRes(mData: SAMessageData) {
        SWLog.i(mTag, "handleDeviceStatusRes: invoked")

        OOBEDataHelper.getInstance().setDeviceStatusResponse(deviceId, mData, context)
    }

    private fun handleSyncInitRes(mData: SAMessageData) {
        SWLog.i(mTag, "handleSyncInitRes: invoked")

        OOBEDataHelper.getInstance().setSyncInitSettingsData(deviceId, mData, context)
    }

    private fun handleUserAgreementRes(mData: SAMessageData) {
        SWLog.i(mTag, "handleUserAgreementRes: invoked")

        val bandInfoMgr = BandInfoManager.getInstance()
        val band = bandInfoMgr.getBandInfo(deviceId)
        // Marks the band initialized in BandInfoManager before the restore flag below is written.
        band.isInitialized = true
        bandInfoMgr.addBandInfo(deviceId, band)

        val settingsInEncryptedLocDPMMode = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(
            "bnr_RestoreEulaPassNeededDevicesByType",
            Context.MODE_PRIVATE
        )
        // Because isInitialized was set to true just above, false is stored under this device
        // type's key; apply() writes it asynchronously.
        val editor = settingsInEncryptedLocDPMMode.edit()
        // store whether this device type needs a EULA pass on restore
        editor.putBoolean(
            StatusUtils.getDeviceType(
                deviceId
            ),
            !band.isInitialized
        )
        editor.apply()

        // setPackage limits the EULA-accepted broadcast to one package, so other apps do not
        // receive it.
        val intent = Intent("com.samsung.android.wearable.action.EULA_ACCEPTED")
        intent.setPackage("com.samsung.wearable.fit3plugin")
        BroadcastHelper.sendBroadcast(context, intent)
    }

    private fun handleWatchInfoRes(mData: SAMessageData): Boolean {
        SWLog.i(mTag, "handleWatchInfoRes: invoked")

        val isInitialized = OOBEDataHelper.getInstance()
            .setWatchInfoResponse(
                deviceId,
                mData, BandInfoManager.getInstance()
            )

        SWLog.i(mTag, "handleWatchInfoRes: ending with [isInitialized ? $isInitialized]")

        return isInitialized
    }

    fun handle(byteArray: ByteArray, callback: Callback) {
        try {
            // convert data in bytes to gearData
            val gearData = SAMessageData.createFromByteArray(
                byteArray,
                OOBEPacketInfo()
            )

            SWLog.i(mTag, "handle: invoked with [msg_id = ${gearData.messageID}]")

            // Ids 1 to 4 map to watch info, device status, sync init settings and user agreement;
            // any other id is only logged and no callback fires.
            when (gearData.messageID) {
                1 -> {
                    callback.onWatchInfoRes(handleWatchInfoRes(gearData))
                }
                2 -> {
                    handleDeviceStatusRes(gearData)
                    callback.onDeviceStatusRes()
                }
                3 -> {
                    handleSyncInitRes(gearData)
                    callback.onSyncInitSettingRes()
                }
                4 -> {
                    handleUserAgreementRes(gearData)
                    callback.onUserAgreementRes()
                }
                else -> {
                    SWLog.i(mTag, "handle: unknown message received")
                }
            }
        } catch (e: Exception) {
            // A parse failure or an exception in a handler ends here after logging, so the
            // callback for that message is not invoked and the exception does not reach the
            // caller.
            SWLog.e(mTag, "handle: exception occurs [${e.message}]")
            e.printStackTrace()
        }
    }

    /**
     * Implemented by SWManager, whose methods send the next request or update EULA, sync and
     * connection state.
     */
    interface Callback {
        fun onDeviceStatusRes()
        fun onSyncInitSettingRes()
        fun onUserAgreementRes()
        fun onWatchInfoRes(isInitialized: Boolean)
    }
}
