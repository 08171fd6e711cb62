/*
 * Compound list item with a title, subtitle and radio button, inflated from a layout and
 * configured from XML attributes. Construction binds the child views first, because every later
 * step uses these lateinit fields. It then hooks clicks, applies the attributes and builds the
 * accessibility description. The description joins the title, subtitle, selection state and a
 * radio-button label. The text setters rebuild it, but setItemSelected does not.
 */
package com.samsung.wearable.bandplugin.sos.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.sos.common.SOSLogger

class DoubleTextItemWithRadioButton(mContext: Context?, attrs: AttributeSet?) :
    RelativeLayout(mContext, attrs) {

    private lateinit var tvTitle:TextView
    private lateinit var tvSubTitle:TextView
    private lateinit var parentLayout:LinearLayout
    private lateinit var rbStatus:RadioButton

    /**
     * Set by setClickListener. Clicks on the inner parent layout are forwarded here, so a null
     * listener makes those clicks do nothing.
     */
    private var clickListener:OnClickListener? = null

    companion object {
        private const val TAG = "DoubleTextItemWithRadioButton"
    }

    init {
        setViewAndInitializeComponents(mContext)
        addHandlerAndListenersWhereNecessary()
        drawComponentsForTheFirstTime(mContext, attrs)
        setContentDescription()
    }

    private fun addHandlerAndListenersWhereNecessary() {
        parentLayout.setOnClickListener {
            clickListener?.onClick(it)
        }
    }

    /**
     * Only attributes present in the XML are applied, and unset ones keep the layout defaults. A
     * missing title or subtitle string becomes empty text, and a missing selection flag becomes
     * false. Any error is logged, and the array is still recycled in finally. A null context skips
     * everything and only logs.
     */
    private fun drawComponentsForTheFirstTime(mContext: Context?, attrs: AttributeSet?) {
        val typeArray = mContext?.obtainStyledAttributes(
            attrs,
            R.styleable.DoubleTextItemWithRadioButton
        )
        if (typeArray != null) {
            try {
                val attrCount = typeArray.indexCount
                for (i in 0 until attrCount) {
                    val resourceId = typeArray.getIndex(i)
                    if (resourceId == R.styleable.DoubleTextItemWithRadioButton_double_item_title) {
                        setOptionTitle(typeArray.getString(resourceId) ?: "")
                    } else if (resourceId == R.styleable.DoubleTextItemWithRadioButton_double_item_sub_title) {
                        setOptionSubTitle(typeArray.getString(resourceId) ?: "")
                    } else if (resourceId == R.styleable.DoubleTextItemWithRadioButton_double_item_is_selected) {
                        setItemSelected(typeArray.getBoolean(resourceId, false))
                    }
                }
            } catch (e: Exception) {
                SOSLogger.e(TAG, "drawComponentsForTheFirstTime: problem occurs")
                e.printStackTrace()
            } finally {
                typeArray.recycle()
            }
        } else {
            SOSLogger.e(TAG, "drawComponentsForTheFirstTime: typed array error")
        }
    }

    private fun setViewAndInitializeComponents(mContext: Context?) {
        inflate(mContext, R.layout.layout_double_text_item_with_radio_button, this)
        parentLayout = findViewById(R.id.parent_view)
        tvTitle = findViewById(R.id.double_radio_btn_tv_title)
        tvSubTitle = findViewById(R.id.double_radio_btn_tv_sub_title)
        rbStatus = findViewById(R.id.rb_status)
    }

    fun isItemSelected() = rbStatus.isChecked

    fun setClickListener(clickListener:OnClickListener?) {
        this.clickListener = clickListener
    }

    fun setContentDescription() {
        // The state text is taken from the radio button at call time, so it goes stale if the
        // checked state changes later without another call.
        val radioButtonStatus = if(rbStatus.isChecked) {
            resources.getString(R.string.selected)
        } else {
            resources.getString(R.string.accs_opt_not_selected_tts)
        }
        // The four parts are joined with no separators; for example, title "A" and subtitle "B"
        // give "AB" followed by the state text and the radio label.
        this.contentDescription = tvTitle.text.toString()+
                tvSubTitle.text.toString()+
                radioButtonStatus+
                resources.getString(R.string.radio_button_tts)
    }

    /**
     * Disabling blocks clicks on the parent layout and dims the title and radio to 0.4 alpha. The
     * subtitle keeps full opacity.
     */
    fun setItemEnableDisable(isEnable:Boolean) {
        parentLayout.isEnabled = isEnable
        val alpha = if(isEnable) 1f else 0.4f
        tvTitle.alpha = alpha
        rbStatus.alpha = alpha
    }

    /**
     * The content description is not refreshed here, so call setContentDescription afterwards to
     * keep it in step.
     */
    fun setItemSelected(isSelected:Boolean) {
        rbStatus.isChecked = isSelected
    }

    fun setOptionSubTitle(subTitle:String) {
        tvSubTitle.text = subTitle
        setContentDescription()
    }

    fun setOptionTitle(title:String) {
        tvTitle.text = title
        setContentDescription()
    }
}
