/*
 * Mutable holder for the result of an app update check: result, result code and message, app id,
 * version code and name, and content size are all kept as strings, with update and setting details
 * held as nested objects. Every field starts null, or false inside the nested update info, and is
 * filled only by the setters, which apply no checks or conversion.
 */
package com.samsung.android.weather.domain.entity.sub;

public class WXUpdateCheckInfo {
    String appId;
    /**
     * Kept as text, so any numeric use requires the caller to parse it.
     */
    String contentSize;
    String result;
    String resultCode;
    String resultMsg;
    /**
     * Either nested object may be null; toString prints an empty string in its place.
     */
    WXAppSettingInfo settingInfo;
    WXAppUpdateInfo updateInfo;
    String versionCode;
    String versionName;

    public String getAppId() {
        return this.appId;
    }

    public String getContentSize() {
        return this.contentSize;
    }

    public String getResult() {
        return this.result;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public String getResultMsg() {
        return this.resultMsg;
    }

    public WXAppSettingInfo getSettingInfo() {
        return this.settingInfo;
    }

    public WXAppUpdateInfo getUpdateInfo() {
        return this.updateInfo;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setContentSize(String contentSize) {
        this.contentSize = contentSize;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setSettingInfo(WXAppSettingInfo settingInfo) {
        this.settingInfo = settingInfo;
    }

    public void setUpdateInfo(WXAppUpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String toString() {
        // Null string fields print as null, whereas null nested objects become an empty string
        // before quoting, so the output never throws on missing details.
        return "WXUpdateCheckInfo{" + "result='" + this.result + '\'' + ", appId='" + this.appId + '\'' + ", resultCode='" + this.resultCode + '\'' + ", resultMsg='" + this.resultMsg + '\'' + ", versionCode='" + this.versionCode + '\'' + ", versionName='" + this.versionName + '\'' + ", contentSize='" + this.contentSize + '\'' + ", updateInfo='" + (this.updateInfo != null ? this.updateInfo.toString() : "") + '\'' + ", settingInfo='" + (this.settingInfo != null ? this.settingInfo.toString() : "") + '\'' + '}';
    }
}
