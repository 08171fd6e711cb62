/*
 * One-method contract whose implementers receive an Intent through setExtra.
 */
package com.samsung.wearable.hostmanager.sharedInfo

import android.content.Intent

interface IntentCallBackInterface {
    fun setExtra(intent: Intent)
}
