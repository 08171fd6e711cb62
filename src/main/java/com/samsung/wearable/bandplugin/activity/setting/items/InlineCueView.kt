/*
 * Builds a card-like cue from the inlinecue_view layout, showing an icon, text, an optional title,
 * a progress spinner, a background image and up to two buttons. The attribute constructors inflate
 * the layout and bind every child once in init. After that, setters adjust those cached children.
 * Clicks on the button containers and the background image go through onClick to the single
 * IHandler set with setListener. A separate visible flag, changed by show, close and forceClose
 * and reported to inlineCueVisibilityListener, is what isShown returns, apart from the view's real
 * visibility.
 */
package com.samsung.wearable.bandplugin.activity.setting.items

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SeslProgressBar

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.commonui.UIUtils
import com.samsung.wearable.bandplugin.maininfo.view.inlinecue.view.InlineCueCardAdapter
import com.samsung.wearable.bandplugin.watchface.util.setMargins

/**
 * Custom view to show the icon, description text and action buttons.
 */
class InlineCueView : RelativeLayout, View.OnClickListener {
    private val TAG = InlineCueView::class.java.name
    private var mIcon: ImageView? = null
    private var mContentLayout: LinearLayout? = null
    private var backgroundImageContainer: FrameLayout? = null
    private var backgroundImage: ImageView? = null
    private var mAllButtonContainer: LinearLayout? = null
    private var mButton: TextView? = null
    private var mNotNowButton: TextView? = null
    private var mButtonContainer: RelativeLayout? = null
    private var mNotNowButtonContainer: RelativeLayout? = null
    private var imageView: ImageView? = null
    private var imageViewContainer: RelativeLayout? = null
    private var mContent: TextView? = null
    private var mListener: IHandler? = null
    /**
     * Logical shown state reported by isShown; it starts false until show is called.
     */
    private var visible = false
    private var mProgressBar: SeslProgressBar? = null
    private var mTextViewLayout: LinearLayout? = null
    private var mTitleTextView: TextView? = null


    interface IHandler {
        fun onClose()

        fun onClick()

        fun onButtonClick()
    }

    /**
     * Told of show and close through onVisibilityChanged; forceClose does not notify it.
     */
    var inlineCueVisibilityListener: InlineCueCardAdapter.InlineCueVisibilityListener? = null

    /**
     * Unlike the attribute constructors, this one does not run init, so no layout is inflated and
     * all child references stay null.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    fun setContent(textResId: Int) {
        mContent?.setText(textResId)
    }

    fun setContent(text: String?) {
        mContent!!.text = text
    }

    /**
     * Only clears the flag and notifies the listener; unlike forceClose it leaves the view's own
     * visibility untouched.
     */
    fun close() {
        visible = false
        inlineCueVisibilityListener?.onVisibilityChanged(false)
    }

    /**
     * Hides the view only when it was marked shown, and does not notify the visibility listener.
     */
    fun forceClose() {
        if (visible) {
            visible = false
            setVisibility(GONE)
        }
    }

    val enabled: Boolean
        get() = isEnabled

    val actionButtonText: String
        get() = (mButton?.text as String?) ?: ""

    val notNowButtonText: String
        get() = (mNotNowButton?.text as String?) ?: ""

    /**
     * Reads text, subtext and buttontext from PluginCustomsAttributes, inflates the layout into
     * this view, caches its children and wires both button containers to onClick. The text
     * attribute only decides visibility: the view is hidden when both text and subtext are empty,
     * and subtext is what fills the content view. The typed array is recycled in finally, so it is
     * released even if reading fails.
     */
    fun init(context: Context, attrs: AttributeSet) {
        val theme = context.theme
        var content: String? = null
        var subtext: String? = null
        var buttontext: String? = null
        val a = theme.obtainStyledAttributes(attrs, R.styleable.PluginCustomsAttributes, 0, 0)
        try {
            content = a?.getString(R.styleable.PluginCustomsAttributes_text)
            subtext = a?.getString(R.styleable.PluginCustomsAttributes_subtext)
            buttontext = a?.getString(R.styleable.PluginCustomsAttributes_buttontext)
        } finally {
            a?.recycle()
        }
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.inlinecue_view, this, /* attachToRoot= */true)
        imageViewContainer = findViewById(R.id.imageView_container)
        imageView = findViewById(R.id.imageView)
        mContentLayout = findViewById(R.id.content_layout)
        mAllButtonContainer = findViewById(R.id.all_button_container)
        mIcon = findViewById(R.id.content_icon)
        mContent = findViewById(R.id.content)
        backgroundImageContainer = findViewById(R.id.background_image_container)
        backgroundImage = findViewById(R.id.background_image)
        mButton = findViewById(R.id.button)
        mNotNowButton = findViewById(R.id.not_now_button);
        mButtonContainer = findViewById(R.id.button_container)
        mNotNowButtonContainer = findViewById(R.id.not_now_button_container)
        mProgressBar = findViewById(R.id.inlinecue_circle_progress)
        mTextViewLayout = findViewById(R.id.text_layout)
        mTitleTextView = findViewById(R.id.title_string)
        mButtonContainer?.setOnClickListener(this)
        // The containers take the clicks, so they copy the inner button's description for
        // accessibility.
        mButtonContainer?.contentDescription = mButton?.contentDescription
        mNotNowButtonContainer?.setOnClickListener(this)
        mNotNowButtonContainer?.contentDescription = mNotNowButton?.contentDescription

        // Right-aligns the content text in right-to-left layouts.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            mContent?.setGravity(Gravity.RIGHT)
        }
        if (!TextUtils.isEmpty(subtext)) {
            setContent(subtext!!)
        }
        if (!TextUtils.isEmpty(buttontext)) {
            setActionButtonText(buttontext)
        }

        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(subtext)) {
            setVisibility(GONE)
        }
        isFocusable = true
        gravity = Gravity.CENTER_VERTICAL
        // Uses the two-line list item height as the minimum height.
        minimumHeight = resources?.getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height)!!
    }

    fun show() {
        visible = true
        inlineCueVisibilityListener?.onVisibilityChanged(true)
    }

    /**
     * Returns the logical flag set by show and close, not whether the view is actually on screen.
     */
    override fun isShown(): Boolean = visible

    /**
     * With no listener set, clicks do nothing. The action button and the background image both map
     * to onButtonClick. The not-now button always calls onClose, but close runs first only when
     * its text differs from the help string, so a help-labelled button keeps the cue marked shown.
     * Any other view falls through to onClick.
     */
    override fun onClick(v: View?) {
        mListener?.let {
            if (v!!.id == R.id.button_container || v.id == R.id.background_image_container) {
                Log.d(TAG, "button Container Clicked")
                it.onButtonClick()
                return;
            } else if (v.id == R.id.not_now_button_container) {
                Log.d(TAG, "not now button clicked")
                val help = context?.resources?.getString(R.string.menu_help)
                if (notNowButtonText != help) {
                    close()
                }
                it.onClose()
                return
            }
            it.onClick()
        }
    }

    /**
     * Accepts a string resource id (Int) or a String; any other type leaves the text as it is.
     * Either way the container description is rebuilt: for example, the text Install gives
     * "Install," followed by the button_tts string.
     */
    fun setActionButtonText(text: Any?) {
        if (text is Int) {
            mButton!!.setText(text)
        } else if (text is String) {
            mButton!!.text = text
        }
        mButtonContainer?.let {
            val text = mButton?.text
            val tts = context.getString(R.string.button_tts)
            it.contentDescription = "$text,$tts"
        }
    }

    fun setActionButtonVisibility(visibility: Int) {
        mButton?.visibility = visibility
    }

    /**
     * The container's visibility follows isVisible even when path is null. The image, FIT_XY
     * scaling and click listener are applied only when the file at path decodes to a drawable.
     */
    fun setBackground(path: String?, isVisible: Boolean) {
        backgroundImageContainer?.let {
            it.visibility = if (isVisible) View.VISIBLE else View.GONE
            path?.let { p ->
                val d = Drawable.createFromPath(p)
                d?.let {
                    backgroundImage?.setImageDrawable(d)
                    backgroundImage?.scaleType = ImageView.ScaleType.FIT_XY
                    setBackgroundClickListener(isVisible);
                }
            }
        }
    }

    /**
     * Passing false removes the listener, so background taps no longer reach onClick.
     */
    fun setBackgroundClickListener(clickable: Boolean) {
        backgroundImageContainer?.let {
            it.setOnClickListener(if (clickable) this else null)
        }
    }

    fun setButtonContainerMargin(start: Int, top: Int, end: Int, bottom: Int) {
        mAllButtonContainer?.let {
            it.setMargins(start, top, end, bottom)
        }
    }

    /**
     * buttonName is compared with the localized not_now string, and any other name targets the
     * action button. Clickability and focus follow VISIBLE only, so passing GONE for the not-now
     * button leaves its container visible but ignoring taps.
     */
    fun setButtonVisibility(visibility: Int, buttonName: String) {
        val isVisible = visibility == View.VISIBLE
        // The "not now" container is hidden only for INVISIBLE, any other value shows it
        val containerVisibility = if (visibility == View.INVISIBLE) View.GONE else View.VISIBLE
        if (buttonName == context.getString(R.string.not_now)) {
            mNotNowButtonContainer?.visibility = containerVisibility
            mNotNowButtonContainer?.isClickable = isVisible
            mNotNowButtonContainer?.isFocusable = isVisible
        } else {
            mButton?.visibility = visibility
            mButtonContainer?.isClickable = isVisible
            mButtonContainer?.isFocusable = isVisible
        }
    }

    fun setCloseButtonVisibility(isVisible: Boolean) {
        mNotNowButtonContainer?.let {
            it.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    fun setContentIcon(iconResId: Int) {
        val iconDrawable = context.getDrawable(iconResId)
        setContentIconDrawable(iconDrawable)
    }

    /**
     * Hides the icon when the drawable is null. The content layout gets a start margin of 24dp, or
     * 21dp when the icon shows, with 24dp top and end margins and 0 bottom.
     */
    fun setContentIconDrawable(icon: Drawable?) {
        mIcon?.setImageDrawable(icon)
        mIcon?.visibility = if (icon != null) View.VISIBLE else View.GONE

        var startPadding = UIUtils.convertDpToPx(context, 24)
        val endPadding = UIUtils.convertDpToPx(context, 24)
        if (mIcon != null && mIcon!!.visibility == View.VISIBLE) {
            startPadding = UIUtils.convertDpToPx(context, 21)
        }
        mContentLayout?.setMargins(startPadding, endPadding, endPadding, 0)
    }

    fun setContentVisibility(visibility: Int) {
        mContent?.visibility = visibility
    }

    /**
     * When the background image container is hidden, disabling fades the whole view to 0.4 alpha.
     * Otherwise the view stays opaque and a translucent black foreground (0x66000000) dims only
     * the background image; enabling replaces it with a fully transparent color.
     */
    override fun setEnabled(enable: Boolean) {
        super.setEnabled(enable)
        val alpha = if (enable) 1.0f else 0.4f
        setClickable(enable)
        backgroundImageContainer?.isClickable = enable
        if (backgroundImageContainer != null && backgroundImageContainer?.visibility == GONE) {
            setAlpha(alpha)
        } else {
            val foregroundColor = if (enable) 0 else 0x66000000
            setAlpha(1.0f)
            backgroundImageContainer?.foreground = ColorDrawable(foregroundColor)
        }
    }

    fun setImage(d: Drawable?) {
        imageView!!.setImageDrawable(d)
    }

    fun setImageVisibility(v: Int) {
        imageViewContainer!!.visibility = v
    }

    fun setListener(listener: IHandler) {
        mListener = listener
    }

    /**
     * Same rules as setActionButtonText, applied to the not-now button and its container.
     */
    fun setNotNowButtonText(text: Any?) {
        if (text is Int) {
            mNotNowButton!!.setText(text)
        } else if (text is String) {
            mNotNowButton!!.text = text
        }
        mNotNowButtonContainer?.let {
            val text = mNotNowButton?.text
            val tts = context.getString(R.string.button_tts)
            it.contentDescription = "$text,$tts"
        }
    }

    fun setProgressBarVisibility(visibility: Int) {
        mProgressBar?.visibility = visibility;
    }

    fun setTitleString(title: String) {
        mTitleTextView?.text = title;
    }

    fun setTitleVisibility(visibility: Int) {
        mTitleTextView?.visibility = visibility;
    }
}
