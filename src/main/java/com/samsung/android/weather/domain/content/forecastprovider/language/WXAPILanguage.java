/*
 * Shared base for provider language mapping. It holds the table of accepted language codes, static
 * maps that rename codes, and helpers that subclasses combine. The two-argument getLanguage
 * returns its input unchanged; the one-argument form returns a code only when it appears in the
 * table, otherwise "en". getLangNCountry joins the language and the lowercased country with a
 * hyphen. getOrDefault returns the mapped value, or the given default when the value is absent.
 */
package com.samsung.android.weather.domain.content.forecastprovider.language;

import android.text.TextUtils;

import java.util.HashMap;

public class WXAPILanguage implements WXLocaleProvider {

    /**
     * The leading empty entry matches a blank input, which the lookup still turns into "en".
     */
    protected String[] mLanguageTbl = new String[]{
            "",

            "ar", "ar-dz", "ar-bh", "ar-eg", "ar-iq", "ar-jo", "ar-kw", "ar-lb", "ar-ly", "ar-ma", "ar-om", "ar-qa",
            "ar-sa", "ar-sy", "ar-tn", "ar-ae", "ar-ye", "bn", "bs", "bg", "ca", "hr", "cs",
            "zh", "zh-hk", "zh-cn", "zh-sg", "zh-tw",

            "da", "nl", "nl-be",
            "en", "en-au", "en-bz", "en-ca", "en-ie", "en-nz", "en-za", "en-tt", "en-gb", "en-us",

            "et", "fa", "ph", "fi",

            "fr", "fr-be", "fr-ca", "fr-lu", "fr-ch",

            "de", "de-at", "de-li", "de-lu", "de-ch",
            "el", "he", "hi", "hu", "is", "id",
            "it", "it-ch",

            "ja", "kk", "ko", "lv", "lt", "mk",
            "ms", "sr-me",

            "no",
            "pl",
            "pt", "pt-br",
            "ro", "ro-mo",
            "ru", "ru-mo",
            "sr", "sk", "sl",
            "es", "es-ar", "es-bo", "es-cl", "es-co", "es-cr", "es-do", "es-ec", "es-sv", "es-gt", "es-hn", "es-mx", "es-ni", "es-pa", "es-py", "es-pr", "es-uy", "es-ve",
            "sw", "sv", "sv-fi",
            "th", "tr", "uk", "ur", "vi",

            "ta", "kn", "te", "gu", "mr", "pa"
    };

    /**
     * Subclasses apply this map right after lowercasing and before the country is added, so only
     * bare language codes are rewritten; for example, "iw" becomes "he".
     */
    protected static HashMap<String, String> CONVERT_MAP = new HashMap<>();
    static {
        // in->id, iw->he
        CONVERT_MAP.put("in", "id");
        CONVERT_MAP.put("iw", "he");

        // "ph" is the form present in the table.
        CONVERT_MAP.put("tl", "ph");

        // these languages are sent as ru
        CONVERT_MAP.put("uz", "ru");
        CONVERT_MAP.put("ky", "ru");
        CONVERT_MAP.put("tg", "ru");
        CONVERT_MAP.put("tk", "ru");
        CONVERT_MAP.put("az", "ru");
        CONVERT_MAP.put("hy", "ru");
    }

    /**
     * Keys are full lowercased language-country pairs; for example, "ur-in" is reduced to "ur".
     */
    protected static HashMap<String, String> UNSUPPORTED_MAP = new HashMap<>();
    static {
        UNSUPPORTED_MAP.put("ur-in", "ur");
    }

    /**
     * Each key maps to itself, so this map acts as an allow-list; a pair that is absent falls back
     * to "ru-ru" at the TWC call site.
     */
    protected static HashMap<String, String> RUSSIAN_MAP = new HashMap<>();
    static {
        // Russian codes accepted with their country part
        RUSSIAN_MAP.put("ru-ru", "ru-ru");
        RUSSIAN_MAP.put("ru-by", "ru-by");
        RUSSIAN_MAP.put("ru-ee", "ru-ee");
        RUSSIAN_MAP.put("ru-kg", "ru-kg");
    }

    @Override
    public String getLanguage(String lang, String country) {
        return lang;
    }

    public String getLanguage(String lang) {
        for (String l : mLanguageTbl) {
            // The input is trimmed but not lowercased, so "zh-TW" matches nothing and yields "en".
            if (l.equals(lang.trim())) {
                return !TextUtils.isEmpty(l) ? l : "en";
            }
        }

        return "en";
    }

    public String getLangNCountry(String language, String country) {
        // Example: "pt","BR" gives "pt-br"; an empty or null country leaves "pt".
        return language + (TextUtils.isEmpty(country) ? "" : ("-" + country.toLowerCase(java.util.Locale.ROOT)));
    }

    public Object getOrDefault(HashMap map, Object key, Object defaultValue) {
        Object v;
        // A key mapped to null is treated the same as a missing key.
        return (((v = map.get(key)) != null))
                ? v
                : defaultValue;
    }
}
