/*
 * Groups helpers for the search screens: hiding the soft keyboard, enlarging touch targets, sizing
 * margins and text widths, converting drawables, and highlighting search terms in result text.
 * Highlighting has two paths, chosen by a device check. One is a span-based path that walks each
 * space-separated term through the text. The other is an HTML path that wraps every
 * case-insensitive literal match in bold colored markup, and it also serves as the fallback
 * whenever the span path throws. The only mutable state is the simulated-press machinery: a
 * main-thread Handler, the shared ButtonPressRunnable and the two MotionEvent fields, which
 * together press a view and cancel that press 250 ms later.
 */
package com.samsung.wearable.bandplugin.searchable.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.core.text.HtmlCompat

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationTextUtil
import com.samsung.wearable.bandplugin.commonui.UIUtils
import com.samsung.wearable.bandplugin.util.HostManagerUtils

import java.util.Locale
import java.util.StringTokenizer
import java.util.regex.Pattern

object SearchUIUtil {

    private const val TAG = "SearchUIUtil"
    /**
     * Caps the span path: once the accumulated offset into the original text reaches 200
     * characters, no further matches of the same term are highlighted.
     */
    private const val SEARCH_RESULT_HIGHLIGHT_TEXT_LIMIT = 200
    /**
     * Bound to the main looper, so the delayed cancel in ButtonPressRunnable always runs on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Hold the synthetic events only while they are being dispatched; both are set back to null
     * right after dispatchTouchEvent returns.
     */
    private var pressEvent: MotionEvent? = null
    private var cancelEvent: MotionEvent? = null

    /**
     * A single shared runnable, replaced by a fresh instance each time one finishes running. It is
     * volatile because run() reassigns it.
     */
    @Volatile
    @SuppressLint("StaticFieldLeak")
    private var buttonPressRunnable: ButtonPressRunnable? = ButtonPressRunnable()


    /**
     * Hide keyboard from Activity
     */
    fun hideKeyboard(currentActivity: Activity) {
        SearchLog.d(TAG, "hideKeyboard() enter.")
        // A missing input method service or a window with no focused view makes this a no-op. Any
        // exception from the service is logged and swallowed.
        val imm = currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val view = currentActivity.currentFocus
        if (view != null && imm != null) {
            try {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            } catch (e: Exception) {
                SearchLog.ew(TAG, "hideKeyboard() error: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Hide keyboard for the given view
     */
    fun hideKeyboard(view: View?, context: Context?) {
        SearchLog.d(TAG, "hideKeyboard() enter.")
        // A null context yields a null imm, so nothing happens; the same applies to a null view.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (view != null && imm != null) {
            try {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            } catch (e: Exception) {
                SearchLog.ew(TAG, "hideKeyboard() error: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Replaces the parent's TouchDelegate, so only the most recent call for children of the same
     * parent takes effect.
     */
    @JvmStatic
    fun expandTouchArea(
        targetView: View,
        leftOffset: Int,
        topOffset: Int,
        rightOffset: Int,
        bottomOffset: Int,
        isRTL: Boolean = false
    ) {
        targetView.parent?.let { parentObject ->
            (parentObject as View).post {
                targetView.post {
                    val hit = Rect()
                    targetView.getHitRect(hit)
                    SearchLog.d(
                        TAG,
                        "expandTouchArea() hitRect $hit leftOffset $leftOffset topOffset $topOffset rightOffset $rightOffset bottomOffset $bottomOffset")

                    // In RTL the offsets are mirrored. For example, with hit (10,10,50,50),
                    // leftOffset 5 and rightOffset 20, RTL gives left 10-20 = -10 and right 50+5 =
                    // 55, while LTR gives left 5 and right 70.
                    if (isRTL) {
                        hit.left -= rightOffset
                        hit.right += leftOffset
                    } else {
                        hit.left -= leftOffset
                        hit.right += rightOffset
                    }
                    hit.top -= topOffset
                    hit.bottom += bottomOffset
                    parentObject.touchDelegate = TouchDelegate(hit, targetView)
                }
            }
        } ?: SearchLog.e(TAG, "expandTouchArea:: parent is null")
    }

    /**
     * The aim of this function is to highlight
     * the searched keyword from the original text.
     */
    @JvmStatic
    fun highlightText(context: Context?, search: String, originalText: String): CharSequence {
        SearchLog.iw(TAG, "highlightText(): search: $search OriginalText: $originalText")
        SearchLog.d(
            TAG,
            "highlightText(): SDK VERSION: ${Build.VERSION.SDK_INT} - CODENAME: ${Build.VERSION.CODENAME}"
        )

        // The span path catches both Error and Exception and falls back to the HTML path, so
        // callers always receive some CharSequence.
        return if (!HostManagerUtils.isSamsungDevice()) {
            highlightTextNonSamsung(context, search, originalText)
        } else {
            try {
                highlightTextSamsung(context, search, originalText)
            } catch (error: Error) {
                SearchLog.iw(TAG, "highlightText(): Error for Galaxy device ${error.message}")
                highlightTextNonSamsung(context, search, originalText)
            } catch (exception: Exception) {
                SearchLog.iw(
                    TAG,
                    "highlightText(): Exception for Galaxy device ${exception.message}"
                )
                highlightTextNonSamsung(context, search, originalText)
            }
        }
    }

    private fun highlightTextNonSamsung(
        context: Context?,
        searchedKeyword: String,
        originalText: String
    ): CharSequence {
        SearchLog.d(
            TAG,
            "highlightTextNonSamsung: search: $searchedKeyword OriginalText: $originalText"
        )

        // Masking with 0xffffff drops the alpha byte so the value fits the six-digit HTML color.
        // For example, 0xFF3366CC becomes "#3366CC".
        val searchHighlightTextColor =
            context!!.getColor(R.color.search_highlight_color) and 0xffffff
        val searchHighlightTextColorStr = String.format("#%06X", searchHighlightTextColor)

        // Pattern.quote makes regex characters in the keyword match literally, and each match
        // keeps the casing of the matched text.
        val regexPattern = Regex("(?i)(${Pattern.quote(searchedKeyword)})")

        // The doubled %%s survives this first format as a single %s. The second format inside the
        // loop then fills it with the escaped match.
        val replacement = String.format(
            "<b><font face='sec-regular' color='%s'>%%s</font></b>",
            searchHighlightTextColorStr
        )
        // Each match and each stretch between matches is escaped on its own, so a match never
        // splits an escape such as &amp;.
        val highlightAllInstances = StringBuilder()
        // end marks the first character not yet copied. For text "x A&B y" and keyword "a&b", the
        // match spans 2..4: "x " is copied escaped, then "A&amp;B" is wrapped in the tags, and end
        // becomes 5 so the tail " y" is appended after the loop.
        var end = 0
        regexPattern.findAll(originalText).forEach {
            highlightAllInstances.append(TextUtils.htmlEncode(originalText.substring(end, it.range.first)))
                .append(String.format(replacement, TextUtils.htmlEncode(it.value)))
            end = it.range.last + 1
        }
        highlightAllInstances.append(TextUtils.htmlEncode(originalText.substring(end)))

        // Legacy mode parses the bold and font tags into styled spans. The escaped text turns back
        // into the literal characters.
        return HtmlCompat.fromHtml(highlightAllInstances.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun highlightTextSamsung(
        context: Context?,
        searchedKeyword: String,
        originalText: String
    ): SpannableString {
        SearchLog.d(
            TAG,
            "highlightSpannableString: search: $searchedKeyword OriginalText: $originalText"
        )

        // Shrinks after each hit so that indexOf finds the next occurrence. It is reset to the
        // full text before moving to the next term.
        var targetString = originalText

        val result = SpannableString(originalText)
        // Splits only on spaces, so "foo bar" highlights "foo" and "bar" independently wherever
        // each appears.
        val contrastWords = StringTokenizer(searchedKeyword, " ")

        val paint = TextPaint()
        paint.color = context!!.getColor(R.color.search_item_text_color)

        // highlighting color for contrast words
        while (contrastWords.hasMoreTokens()) {
            var token = contrastWords.nextToken()

            // Used to accumulate offset of the highlighted text.
            var base = 0

            // Trace for original "abcab" and token "ab". The first hit is at 0..2, giving base 2
            // and target "cab". The second hit is at 1..3 in "cab", which maps to 3..5, giving
            // base 5 and target "". The contains check then fails, so the loop resets and breaks.
            while (true) {
                // Offsets
                var startOffset: Int
                var endOffset: Int

                var keyWord: CharArray? = null
                try {
                    // A non-null result replaces the token, and the replacement's length also sets
                    // endOffset. If the helper throws, the whole call is redone by the HTML path.
                    keyWord = NotificationTextUtil.getPrefixCharForSpan(paint, targetString, token.toCharArray())
                    SearchLog.i(TAG, "highlightTextSamsung() - semGetPrefixCharForSpan working OK[ver: ${Build.VERSION.SDK_INT}]")
                } catch (e: Exception) {
                    SearchLog.ew(TAG, "highlightTextSamsung() - exception semGetPrefixCharForSpan[ver: ${Build.VERSION.SDK_INT}]")
                    e.printStackTrace()
                    return highlightTextNonSamsung(context, searchedKeyword, originalText) as SpannableString
                }
                if (keyWord != null) {
                    token = String(keyWord)
                } else {
                    SearchLog.e(TAG, "keyWord is null for targetString: $targetString & token: $token")
                }

                // Lowercased search is used only when lowercasing keeps the offsets aligned
                val lowercaseTargetString = targetString.lowercase(Locale.ROOT)

                // Perform case insensitive search
                startOffset = if (targetString.length == lowercaseTargetString.length)
                    lowercaseTargetString.indexOf(token.lowercase(Locale.ROOT))
                else
                    targetString.indexOf(token)

                // A negative startOffset means no further match. The block below is skipped, and
                // the loop resets and ends for this term.
                endOffset = startOffset + token.length
                SearchLog.i(
                    TAG,
                    "contrast word: $searchedKeyword token: $token startOffset: $startOffset endOffset: $endOffset"
                )
                if (startOffset >= 0) {
                    val fcs = ForegroundColorSpan(context.getColor(R.color.search_highlight_color))
                    // base shifts offsets found in the shortened targetString back to positions in
                    // the original text held by result.
                    result.setSpan(fcs, base + startOffset, base + endOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    val bss = StyleSpan(Typeface.BOLD)
                    result.setSpan(bss, base + startOffset, base + endOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    base += endOffset

                    // Dropping everything up to endOffset keeps later searches from matching the
                    // same occurrence again.
                    targetString = targetString.substring(endOffset)

                    // Continue searching with the same token only when the rest of the target text
                    // still contains the token which was previously highlighted.
                    if (targetString.lowercase(Locale.ROOT)
                            .contains(token.lowercase(Locale.ROOT)) && base < SEARCH_RESULT_HIGHLIGHT_TEXT_LIMIT
                    ) {
                        continue
                    }
                }
                // Reset the target text before moving on to the next token.
                targetString = originalText
                break
            }
        }
        return result
    }

    /**
     * Calculates the start/end margin in pixels so that the content keeps a fixed
     * percentage of the screen width on large screens. Returns 0 on smaller screens.
     */
    private fun measureWidthMargin(context: Context): Int {
        // Despite its name, pixelDensity holds the screen width in dp, and each threshold below is
        // compared against that width.
        val pixelDensity = context.resources.configuration.screenWidthDp
        val deviceHeight = context.resources.configuration.screenHeightDp
        var margin = 0

        when {
            pixelDensity >= 1920 -> margin = 50
            pixelDensity >= 960 -> margin = 75
            pixelDensity >= 589 && deviceHeight >= 411 -> margin = 90
        }

        // For a width of 1000 dp the margin is 75, so (1000 - 750) / 2 = 125 dp per side, leaving
        // 75% of the width for content. A width of 500 dp matches no case and returns 0.
        return if (margin > 0) {
            // Converts the margin from dp to pixels.
            val finalMarginDp = (pixelDensity - ((margin * pixelDensity) / 100)) / 2
            UIUtils.convertDpToPx(context, finalMarginDp)
        } else
            0
    }

    @JvmStatic
    fun simulateButtonPressEvent(view: View?) {
        SearchLog.d(TAG, "simulateButtonPressEvent() view: $view")
        if (view == null) return

        try {
            // A view without a parent throws here inside the try, and the error is only logged.
            view.parent.requestChildFocus(view, view)

            val x = view.width / 2f
            val y = view.height / 2f

            // Create a simulated ACTION_DOWN event
            val uptime = SystemClock.uptimeMillis().toDouble().toLong()
            // Touching at the view's center with ACTION_DOWN shows the pressed state without a
            // click, because the matching cancel follows instead of an up event.
            pressEvent = MotionEvent.obtain(uptime, uptime, MotionEvent.ACTION_DOWN, x, y, 0)
            view.dispatchTouchEvent(pressEvent)

            // Cancel the simulated press after a short delay
            buttonPressRunnable?.let { runnable ->
                handler.removeCallbacks(runnable)
                // Removing pending callbacks first means repeated calls within 250 ms reschedule
                // the one shared runnable, and only the last view gets the cancel.
                runnable.setView(view)
                handler.postDelayed(runnable, 250)
            }
            pressEvent = null
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "simulateButtonPressEvent() exception: ${e.message}")
        }
    }

    fun convertDrawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable's own bitmap is returned as-is, with no drawing.
        if (drawable is BitmapDrawable) {
            return (drawable as BitmapDrawable).bitmap
        }

        // Handle the case when intrinsic width or height is <= 0
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: 1
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: 1

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun isRTLMode(context: Context?): Boolean {
        // A null context yields false.
        return context != null && context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    fun setFlexibleMarginWidth(context: Context, view: View?) {
        if (view != null) {
            // The view's layout params must be FrameLayout.LayoutParams, or this cast throws.
            val params = view.layoutParams as FrameLayout.LayoutParams
            val advanceMargin = measureWidthMargin(context)
            SearchLog.i(TAG, "setFlexibleMarginWidth() margin: $advanceMargin")
            // A zero margin leaves any existing margins untouched rather than resetting them.
            if (advanceMargin > 0) {
                SearchLog.d(TAG, "setFlexibleMarginWidth() margin expanded.")
                params.marginEnd = advanceMargin
                params.marginStart = advanceMargin
            }
        }
    }

    fun setHistoryTextMaxWidth(context: Context?): Int {
        // The result is the screen width in pixels minus 95 dp converted by UIUtils. The context
        // must be non-null, or the !! throws.
        return context?.resources!!.displayMetrics.widthPixels - UIUtils.convertDpToPx(context, 95)
    }

    /**
     * Sends the ACTION_CANCEL half of a simulated press. setView must run before the runnable is
     * posted, because an unset lateinit view would throw inside run and only be logged.
     */
    class ButtonPressRunnable : Runnable {
        private lateinit var view: View

        override fun run() {
            try {
                // Create an ACTION_CANCEL event. This will prevent the button from
                // triggering a click
                val cancelTime = SystemClock.uptimeMillis().toDouble().toLong()
                cancelEvent = MotionEvent.obtain(
                    cancelTime, cancelTime, MotionEvent.ACTION_CANCEL, view.width / 2f, view.height / 2f, 0
                )
                view.dispatchTouchEvent(cancelEvent)
                cancelEvent = null
            } catch (e: Exception) {
                e.printStackTrace()
                SearchLog.e(TAG, "ButtonPressRunnable run() exception: ${e.message}")
            } finally {
                // Runs even after a failure, so the next simulated press always gets an instance
                // with no leftover view.
                buttonPressRunnable = ButtonPressRunnable()
            }
        }

        fun setView(view: View) {
            this.view = view
        }
    }
}
