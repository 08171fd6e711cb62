/*
 * Custom bottom bar that inflates a layout with prev and next buttons and configures them from XML
 * attributes. Each constructor first reads the styled attributes into fields, then initView
 * inflates the content, finds the buttons, applies the visibility and text from those fields, and
 * adds the content as a child. Callers attach click listeners by button constant and can dim or
 * enable either button.
 */
package com.samsung.wearable.bandplugin.oobe.restore

import android.annotation.TargetApi
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.samsung.wearable.bandplugin.R

class OOBERestoreBottomLayout : LinearLayout {
    private var mContext: Context? = null

    private var mPrevTV: Button? = null
    private var mNextTV: Button? = null
    /**
     * Button type flags read from XML. BUTTON_TYPE_NONE leaves a button's visibility as the
     * inflated layout defines it.
     */
    private var mPrevButtonType = 0
    private var mNextButtonType = 0
    private var mPrevButtonText: String? = null
    private var mNextButtonText: String? = null
    private var mStartPadding = 0
    private var mEndPadding = 0
    private var mPrevTouchLayout: LinearLayout? = null
    private var mNextTouchLayout: LinearLayout? = null
    private var initValuesCalled = false
    private var mButtonContainer: LinearLayout? = null

    companion object {
        private const val BUTTON_TYPE_NONE = 0x00000000
        private const val BUTTON_TYPE_TEXT = 0x00000001
        const val BOTTOM_PREV_BUTTON = 0
        const val BOTTOM_NEXT_BUTTON = 1;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes must be read before initView, because initButtonVisibility there uses the
        // button types and text.
        getAttrs(attrs)
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs
    ) {
        getAttrs(attrs, defStyle)
        initView(context)
    }

    private fun getAttrs(attrs: AttributeSet?) {
        val typeArray = context.obtainStyledAttributes(
            attrs, R.styleable.setupwizard_bottom_layout_attr
        )
        setTypeArray(typeArray)
    }

    private fun getAttrs(attrs: AttributeSet?, defStyle: Int) {
        val typeArray = context.obtainStyledAttributes(
            attrs, R.styleable.setupwizard_bottom_layout_attr, defStyle, 0
        )
        setTypeArray(typeArray)
    }

    // visibility only supports text button yet
    private fun initButtonVisibility() {
        // Example: type 1 gives 1 and 1 = 1, so VISIBLE; type 2 gives 2 and 1 = 0, so GONE; type 3
        // gives 1, so VISIBLE.
        if (mPrevButtonType != BUTTON_TYPE_NONE) {
            val prevButtonVisibility = if (mPrevButtonType and BUTTON_TYPE_TEXT == BUTTON_TYPE_TEXT) View.VISIBLE else View.GONE
            mPrevTV?.visibility = prevButtonVisibility
            // The prev text comes from the prevButtonText attribute; if that attribute is missing,
            // the text is set to empty.
            mPrevTV?.text = mPrevButtonText
        }
        if (mNextButtonType != BUTTON_TYPE_NONE) {
            val nextButtonVisibility = if (mNextButtonType and BUTTON_TYPE_TEXT == BUTTON_TYPE_TEXT) View.VISIBLE else View.GONE
            mNextTV?.visibility = nextButtonVisibility
        }
    }

    private fun initValuesInMeasure() {
        if (!initValuesCalled) {
            initValuesCalled = true
        }
    }

    private fun initView(context: Context) {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // The content is inflated without attaching so its buttons can be looked up first; it is
        // added as a child at the end of initView.
        val contentView = inflater.inflate(
            R.layout.oobe_restore_bottom_layout, this, false
        )
        mContext = context
        // These casts throw if the layout lacks these ids or the views are not of these types.
        mPrevTV = contentView.findViewById<View>(R.id.prev_button) as Button
        mNextTV = contentView.findViewById<View>(R.id.next_button) as Button
        mButtonContainer = contentView.findViewById<View>(R.id.button_container_layout) as LinearLayout
        initButtonVisibility()
        addView(contentView)
    }

    private fun setTypeArray(typeArray: TypedArray) {
        mPrevButtonType = typeArray.getInt(
            R.styleable.setupwizard_bottom_layout_attr_prevButtonType, BUTTON_TYPE_NONE
        )
        mNextButtonType = typeArray.getInt(
            R.styleable.setupwizard_bottom_layout_attr_nextButtonType, BUTTON_TYPE_NONE
        )
        mPrevButtonText = typeArray.getString(R.styleable.setupwizard_bottom_layout_attr_prevButtonText)
        mNextButtonText = typeArray.getString(R.styleable.setupwizard_bottom_layout_attr_nextButtonText)
        mStartPadding = typeArray.getDimensionPixelSize(
            R.styleable.setupwizard_bottom_layout_attr_startPadding, 0
        )
        mEndPadding = typeArray.getDimensionPixelSize(
            R.styleable.setupwizard_bottom_layout_attr_endPadding, 0
        )
        // Recycling after the last read returns the TypedArray to the framework; it must not be
        // read afterwards.
        typeArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        initValuesInMeasure()
    }

    // Type is BOTTOM_PREV_BUTTON or BOTTOM_NEXT_BUTTON
    fun setOnClickButtonListener(Type: Int, l: OnClickListener?) {
        // Any Type other than the two constants is ignored, and a null listener clears the
        // existing one.
        when (Type) {
            BOTTOM_PREV_BUTTON -> mPrevTV?.setOnClickListener(l)
            BOTTOM_NEXT_BUTTON -> mNextTV?.setOnClickListener(l)
        }
    }

    /**
     * Enabled gives full opacity. Disabled uses the oobe_bottom_btn_text_opacity dimension as
     * alpha and also makes the next button non-clickable and non-focusable.
     */
    fun setNextButtonEnabled(isEnable: Boolean) {
        mNextTouchLayout?.isEnabled = isEnable
        val outValue = TypedValue()
        // Passing true resolves resource references, so outValue holds the final float value.
        resources.getValue(R.dimen.oobe_bottom_btn_text_opacity, outValue, true)
        val bottomTextOpacity = outValue.float
        val bottomImageOpacity = if (isEnable) {
            1f
        } else {
            bottomTextOpacity
        }
        resources.getValue(R.dimen.oobe_bottom_btn_image_opacity, outValue, true)
        mNextTV?.alpha = bottomImageOpacity
        mNextTV?.isClickable = isEnable
        mNextTV?.isFocusable = isEnable
    }

    fun setPrevButtonEnabled(isEnable: Boolean) {
        // Only the alpha of the prev button changes here; its clickability and focus stay as they
        // were.
        mPrevTouchLayout?.isEnabled = isEnable
        val outValue = TypedValue()
        resources.getValue(R.dimen.oobe_bottom_btn_text_opacity, outValue, true)
        val bottomTextOpacity = outValue.float
        val bottomImageOpacity = if (isEnable) {
            1f
        } else {
            bottomTextOpacity
        }
        resources.getValue(R.dimen.oobe_bottom_btn_image_opacity, outValue, true)
        mPrevTV?.alpha = bottomImageOpacity
    }
}
