/*
 * A custom row view that inflates a layout holding a container, a label and a SwitchCompat, and
 * treats a tap anywhere on the row as a toggle. A click flips the switch through toggle, which
 * goes through setChecked, and then passes the new state to the one registered
 * ItemCheckedChangedListener. setChecked, setText and setMenuName each rebuild the accessibility
 * description, so it follows the latest label, menu name and checked state. The colour, size and
 * font setters change only appearance and leave the description as it is.
 */
package com.samsung.wearable.bandplugin.activity.notification.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationUtil

class NotificationMainSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var container: View
    private lateinit var textView: TextView
    private lateinit var switchButton: SwitchCompat
    private var checkedChangedListener: ItemCheckedChangedListener? = null

    /**
     * Empty until setMenuName is called; once set, it replaces the label text in the spoken
     * description.
     */
    private var menuName: String = ""

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing attachToRoot as true puts the inflated children inside this layout, which lets
        // the findViewById calls below find them.
        inflater.inflate(R.layout.notification_item_main_switch, this, true)

        container = findViewById(R.id.main_switch_container)
        this.textView = findViewById(R.id.main_switch_text_view)
        this.switchButton = findViewById(R.id.main_switch_button)

        setViewClickListener()

    }

    fun setTextColor() {
        textView.setTextColor(resources.getColor(R.color.notifications_spinner_item_text, null))
    }

    fun setTextColor(isEnable: Boolean) {
        val id = if (isEnable) R.color.notification_master_switch_text_on else R.color.notification_master_switch_text_off
        textView.setTextColor(resources.getColor(id, null))
    }

    /**
     * Builds the spoken description in this order: the on or off word, then the menu name or, if
     * that is empty, the label, then the switch role word. For example, label "Calls", checked and
     * no menu name gives the list of on text, Calls and the role text, joined by
     * NotificationUtil.addCommaForTTS.
     */
    private fun setDescription() {
        val ttsList = mutableListOf<String>()

        val switchText = NotificationUtil.emptyIfNull(this.textView.text.toString())
        val offString = context.getText(R.string.off_text).toString()
        val onString = context.getText(R.string.on_text).toString()
        // The state word is skipped when the label itself equals the on or off string, so it is
        // not spoken twice.
        if (switchText != offString && switchText != onString) {
            ttsList.add(if (this.switchButton.isChecked) onString else offString)
        }

        val parentName = NotificationUtil.emptyIfNull(this.menuName)
        if (parentName.isNotEmpty()) {
            ttsList.add(parentName)
        } else if (switchText.isNotEmpty()) {
            ttsList.add(switchText)
        }
        ttsList.add(" ${context.getString(R.string.text_switch_tts)}")

        this.contentDescription = NotificationUtil.addCommaForTTS(ttsList)
    }

    private fun setViewClickListener() {
        // The listener is on the whole row, not only the switch. The state is flipped in code, and
        // the listener, if one is set, gets the value read back after the flip.
        this.setOnClickListener {
            val checked = toggle()
            checkedChangedListener?.onCheckedChanged(checked)
        }
    }

    fun isChecked(): Boolean {
        return this.switchButton.isChecked
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    fun seCheckedChangedtListener(listener: ItemCheckedChangedListener) {
        this.checkedChangedListener = listener
    }

    fun setBGColor(isEnable: Boolean) {
        val id = if (isEnable) R.color.notification_master_switch_enable else R.color.notification_master_switch_disable
        this.container.setBackgroundColor(resources.getColor(id, null))
    }

    /**
     * Changing the state here does not notify the listener; only a row click does.
     */
    fun setChecked(checked: Boolean) {
        this.switchButton.isChecked = checked
        this.setDescription()
    }

    /**
     * Typeface.create with a base typeface, a weight and false gives a non-italic face at that
     * weight, which takes values such as 400 or 700. The base family is created from the name
     * "sec".
     */
    fun setFontWeight(fontWeight: Int) {
        val baseFont = Typeface.create("sec", Typeface.NORMAL)
        val NotoSansKorFont = Typeface.create(baseFont, fontWeight, false)
        this.textView.typeface = NotoSansKorFont
    }

    fun setMenuName(name: String) {
        this.menuName = name
        this.setDescription()
    }

    fun setText(text: String) {
        this.textView.text = text
        this.setDescription()
    }

    /**
     * The single-Float overload of TextView.setTextSize treats the value as scaled pixels.
     */
    fun setTextSize(size: Int) {
        this.textView.setTextSize(size.toFloat())
    }

    /**
     * Returns the state read back after the flip, so a switch that was false before the call
     * returns true.
     */
    fun toggle(): Boolean {
        setChecked(!isChecked())
        return isChecked()
    }
}
