/*
 * A settings row view that inflates its own layout into itself. It reads the icon, title, subtext
 * and subtext visibility from PluginCustomsAttributes in XML. Once init has found the icon, title,
 * subtext and badge children, the setters change them. Any exception in init is caught, so a field
 * can stay null, and every setter uses a safe call that does nothing then.
 */
package com.samsung.wearable.bandplugin.activity.setting.items

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.samsung.wearable.bandplugin.R

class CardDoubleTextMenuLayout @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    // Stays null if inflation or the lookup fails in init.
    var icon: ImageView? = null
    var baddge: RelativeLayout? = null
    var titleView: TextView? = null
    var subTextView: TextView? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.PluginCustomsAttributes, 0, 0
        ).apply {
            try {
                val _icon = getDrawable(R.styleable.PluginCustomsAttributes_src)
                val _title = getString(R.styleable.PluginCustomsAttributes_text)
                val _subText = getString(R.styleable.PluginCustomsAttributes_subtext)
                // The default 0 equals View.VISIBLE. The raw integer is assigned straight to
                // visibility, so the attribute must hold 0, 4 or 8.
                val _subTextVisibility = getInt(R.styleable.PluginCustomsAttributes_subtextVisibility, 0)
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // With attachToRoot true, the children are added under this layout, so the
                // findViewById calls below find them.
                inflater.inflate(R.layout.settings_double_text_item_layout, this@CardDoubleTextMenuLayout, true)
                icon= findViewById(R.id.settings_item_icon)
                // The XML drawable is set as the icon's background. setIcon sets the image on top
                // of it instead.
                icon?.background = _icon
                titleView = findViewById(R.id.settings_item_title)
                titleView?.text = _title
                subTextView = findViewById(R.id.settings_item_sub_desc)
                subTextView?.text = _subText
                subTextView?.visibility = _subTextVisibility

                // Replaces any background given through the view's XML attributes with the ripple
                // drawable.
                background = resources.getDrawable(R.drawable.setting_list_view_recoil_effect)
                baddge = findViewById(R.id.badge_view)

                isClickable = true
                isFocusable = true
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Returns the TypedArray in finally, so it is recycled even when setup throws.
                recycle()
            }
        }
    }

    fun setIcon(resId: Drawable) {
        icon?.setImageDrawable(resId)
    }

    fun setTitle(resId: Int) {
        titleView?.setText(resId)
    }

    fun getTitle(): String {
        // If titleView is null, the safe call gives null, which turns into the text "null".
        return titleView?.text.toString()
    }

    fun setTitle(title: String) {
        titleView?.text = title
    }

    fun setSubText(resId: Int) {
        subTextView?.setText(resId)
    }

    fun setSubText(subText: String) {
        subTextView?.text = subText
    }

    /* Visibility property is as follows:
    *  View.VISIBLE    0
    *  View.INVISIBLE  0x00000004
    *  View.GONE       0x00000008
    */
    fun setBadge(visibility: Int) {
        baddge?.visibility = visibility
    }

    fun setSubTextColor(color: Int) {
        // color is a color resource ID that is resolved through the context, not an ARGB value.
        subTextView?.setTextColor(context.getColor(color))
    }
}
