/*
 * Records which of fourteen device features are supported, as public boolean flags. Values are
 * gathered in a mutable Builder through setIsSupported, keyed by the FEATURE_ ids. build() then
 * copies each builder flag into a new DeviceStatus through the builder's static getters. Every
 * flag starts false, so a feature that is never set reads as unsupported. The built object's
 * fields are public and non-final, so callers can still change them after building.
 */
package com.samsung.wearable.hostmanager.info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A wrapper to hold supported status of Host Manager features.
 */

public class DeviceStatus {

    /**
     * Features for which device support status are present in {@link DeviceStatus}.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Feature {}

    /**
     * Feature ids accepted by Builder.setIsSupported. Values 1 to 14 each select one flag. The
     * first eight are declared as byte and the rest as int, but all are compile-time constants, so
     * each can serve as a case label when switching on the int parameter.
     */
    public static final byte FEATURE_ALARM = 1;
    public static final byte FEATURE_ADVANCED_SETTING = 2;
    public static final byte FEATURE_QUICK_RESPSONSE = 3;
    public static final byte FEATURE_FIND_MY_PHONE = 4;
    public static final byte FEATURE_RUNESTONE = 5;
    public static final byte FEATURE_LBS = 6;
    public static final byte FEATURE_AUTO_SWITCH = 7;
    public static final byte FEATURE_DIRECT_BOOT_MODE = 8;
    public static final int FEATURE_HAND_WASH = 9;
    public static final int FEATURE_CAMERA_CONTROL = 10;
    public static final int FEATURE_BLE_HID = 11;
    public static final int FEATURE_CALL_REJECTION = 12;
    public static final int FEATURE_PSM = 13;
    public static final int FEATURE_FIND = 14;

    /**
     * Public mutable flags, filled once by the private constructor from a Builder. False means the
     * feature was reported unsupported or was never reported.
     */
    public boolean isAlarmSupported = false;
    public boolean isAdvSettingSupported = false;
    public boolean isQuickResSupported = false;
    public boolean isFindMyPhoneSupported = false;
    public boolean isRunestoneSupported = false;
    public boolean isLbsSupported = false;
    public boolean isAutoSwitchSupported = false;
    /**
     * Set through FEATURE_DIRECT_BOOT_MODE like the other flags, even though its name lacks the
     * Supported suffix.
     */
    public boolean isDirectBootMode = false;
    public boolean isHandWashSupported = false;
    public boolean isCameraControlSupported = false;
    public boolean isBLEHIDSupported = false;
    public boolean isCallRejectionSupported = false;
    public boolean isPsmSupported = false;
    public boolean isFindSupported = false;

    /**
     * Reachable only through Builder.build(). Copies every builder flag one to one. Because
     * booleans are copied by value, later changes to the builder do not reach an object that was
     * already built.
     */
    private DeviceStatus(final Builder builder) {
        // The getters are static, so calling them through the builder reference resolves by type.
        // The builder passed as the argument is the instance that is actually read.
        isAlarmSupported = builder.getAlarmSupported(builder);
        isAdvSettingSupported = builder.getAdvSettingSupported(builder);
        isQuickResSupported = builder.getQuickResSupported(builder);
        isFindMyPhoneSupported = builder.getFindMyPhoneSupported(builder);
        isRunestoneSupported = builder.getRunestoneSupported(builder);
        isLbsSupported = builder.getLbsSupported(builder);
        isAutoSwitchSupported = builder.getAutoSwitchSupported(builder);
        isDirectBootMode = builder.getDirectBootMode(builder);
        isHandWashSupported = builder.getHandWashSupported(builder);
        isCameraControlSupported = builder.getCameraControlSupported(builder);
        isBLEHIDSupported = builder.getBLEHIDSupported(builder);
        isCallRejectionSupported = builder.getCallRejectionSupported(builder);
        isPsmSupported = builder.getPsmSupported(builder);
        isFindSupported = builder.getFindSupported(builder);
    }


    /**
     * Collects support flags before a DeviceStatus is built. Each flag starts false, and
     * setIsSupported returns the builder so calls can be chained.
     */
    public static class Builder {
        private boolean isAlarmSupported = false;
        private boolean isAdvSettingSupported = false;
        private boolean isQuickResSupported = false;
        private boolean isFindMyPhoneSupported = false;
        private boolean isRunestoneSupported = false;
        private boolean isLbsSupported = false;
        private boolean isAutoSwitchSupported = false;
        private boolean isDirectBootMode = false;
        private boolean isHandWashSupported = false;
        private boolean isCameraControlSupported = false;
        private boolean isBLEHIDSupported = false;
        private boolean isCallRejectionSupported = false;
        private boolean isPsmSupported = false;
        private boolean isFindSupported = false;

        /**
         * Static accessor that takes the builder explicitly. Each of the fourteen getters below
         * reads one private flag in the same way, for use by the DeviceStatus constructor.
         */
        public static boolean getAlarmSupported(Builder builder) {
            return builder.isAlarmSupported;
        }

        public static boolean getAdvSettingSupported(Builder builder) {
            return builder.isAdvSettingSupported;
        }

        public static boolean getQuickResSupported(Builder builder) {
            return builder.isQuickResSupported;
        }

        public static boolean getFindMyPhoneSupported(Builder builder) {
            return builder.isFindMyPhoneSupported;
        }

        public static boolean getRunestoneSupported(Builder builder) {
            return builder.isRunestoneSupported;
        }

        public static boolean getLbsSupported(Builder builder) {
            return builder.isLbsSupported;
        }

        public static boolean getAutoSwitchSupported(Builder builder) {
            return builder.isAutoSwitchSupported;
        }

        public static boolean getDirectBootMode(Builder builder) {
            return builder.isDirectBootMode;
        }

        public static boolean getHandWashSupported(Builder builder){
            return  builder.isHandWashSupported;
        }

        public static boolean getCameraControlSupported(Builder builder){
            return builder.isCameraControlSupported;
        }
        public static boolean getBLEHIDSupported(Builder builder){
            return builder.isBLEHIDSupported;
        }
        
        public static boolean getCallRejectionSupported(Builder builder) {
            return  builder.isCallRejectionSupported;
        }
        
        public static boolean getPsmSupported(Builder builder) {
            return  builder.isPsmSupported;
        }
        
        public static boolean getFindSupported(Builder builder) {
            return builder.isFindSupported;
        }

        /**
         * Each call takes a fresh snapshot of the builder's current flags. The builder can keep
         * being changed and built again, and earlier results are not affected.
         */
        public DeviceStatus build() {
            return new DeviceStatus(this);
        }

        /**
         * Maps a feature id to its flag. For example, setIsSupported(FEATURE_PSM, true) matches
         * case 13 and sets isPsmSupported. An id outside 1 to 14 matches no case, so nothing
         * changes and the builder is still returned. Setting the same feature twice keeps the last
         * value.
         */
        public Builder setIsSupported(@DeviceStatus.Feature final int feature,
                                      final boolean isSupported) {
            // The order of the case labels does not matter, because each label is a distinct
            // constant and each branch breaks after assigning one field.
            switch (feature) {
                case FEATURE_ALARM:
                    this.isAlarmSupported = isSupported;
                    break;
                case FEATURE_ADVANCED_SETTING:
                    this.isAdvSettingSupported = isSupported;
                    break;
                case FEATURE_FIND_MY_PHONE:
                    this.isFindMyPhoneSupported = isSupported;
                    break;
                case FEATURE_QUICK_RESPSONSE:
                    this.isQuickResSupported = isSupported;
                    break;
                case FEATURE_RUNESTONE:
                    this.isRunestoneSupported = isSupported;
                    break;
                case FEATURE_LBS:
                    this.isLbsSupported = isSupported;
                    break;
                case FEATURE_AUTO_SWITCH:
                    this.isAutoSwitchSupported = isSupported;
                    break;
                case FEATURE_DIRECT_BOOT_MODE:
                    this.isDirectBootMode = isSupported;
                    break;
                case FEATURE_HAND_WASH:
                    this.isHandWashSupported = isSupported;
                    break;
                case FEATURE_CAMERA_CONTROL:
                    this.isCameraControlSupported = isSupported;
                    break;
                case FEATURE_BLE_HID:
                    this.isBLEHIDSupported = isSupported;
                    break;
                case FEATURE_CALL_REJECTION:
                    this.isCallRejectionSupported = isSupported;
                    break;
                case FEATURE_PSM:
                    this.isPsmSupported = isSupported;
                    break;
                case FEATURE_FIND:
                    this.isFindSupported = isSupported;
                    break;
            }
            return this;
        }
    }


    /**
     * Prints all fourteen flags in declaration order. The PSM entry is labelled isPSMSupported,
     * which differs in case from the field isPsmSupported.
     */
    @Override
    public String toString() {
        return "DeviceStatus{"
                + "isAlarmSupported=" + isAlarmSupported
                + ", isAdvSettingSupported=" + isAdvSettingSupported
                + ", isQuickResSupported=" + isQuickResSupported
                + ", isFindMyPhoneSupported=" + isFindMyPhoneSupported
                + ", isRunestoneSupported=" + isRunestoneSupported
                + ", isLbsSupported=" + isLbsSupported
                + ", isAutoSwitchSupported=" + isAutoSwitchSupported
                + ", isDirectBootMode=" + isDirectBootMode
                + ", isHandWashSupported=" + isHandWashSupported
                + ", isCameraControlSupported=" + isCameraControlSupported
                + ", isBLEHIDSupported=" + isBLEHIDSupported
                + ", isCallRejectionSupported=" + isCallRejectionSupported
                + ", isPSMSupported=" + isPsmSupported
                + ", isFindSupported=" + isFindSupported
                + '}';
    }
}
