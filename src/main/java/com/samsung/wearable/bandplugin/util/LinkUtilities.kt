/*
 * Turns marked spans in a string into clickable, bold, underlined links on a TextView.
 * makeClickableLinks finds text between two numbered format markers, styles each piece and removes
 * the markers. On a tap, it passes the link text to linkAction.
 */
package com.samsung.wearable.bandplugin.util

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

object LinkUtilities {
    private const val TAG = "LinkUtilities"
    /**
     * Markers have the form %N$s, with N taken from startTag and endTag. The lazy .+? pairs each
     * begin marker with the nearest end marker and skips empty links. Any exception is logged and
     * swallowed.
     */
    fun makeClickableLinks(
        textView: TextView?,
        text: String,
        linkColor: Int,
        startTag:Int,
        endTag:Int,
        linkAction: (String) -> Unit
    ) {
        try {
            val BEGIN_TAG = "%$startTag\$s"
            val END_TAG = "%$endTag\$s"
            val linkPattern = Regex("%$startTag\\\$s(.+?)%$endTag\\\$s")
            val linkMatchers = linkPattern.findAll(text)

            // Match ranges refer to the original text, so offset counts the marker characters
            // already removed. Example: "Tap %1$shere%2$s now" with tags 1 and 2 puts the span on
            // 8..12. Deleting 4..8 shifts the span to 4..8 and offset becomes 4. Then 8..12
            // (original 12..16 minus 4) removes the end marker, and offset becomes 8.
            var offset = 0
            var spannableStringBuilder = SpannableStringBuilder(text)
            for (matchResult in linkMatchers) {
                val matchedGroup = matchResult.groups[1]
                matchedGroup?.let {

                    val url = matchedGroup.value
                    Log.i(TAG, "makeClickableLinks() Link : $url, range: ${matchedGroup?.range}")

                    val start = matchedGroup.range.first - offset
                    val end = matchedGroup.range.last + 1 - offset

                    // Spans are set before the markers are deleted; SpannableStringBuilder moves
                    // them as text before them is removed.
                    spannableStringBuilder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            linkAction.invoke(url)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = linkColor
                            ds.isUnderlineText = true
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    spannableStringBuilder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )


                    spannableStringBuilder = spannableStringBuilder.replace(
                        matchResult.range.start - offset,
                        matchResult.range.start + BEGIN_TAG.length - offset, ""
                    )
                    offset += BEGIN_TAG.length

                    spannableStringBuilder = spannableStringBuilder.replace(
                        matchResult.range.last - END_TAG.length + 1 - offset,
                        matchResult.range.last + 1 - offset, ""
                    )
                    offset += END_TAG.length
                }
            }
            textView?.setText(spannableStringBuilder)

            // LinkMovementMethod routes taps to the ClickableSpan; the transparent highlight hides
            // the press color.
            textView?.isClickable = true
            textView?.movementMethod = LinkMovementMethod.getInstance()
            textView?.highlightColor = Color.TRANSPARENT
        } catch (e: Exception) {
            Log.i(TAG, "makeClickableLinks() Error: " + e.message)
            e.printStackTrace()
        }
    }
}
