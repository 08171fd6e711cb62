/*
 * A broadcast receiver that, on a locale change, reads the current medical info and resends all of
 * it through the injected packet sender, while any other action is only logged.
 */
package com.samsung.wearable.providers.contacts.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.wearable.providers.contacts.util.MLog
import com.samsung.wearable.providers.contacts.util.MedicalInfoPacketSender
import com.samsung.wearable.providers.contacts.util.SAMedicalInfoUtil

class MedicalInfoAddRemReceiver(private var saMedicalInfoPacketSender: MedicalInfoPacketSender) :
    BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // TextUtils.isEmpty counts both a null action and an empty one as missing, so neither
        // reaches the action check.
        if (TextUtils.isEmpty(intent.action)) {
            MLog.i(TAG, "Intent or action is null.")
            return
        }

        val action = intent.action
        MLog.i(TAG, "onReceive action = $action")
        if (Intent.ACTION_LOCALE_CHANGED == action) {
            MLog.i(TAG, "action : ACTION_LOCALE_CHANGED")
            // resend all medical info data after a locale change
            val medicalInfoData = SAMedicalInfoUtil.getMedicalInfoData(context)
            saMedicalInfoPacketSender.sendAllSyncMedicalInfoItem(medicalInfoData)
        }
    }

    companion object {
        private const val TAG = "MedicalInfoAddRemReceiver"
    }
}
