package com.samsung.android.weather.ui.common.util;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Questions about a locale that the weather texts and dates depend on.
 */
public class WXLocale {
    /**
     * Languages whose scripts join a base letter with dependent signs that follow it.
     */
    private static final List<String> DEPENDENT_CHAR_LANGUAGES = Arrays.asList(
            "hi", "mr", "ne", "bn", "as", "pa", "gu", "or", "ta", "te", "kn", "ml", "si");

    /**
     * Languages written without spaces between words, where a search match is not highlighted.
     */
    private static final List<String> NON_HIGHLIGHT_LANGUAGES = Arrays.asList("th", "lo", "km", "my");

    public static boolean compareLanguage(Locale locale, String... languages) {
        if (locale == null || languages == null) {
            return false;
        }
        for (String language : languages) {
            if (locale.getLanguage().equalsIgnoreCase(language)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEnglish(Locale locale) {
        return compareLanguage(locale, "en");
    }

    public static boolean isKorean(Locale locale) {
        return compareLanguage(locale, "ko");
    }

    public static boolean isJapanese(Locale locale) {
        return compareLanguage(locale, "ja");
    }

    public static boolean isChinese(Locale locale) {
        return compareLanguage(locale, "zh");
    }

    public static boolean isRTL(Locale locale) {
        return locale != null
                && TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * True when the locale writes the day before the month.
     */
    public static boolean isDateFormatDMPattern(Locale locale) {
        if (locale == null) {
            return false;
        }
        String pattern = DateFormat.getBestDateTimePattern(locale, "dM");
        int day = pattern.indexOf('d');
        int month = pattern.indexOf('M');
        return day >= 0 && month >= 0 && day < month;
    }

    /**
     * True when the locale's date with a weekday uses the short weekday name (EEE), which may be
     * widened to the full name.
     */
    public static boolean isDateFormatEEEEPattern(Locale locale) {
        if (locale == null) {
            return false;
        }
        String pattern = DateFormat.getBestDateTimePattern(locale, "EEEMMMd");
        return pattern.contains("EEE") && !pattern.contains("EEEE");
    }

    public static boolean isCountDependentChar(Locale locale) {
        return locale != null && DEPENDENT_CHAR_LANGUAGES.contains(locale.getLanguage());
    }

    public static boolean nonHighlightLanguage(Locale locale) {
        return locale != null && NON_HIGHLIGHT_LANGUAGES.contains(locale.getLanguage());
    }
}
