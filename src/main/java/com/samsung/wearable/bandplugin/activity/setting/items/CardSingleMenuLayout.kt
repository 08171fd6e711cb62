/*
 * A clickable settings row that inflates settings_item_layout into itself and fills the icon,
 * title and subtext from PluginCustomsAttributes. Unlike the double-text card, subtext visibility
 * defaults to VISIBLE and also sets the row's minimum height. setSubTextVisibility keeps that
 * height in step with later changes. Errors during init are caught and printed, which can leave
 * the child fields null. The setters then do nothing through their safe calls.
 */
package com.samsung.wearable.bandplugin.activity.setting.items

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.samsung.wearable.bandplugin.R

class CardSingleMenuLayout @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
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
                // An omitted attribute means visible subtext, and so the taller row.
                val _subTextVisibility = getInt(R.styleable.PluginCustomsAttributes_subtextVisibility, View.VISIBLE)

                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // attachToRoot true puts the inflated children directly under this layout for the
                // lookups below.
                inflater.inflate(R.layout.settings_item_layout, this@CardSingleMenuLayout, true)
                icon= findViewById(R.id.settings_item_icon)
                icon?.background = _icon
                titleView = findViewById(R.id.settings_item_title)
                titleView?.text = _title
                subTextView = findViewById(R.id.settings_item_sub_desc)
                subTextView?.text = _subText
                subTextView?.visibility = _subTextVisibility

                // Any value other than VISIBLE selects the single-line height. For example,
                // subtextVisibility 8 (GONE) gives settings_item_height, and 0 gives the two-line
                // height.
                minimumHeight = resources.getDimensionPixelSize(
                    if (_subTextVisibility == View.VISIBLE) {
                        R.dimen.manager_winset_2_line_list_item_height
                    } else {
                        R.dimen.settings_item_height
                    })
                // Overrides any background set in XML with the ripple drawable.
                background = resources.getDrawable(R.drawable.list_ripple_effect)
                baddge = findViewById(R.id.badge_view)

                isClickable = true
                isFocusable = true
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Recycles the TypedArray in finally, whether setup succeeded or not.
                recycle()
            }
        }
    }

    fun setTitle(resId: Int) {
        titleView?.setText(resId)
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

    // Change subtext visibility through this method. Setting subTextView's visibility directly
    // leaves minimumHeight unchanged.
    fun setSubTextVisibility(visibility: Int) {
        // Even when subTextView is null, the minimum height below is still updated.
        subTextView?.visibility = visibility

        // Two-line height only while the subtext is visible.
        minimumHeight = resources.getDimensionPixelSize(
            if (visibility == View.VISIBLE) {
                R.dimen.manager_winset_2_line_list_item_height
            } else {
                R.dimen.settings_item_height
            })
    }
}
