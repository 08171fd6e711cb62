/*
 * A checkbox row built from an inflated layout: a main text, an optional details text and an
 * optional navigation arrow, with the CheckBox itself created in code and added to its container.
 * The init block inflates the layout, builds the checkbox, attaches the background listener and
 * then applies XML attributes. Callers use setContent afterwards to replace the text and register
 * tap callbacks. Checked state is shared through the checkbox, and each change swaps the outer
 * container's on/off background.
 */
package com.samsung.wearable.bandplugin.oobe.utils.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.samsung.wearable.bandplugin.R

class CustomCheckBoxTextView constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Created in code rather than taken from the layout, so its look comes from the
     * ContextThemeWrapper style applied in init.
     */
    private val checkbox: CheckBox
    private val mainTextView: TextView
    private val navigateNext: LinearLayout
    private val detailsTextView: TextView
    private val mainContainer: LinearLayout
    private val checkBoxContainer: LinearLayout
    /**
     * Typeface at weight 400, not italic, used only for the parenthesized part of the main text.
     */
    private val typefaceOptionTxt = Typeface.create(Typeface.create("sec", Typeface.NORMAL), 400, false)

    // Checked state of the inner checkbox
    var isChecked: Boolean
        get() = checkbox.isChecked
        set(value) {
            // A change of value fires the checked-change listener, so the container background
            // follows.
            checkbox.isChecked = value
        }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_custom_cb_tv, this, true)

        mainTextView = findViewById(R.id.main_text_view)
        navigateNext = findViewById(R.id.navigate_to_next)
        detailsTextView = findViewById(R.id.details_text_view)
        mainContainer = findViewById(R.id.container)
        checkBoxContainer = findViewById(R.id.containerCB)

        val wrapper = ContextThemeWrapper(context, R.style.sw_tnc_cb_style)
        // The wrapper makes the checkbox pick up its style from R.style.sw_tnc_cb_style.
        checkbox = CheckBox(wrapper)

        checkBoxContainer.addView(checkbox)

        // The listener must exist before the XML checked state is applied, or an initial true
        // would leave the "off" background in place; an initial false fires no change and leaves
        // the layout's own background.
        addListeners()
        drawComponentsAfterInit(attrs)
    }

    private fun addListeners() {
        checkbox.setOnCheckedChangeListener { _, isChecked ->
            mainContainer.setBackgroundResource(
                if (isChecked) R.drawable.drawable_custom_cb_on
                else R.drawable.drawable_custom_cb_off
            )
        }
    }

    private fun drawComponentsAfterInit(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CustomCheckBoxTextView)
        val textContent =
            typedArray.getString(R.styleable.CustomCheckBoxTextView_textContent)
        val isChecked =
            typedArray.getBoolean(R.styleable.CustomCheckBoxTextView_isChecked, false)
        val isArrowVisible =
            typedArray.getBoolean(R.styleable.CustomCheckBoxTextView_isArrowVisible, false)
        val hasDetails = typedArray.getBoolean(R.styleable.CustomCheckBoxTextView_hasDetails, false)

        mainTextView.text = textContent
        // Lets clickable spans in the text respond to taps; the transparent highlight hides the
        // tap highlight.
        mainTextView.movementMethod = LinkMovementMethod.getInstance()
        mainTextView.setHighlightColor(Color.TRANSPARENT)
        checkbox.isChecked = isChecked
        navigateNext.visibility = if (isArrowVisible) VISIBLE else GONE
        detailsTextView.visibility = if (hasDetails) VISIBLE else GONE

        // The TypedArray must be recycled after its values are read.
        typedArray.recycle()
    }

    /**
     * Colors and re-fonts the span from the first "(" to the first ")" inclusive. For example,
     * "Sync data (optional)" gives start 10 and end 19, so the span covers 10 until 20. If either
     * parenthesis is missing, or ")" comes first, the text is returned unstyled.
     */
    private fun formatOptionalText(fullText: String): SpannableString {
        val spannableString = SpannableString(fullText)

        val startIndex = fullText.indexOf("(")
        val endIndex = fullText.indexOf(")")

        if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.sw_sync_short_description
                    )
                ),
                startIndex,
                endIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                TypefaceSpan(typefaceOptionTxt),
                startIndex,
                endIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    /**
     * Details and the arrow are only ever made visible here, never hidden, so an empty or null
     * value keeps the state set from XML. Each call replaces both click listeners, and they fire
     * on user taps only, not on isChecked assignments.
     */
    fun setContent(
        mainText: String, details: String? = null, hasOptional: Boolean = false,
        cbChangeListener: (() -> Unit)? = null,
        navigateListener: (() -> Unit)? = null,
    ) {
        //text and optional text
        mainTextView.text = if (hasOptional) formatOptionalText(mainText)
        else mainText

        //details
        if (details?.isNotEmpty() == true) {
            detailsTextView.visibility = VISIBLE
            detailsTextView.text = details
        }

        // navigation arrow
        if(navigateListener!=null)
            navigateNext.visibility = VISIBLE

        // checkbox click
        checkbox.setOnClickListener {
            // With no callback, a tap still toggles the checkbox and its background.
            cbChangeListener?.let { listener -> listener() }
        }
        // navigation click
        navigateNext.setOnClickListener {
            navigateListener?.let { listener -> listener() }
        }
    }
}
