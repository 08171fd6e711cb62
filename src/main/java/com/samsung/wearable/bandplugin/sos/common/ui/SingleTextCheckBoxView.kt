/*
 * Compound row with a checkbox and a text label, inflated from a layout and configured from XML
 * attributes for the title and checked state. Construction binds the views, applies the attributes
 * and then builds the accessibility description on the label. The label can also hold linked
 * spannable text, and only the checkbox itself reports clicks to the listener.
 */
package com.samsung.wearable.bandplugin.sos.common.ui

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.sos.common.SOSLogger

class SingleTextCheckBoxView(mContext: Context?, attrs: AttributeSet?) :
    RelativeLayout(mContext, attrs) {

    private lateinit var checkBox: CheckBox
    private lateinit var textView: TextView

    companion object {
        private const val TAG = "ChinaSingleTextRadioButtonView"
    }

    init {
        setViewAndInitializeComponents(mContext)
        drawComponentsForTheFirstTime(mContext, attrs)
        setContentDescription()
    }

    /**
     * Only attributes present in the XML are applied. A missing title becomes empty text, and the
     * checked state defaults to false. Failures are logged and the array is recycled in finally. A
     * null context only logs.
     */
    private fun drawComponentsForTheFirstTime(mContext: Context?, attrs: AttributeSet?) {
        val typeArray = mContext?.obtainStyledAttributes(attrs, R.styleable.SingleTextCheckBoxView)
        if (typeArray != null) {
            try {
                val attrCount = typeArray.indexCount
                for (i in 0 until attrCount) {
                    val resourceId = typeArray.getIndex(i)
                    if (resourceId == R.styleable.SingleTextCheckBoxView_check_box_title) {
                        val title = typeArray.getString(resourceId) ?: ""
                        setOptionText(title)
                    } else if (resourceId == R.styleable.SingleTextCheckBoxView_check_box_checked) {
                        val isChecked = typeArray.getBoolean(resourceId, false)
                        setItemChecked(isChecked)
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

    /**
     * Unlike setItemChecked, this does not refresh the description. Init rebuilds it once all
     * attributes have been read.
     */
    private fun setOptionText(optionText: String) {
        textView.text = optionText
    }

    private fun setViewAndInitializeComponents(mContext: Context?) {
        inflate(mContext, R.layout.sos_single_text_check_box_view, this)
        textView = findViewById(R.id.textview)
        checkBox = findViewById(R.id.checkbox)
    }

    fun isChecked():Boolean = checkBox.isChecked

    /**
     * Replaces any earlier listener, and taps on the label text do not trigger it.
     */
    fun setClickListener(listener: () -> Unit) {
        checkBox.setOnClickListener { listener.invoke() }
    }

    /**
     * LinkMovementMethod lets ClickableSpans in the text respond to taps, and the transparent
     * highlight hides the tap flash. The content description is not rebuilt here.
     */
    fun setCondition(content: SpannableStringBuilder) {
        textView.text = content
        textView.setClickable(true)
        textView.setMovementMethod(LinkMovementMethod.getInstance())
        textView.setHighlightColor(Color.TRANSPARENT)
    }

    fun setContentDescription() {
        val radioButtonStatus = if(checkBox.isChecked) {
            resources.getString(R.string.selected)
        } else {
            resources.getString(R.string.accs_opt_not_selected_tts)
        }
        // Set on the label rather than the whole view. It joins the label text, the checked state
        // and a checkbox label with no separators.
        textView.contentDescription = textView.text.toString()+
                radioButtonStatus+
                resources.getString(R.string.check_box_tts)
    }

    fun setItemChecked(checked:Boolean) {
        checkBox.isChecked = checked
        setContentDescription()
    }
}
