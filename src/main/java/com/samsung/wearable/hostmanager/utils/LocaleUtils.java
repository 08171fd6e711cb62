package com.samsung.wearable.hostmanager.utils;

import com.samsung.wearable.hostmanager.message.SAMessageData;

/**
 * The phone locale as the band's numeric locale id, and the full-settings packet that sets it
 * (MSG_LANGUAGE_SET, message 1, answered with LocaleSupportedInfo's layout). A locale's id is its
 * position, from 1, in PREDEFINED_LOCALES; a locale the band doesn't have gives -1 and callers
 * then send nothing.
 */
public final class LocaleUtils {

    private static final String TAG = "LocaleUtils";

    /** MSG_LANGUAGE_SET on the full-settings channel. */
    private static final byte MSG_LANGUAGE_SET = 1;
    private static final byte PARAM_LOCALE_ID = 0;

    /** The band's locales, as Locale.toString() writes them; the id is the position from 1. */
    private static final String[] PREDEFINED_LOCALES = {
            "ar_AE", "bg_BG", "cs_CZ", "da_DK", "de_AT", "de_CH", "de_DE", "el_GR", "en_AU", "en_CA",
            "en_GB", "en_IE", "en_IN", "en_NZ", "en_PH", "en_US", "en_ZA", "es_ES", "es_US", "et_EE",
            "fi_FI", "fr_BE", "fr_CA", "fr_CH", "fr_FR", "he_IL", "hi_IN", "hr_HR", "hu_HU", "id_ID",
            "it_IT", "ja_JP", "kk_KZ", "ko_KR", "lt_LT", "lv_LV", "ms_MY", "nb_NO", "nl_BE", "nl_NL",
            "pl_PL", "pt_BR", "pt_PT", "ro_RO", "ru_RU", "sk_SK", "sl_SI", "sr_RS", "sv_SE", "th_TH",
            "tr_TR", "uk_UA", "vi_VN", "zh_CN", "zh_HK", "zh_TW",
    };

    private LocaleUtils() {
    }

    /**
     * The id of the locale string ("en_US"); with no exact match, the first locale of the same
     * language; -1 when the band has neither.
     */
    public static int getpredefinedLocaleId(String localeString) {
        if (localeString == null || localeString.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < PREDEFINED_LOCALES.length; i++) {
            if (PREDEFINED_LOCALES[i].equalsIgnoreCase(localeString)) {
                return i + 1;
            }
        }
        String language = localeString.split("_", 2)[0];
        for (int i = 0; i < PREDEFINED_LOCALES.length; i++) {
            if (PREDEFINED_LOCALES[i].startsWith(language + "_")) {
                return i + 1;
            }
        }
        Log.i(TAG, "no predefined locale for " + localeString);
        return -1;
    }

    /** MSG_LANGUAGE_SET with the locale id as a short. */
    public static SAMessageData.Builder createLocalePacket(int localeId) {
        return new SAMessageData.Builder()
                .setMessageType((byte) 0)
                .setMessageFormat((byte) 1)
                .setMessageID(MSG_LANGUAGE_SET)
                .setNumberOfParam((byte) 1)
                .addParam(PARAM_LOCALE_ID, (short) localeId);
    }
}
