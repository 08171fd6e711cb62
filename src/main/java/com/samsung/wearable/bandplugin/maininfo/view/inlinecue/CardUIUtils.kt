/*
 * Fills an InlineCueView from plain strings and an optional drawable, and sets each value only
 * when it is present, so an empty string or null leaves that part of the view as it was.
 */
package com.samsung.wearable.bandplugin.maininfo.view.inlinecue

import android.content.Context
import android.graphics.drawable.Drawable
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.inlinecue.ICLog
import com.samsung.wearable.bandplugin.activity.setting.items.InlineCueView

object CardUIUtils {
    private val TAG = javaClass.simpleName

     fun setCardViewResources (
        context: Context,
        cardView: InlineCueView,
        closeButtonText: (String) = context.getString(R.string.not_now),
        icon: (Drawable?) = null,
        actionButtonText: (String) ,
        contentText: (String) ) {
        ICLog.v(TAG, "setCardViewResources")
        if (contentText.isNotEmpty())
            cardView.setContent(contentText)

        // The close text defaults to the not_now string resource; passing an empty string hides
        // the close button instead of showing a button with no label.
        if (closeButtonText.isNotEmpty())
            cardView.setNotNowButtonText(closeButtonText)
        else
            cardView.setCloseButtonVisibility(false)

        if (actionButtonText.isNotEmpty())
            cardView.setActionButtonText(actionButtonText)
        if (icon != null)
            cardView.setContentIconDrawable(icon)
    }
}
