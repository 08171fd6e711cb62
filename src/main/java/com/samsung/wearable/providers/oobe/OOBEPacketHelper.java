/*
 * Defines the shared integer codes for the OOBE packet protocol. These are message IDs in the MGR_
 * group, which OOBEPacketInfo switches on to pick a response layout, plus field, feature,
 * battery-level, OS-type and agreement codes. The codes are grouped only by name prefix, and
 * values repeat across groups, so a code has meaning only together with the message or section it
 * appears in.
 */
package com.samsung.wearable.providers.oobe;

public interface OOBEPacketHelper {
    /**
     * Message IDs. Each one needs a matching case in OOBEPacketInfo.getPacketInfo, or that method
     * throws for it.
     */
    public final static int MGR_WATCH_INFO = 0x01;
    public final static int MGR_DEVICE_STATUS = 0x02;
    public final static int MGR_INIT_SETTING = 0x03;
    public final static int MGR_APP_USER_AGREEMENT = 0x04;

    public final static int BAND_INFO_BINARY_VERSION = 0x01;
    public final static int BAND_INFO_MODEL_NAME = 0x02;
    public final static int BAND_INFO_MODEL_NUMBER = 0x03;
    public final static int BAND_INFO_IS_INITIALIZED = 0x04;
    public final static int BAND_INFO_SERIAL_NO = 0x05;
    public final static int BAND_INFO_SKU = 0x06;
    public final static int BAND_INFO_BINARY_RSRC_VERSION = 0x07;
    public final static int BAND_INFO_BATTERY_INFO_VOLTAGE = 0x08;
    public final static int BAND_INFO_BATTERY_INFO_AMPERE = 0x09;
    public final static int BAND_INFO_BATTERY_INFO_CAPACITY = 0x0A;
    public final static int BAND_INFO_CHIP_ID = 0x0B;

    public final static int BAND_SETTING_BATTERY_LEVEL = 0x01;

    public final static int BAND_SETTING_CHARGING_STATUS = 0x02;

    public final static int LOCALE_AVAILABLE = 0x03;
    public final static int LOCALE_VALUE = 0x04;

    public final static int HOST_SETTING_LOCALE = 0x01;
    public final static int HOST_SETTING_ROAMING_STATUS = 0x02;

    /**
     * FEATURE_NOT_SUPPORTED and FEATURE_SUPPORTED are status values, while the rest of this group
     * are feature codes. As a result, FEATURE_SUPPORTED and FEATURE_ALARM share 0x01 and cannot be
     * told apart by value alone.
     */
    public final static int FEATURE_NOT_SUPPORTED = 0x00;
    public final static int FEATURE_SUPPORTED = 0x01;
    public final static int FEATURE_ALARM = 0x01;
    public final static int FEATURE_ADVANCED_SETTING = 0x02;
    public final static int FEATURE_QUICK_RESPONSE = 0x03;
    public final static int FEATURE_FIND_MY_PHONE = 0x04;
    public final static int FEATURE_RUNESTONE = 0x05;
    public final static int FEATURE_LBS = 0x06;
    public final static int FEATURE_AUTO_SWITCH = 0x07;
    public final static int FEATURE_DIRECT_BOOT_MODE = 0x08;
    public final static int FEATURE_HAND_WASH = 0x09;
    public final static int FEATURE_CAMERA_CONTROL = 0x0A;
    public final static int FEATURE_BLE_HID = 0x0B;
    public final static int FEATURE_CALL_REJECTION = 0x0C;
    public final static int FEATURE_PSM = 0x0D;
    public final static int FEATURE_FIND = 0x0E;

    public final static int BATTERY_LEVEL_VERYLOW_1 = 0x01;
    public final static int BATTERY_LEVEL_VERYLOW_2 = 0x02;
    public final static int BATTERY_LEVEL_LOW = 0x03;
    public final static int BATTERY_LEVEL_MODERATE = 0x04;
    public final static int BATTERY_LEVEL_HIGH = 0x05;
    public final static int BATTERY_LEVEL_VERYHIGH = 0x06;

    public final static int OS_TYPE_UNKNOWN = 0x00;
    public final static int OS_TYPE_IOS = 0x01;
    public final static int OS_TYPE_ANDROID = 0x02;
    public final static int OS_TYPE_TIZEN = 0x03;


    public final static int USER_AGREEMENT_HEALTH_FALSE = 0x00;
    public final static int USER_AGREEMENT_HEALTH_TRUE = 0x01;

    /**
     * DATE_TIME_EPOCH, TIME_ZONE and TIME_FORMAT reuse 0x03 to 0x05, the same values as
     * LOCALE_AVAILABLE, LOCALE_VALUE and the HOST_OS codes, so a lookup keyed only by value would
     * mix them up.
     */
    public final static int DATE_TIME_EPOCH = 0x03;

    public final static int TIME_ZONE = 0x04;
    public final static int TIME_FORMAT = 0x05;

    public final static int FBE_UNLOCKED_STATE_STATE = 0x01;

    public final static int HOST_OS_TYPE = 0x04;
    public final static int HOST_OS_VERSION = 0x05;

    public final static int HOST_USER_AGREEMENT_HEALTH = 0x01;

}
