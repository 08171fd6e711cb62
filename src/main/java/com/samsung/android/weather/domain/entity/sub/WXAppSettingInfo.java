package com.samsung.android.weather.domain.entity.sub;

/**
 * Settings that the app store's update check hands back for this app (the CSC it applies to).
 */
public class WXAppSettingInfo {
    private String csc;

    public String getCsc() {
        return csc;
    }

    public void setCsc(String csc) {
        this.csc = csc;
    }
}
