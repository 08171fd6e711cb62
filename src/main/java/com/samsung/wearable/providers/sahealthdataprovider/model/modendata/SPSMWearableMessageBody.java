package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class SPSMWearableMessageBody {

    @SerializedName("action")
    private String mAction;
    /**
     * The key is snake case, unlike most keys here. isConnected and value are Boolean and stay
     * null until set.
     */
    @SerializedName("is_connected")
    private Boolean isConnected;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("result")
    private String result;
    @SerializedName("value")
    private Boolean value;
    @SerializedName("version")
    private Integer version;

    /**
     * @return The action
     */
    public String getAction() {
        return mAction;
    }

    /**
     * @param mAction The action
     */
    public void setAction(String mAction) {
        this.mAction = mAction;
    }

    /**
     * @return The is_connected
     */
    public Boolean getIsConnected() {
        return isConnected;
    }

    /**
     * @param isConnected The is_connected
     */
    public void setIsConnected(Boolean isConnected) {
        this.isConnected = isConnected;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return mMessage;
    }

    /**
     * @param mMessage The message
     */
    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    /**
     * @return The result
     */
    public String getResult() {
        return result;
    }

    /**
     * @param result The result
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * @return The value
     */
    public Boolean getValue() {
        return value;
    }

    /**
     * @param value The value
     */
    public void setValue(Boolean value) {
        this.value = value;
    }

    /**
     * @return The version
     */
    public Integer getVersion() {
        return version;
    }

    /**
     * @param version The version
     */
    public void setVersion(int version) {
        // Takes a primitive int while the getter returns Integer. version starts out null but can
        // never be set back to null through this setter, and passing a null Integer throws on
        // unboxing.
        this.version = version;
    }


}
