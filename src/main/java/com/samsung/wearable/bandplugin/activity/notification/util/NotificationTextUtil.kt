/*
 * Finds the characters of a text that match a search prefix and widens the match so combining
 * marks and conjoined letters stay whole, for use as a highlight span. getPrefixCharForSpan goes
 * on only if the prefix holds a character the is*Char checks count as combined. It then finds the
 * first case-insensitive match with indexOfWordPrefix, measures per-character advances with the
 * TextPaint and expands the match at both ends. Null is returned whenever no span applies.
 */
package com.samsung.wearable.bandplugin.activity.notification.util

import android.text.TextPaint
import android.text.TextUtils

object NotificationTextUtil {

    @JvmStatic
    fun getPrefixCharForSpan(paint: TextPaint, text: CharSequence, prefix: CharArray?): CharArray? {
        val sourceLen = text.length

        if (0 == sourceLen || null == prefix) {
            return null
        }

        val advances = FloatArray(sourceLen)
        val glyphChars = CharArray(sourceLen)

        // 1. check source is combined char.
        var i = 0
        // i stops at the first combined character in the prefix, and that character later picks
        // the expansion branch.
        while (i < prefix.size && !isCombinedCode(prefix[i])) {
            ++i
        }

        // A prefix with no combined character gets no span.
        if (i == prefix.size) {
            return null
        }

        // 2. find position for in text.
        var prefixIndex = indexOfWordPrefix(text, prefix)
        if (prefixIndex < 0 || prefixIndex >= sourceLen) {
            return null
        }

        TextUtils.getChars(text, 0, sourceLen, glyphChars, 0)
        // Advances are measured for the whole text, left to right; a character drawn as part of a
        // preceding cluster gets a zero advance, which the expansion below relies on.
        paint.getTextRunAdvances(
                glyphChars,
                0,
                sourceLen,
                0,
                sourceLen,
                false,
                advances,
                0
        )

        // 3. expand range for combined char.
        val beginPoint: Int

        if (isIndianChar(prefix[i])) {
            // for languagues: hindi, telugu, tamil, marathi, punjabi, kannada, malayalam, sinhala, bengali, nepali
            var halantIndex = prefixIndex
            // Each step moves back two chars, over a halant and the letter before it. Example: a
            // match at 4 with a halant at 3 and none at 1 steps to 2, so the span starts at the
            // letter before the halant.
            while (halantIndex > 0 && isHalant(glyphChars[halantIndex - 1])) {
                halantIndex -= 2
            }

            // Stepping by two can overshoot to -1, e.g. a match at 1 with a halant at 0; then no
            // span is returned.
            if (halantIndex < 0) {
                return null
            } else {
                beginPoint = halantIndex
            }
        } else {
            var combinedIndex = prefixIndex
            // Walks back over zero-advance characters so the span begins at the base character of
            // the cluster.
            while (combinedIndex > 0 && 0f == advances[combinedIndex]) {
                combinedIndex--
            }
            beginPoint = combinedIndex
        }


        // endPoint is exclusive. It grows while the next char has zero advance or the char before
        // it is a halant, so a cluster that runs past the match is included.
        var endPoint = prefixIndex + prefix.size

        while (endPoint < sourceLen
                && (0f == advances[endPoint] || isHalant(glyphChars[endPoint - 1]))) {
            ++endPoint
        }

        val retChars = CharArray(endPoint - beginPoint)
        for (j in retChars.indices) {
            retChars[j] = glyphChars[beginPoint + j]
        }

        return retChars
    }

    /*
     * It will return -1 when can't find prefix in source.
     * It will return -1 when prefix is empty.
     * It will return -1 when prefix is too long to source.
     *
     * return the first index of prefix char in source
     */
    private fun indexOfWordPrefix(source: CharSequence, prefix: CharArray): Int {
        val sourceLen = source.length
        val prefixLen = prefix.size

        if (0 == prefixLen || sourceLen < prefixLen) {
            return -1
        }

        for (i in 0 until sourceLen) {

            // Once the rest of the text is shorter than the prefix, no later start can match.
            if ((i + prefixLen) > sourceLen) {
                return -1
            }

            var j = 0
            while (j < prefixLen
                    && Character.toUpperCase(source[i + j]) == Character.toUpperCase(prefix[j])) {
                ++j
            }

            if (j == prefixLen) {
                return i
            }
        }

        return -1
    }


    private fun isCombinedCode(c: Char): Boolean {
        // Surrogates count as combined, so a prefix with a supplementary character takes the
        // zero-advance expansion.
        return Character.isSurrogate(c) || isIndianChar(c) || isThaiChar(c) || isKhmerChar(c) || isMyanmarChar(
                c
        ) || isLaoChar(c)
    }

    private fun isHalant(c: Char): Boolean {
        return ('\u094D' == c
                || '\u09CD' == c
                || '\u0A4D' == c
                || '\u0ACD' == c
                || '\u0BCD' == c
                || '\u0C4D' == c
                || '\u0CCD' == c
                || '\u0D4D' == c
                || '\u0DDF' == c
                || '\u0B4D' == c)
    }

    private fun isIndianChar(c: Char): Boolean {
        // Every halant value tested by isHalant falls inside this range, so a halant in the prefix
        // also picks the halant branch.
        return c >= '\u0900' && c < '\u0DFF'
    }

    private fun isThaiChar(c: Char): Boolean {
        return c >= '\u0E01' && c < '\u0E5B'
    }

    private fun isKhmerChar(c: Char): Boolean {
        return c >= '\u1780' && c <= '\u17F9'
    }

    private fun isMyanmarChar(c: Char): Boolean {
        return c >= '\u1000' && c <= '\u1097'
    }

    private fun isLaoChar(c: Char): Boolean {
        return c >= '\u0E81' && c <= '\u0EDD' || c >= '\uE001' && c <= '\uE018'
    }
}
