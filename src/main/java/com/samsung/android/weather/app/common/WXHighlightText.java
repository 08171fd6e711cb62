/*
 * Highlights the first case-insensitive occurrence of a search query inside a title by coloring it
 * with a ForegroundColorSpan. getText finds the match and the span range. For device locales that
 * WXLocale flags as count-dependent, getText widens the end through countDependentChar, which
 * extends the highlight over the run of table characters that follow the match.
 * COUNT_DEPENDENT_MAP is shared static state, filled once when the class loads and only read
 * afterwards.
 */
package com.samsung.android.weather.app.common;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;
import com.samsung.android.weather.ui.common.util.WXLocale;

import java.util.HashMap;
import java.util.Locale;

public class WXHighlightText {
    // Characters per language that are pulled into the highlight when they follow the matched text
    static HashMap<String, int[]> COUNT_DEPENDENT_MAP = new HashMap<>();

    static {
        // Bengali
        COUNT_DEPENDENT_MAP.put("bn", new int[]{
                0x0981, 0x0982, 0x0983, 0x09A8, 0x09AF, 0x09B0, 0x09BC, 0x09BE, 0x09BF, 0x09C0,
                0x09C1, 0x09C2, 0x09C3, 0x09C7, 0x09C8, 0x09CB, 0x09CC, 0x09CD,
                0x200C, // ZWNJ
        });

        // Devanagari
        COUNT_DEPENDENT_MAP.put("hi", new int[]{
                0x0900, 0x0901, 0x0902, 0x0903, 0x093A, 0x093B, 0x093C, 0x093E, 0x093F, 0x0940,
                0x0941, 0x0942, 0x0943, 0x0944, 0x0945, 0x0946, 0x0947, 0x0948, 0x0949, 0x094A,
                0x094B, 0x094C, 0x094D, 0x094E, 0x094F, 0x0953, 0x0954, 0x0955, 0x0956, 0x0957,
                0x0973, 0x0974, 0x0975, 0x0976, 0x0977, 0x0978, 0x0979, 0x097A,
        });

        // Thai
        COUNT_DEPENDENT_MAP.put("th", new int[]{
                0x0E31, 0x0E34, 0x0E35, 0x0E36, 0x0E37, 0x0E38, 0x0E39, 0x0E3A, 0x0E3B, 0x0E3C,
                0x0E3D, 0x0E3E, 0x0E47, 0x0E48, 0x0E49, 0x0E4A, 0x0E4B, 0x0E4C, 0x0E4D, 0x0E4E,
        });

        // Gujarati
        COUNT_DEPENDENT_MAP.put("gu", new int[]{
                0x0ACD, 0x0ABE, 0x0ABF, 0x0AC0, 0x0AC1, 0x0A82, 0x0AC7, 0x0AC8, 0x0ACB, 0x0ACC,
                0x0A82, 0x0A83, 0x0AC3, 0x0AC9, 0x0AC5,
        });

        // Telugu
        COUNT_DEPENDENT_MAP.put("te", new int[]{
                0x0C4D, 0x0C3E, 0x0C3F, 0x0C46, 0x0C4B, 0x0C41, 0x0C42, 0x0C40, 0x0C02,
        });
    }

    // Counts the consecutive dependent characters starting at index
    private static int countDependentChar(SpannableString text, int index, String locale) {
        // The result is the length of the run, not an end index. With table characters at index
        // and index+1 and none at index+2 it returns 2. It returns 0 when index equals the text
        // length or when the first character is not in the table.
        int contDepCharIndex = index;
        boolean counting = false;

        // locale must be one of the five keys put in the static block, since map.length is read
        // right away.
        int[] map = COUNT_DEPENDENT_MAP.get(locale);
        int len1 = map.length;
        int size = text.length();

        while (contDepCharIndex < size) {
            counting = false;

            // Linear scan of the table for each character, so the cost grows with run length times
            // table size.
            for (int i = 0; i < len1; i++) {
                if (text.charAt(contDepCharIndex) == map[i]) {
                    counting = true;
                    break;
                }
            }

            if (!counting) {
                break;
            }

            contDepCharIndex++;
        }

        index = contDepCharIndex - index;

        return index;
    }

    /**
     * Returns one of three things, and callers must accept all three. It gives null when either
     * string is null. It gives the plain title when the device locale is one WXLocale marks as
     * non-highlight, or when the query does not occur. Otherwise it gives a SpannableString.
     */
    public static CharSequence getText(Context context, String query, String detailedTitle, String highlightLocale, int highlightColor) {
        if (query == null || detailedTitle == null) {
            SLog.d("", "iH arg n");
            return null;
        }
        Locale configLocale = WXLocaleInterface.get().getLocale(context);

        if (WXLocale.nonHighlightLanguage(configLocale)) {
            return detailedTitle;
        }

        // Lowercasing both sides makes the match case-insensitive, and only the first occurrence
        // gets colored. For example, query "seo" in "Seoul" gives index 0 and a span over "Seo".
        String targetText = detailedTitle.toLowerCase();
        String searchedText = query.toLowerCase();
        int searchedTextLen = searchedText.length();
        int index = targetText.indexOf(searchedText);
        if (index < 0) {
            return detailedTitle;
        }
        SpannableString spannableString = new SpannableString(detailedTitle);
        if (index >= 0) {
            // The indexes come from the lowercased copy, but the span is set on the original
            // title, so both ends are clamped to its length in case lowercasing changed the
            // length.
            int highlightBegin = Math.min(index, detailedTitle.length());
            int highlightEnd = Math.min(index + searchedTextLen, detailedTitle.length());

            // The decision uses the device locale, but the character table is chosen by the
            // highlightLocale argument. The extension cannot run past the end of the text, because
            // countDependentChar stops at its length.
            if (WXLocale.isCountDependentChar(configLocale)) {
                highlightEnd += countDependentChar(spannableString, highlightEnd, highlightLocale);
            }
            spannableString.setSpan(new ForegroundColorSpan(highlightColor), highlightBegin, highlightEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }
}
