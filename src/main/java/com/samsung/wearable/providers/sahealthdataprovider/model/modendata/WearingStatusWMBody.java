/*
 * Smaller message body with only the action, body-detected flag, message and version keys, the
 * same four JSON keys WearableMessageBody uses. Every field is a wrapper, so a missing key stays
 * null.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class WearingStatusWMBody {

    @SerializedName("action")
    private String mAction;

    @SerializedName("is_body_detected")
    private Boolean isBodyDetected;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("version")
    private Integer mVersion;

    public String getAction() {
        return mAction;
    }

    public Boolean getBodyDetected() {
        return isBodyDetected;
    }

    public String getMessage() {
        return mMessage;
    }

    public Integer getVersion() {
        return mVersion;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public void setBodyDetected(Boolean bodyDetected) {
        isBodyDetected = bodyDetected;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setVersion(Integer version) {
        mVersion = version;
    }
}
