/*
 * Mutable holder for one accessory's registration data, filled by setters and read back by
 * getters. Every string field starts as an empty string, the heartbeat starts as null and the
 * registration state starts at 0 (registering). Setters for customer code and type ignore null or
 * empty input and keep the previous value. The setters for device ID, serial number, token, unique
 * number and host MCC/MNC turn null or empty into "". The other setters store the argument as
 * given. isVaild only checks that type and serial number are both non-empty.
 */
package com.samsung.wearable.hostmanager.dirRequest;

import android.text.TextUtils;

public class AccessoryInfo {
    /**
     * The three registration states stored in mRegistration; the state methods below write the
     * same numbers as literals, so these constants and those methods must be changed together.
     */
    public static final int REG_STATE_CANCELED = 2;
    public static final int REG_STATE_REGISTERED = 1;
    public static final int REG_STATE_REGISTERING = 0;
    private static final String TAG = "AccessoryInfo";
    public static final String TYPE_GEAR_FIT = "GALAXY FIT";
    public static final String TYPE_GEAR_FIT_2 = "GALAXY FIT 2";
    public static final String TYPE_GEAR_FIT_E = "GALAXY FIT E";
    private String mAccessoryBTAddress = "";
    private String mAccessoryTimeStamp = "";
    private String mClientVersion = "";
    private String mCountryIso = "";
    private String mCustomerCode = "";
    /**
     * Stays null until setDeviceHeartBeat is called, so callers of getDeviceHeartBeat must handle
     * null.
     */
    private DeviceHeartBeat mDeviceHeartBeat = null;
    private String mDeviceHostModelID = "";
    private String mDeviceHostModelOS = "";
    private String mDeviceId = "";
    private String mEulaVersion = "";
    private String mFingerPrint = "";
    private String mFwVersion = "";
    private String mHostDeviceMCC = "";
    private String mHostDeviceMNC = "";
    private String mMccByNetwork = "";
    private String mMccBySIM = "";
    private String mMncByNetwork = "";
    private String mMncBySIM = "";
    private String mModelName = "";
    /**
     * The default 0 equals REG_STATE_REGISTERING, so a new object already reports
     * isAccRegistering() as true.
     */
    private int mRegistration = 0;
    private String mSerialNumber = "";
    private String mToken = "";
    private String mType = "";
    private String mUniqueNumber = "";

    public String getAccessorryBtAddress() {
        return mAccessoryBTAddress;
    }

    public String getAccessoryWearingTimeStamp() {
        return mAccessoryTimeStamp;
    }

    public String getClientVersion() {
        return mClientVersion;
    }

    public String getCountryIso() {
        return mCountryIso;
    }

    public String getCustomerCode() {
        return mCustomerCode;
    }

    public DeviceHeartBeat getDeviceHeartBeat() {
        return mDeviceHeartBeat;
    }

    public String getDeviceHostModelId() {
        return mDeviceHostModelID;
    }

    public String getDeviceHostModelOS() {
        return mDeviceHostModelOS;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getDeviceModelName() {
        return mModelName;
    }

    public String getEulaVersion() {
        return mEulaVersion;
    }

    public String getFingerPrint() {
        return mFingerPrint;
    }

    public String getFwVersion() {
        return mFwVersion;
    }

    public String getHDMCC() {
        return mHostDeviceMCC;
    }

    public String getHDMNC() {
        return mHostDeviceMNC;
    }

    public String getMccByNetwork() {
        return mMccByNetwork;
    }

    public String getMccBySim() {
        return mMccBySIM;
    }

    public String getMncByNetwork() {
        return mMncByNetwork;
    }

    public String getMncBySim() {
        return mMncBySIM;
    }

    public int getRegistrationStatus() {
        return mRegistration;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public String getToken() {
        return mToken;
    }

    public String getType() {
        return mType;
    }

    public String getUniqueNumber() {
        return mUniqueNumber;
    }

    /**
     * Compares with the literal 0, the same value as REG_STATE_REGISTERING; a status set to any
     * other number, including ones outside the three states, gives false.
     */
    public boolean isAccRegistering() {
        return mRegistration == 0;
    }

    /**
     * True only when both type and serial number are non-empty. Because setType ignores empty
     * input, a type set once can't be cleared, and validity then depends only on the serial
     * number.
     */
    public boolean isVaild() {
        if (TextUtils.isEmpty(mType)) {
            return false;
        }
        return !TextUtils.isEmpty(mSerialNumber);
    }

    /**
     * The three state setters below write 2, 1 and 0, the values of REG_STATE_CANCELED,
     * REG_STATE_REGISTERED and REG_STATE_REGISTERING.
     */
    public void setAccCanceled() {
        mRegistration = 2;
    }

    public void setAccRegistered() {
        mRegistration = 1;
    }

    public void setAccRegistering() {
        mRegistration = 0;
    }

    public void setAccessorryBtAddress(String accessorryBtAddress) {
        mAccessoryBTAddress = accessorryBtAddress;
    }

    public void setAccessoryWearingTimeStamp(String accessoryTimeStamp) {
        mAccessoryTimeStamp = accessoryTimeStamp;
    }

    public void setClientVersion(String clientVersion) {
        mClientVersion = clientVersion;
    }

    public void setCountryIso(String countryIso) {
        mCountryIso = countryIso;
    }

    /**
     * A null or empty code is ignored rather than stored, so once a code is set it can be replaced
     * but not cleared back to "".
     */
    public void setCustomerCode(String customerCode) {
        if (TextUtils.isEmpty(customerCode)) {
            return;
        }
        mCustomerCode = customerCode;
    }

    public void setDeviceHeartBeat(DeviceHeartBeat deviceHEartBeat) {
        mDeviceHeartBeat = deviceHEartBeat;
    }

    public void setDeviceHostModelId(String deviceHostModelID) {
        mDeviceHostModelID = deviceHostModelID;
    }

    public void setDeviceHostModelOS(String deviceHostModelOS) {
        mDeviceHostModelOS = deviceHostModelOS;
    }

    /**
     * Null and empty both become "", so getDeviceId never returns null. The same rule applies to
     * the serial, token, unique-number and MCC/MNC setters below.
     */
    public void setDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            mDeviceId = "";
        } else {
            mDeviceId = deviceId;
        }
    }

    public void setDeviceModelName(String deviceModelName) {
        mModelName = deviceModelName;
    }

    public void setEulaVersion(String eulaVersion) {
        mEulaVersion = eulaVersion;
    }

    public void setFingerPrint(String fingerPrint) {
        mFingerPrint = fingerPrint;
    }

    public void setFwVersion(String fwVersion) {
        mFwVersion = fwVersion;
    }

    /**
     * Any non-empty string is accepted as is; there is no length or digit check.
     */
    public void setHDMCC(String mcc) {
        if (TextUtils.isEmpty(mcc)) {
            mHostDeviceMCC = "";
        } else {
            mHostDeviceMCC = mcc;
        }
    }

    public void setHDMNC(String mnc) {
        if (TextUtils.isEmpty(mnc)) {
            mHostDeviceMNC = "";
        } else {
            mHostDeviceMNC = mnc;
        }
    }

    public void setMccByNetwork(String mccByNetwork) {
        mMccByNetwork = mccByNetwork;
    }

    public void setMccBySim(String mccBySim) {
        mMccBySIM = mccBySim;
    }

    public void setMncByNetwork(String mncByNetwork) {
        mMncByNetwork = mncByNetwork;
    }

    public void setMncBySim(String mncBySim) {
        mMncBySIM = mncBySim;
    }

    /**
     * Stores the number without a range check, so values other than 0, 1 or 2 can be stored;
     * isAccRegistering then returns false.
     */
    public void setRegistrationStatus(int status) {
        mRegistration = status;
    }

    public void setSerialNumber(String sn) {
        if (TextUtils.isEmpty(sn)) {
            mSerialNumber = "";
        } else {
            mSerialNumber = sn;
        }
    }

    public void setToken(String token) {
        if (TextUtils.isEmpty(token)) {
            mToken = "";
        } else {
            mToken = token;
        }
    }

    /**
     * Like setCustomerCode, empty input keeps the old type. This matters for isVaild, which fails
     * while the type is still "".
     */
    public void setType(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        mType = type;
    }

    public void setUniqueNumber(String unique) {
        if (TextUtils.isEmpty(unique)) {
            mUniqueNumber = "";
        } else {
            mUniqueNumber = unique;
        }
    }
}
