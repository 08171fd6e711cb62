/*
 * Builds and later cancels immutable broadcast PendingIntents that share one fixed action, with
 * one intent per SMS part. Each intent is keyed by a request code equal to a per-instance base
 * plus the part index. getCustomIntent hands out these intents and records the largest part count
 * it has seen. destroyCustomIntent rebuilds the same codes and cancels them, so it belongs after
 * the sends that used them.
 */
package com.samsung.wearable.hostmanager.sos.smscontroller.worker.helper

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import kotlin.math.abs

class SosSmsSentIntentHandler(val context: Context) {

    companion object {
        private const val TAG = "SosSmsSentIntentHandler"
    }

    /**
     * The base is taken once from the clock when the instance is created, so the codes cancelled
     * later match the codes handed out.
     */
    private val mYourReqCode = abs(System.currentTimeMillis().toInt())
    //PendingIntent.FLAG_IMMUTABLE -> Set this flag if the intent should not modify by others components
    private val sentIntent: Intent = Intent("com.samsung.android.waterplugin.sos.sms.sent.intent")

    private val intentFlag =
        PendingIntent.FLAG_IMMUTABLE

    /**
     * Holds the highest part count requested so far. It starts at 1, so destroyCustomIntent
     * cancels at least the base code even when no intents were requested.
     */
    private var mPartsCount = 1

    fun destroyCustomIntent() {
        try {
            // getBroadcast with the same request code, intent and flags returns the matching
            // PendingIntent, which cancel then disposes of.
            for (index in 0 until mPartsCount) {
                val pendingIntent =
                    PendingIntent.getBroadcast(context, mYourReqCode + index, sentIntent, intentFlag)
                pendingIntent.cancel()
            }
        } catch (exp: Exception) {
            sosE("[$TAG] destroyCustomIntent: problem occurs $exp")
            exp.printStackTrace()
        }
    }

    fun getCustomIntent(smsPartsLen: Int): ArrayList<PendingIntent> {
        val sentList = ArrayList<PendingIntent>()
        // Keeps the maximum: requests for 3 parts and then 2 parts leave 3, so codes base, base+1
        // and base+2 are all cancelled.
        mPartsCount = maxOf(mPartsCount, smsPartsLen)

        for (index in 0 until smsPartsLen) {
            try {
                sentList.add(
                    PendingIntent.getBroadcast(context, mYourReqCode + index, sentIntent, intentFlag)
                )
            } catch (exp: Exception) {
                sosE("[$TAG] getCustomIntent: exception occurs [return null]")
                exp.printStackTrace()
                // On failure the intents built so far are returned, so the list can be shorter
                // than smsPartsLen.
                return sentList
            }
        }
        return sentList
    }
}
