/*
 * Maps an XML response whose root element is result onto string fields using the Simple XML
 * framework, taking each element name from its field name. Every value, including versionCode and
 * contentSize, stays text, so a numeric comparison needs the caller to parse it first.
 */
package com.samsung.android.weather.persistence.source.remote.entities.xml.store;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the parser skip elements and attributes that have no matching field instead
 * of failing on them.
 */
@Root(name = "result", strict = false)
@SuppressWarnings("NullableProblems")
public class StoreVersion {
    @Element
    String appId;

    /**
     * When an optional element is absent the field stays null, so getters such as getVersionCode
     * can return null.
     */
    @Element(required = false)
    String cacheInfo;

    @Element(required = false)
    String contentSize;

    @Element(required = false)
    String extraValue;

    @Element
    String resultCode;

    @Element
    String resultMsg;

    @Element(required = false)
    String productId;

    @Element(required = false)
    String productName;

    @Element(required = false)
    String serverType;

    @Element(required = false)
    String timeInfo;

    @Element(required = false)
    String versionCode;

    @Element(required = false)
    String versionName;

    public String getAppId() {
        return appId;
    }

    public String getCacheInfo() {
        return cacheInfo;
    }

    public String getContentSize() {
        return contentSize;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getServerType() {
        return serverType;
    }

    public String getTimeInfo() {
        return timeInfo;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * The setters only assign the field. The required flags apply to parsing alone and are not
     * checked here.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCacheInfo(String cacheInfo) {
        this.cacheInfo = cacheInfo;
    }

    public void setContentSize(String contentSize) {
        this.contentSize = contentSize;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public void setTimeInfo(String timeInfo) {
        this.timeInfo = timeInfo;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
