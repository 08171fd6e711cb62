/*
 * Compound card view that inflates a layout holding a title, a clear-all button container, a
 * RecyclerView and a progress bar, and styles them from XML attributes. The constructors that take
 * an AttributeSet read the title text, title color and clear-all visibility, inflate the layout
 * into this view, look up the child views, and then apply the values they read. Callers reach the
 * list and the clear-all button through the getters, and swap the list for the spinner with
 * isProgressBarVisible.
 */
package com.samsung.wearable.bandplugin.searchable.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

@SuppressLint("LongLogTag")
class WMSearchHistorySuggestionRecyclerCardView: LinearLayout {

    companion object {
        private const val TAG = "WMSearchHistorySuggestionRecyclerCardView"
    }

    /**
     * Assigned in initViews, which runs only from the constructors taking an AttributeSet; reading
     * these fields before that throws UninitializedPropertyAccessException.
     */
    private lateinit var cardRecyclerView: RecyclerView

    private lateinit var titleTextView: TextView

    private lateinit var clearAllButtonLayout: FrameLayout

    private lateinit var progressBar: ProgressBar

    fun getCardRecyclerView(): RecyclerView = cardRecyclerView

    fun getClearAllButtonView(): FrameLayout = clearAllButtonLayout

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        SearchLog.d(TAG, "constructor() with context and attribute set.")
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        SearchLog.d(TAG, "constructor() with context, attribute set and style.")
        initialize(context, attrs, defStyle)
    }

    fun setTitle(text: String?) {
        SearchLog.i(TAG, "setTitle() text: $text")
        titleTextView.text = text
    }

    fun setTitle(textResId: Int) {
        SearchLog.i(TAG, "setTitle() textResId: $textResId")
        titleTextView.setText(textResId)
    }

    /**
     * True shows the spinner and takes the list out of layout with GONE; false does the reverse,
     * so exactly one of the two is shown.
     */
    fun isProgressBarVisible(status: Boolean) {
        if (status) {
            cardRecyclerView.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        } else {
            cardRecyclerView.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }


    private fun initViews() {
        titleTextView = findViewById(R.id.title)
        clearAllButtonLayout = findViewById(R.id.clear_all_button)
        cardRecyclerView = findViewById(R.id.card_recycler_view)
        progressBar = findViewById(R.id.progress_bar)
    }

    private fun initialize(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) {

        SearchLog.d(TAG, "initialize() enter.")

        // Both the default style attribute and the default style resource come from defStyle,
        // which is 0 for the two-argument constructor.
        val attributeArray = context.theme.obtainStyledAttributes(attrs, R.styleable.search_custom_view, defStyle, defStyle)

        var titleText: String? = null
        var titleTextColorResId: Int? = null
        var clearAllButtonLayoutVisible: Boolean? = null

        try {
            clearAllButtonLayoutVisible = attributeArray.getBoolean(R.styleable.search_custom_view_clear_all_button_visible, false)
            titleText = attributeArray.getString(R.styleable.search_custom_view_title)
            // getColor returns a resolved color value, not a resource id; when the attribute is
            // absent it falls back to the theme-resolved default text color.
            titleTextColorResId = attributeArray.getColor(R.styleable.search_custom_view_title_color,
                context.resources.getColor(R.color.search_history_and_suggestion_text_color, context.theme))
        }
        catch (err: Exception) {
            SearchLog.ew(TAG, "initialize() error in getting attribute set, error: ${err.message}")
            err.printStackTrace()
            // On failure setTitleColor turns null into 0, a fully transparent color; values read
            // before the failure keep their results.
            titleTextColorResId = null
        }
        finally {
            SearchLog.d(TAG, "initialize() recycle the typed array.")
            // recycle runs in finally, so the TypedArray is released whether or not reading
            // failed, and it must not be touched afterwards.
            attributeArray.recycle()
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        inflater?.inflate(R.layout.w_m_search_history_suggestion_card_recycler_view, this, true)
        // Must follow inflation, because the children can only be found by id once the layout is
        // attached to this view.
        initViews()

        setTitle(titleText)
        setTitleColor(titleTextColorResId)
        setClearAllButtonVisible(clearAllButtonLayoutVisible)
    }

    private fun setTitleColor(resId: Int?) {
        SearchLog.i(TAG, "setTitleColor() resId: $resId")
        titleTextView.setTextColor(resId ?: 0)
    }

    private fun setClearAllButtonVisible(value: Boolean?) {
        SearchLog.i(TAG, "setClearAllButtonVisible() isVisible: $value")
        // Null is treated like false and hides the button.
        if (value == true) {
            clearAllButtonLayout.visibility = View.VISIBLE
        }
        else {
            clearAllButtonLayout.visibility = View.GONE
        }
    }
}
