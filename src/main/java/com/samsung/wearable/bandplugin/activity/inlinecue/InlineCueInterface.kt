/*
 * Contract for a chainable inline cue: each cue reports whether it may show, shows under delay
 * flags, handles its two buttons, and links to a successor through getNext and setNext.
 */
package com.samsung.wearable.bandplugin.activity.inlinecue

import android.content.Context

interface InlineCueInterface {
    fun canShow(): Boolean?
    fun getInstance(): InlineCueInterface?
    fun doCloseButtonAction(context: Context)
    fun doActionButtonAction(context: Context)
    fun hide()
    fun isShown(): Boolean?
    fun show(addFlags: Int = IFlags.SHOW_LONG_DELAY): Boolean?
    fun getNext(): InlineCueInterface?
    fun setNext(tip: InlineCueInterface)
    fun getCueName(): String
    fun getCardData(): CardData?
    fun getPriority(): Int?
    fun setPriority(priority: Int)

    interface IFlags {
        companion object {
            /**
             * Bit tested by getDelay, and show's default flag.
             */
            const val SHOW_LONG_DELAY = 4
            const val SHOW_SHORT_DELAY = 2
        }
    }
}
