/*
 * Spinner adapter that lists every AppListFilter value in enum order and styles the drop-down rows
 * so the selected one stands out. Callers record the selection with setSelectedPosition.
 * getDropDownView compares each row's position with that value: the matching row gets the tint
 * color, a weight-600 font and, on Samsung devices, a check mark, while the other rows get the
 * normal color and weight and lose the check mark. getPreviousSelectedPosition returns the
 * recorded position.
 */
package com.samsung.wearable.bandplugin.activity.notification.main.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants
import com.samsung.wearable.providers.notification.util.CommonUtil

class ListFilterSpinnerAdapter(context: Context) :
        ArrayAdapter<NotificationConstants.AppListFilter>(context, R.layout.notification_spinner_view) {
    companion object {
        private const val DEFAULT_SELECTED_POSITION = 0
    }

    /**
     * Starts at 0, so the first filter is shown as selected until setSelectedPosition is called.
     */
    private var currentSelectedPosition = DEFAULT_SELECTED_POSITION

    init {
        setDropDownViewResource(R.layout.notification_spinner_dropdown_item)
        addAll(NotificationConstants.AppListFilter.values().asList())
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast requires the drop-down layout's root view to be a CheckedTextView.
        val view = super.getDropDownView(position, convertView, parent) as CheckedTextView

        view.setBackgroundResource(R.drawable.default_ripple_effect)

        // Both branches set color, typeface and check state because recycled convertViews would
        // otherwise keep the styling of the row they last showed.
        if (currentSelectedPosition == position) {
            view.setTextColor(context.resources.getColor(R.color.notifications_spinner_item_tint))
            // Builds the "sec" family at weight 600, not italic, for the selected row.
            view.typeface = Typeface.create(Typeface.create("sec", Typeface.NORMAL), 600, false)
            if (isSupportDropDownItemStyle()) {
                view.checkMarkDrawable = context.resources.getDrawable(R.drawable.tw_common_list_ic_check)
                view.isChecked = true
            }
        } else {
            view.setTextColor(context.resources.getColor(R.color.notifications_spinner_item_text))
            view.typeface = Typeface.create("sec", Typeface.NORMAL)
            if (isSupportDropDownItemStyle()) {
                view.checkMarkDrawable = null
                view.isChecked = false
            }
        }
        return view
    }

    private fun isSupportDropDownItemStyle(): Boolean {
        return CommonUtil.isSamsungDevice()
    }

    /**
     * Does not call notifyDataSetChanged, so the new highlight appears the next time drop-down
     * rows are bound.
     */
    fun setSelectedPosition(position: Int) {
        currentSelectedPosition = position
    }

    fun getPreviousSelectedPosition(): Int {
        return currentSelectedPosition
    }
}
