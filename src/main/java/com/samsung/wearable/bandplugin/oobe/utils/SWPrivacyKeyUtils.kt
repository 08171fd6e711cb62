/*
 * Maps a language name, country code and consent flag, all fixed at construction, to bracketed
 * privacy notice or consent key strings, with one method for each regional scheme. Each method
 * only compares those values, except the Japan case of the global method, which also asks the
 * shared utilities for the One UI version, so the methods can be called in any order.
 */
package com.samsung.wearable.bandplugin.oobe.utils

import com.samsung.wearable.hostmanager.sharedlib.OneUIVersions
import com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils

class SWPrivacyKeyUtils(
    private val languageName: String,
    private val countryCode: String,
    private val isConsent: Boolean
) {
    fun getPrivacyNoticeKeyForGlobal(): String {
        // The outer when compares countryCode exactly, so "kr" does not count as "KR" here and
        // falls to the else branch.
        return when (countryCode) {
            "KR" -> {
                // Only this branch reads isConsent; every other branch ignores it.
                return if (isConsent) "[P04][Consent][Korean]" else "[P04][Korean]"
            }

            "JP" -> {
                // Devices below One UI 5.1 get the plain Japanese key, and 5.1 and later get the
                // key with the OneUI5_1 tag.
                return if (SharedCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_5_1)) {
                    "[P08][Japanese]"
                } else {
                    "[P08][OneUI5_1][Japanese]"
                }
            }

            "US" -> {
                // Any casing of "Spanish" selects the Latin Spanish key; every other language gets
                // the US English one.
                return if ("Spanish".equals(languageName, ignoreCase = true)) {
                    "[P03][Spanish_Latin]"
                } else {
                    "[P03][English_US]"
                }
            }

            "TR" -> {
                val p07key = "[P07][Turkish]"
                // Only English replaces the Turkish key; any other language, Turkish included,
                // keeps p07key.
                return if ("English".equals(languageName, ignoreCase = true)) {
                    "[P07][English]"
                } else {
                    p07key
                }
            }

            else -> {

                // For countries not matched above, the language decides the key, and unlisted
                // languages are inserted as given, e.g. "German" with "DE" gives "[P01][German]".
                when {

                    "English" == languageName -> {
                        // The language must match "English" in exact case, while the country test
                        // ignores case, so "gb" still yields the UK key.
                        if ("CA".equals(countryCode, ignoreCase = true)) {
                            "[P01][English_Canada]"
                        } else if ("GB".equals(countryCode, ignoreCase = true)) {
                            "[P01][English_UK]"
                        } else
                            "[P01][English_US]"

                    }
                    "Chinese" == languageName -> {
                        if ("HK".equals(countryCode, ignoreCase = true)) {
                            "[P01][Chinese Traditional_HongKong]"
                        } else if ("TW".equals(countryCode, ignoreCase = true)) {
                            "[P01][Chinese Traditional_Taiwan]"
                        } else
                            "[P01][Chinese Simplified]"
                    }
                    "French" == languageName -> {
                        if ("CA".equals(countryCode, ignoreCase = true)) {
                            "[P01][French_Canada]"
                        } else ("[P01][French]")
                    }
                    "Japanese" == languageName -> {
                        "[P01][Japanese]"
                    }
                    "Bangla" == languageName && "BD" == countryCode -> {
                        "[P01][Bengali_Bangladesh]"
                    }
                    else -> {
                        "[P01][$languageName]"
                    }
                }
            }

        }

    }

    fun getPrivacyNoticeKeyForLatin(): String {
        return if ("Spanish".equals(languageName, ignoreCase = true)) {
            "[P09][Spanish_Latin]"
        } else {
            "[P09][English_US]"
        }
    }

    fun getPrivacyNoticeKeyForGDPR(): String {
        val p02key = "[P02][$languageName]"
        var key = p02key
        // Brazil is checked first and returns early, so the English rule below never applies
        // there, e.g. "English" with "BR" gives "[P06][English_US]".
        if ("BR".equals(countryCode, ignoreCase = true)) {
            return if ("Portuguese".equals(languageName, ignoreCase = true)) {
                "[P06][Portuguese]"
            } else {
                "[P06][English_US]"
            }
        }

        // English becomes UK or US, and any other language keeps p02key with its name inserted as
        // given, e.g. "French" gives "[P02][French]".
        if ("English".equals(languageName, ignoreCase = true)) {
            key = if ("GB".equals(countryCode, ignoreCase = true)) {
                "[P02][English_UK]"
            } else {
                "[P02][English_US]"
            }
        }
        return key
    }

    fun getPrivacyNoticeKeyForChina(): String {
        // Language matching ignores case, and any language other than Chinese, English or Korean
        // falls back to the Simplified Chinese key.
        return when {
            "Chinese".equals(languageName, ignoreCase = true) -> {
                if ("HK".equals(countryCode, ignoreCase = true)) {
                    "[P05][Chinese Traditional_HongKong]"
                } else if ("TW".equals(countryCode, ignoreCase = true)) {
                    "[P05][Chinese Traditional_Taiwan]"
                } else
                    "[P05][Chinese Simplified]"
            }
            "English".equals(languageName, ignoreCase = true) -> {
                "[P05][English_UK]"
            }
            "Korean".equals(languageName, ignoreCase = true) -> {
                "[P05][Korean]"
            }
            else -> {
                "[P05][Chinese Simplified]"
            }
        }
    }

    fun getPrivacyConsentKeyForChina(): String {
        // Uses the same language and country rules as getPrivacyNoticeKeyForChina, with the
        // Consent tag in each key.
        return when {
            "Chinese".equals(languageName, ignoreCase = true) -> {
                if ("HK".equals(countryCode, ignoreCase = true)) {
                    "[P05][Consent][Chinese Traditional_HongKong]"
                } else if ("TW".equals(countryCode, ignoreCase = true)) {
                    "[P05][Consent][Chinese Traditional_Taiwan]"
                } else
                    "[P05][Consent][Chinese Simplified]"
            }
            "English".equals(languageName, ignoreCase = true) -> {
                "[P05][Consent][English_UK]"
            }
            "Korean".equals(languageName, ignoreCase = true) -> {
                "[P05][Consent][Korean]"
            }
            else -> {
                "[P05][Consent][Chinese Simplified]"
            }
        }
    }

}
