/*
 * Builds a dialog the user cannot cancel, placed horizontally centred. Its content is the inflated
 * custom progress layout over a transparent window background, so only that layout is visible, and
 * it stays up until it is dismissed in code.
 */
package com.samsung.wearable.bandplugin.activity.aboutband

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.samsung.wearable.bandplugin.R

class CustomProgressDialog(context: Context) : Dialog(context) {

    init {
        val layoutParams = window!!.attributes
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        window!!.attributes = layoutParams
        setTitle(null)
        setCancelable(false)
        setOnCancelListener(null)
        val layoutView: View = LayoutInflater.from(context).inflate(R.layout.custom_progress_dialogue_layout, null)
        setContentView(layoutView)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
