/*
 * Reports to the peer whether the clock package is installed, using the WorldclockPacketSender
 * given at construction. A removal that is not part of an update sends 0. Any addition sends 1 and
 * then requests the SAWorldclockProviderImpl agent, so that its onPeerConnected runs again.
 * Broadcasts for other packages, and any other actions, are only logged.
 */
package com.samsung.wearable.providers.saworldclock.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.wearable.providers.saworldclock.SAWorldclockProviderImpl
import com.samsung.wearable.providers.saworldclock.utils.Constants
import com.samsung.wearable.providers.saworldclock.utils.WLog
import com.samsung.wearable.providers.saworldclock.utils.WorldclockPacketSender

class ClockPackageAddRemReceiver(private val saWorldclockPacketSender: WorldclockPacketSender, private val mContext: Context) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        if (TextUtils.isEmpty(intent.action)) {
            WLog.i(TAG, "Intent or action is null.")
            return
        }

        val action = intent.action
        WLog.i(TAG, "onReceive action = $action")

        if (Intent.ACTION_PACKAGE_REMOVED == action) {
            val bundle = intent.extras
            // When there are no extras, or EXTRA_REPLACING is true during an update, nothing is
            // sent. Control then falls to the added check, which cannot match this action.
            if (bundle != null && !bundle.getBoolean(Intent.EXTRA_REPLACING)) {
                // For package broadcasts the data URI has the form package:<name>, so its
                // scheme-specific part is the package name.
                if (Constants.PKG_NAME == intent.data?.schemeSpecificPart) {
                    WLog.i(TAG, "ClockPackage removed")
                    saWorldclockPacketSender.sendIsClockPacketInstalled(0)
                }
                return
            }
        }
        if (Intent.ACTION_PACKAGE_ADDED == action) {
            // Additions are not filtered on EXTRA_REPLACING, so an update of the clock package
            // also reports 1.
            if (Constants.PKG_NAME == intent.data?.schemeSpecificPart) {
                WLog.i(TAG, "ClockPackage Added")
                saWorldclockPacketSender.sendIsClockPacketInstalled(1)
                // The agent is requested by SAWorldclockProviderImpl's class name, which is what
                // the cast in onAgentAvailable relies on. Errors are only logged.
                SAAgentV2.requestAgent(context.applicationContext, SAWorldclockProviderImpl::class.java.name, object : SAAgentV2.RequestAgentCallback {
                    override fun onAgentAvailable(agent: SAAgentV2) {
                        WLog.i(TAG, "onAgentAvailable()")
                        val worldclockProvider = agent as SAWorldclockProviderImpl
                        worldclockProvider.onPeerConnected()
                    }

                    override fun onError(errorCode: Int, message: String) {
                        WLog.e(TAG, "ERROR _____")
                    }
                })
            }
        }
    }

    companion object {

        private const val TAG = "ClockAddRemReceiver"
    }
}
