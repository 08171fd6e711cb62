/*
 * A compound row view that shows a title beside a radio button and reads its starting title and
 * checked state from XML attributes. Clicks on the inner layout are passed to whatever listener
 * the caller has set. The init block sets things up in a fixed order: it inflates and binds the
 * child views, attaches the click handler, applies the attributes, and then builds the
 * accessibility description. That description joins the title with a selected or not-selected
 * phrase and is rebuilt whenever the selection changes through setItemSelected.
 */
package com.samsung.wearable.bandplugin.sos.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.sos.common.SOSLogger

class SingleTextItemWithRadioButton(mContext: Context?, attrs: AttributeSet?) : RelativeLayout(mContext, attrs) {

    private lateinit var parentLayout: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var rbStatus: RadioButton
    /**
     * Stays null until setClickListener is called, and until then clicks on the row do nothing.
     */
    private var clickListener: OnClickListener? = null

    companion object{
        private const val TAG = "SingleTextItemWithRadioButton"
    }

    /**
     * The lateinit views must be bound before the listener or attribute code touches them, or an
     * UninitializedPropertyAccessException is thrown. The description comes last so it reflects
     * the title and checked state taken from XML.
     */
    init {
        setViewAndInitializeComponents(mContext)
        addHandlerAndListenersWhereNecessary()
        drawComponentsForTheFirstTime(mContext, attrs)
        setContentDescription()
    }

    private fun addHandlerAndListenersWhereNecessary() {
        // The listener is looked up at click time, so setClickListener may be called after
        // construction. It receives the inner layout as the clicked view, not this view.
        parentLayout.setOnClickListener { view ->
            clickListener?.onClick(view)
        }
    }

    private fun drawComponentsForTheFirstTime(mContext: Context?, attrs: AttributeSet?) {
        val arr = mContext?.obtainStyledAttributes(attrs, R.styleable.SingleTextItemWithRadioButton)
        if (arr != null) {
            try {
                val indexCount = arr!!.indexCount
                // getIndex visits only attributes actually set in XML, so unset ones keep the
                // defaults: empty title and unchecked.
                for (i in 0 until indexCount) {
                    val attrIndex = arr!!.getIndex(i)
                    if (attrIndex == R.styleable.SingleTextItemWithRadioButton_item_title) {
                        setOptionTitle(arr!!.getString(attrIndex) ?: "")
                    } else if (attrIndex == R.styleable.SingleTextItemWithRadioButton_item_is_selected) {
                        setItemSelected(arr!!.getBoolean(attrIndex, false))
                    }
                }
            } catch (e: Exception) {
                // An exception stops processing of any remaining attributes, but the finally block
                // still recycles the array.
                SOSLogger.e(TAG, "drawComponentsForTheFirstTime: problem occurs")
                e.printStackTrace()
            } finally {
                arr!!.recycle()
            }

        } else {
            // Reached when the context is null, so no attributes are applied.
            SOSLogger.e(TAG, "drawComponentsForTheFirstTime: typed array error")
        }
    }

    private fun setViewAndInitializeComponents(mContext: Context?) {
        // Passing this as the root attaches the inflated children here, which lets the
        // findViewById calls below find them.
        View.inflate(mContext, R.layout.layout_single_text_item_with_radio_button, this)
        parentLayout = findViewById<View>(R.id.parent_view) as LinearLayout
        tvTitle = findViewById<View>(R.id.tv_title) as TextView
        rbStatus = findViewById<View>(R.id.rb_status) as RadioButton
    }

    fun isItemSelected(): Boolean {
        return rbStatus.isChecked
    }

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    fun setContentDescription() {
        val accs: String = if (rbStatus.isChecked) {
            resources.getString(R.string.selected)
        } else {
            resources.getString(R.string.accs_opt_not_selected_tts)
        }

        // The parts are joined with no separator. For example, title "Call" becomes "Call"
        // followed by the selected string and then the radio-button string.
        tvTitle.contentDescription = tvTitle.text.toString() + accs + resources.getString(R.string.radio_button_tts)
    }

    fun setItemEnableDisable(isEnable: Boolean) {
        // A disabled parent layout does not deliver clicks to its listener. The two children are
        // dimmed to 0.4 alpha rather than disabled themselves.
        parentLayout.isEnabled = isEnable
        val finalAlpha = if (isEnable) 1f else 0.4f
        tvTitle.alpha = finalAlpha
        rbStatus.alpha = finalAlpha
    }

    fun setItemSelected(isSelected: Boolean) {
        rbStatus.isChecked = isSelected
        setContentDescription()
    }

    fun setOptionTitle(title: String) {
        tvTitle.text = title
    }
}
