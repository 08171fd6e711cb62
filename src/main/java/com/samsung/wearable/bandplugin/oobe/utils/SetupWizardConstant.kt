package com.samsung.wearable.bandplugin.oobe.utils

object SetupWizardConstant {
    /**
     * PreferenceName that will be used to store the setup wizard related preferences
     */
    const val SETUP_WIZARD_UI_PREFERENCE = "band_plugin_setup_wizard_sp"

    /**
     * Request id for check for account login
     */
    const val REQUEST_ID_GET_ACCESSTOKEN = 1001

    /**
     * Request code for the Samsung Account child request.
     */
    const val REQUEST_CODE_SA_CHILD = 1000

    /**
     * Request code for age verification.
     */
    const val REQUEST_CODE_VERIFY_AGE = 999

    /**
     * Flag for the UI preference which indicates the diagnostic status checkbox status.
     */
    const val DIAGNOSTIC_CHECKBOX_STATUS = "diagnostic_status"

    /**
     * Flag for the UI preference which indicates whether the terms and conditions need to be shown.
     */
    const val SHOW_TERMS_AND_CONDITIONS = "show_terms_and_conditions"

    /**
     * Flag for the UI preference which helps Samsung Wearable to understand which screen need to shown.
     */
    const val PAGE_NEED_TO_SHOW = "sw_page_need_to_show"

    /**
     * UI preference key for the pass key device id.
     */
    const val PK_DEVICE_ID = "pass_key_device_id"

    /*
    * Flag for the UI preference which indicates whether the EULA has been passed.
     */
    const val IS_EULA_PASSED_UI = "is_eula_passed_ui"

    /**
     * This is private and exposed read-only through lATIN_SET. Entries are upper-case two-letter
     * codes and matching is case-sensitive.
     */
    private val LATIN_SET = setOf(
            "AI", "AG", "AR", "AW", "BS", "BB", "BZ", "BM", "BO", "VG", "KY",
            "CL", "CO", "CR", "CU", "DM", "DO", "EC", "SV", "GF", "GD", "GT",
            "GY", "HT", "HN", "JM", "MX", "MS", "AN", "NI", "PA", "PY", "PE",
            "PR", "KN", "LC", "VC", "SR", "TT", "TC", "UY", "VE"
    )

    const val regionGDPR = "GDPR"
    /**
     * Exit reasons are distinct integers from 0 to 7. A new reason needs an unused value.
     */
    const val EXIT_REASON_DISCONNECT = 0
    const val EXIT_REASON_OOBE_TIME_OUT = 1
    const val EXIT_REASON_BONDED_NONE = 2
    const val EXIT_REASON_BLUETOOTH_TURN_OFF = 3

    const val EXIT_REASON_SAMSUNG_ACCOUNT_LOGIN_CANCEL = 4
    const val EXIT_REASON_NETWORK = 5
    const val EXIT_REASON_DOB_EMPTY = 6
    const val EXIT_REASON_USER_CANCELED = 7

    /**
     * Region strings differ in casing ("KOREA", "Turkey", "China") and must be compared exactly as
     * written.
     */
    const val regionKorea = "KOREA"

    const val regionTurkey = "Turkey"

    const val regionUS = "US"

    const val regionChina = "China"
    const val regionBrazilLGPR = "BrazilLGPR"
    const val regionNonGDPR = "Non-GDPR"
    const val EULA = "eula"
    const val PRIVACY_NOTICE = "privacy_notice"

    const val HEALTH_PACKAGENAME = "com.sec.android.app.shealth"
    const val BATTERY_PERCENTAGE = 30
    /**
     * This matches the "BR" code that the GDPR key lookup routes to P06 keys.
     */
    const val GDPR_BRAZIL = "BR"

    /**
     * Extra key used to pass device address while launching setupwizard
     */
    const val EXTRA_LAUNCH_DATA_DEVICE_ADDRESS = "device_address"

    val lATIN_SET: Set<String>
        get() = LATIN_SET
    /**
     * Lookups are case-sensitive, and every entry is an upper-case two-letter code, so callers
     * must upper-case the country first.
     */
    private val GDPR_LIST = setOf(
            "GR", "NL", "DK", "DE", "LV", "RO", "LU", "LT", "MT",
            "BE", "BG", "SE", "ES", "SK", "SI", "IE", "EE", "GB", "AT", "IT",
            "CZ", "HR", "CY", "PT", "PL", "FR", "FI", "HU", "IS", "LI", "NO", "CH"
    )
    val gDPR_LIST: Set<String>
        get() = GDPR_LIST

    /**
     * All steps needs to be shown for user during SW
     * Please note that this Flag does not indicate user progress
     */
    enum class SetupWizardStep(val step: Int) {
        Connecting(0),
        SamsungAccount(1),
        SetupWizardTnc(2),
        DailyActivity(3),
        Sleep(4),
        OOBERestore(5),
        /**
         * Step values are not contiguous: 6 to 8 are unused, and HeartRate (11) is declared after
         * OobeEnd (10). Order steps by the step value, not by ordinal.
         */
        Syncing(9),
        OobeEnd(10),
        HeartRate(11)
    }
}
