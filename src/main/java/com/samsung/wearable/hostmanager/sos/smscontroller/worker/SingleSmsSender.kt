/*
 * Sends one SOS text and reports at most one result through CallBack. sendSms checks permission
 * first, then registers a broadcast receiver for the sent action and starts a timer before handing
 * the multipart message to the SMS manager. Whichever finishes first, a sent broadcast or the
 * timer, tears down the receiver, the timer and the custom intent. The result is forwarded only
 * when that teardown succeeds, so a later second trigger is dropped.
 */
package com.samsung.wearable.hostmanager.sos.smscontroller.worker

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.smscontroller.SingleTickTimer
import com.samsung.wearable.hostmanager.sos.smscontroller.constants.SosSmsConst
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SosSmsObject
import com.samsung.wearable.hostmanager.sos.smscontroller.worker.helper.SmsManagerCompat
import com.samsung.wearable.hostmanager.sos.smscontroller.worker.helper.SosSmsPermissionChecker
import com.samsung.wearable.hostmanager.sos.smscontroller.worker.helper.SosSmsSentIntentHandler

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext

class SingleSmsSender(
    val context: Context, val callBack: CallBack, val currentSms: SosSmsObject
) {

    companion object {
        private const val TAG = "SingleSmsSender"
    }

    /**
     * The first broadcast to arrive decides the result, whichever part it belongs to; any code
     * other than RESULT_OK counts as not sent.
     */
    private val smsStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            sosI("[SingleSmsSender] smsStatusReceived: result=${resultCode} for=[${currentSms}]")
            val isSMSSent = (resultCode == Activity.RESULT_OK)
            handleCurrentSmsSendingStatus(isSMSSent)
        }
    }

    /**
     * This timer is started in initializeListeners and cancelled in destroyListeners; if it
     * expires first, the SMS is reported as not sent.
     */
    private val timerHandler: SingleTickTimer =
        object : SingleTickTimer(30000L) {
            override fun onExpired() {
                sosI("\$[TAG] timerHandler: expired for=$currentSms")
                handleCurrentSmsSendingStatus(false)
            }
        }

    private val sosPermissionChecker =
        SosSmsPermissionChecker(context)
    private val sentIntentHandler: SosSmsSentIntentHandler =
        SosSmsSentIntentHandler(context)

    /**
     * Unregistering comes first because on a second call Android throws IllegalArgumentException
     * for the already unregistered receiver, so the method returns false before touching the timer
     * or intent again.
     */
    private fun destroyListeners(): Boolean {
        sosI("[SingleSmsSender] destroyListeners: called for [${currentSms}]")
        return try {
            context.unregisterReceiver(smsStatusReceiver)
            timerHandler.cancel()
            sentIntentHandler.destroyCustomIntent()
            true
        } catch (ex: Exception) {
            sosI("[SingleSmsSender] destroyListeners: problem occurs ${ex.message}")
            ex.printStackTrace()
            false
        }
    }

    /**
     * This gate is why a late broadcast after a timeout, or a timeout after a broadcast, never
     * yields a second callback.
     */
    private fun handleCurrentSmsSendingStatus(isSent: Boolean) {
        val isDestroyed = destroyListeners()
        sosI("[SingleSmsSender] handleCurrentSmsSendingStatus: destroyStatus ? $isDestroyed")
        if (isDestroyed) {
            callBack.onResultReceived(currentSms, isSent)
        }
    }

    private fun initializeListeners() {
        sosI("[SingleSmsSender] initializeListeners: called for [${currentSms}]")
        val filter = IntentFilter(SosSmsConst.SMS_SENT_INTENT_FILTER_KEY)
        // From Android 13 (TIRAMISU), registration must state whether the receiver is exported;
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(smsStatusReceiver, filter, null, null, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(smsStatusReceiver, filter)
        }
        // The timer starts only after registration, so teardown on expiry finds the receiver
        // registered.
        timerHandler.start()
    }

    suspend fun sendSms() {
        sosI("[SingleSmsSender] sendSms: called for [${currentSms}]")
        withContext(Dispatchers.Default) {
            // With permission missing, the callback fires directly; no listeners were registered,
            // so nothing is torn down.
            if (sosPermissionChecker.isNotGranted()) {
                sosI("[SingleSmsSender] sendSms: no permission to send sms")
                callBack.onResultReceived(currentSms, false)
                return@withContext
            }
            // Listeners are set up before sending so that a fast sent broadcast is not missed.
            initializeListeners()
            // divideMessage splits long text into parts, and the part count sizes the sent
            // intents, for example 3 parts gives getCustomIntent(3).
            val smsParts = SmsManagerCompat.getDefault(context)
                .divideMessage(currentSms.textSms)
            // Delivery intents are null, so only the sent status is tracked, never delivery to the
            // handset.
            SmsManagerCompat.getDefault(context)
                .sendMultipartTextMessage(
                    currentSms.smsReceiver,
                    null,
                    smsParts,
                    sentIntentHandler.getCustomIntent(smsParts.size),
                    null
                )
        }
    }

    /**
     * Receives this sender's single result; the sms passed back is currentSms itself.
     */
    interface CallBack {
        fun onResultReceived(sms: SosSmsObject, isSent: Boolean)
    }
}
