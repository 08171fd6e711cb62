/*
 * UI model for the status indicator: update time, its display and spoken texts, a URL and an RTL
 * flag, with logo and text-id lookups passed through to an optional WXLocationsModel.
 */
package com.samsung.android.weather.app.locations.entity;

import com.samsung.android.weather.app.locations.model.WXLocationsModel;

public class WXStatusIndicatorEntity {
    /**
     * Fields are package-private, so other classes of this package can read and write them without
     * the setters.
     */
    long updateTime;
    String updateText;
    String updateTextDescription;
    String url;
    WXLocationsModel locationsModel;
    boolean isRTL = false;

    /**
     * Each pass-through getter falls back when no model is set: 0 for resource ids, false for
     * support flags.
     */
    public int getCpTextId() {
        return locationsModel != null ? locationsModel.getCPTextId() : 0;
    }

    public WXLocationsModel getLocationsModel() {
        return locationsModel;
    }

    public int getLogoDescriptionId() {
        return locationsModel != null ? locationsModel.getLogoDescriptionId() : 0;
    }

    /**
     * Falls back to -1 rather than 0 when no model is set.
     */
    public int getLogoResourceHeight() {
        return locationsModel != null ? locationsModel.getLogoResourceHeight() : -1;
    }

    public int getLogoResourceId() {
        return locationsModel != null ? locationsModel.getLogoResourceId() : 0;
    }

    public String getUpdateText() {
        return updateText;
    }

    public String getUpdateTextDescription() {
        return updateTextDescription;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRTL() {
        return isRTL;
    }

    public boolean isSupportLogo() {
        return locationsModel != null ? locationsModel.isSupportLogo() : false;
    }

    public boolean isSupportWebJump() {
        return locationsModel != null ? locationsModel.isSupportWebJump() : false;
    }

    public void setLocationsModel(WXLocationsModel locationsModel) {
        this.locationsModel = locationsModel;
    }

    public void setRTL(boolean RTL) {
        isRTL = RTL;
    }

    public void setUpdateText(String updateText) {
        this.updateText = updateText;
    }

    public void setUpdateTextDescription(String updateTextDescription) {
        this.updateTextDescription = updateTextDescription;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
