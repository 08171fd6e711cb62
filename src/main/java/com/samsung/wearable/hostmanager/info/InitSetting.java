/*
 * Holds a band's battery level, charging state, locale-support flag and locale value in public
 * mutable fields. Field-by-field equality lets callers tell whether a newly reported setting
 * differs from a stored one.
 */
package com.samsung.wearable.hostmanager.info;

public class InitSetting {

    public byte batteryLevel;
    public boolean isCharging;
    public boolean isLocaleSupported;
    public int bandLocale;

    public InitSetting(byte _batteryLevel, boolean _isCharging, boolean _isLocaleSupported, int _bandLocale) {
        batteryLevel = _batteryLevel;
        isCharging = _isCharging;
        isLocaleSupported = _isLocaleSupported;
        bandLocale =_bandLocale;
    }

    /**
     * Returns false for null or any non-InitSetting. Otherwise all four fields must match, so a
     * change in battery level alone makes two settings unequal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof InitSetting) {
            InitSetting initSettingObj = (InitSetting) obj;
            return initSettingObj.isCharging == isCharging
                    && initSettingObj.isLocaleSupported == isLocaleSupported
                    && initSettingObj.batteryLevel == batteryLevel
                    && initSettingObj.bandLocale == bandLocale;
        }
        return false;
    }

    @Override
    public String toString() {
        return "InitSetting{"
                + "batteryLevel=" + batteryLevel
                + ", isCharging=" + isCharging
                + ", isLocaleSupported=" + isLocaleSupported
                + ", bandLocale=" + bandLocale
                + '}';
    }
}
