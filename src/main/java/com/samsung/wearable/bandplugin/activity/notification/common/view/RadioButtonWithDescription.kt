/*
 * A row that shows a radio button with a title and a description, whose texts are chosen from one
 * of two type values. setType fills both texts and setSelect sets the button. Each of them then
 * rebuilds the spoken description on the view field, which starts as the inflated root. setView
 * can swap that field for another view, after which descriptions are written there instead.
 */
package com.samsung.wearable.bandplugin.activity.notification.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationUtil

class RadioButtonWithDescription@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var titleView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var radioButton: RadioButton
    /**
     * This is where the content description goes. Because inflate with attachToRoot true returns
     * the root, this field is this layout by default.
     */
    private lateinit var view: View

    init {
        view = LayoutInflater.from(context).inflate(R.layout.notification_item_radio_button_description, this, true)
        titleView = findViewById(R.id.title)
        descriptionView = findViewById(R.id.description)
        radioButton = findViewById(R.id.radio_button)
    }

    /**
     * Joins selected or not-selected, the title, the description and the radio-button role word
     * through NotificationUtil.addCommaForTTS. For example, a checked row reads selected, then the
     * title, then the description, then the role word.
     */
    fun contentDescription(): String {
        val contentDescription = mutableListOf<String>().apply{
            if (radioButton.isChecked) add(context.getString(R.string.selected)) else add(context.getString(R.string.not_selected))
            add(titleView.text.toString())
            add(descriptionView.text.toString())
            add(context.getString(R.string.radio_button_tts))
        }
        return NotificationUtil.addCommaForTTS(contentDescription)
    }

    fun getView(): View {
        return view
    }

    fun setSelect(select: Boolean) {
        radioButton.isChecked = select
        view.contentDescription = contentDescription()
    }

    /**
     * A type other than the two known values leaves both texts unchanged, but the description is
     * still rebuilt.
     */
    fun setType(type: String) {
        if (type == NotificationConstants.TypeValue.WHEN_PHONE_NOT_IN_USE.type) {
            titleView.text = context.getString(R.string.when_phone_not_in_use)
            descriptionView.text = context.getString(R.string.when_phone_not_in_use_description)
        } else if (type == NotificationConstants.TypeValue.WHEN_PHONE_IN_USE.type) {
            titleView.text = context.getString(R.string.even_when_phone_in_use)
            descriptionView.text = context.getString(R.string.even_when_phone_in_use_description)
        }
        view.contentDescription = contentDescription()
    }

    /**
     * Changes only where later descriptions are written. The title, description and button fields
     * still point at the views inflated in init.
     */
    fun setView(view: View) {
        this.view = view
    }
}
