/*
 * Maps symbolic names to numeric ids: each public static field holds one int that other code reads
 * by name instead of writing the number itself. The class has no methods and no instance state, so
 * these fields are all it offers. Because none is final, an assignment to any field changes the id
 * that every later reader sees. For the same reason none is a compile-time constant, so these
 * names cannot be used as switch case labels.
 */
package torritix.resources;

/**
 * Being abstract, this class cannot be instantiated with new. Callers reach every value through
 * the class name, as in StringIds.STR_BTN_OK, which yields 2131951729.
 */
public abstract class StringIds
{
    /**
     * From this field through STR_ROAMING_WIFI_DISCONNECTED_TITLE, the 113 STR_ fields are sorted
     * by name and their values rise by exactly one per line, from 2131951639 to 2131951751. Each
     * value is bound to its name, so a new field inserted mid-run cannot take a neighbour's number
     * plus one without duplicating an existing id.
     */
    public static int STR_ACCESSORY_CAUTION_ACCESSORY_UNCOUPLED_EARBUDS = 2131951639;
    public static int STR_ACCESSORY_CAUTION_AUTO_UPDATE_LEGAL_TEXT_WEARABLE_DEVICE = 2131951640;
    public static int STR_ACCESSORY_CAUTION_BACKUP_BAND = 2131951641;
    /**
     * BAND, EARBUDS and RING variants of one message are distinct fields with adjacent ids
     * (2131951642, 2131951643, 2131951644). A caller picks one per device kind, and choosing the
     * wrong field yields another entry's id rather than an error.
     */
    public static int STR_ACCESSORY_CAUTION_BAND = 2131951642;
    public static int STR_ACCESSORY_CAUTION_EARBUDS = 2131951643;
    public static int STR_ACCESSORY_CAUTION_RING = 2131951644;
    public static int STR_ACCESSORY_CAUTION_SETTINGS_MAY_CHANGE_BAND = 2131951645;
    public static int STR_ACCESSORY_CAUTION_SETTINGS_MAY_CHANGE_EARBUDS = 2131951646;
    public static int STR_ACCESSORY_CAUTION_SETTINGS_MAY_CHANGE_RING = 2131951647;
    /**
     * Only the ACCESSORY_CAUTION group has a separate _TITLE field, 2131951648. Callers needing a
     * heading read this one and pair it with one of the per-device bodies above it.
     */
    public static int STR_ACCESSORY_CAUTION_TITLE = 2131951648;
    public static int STR_ACCESSORY_COMMON_PERCENT = 2131951649;
    public static int STR_ACCESSORY_CONNECTING_BAND = 2131951650;
    public static int STR_ACCESSORY_CONNECTING_EARBUDS = 2131951651;
    public static int STR_ACCESSORY_CONNECTING_RING = 2131951652;
    public static int STR_ACCESSORY_CONNECTION_FAILED_BAND = 2131951653;
    public static int STR_ACCESSORY_CONNECTION_FAILED_EARBUDS = 2131951654;
    public static int STR_ACCESSORY_CONNECTION_FAILED_RING = 2131951655;
    public static int STR_ACCESSORY_COPY_FAILED_BAND = 2131951656;
    public static int STR_ACCESSORY_COPY_FAILED_EARBUDS = 2131951657;
    public static int STR_ACCESSORY_COPY_FAILED_RING = 2131951658;
    public static int STR_ACCESSORY_COPY_PROGRESS = 2131951659;
    public static int STR_ACCESSORY_COPY_PROGRESS_BAND = 2131951660;
    public static int STR_ACCESSORY_COPY_RETRY_BAND = 2131951661;
    public static int STR_ACCESSORY_COPY_RETRY_EARBUDS_TITLE = 2131951662;
    /**
     * PHONE and TABLET suffixes split one message by host device. The two ids differ by one here
     * (2131951663 and 2131951664), just as they do for the NETWORK_DISCONNECTED pair below.
     */
    public static int STR_ACCESSORY_COPY_RETRY_LATER_ACCESSORY_UNCOUPLED_EARBUDS_WITH_PHONE = 2131951663;
    public static int STR_ACCESSORY_COPY_RETRY_LATER_ACCESSORY_UNCOUPLED_EARBUDS_WITH_TABLET = 2131951664;
    public static int STR_ACCESSORY_COPY_RETRY_LATER_BAND = 2131951665;
    public static int STR_ACCESSORY_COPY_RETRY_LATER_RING = 2131951666;
    public static int STR_ACCESSORY_COPY_RETRY_RING = 2131951667;
    public static int STR_ACCESSORY_COPY_RETRY_RING_TITLE = 2131951668;
    public static int STR_ACCESSORY_CURRENT_VERSION = 2131951669;
    public static int STR_ACCESSORY_DOWNLOAD_AND_UPDATE_CONFIRM_TITLE_BAND = 2131951670;
    public static int STR_ACCESSORY_DOWNLOAD_AND_UPDATE_CONFIRM_TITLE_EARBUDS = 2131951671;
    public static int STR_ACCESSORY_DOWNLOAD_AND_UPDATE_CONFIRM_TITLE_RING = 2131951672;
    public static int STR_ACCESSORY_DOWNLOAD_CONFIRM_WIFI_SETTINGS_DETAILS = 2131951673;
    public static int STR_ACCESSORY_DOWNLOAD_CONFIRM_WIFI_SETTINGS_DETAILS_BAND = 2131951674;
    public static int STR_ACCESSORY_DOWNLOAD_COULDNT_COMPLETE_DOWNLOAD_TITLE = 2131951675;
    public static int STR_ACCESSORY_DOWNLOAD_COULDNT_DOWNLOAD_UPDATE_TITLE = 2131951676;
    public static int STR_ACCESSORY_DOWNLOAD_FAILED = 2131951677;
    public static int STR_ACCESSORY_DOWNLOAD_FAILED_ACCESSORY_UNCOUPLED_EARBUDS = 2131951678;
    public static int STR_ACCESSORY_DOWNLOAD_FAILED_DELTA_OVER_SIZE = 2131951679;
    public static int STR_ACCESSORY_DOWNLOAD_FAILED_NETWORK_DISCONNECTED_PHONE = 2131951680;
    public static int STR_ACCESSORY_DOWNLOAD_FAILED_NETWORK_DISCONNECTED_TABLET = 2131951681;
    public static int STR_ACCESSORY_DOWNLOAD_FAILED_WIFI_DISCONNECTED = 2131951682;
    public static int STR_ACCESSORY_DOWNLOAD_PROGRESS = 2131951683;
    public static int STR_ACCESSORY_DOWNLOAD_RETRY_CONFIRM = 2131951684;
    public static int STR_ACCESSORY_DOWNLOAD_RETRY_CONFIRM_TITLE = 2131951685;
    public static int STR_ACCESSORY_DOWNLOAD_RETRY_CONFIRM_VIA_WIFI_PHONE = 2131951686;
    public static int STR_ACCESSORY_DOWNLOAD_RETRY_CONFIRM_VIA_WIFI_TABLET = 2131951687;
    public static int STR_ACCESSORY_DOWNLOAD_RETRY_CONFIRM_VIA_WIFI_TITLE = 2131951688;
    public static int STR_ACCESSORY_INSTALL_CONFIRM_SCHEDULED = 2131951689;
    public static int STR_ACCESSORY_INSTALL_CONFIRM_SCHEDULED_TIMEPICKER_SET_TIME_TOAST_TEXT = 2131951690;
    public static int STR_ACCESSORY_INSTALL_CONFIRM_SCHEDULED_TIMEPICKER_TITLE = 2131951691;
    public static int STR_ACCESSORY_LAST_SUCCESSFUL_UPDATE = 2131951692;
    public static int STR_ACCESSORY_LAST_UPDATE_DAY_TIME = 2131951693;
    public static int STR_ACCESSORY_LAST_UPDATE_DAY_TIME_IF_CALLED_BY_NO_UPDATABLE = 2131951694;
    public static int STR_ACCESSORY_LAST_UPDATE_TITLE = 2131951695;
    public static int STR_ACCESSORY_LOW_BATTERY_BAND = 2131951696;
    public static int STR_ACCESSORY_LOW_BATTERY_EARBUDS = 2131951697;
    public static int STR_ACCESSORY_LOW_BATTERY_RING = 2131951698;
    public static int STR_ACCESSORY_LOW_BATTERY_TITLE = 2131951699;
    public static int STR_ACCESSORY_LOW_MEMORY_DOWNLOAD_PHONE = 2131951700;
    public static int STR_ACCESSORY_LOW_MEMORY_DOWNLOAD_PHONE_BAND = 2131951701;
    public static int STR_ACCESSORY_LOW_MEMORY_DOWNLOAD_TABLET = 2131951702;
    public static int STR_ACCESSORY_LOW_MEMORY_TITLE = 2131951703;
    public static int STR_ACCESSORY_LOW_MEMORY_TITLE_BAND = 2131951704;
    public static int STR_ACCESSORY_MODIFIED = 2131951705;
    public static int STR_ACCESSORY_MODIFIED_TITLE_BAND = 2131951706;
    public static int STR_ACCESSORY_NO_UPDATABLE_VERSION = 2131951707;
    public static int STR_ACCESSORY_PROGRESS_TIME_LEFT = 2131951708;
    public static int STR_ACCESSORY_SERVER_PARTIALLY_OPEN = 2131951709;
    public static int STR_ACCESSORY_UPDATE_FAILED_INVALID_DELTA = 2131951710;
    public static int STR_ACCESSORY_UPDATE_FAILED_TITLE = 2131951711;
    public static int STR_ACCESSORY_UPDATE_FAILED_TRY_LATER = 2131951712;
    public static int STR_ACCESSORY_UPDATE_INFO = 2131951713;
    public static int STR_ACCESSORY_UPDATE_SIZE_MB = 2131951714;
    public static int STR_ACCESSORY_UPDATE_SUCCESS = 2131951715;
    public static int STR_ACCESSORY_UPDATE_TITLE_BAND = 2131951716;
    public static int STR_ACCESSORY_UPDATE_TITLE_EARBUDS = 2131951717;
    public static int STR_ACCESSORY_UPDATE_TITLE_RING = 2131951718;
    public static int STR_ACCESSORY_UPDATE_VERSION = 2131951719;
    /**
     * Groups other than ACCESSORY continue the same consecutive run without a gap.
     * STR_ADMIN_DM_TITLE is 2131951720, one more than STR_ACCESSORY_UPDATE_VERSION.
     */
    public static int STR_ADMIN_DM_TITLE = 2131951720;
    public static int STR_ADMIN_PROFILE_NONE = 2131951721;
    /**
     * The STR_BTN_ fields span 2131951722 to 2131951734, one per name in alphabetical order.
     */
    public static int STR_BTN_CANCEL = 2131951722;
    public static int STR_BTN_CONTINUE = 2131951723;
    public static int STR_BTN_DOWNLOAD = 2131951724;
    public static int STR_BTN_EDIT = 2131951725;
    public static int STR_BTN_GO_TO_STORAGE = 2131951726;
    public static int STR_BTN_INSTALL_NOW = 2131951727;
    public static int STR_BTN_LATER = 2131951728;
    public static int STR_BTN_OK = 2131951729;
    public static int STR_BTN_SCHEDULE_INSTALL = 2131951730;
    public static int STR_BTN_TRY_AGAIN = 2131951731;
    public static int STR_BTN_UPDATE = 2131951732;
    public static int STR_BTN_WIFI_SETTINGS = 2131951733;
    public static int STR_BTN_YES = 2131951734;
    public static int STR_COMMON_MEGA_BYTE = 2131951735;
    public static int STR_COMMON_PLEASE_WAIT = 2131951736;
    /**
     * The STR_DM_ block includes its own _BAND variants, such as STR_DM_CONNECTION_FAILED_BAND at
     * 2131951740, next to STR_DM_CONNECTION_FAILED at 2131951739.
     */
    public static int STR_DM_CHECKING_UPDATE = 2131951737;
    public static int STR_DM_CONNECTING_SERVER = 2131951738;
    public static int STR_DM_CONNECTION_FAILED = 2131951739;
    public static int STR_DM_CONNECTION_FAILED_BAND = 2131951740;
    public static int STR_DM_GENERAL_UPDATE_EXCEPTION_TITLE = 2131951741;
    public static int STR_DM_GENERAL_UPDATE_EXCEPTION_TITLE_BAND = 2131951742;
    public static int STR_DM_UNABLE_NETWORK = 2131951743;
    public static int STR_NOTIFICATION_COPY_FAILED = 2131951744;
    public static int STR_NOTIFICATION_DOWNLOAD_CONFIRM = 2131951745;
    public static int STR_NOTIFICATION_INSTALL_CONFIRM = 2131951746;
    public static int STR_NOTIFICATION_INSTALL_CONFIRM_SCHEDULED = 2131951747;
    public static int STR_REGISTRATION_FAILED = 2131951748;
    public static int STR_REGISTRATION_SUCCESS = 2131951749;
    public static int STR_ROAMING_WIFI_DISCONNECTED = 2131951750;
    public static int STR_ROAMING_WIFI_DISCONNECTED_TITLE = 2131951751;
    /**
     * The consecutive run ends here. This field is 1204 above STR_ROAMING_WIFI_DISCONNECTED_TITLE,
     * and the lowercase names that follow are spaced irregularly, so a value cannot be predicted
     * from its position.
     */
    public static int firebase_database_url = 2131952955;
    /**
     * This field is 51 above the previous one, and gcm_defaultSenderId on the next line is 13
     * above it. The lowercase fields still rise in declaration order, unlike the upper-case STR_
     * run, which breaks off before them.
     */
    public static int torritix_appbar_scrolling_view_behavior = 2131953006;
    public static int gcm_defaultSenderId = 2131953019;
    /**
     * The suffixed variants are separate fields with their own consecutive values, 2131953047
     * through 2131953051. Choosing google_api_key_torritix instead of google_api_key yields a
     * different id, not an alias.
     */
    public static int google_api_key = 2131953047;
    public static int google_api_key_atticmgr = 2131953048;
    public static int google_api_key_torritix = 2131953049;
    public static int google_api_key_neatplugin = 2131953050;
    public static int google_api_key_neobeanmgr = 2131953051;
    /**
     * The google_app_id group repeats the suffix order of the google_api_key group, with each
     * value exactly 5 higher. For example, google_api_key_torritix is 2131953049 and
     * google_app_id_torritix is 2131953054, so the same suffix gives a different id in each group.
     */
    public static int google_app_id = 2131953052;
    public static int google_app_id_atticmgr = 2131953053;
    public static int google_app_id_torritix = 2131953054;
    public static int google_app_id_neatplugin = 2131953055;
    public static int google_app_id_neobeanmgr = 2131953056;
    /**
     * This value, 2131953057, directly follows google_app_id_neobeanmgr.
     */
    public static int google_storage_bucket = 2131953057;
    /**
     * This is the last field and holds the highest value in the class, 966 above
     * google_storage_bucket.
     */
    public static int project_id = 2131954023;
}
