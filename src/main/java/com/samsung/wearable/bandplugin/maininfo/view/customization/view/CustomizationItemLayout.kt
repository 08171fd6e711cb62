package com.samsung.wearable.bandplugin.maininfo.view.customization.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.samsung.wearable.bandplugin.R

class CustomizationItemLayout : ConstraintLayout {

    private var mIconDrawable: Drawable? = null
    private lateinit var mTitleText: String

    constructor(context: Context) : super(context) {
        getAttrs(null)
        initView(context)
    }

    /**
     *
     * @param context
     * @param attrs  XML file attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes must be read before initView, because initView copies mTitleText and
        // mIconDrawable into the inflated children.
        getAttrs(attrs)
        initView(context)
    }

    /**
     * Get values for template
     * @param attrs XML file attributes.
     */
    private fun getAttrs(attrs: AttributeSet?) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.customization_item_attr)
        setTypeArray(typedArray)
    }

    /**
     *
     * @param context
     * @param attrs XML file attributes.
     * @param defStyle Default style.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs) {
        // defStyle is passed as the default style attribute when resolving, with no default style
        // resource.
        getAttrs(attrs, defStyle)

        initView(context)
    }

    /**
     * Get values for template
     * @param attrs XML file attributes.
     * @param defStyle Default style.
     */
    private fun getAttrs(attrs: AttributeSet?, defStyle: Int) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.customization_item_attr, defStyle, 0)
        setTypeArray(typedArray)
    }

    /**
     * Configure item layout.
     * @param context  The activity Context.
     */
    private fun initView(context: Context) {
        val layoutInflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false, so layout params are generated for this parent, and
        // then added once by addView.
        val item: View =
            layoutInflater.inflate(R.layout.customization_item_layout, this, false)

        // Nullable lookups let a layout without these ids skip the icon or title instead of
        // throwing.
        val icon: ImageView? = item.findViewById(R.id.customization_item_icon)
        val title: TextView? = item.findViewById(R.id.customization_item_title)

        icon?.setImageDrawable(mIconDrawable)
        title?.text = mTitleText
        addView(item)
    }

    /**
     * Set properties to values.
     * @param typedArray Values
     */
    private fun setTypeArray(typedArray: TypedArray) {
        // A missing title falls back to an empty string, so mTitleText is always set once
        // attributes are read. The icon may stay null.
        mTitleText = typedArray.getString(R.styleable.customization_item_attr_title_text) ?: ""
        mIconDrawable = typedArray.getDrawable(R.styleable.customization_item_attr_icon_src)
        // Recycled right after reading, so typedArray must not be touched after this.
        typedArray.recycle()
    }
}
