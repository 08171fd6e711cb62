/*
 * Shared string, int and flag constants for the capability exchange and sync code, plus nested
 * groups for log prefixes, message reference values and application information.
 * CapabilitySyncConnector matches the four DATA_TYPE_*_CAPABILITY strings and rewrites them to
 * REQUEST_CAPABILITY or RESPONSE_CAPABILITY, with CAPABILITY_FOR_SHEALTH or
 * CAPABILITY_FOR_WEARABLE as sender and receiver. ManagerToShealthCapability uses the same
 * request, response and shealth values. The String and primitive fields are compile-time
 * constants, so Java copies their values into each class that uses them, and a change takes effect
 * only where those classes are recompiled.
 */
package com.samsung.wearable.providers.sahealthdataprovider.constants;

/**
 * Description : Constants class for Sync.
 */

public class Constants {

    public static final String BNR_HM_SHARED_PREFERENCE = "bnr_hm_shared_preference";
    public static final String SHARED_KEY_HEALTH_STATUS = "health_status";

    /**
     * CapabilitySyncConnector writes only the shealth and wearable values into the sender and
     * receiver fields.
     */
    public static final String CAPABILITY_FOR_WEARABLE_MANAGER = "wearable_manager";
    public static final String CAPABILITY_FOR_SHEALTH = "shealth";
    public static final String CAPABILITY_FOR_WEARABLE = "wearable";

    /**
     * CapabilitySyncConnector treats the two host-to-gear types as sent by shealth and the two
     * gear-to-host types as sent by wearable. All four must stay distinct because they are switch
     * labels there.
     */
    public static final String DATA_TYPE_HOST_TO_GEAR_REQUEST_CAPABILITY = "com.samsung.android.app.shealth.REQUEST_CAPABILITY";
    public static final String DATA_TYPE_HOST_TO_GEAR_RESPONSE_CAPABILITY = "com.samsung.android.app.shealth.RESPONSE_CAPABILITY";
    public static final String DATA_TYPE_GEAR_TO_HOST_REQUEST_CAPABILITY = "com.samsung.wearable.app.shealth.REQUEST_CAPABILITY";
    public static final String DATA_TYPE_GEAR_TO_HOST_RESPONSE_CAPABILITY = "com.samsung.wearable.app.shealth.RESPONSE_CAPABILITY";
    /**
     * Intent extra key under which sendDataToWearable stores the capability JSON text.
     */
    public static final String DATA_TYPE_CAPABILITY_INFO = "CAPABILITY_INFO";
    public static final String EXTRA_DEVICE_INFORMATION = "DEVICE_INFORMATION";
    public static final String BAND_WEAR_STATUS = "com.samsung.android.modenplugin.intent.action.BAND_WEAR_STATUS";
    public static final int SHEALTH_VERSION_FOR_GALAXY_FIT3 = 6040000;
    public static final String SHEALTH_PACKAGE_NAME = "com.sec.android.app.shealth";
    public static final String OS_ANDROID = "android";
    public static final String GENERAL_NOTIFICATION_CHANNEL_ID = "a.GENERAL_NOTIFICATION_CHANNEL_ID";
    public static final String STATUS_INSTALLED = "installed";
    public static final String STATUS_UNINSTALLED = "uninstalled";
    /**
     * Each of the four directional types collapses to one of these two values, so after the
     * rewrite only sender and receiver still carry the direction.
     */
    public static final String REQUEST_CAPABILITY = "com.samsung.shealth.REQUEST_CAPABILITY";
    public static final String RESPONSE_CAPABILITY = "com.samsung.shealth.RESPONSE_CAPABILITY";
    /**
     * Held as text, unlike the int version constants, so comparing it with them needs a
     * conversion.
     */
    public static final String CHECK_UPGRADE_VER_45 = "4500000";
    /**
     * Evaluates to 5000; as a constant expression it is folded when the class is compiled.
     */
    public static final int SAP_SYNC_DELAY_TIME = 1000 * 5;
    public static final int CONNECTION_FAILURE_NETWORK_CODE = 1280;
    public static final int PERFORM_INIT_INDEX = 2;
    public static final int PERFORM_END_INDEX = 17;
    public static final class HEALTHSTRING {
        public static final String EXCEPTION_INITIALIZE = "EXCEPTION_INITIALIZE";
        public static final String ERROR = "ERROR";
    }

    /**
     * A compile-time true, so any branch that tests it is fixed when its class is compiled.
     */
    public static final boolean ACTIVATE_DEVICE_INFO_LOG = true;
    public static final String WEARABLE_SIGNATURE = "com.samsung.android.health.wearable.Signature";
    public static final String PERFORMANCE_TAG = "Performance";

    /**
     * -1 is below every positive version number defined in this class.
     */
    public static final int SHEALTH_VERSION_NAME_EMPTY = -1;
    public static final int SHEALTH_VERSION_NOT_SUPPORT_CAPABILITY = 3899999;
    public static final String UPS_MODE_ON = "com.samsung.android.gearoplugin.wearable.upsmode";
    public static final String UPS_MODE_OFF = "com.samsung.android.gearoplugin.wearable.upsmode_off";
    public static final int VOLT_SUPPORT_VERSION = 4800000;

    /**
     * Prefixes that start log messages; CapabilitySyncConnector begins its capability log lines
     * with CAPA_FLOW.
     */
    public static class SYNC_LOG {
        public static final String CAPA_FLOW = "[CAPA_FLOW]";
        public static final String MSG_FLOW = "[WEARABLEMSG_FLOW]";
        public static final String SYNC_FLOW = "[WEARABLE_FLOW]";
    }

    /**
     * Distinct values from 0 to 4 in increasing order, usable as switch labels.
     */
    public static final int BT_UNPAIRED = 0;
    public static final int BT_DISCONNECTED = 1;
    public static final int BT_CONNECTED = 2;
    public static final int BT_FULL_SYNC = 3;
    public static final int SCS_CONNECTED = 4;

    /* Wearable Manager Message Reference Value*/
    public static class ModenConstant {
        /**
         * All fourteen values are distinct, so they can serve as switch labels. They are not
         * listed in numeric order; for example, WEARABLE_REQUEST_CAPABILITY is 32 but follows 33
         * to 35.
         */
        public static final int CYCLE_PREDICTION_WMSG = 8;
        public static final int SOUND_RELAY_WMSG = 9;
        public static final int MOBILE_REQUEST_CAPABILITY = 33;
        public static final int GM_REQUEST_CAPABILITY = 34;
        public static final int GM_CAPABILITY_NOTI = 35;
        public static final int WEARABLE_REQUEST_CAPABILITY = 32;
        public static final int REQUEST_DATA = 3;
        public static final int SYNC_DATA = 2;
        public static final int CHECK_STATUS = 1;
        public static final int WEARABLE_MSG = 4;
        public static final int NETWORK_IMAGE_DOWNLOAD = 6;
        public static final int SHEALTH_INSTALL_NOTI = 49;
        public static final int SHEALTH_UPGRADE_NOTI = 50;
        public static final int SHEALTH_GO_TO_APP_STORE = 51;

    }

    /* Application Information for Application capability */
    public static class ApplicationInformation {
        /**
         * Assigned only by the constructor and exposed only through getters, so an instance keeps
         * these values for its lifetime.
         */
        private int mHealthApplicationType;
        private String mApplicationName;
        private String mPackageName;
        @Deprecated
        private String mConnectedWearable;

        /**
         *
         * @param pType
         * health application type
         * @param pAppName
         * application name, used for display
         * @param pPackageName
         * package name identifying the application
         */
        public ApplicationInformation(int pType, String pAppName, String pPackageName) {
            // Arguments are stored as given, with no null or range check.
            this.mHealthApplicationType = pType;
            this.mApplicationName = pAppName;
            this.mPackageName = pPackageName;
        }

        public int getHealthApplicationType() {
            return mHealthApplicationType;
        }

        public String getApplicationName() {
            return mApplicationName;
        }

        public String getPackageName() {
            return mPackageName;
        }
    }

    /* Predefined application information for Galaxy Fit3 */
    public static final ApplicationInformation GalaxyFit3 = new ApplicationInformation(50007, "Fit3Plugin", "com.samsung.wearable.fit3plugin");
    /**
     * Unlike these ints, GalaxyFit3 above is an object built when Constants is initialized, not a
     * compile-time constant, so callers share that one instance.
     */
    public static final int DEVICE_TYPE_FIT = 10047;
    public static final int DEVICE_TYPE_FIT_e = 10048;
    public static final int DEVICE_TYPE_FIT2 = 10051;
    public static final int DEVICE_TYPE_FIT3 = 10060;
    public static final String FIT3_VERSION_WLL ="WLL";
    public static final String MODEL_NAME_FIT3 ="Galaxy Fit3";
    public static final String MODEL_NUMBER_FIT3 ="SM-R390";

    public static final String REQUEST_DEVICE_MODE = "com.samsung.mobile.app.shealth.intent.action.REQUEST_DEVICE_MODE";
    public static final String DEVICE_MODE_CHANGE = "com.samsung.wearable.app.shealth.intent.action.DEVICE_MODE_CHANGE";
    public static final String UPS_MODE_STATUS_PREF = "ups_mode_status_pref";

    public static final String EXTRA_DEVICE_ID = "device_id";
    public static final String EXTRA_POWER_SAVING_MODE = "power_saving_mode";
    
    public static final String MODEN_REQUEST_CAPA_SUPPORT_VERSION = "R370XXU0ATA1";
}
