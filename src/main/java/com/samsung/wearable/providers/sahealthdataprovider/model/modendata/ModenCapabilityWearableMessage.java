/*
 * Holds the wearable-message capability block of a capability description, with each JSON key
 * bound to a field by @SerializedName so Gson can read and write it. Every field uses a boxed
 * type, so a key missing from the input leaves null rather than false or zero, and callers must
 * check before unboxing.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ModenCapabilityWearableMessage {

    /**
     * Gson fills these public fields directly by reflection; the setters below only matter to code
     * that builds the object by hand.
     */
    @SerializedName("message_compression")
    public Boolean mIsMessageCompressed;

    @SerializedName("message_compression_format")
    public String mMessageCompressionFormat;

    @SerializedName("message_size")
    public Integer mMessageSize;

    @SerializedName("message_support")
    public Boolean mMessageSupport;

    @SerializedName("message_version")
    public Double mMessageVersion;

    public ModenCapabilityWearableMessage() {
    }

    public Boolean getIsMessageCompressed() {
        return this.mIsMessageCompressed;
    }

    public String getMessageCompressionFormat() {
        return this.mMessageCompressionFormat;
    }

    public Integer getMessageSize() {
        return this.mMessageSize;
    }

    public Boolean getMessageSupport() {
        return this.mMessageSupport;
    }

    public Double getMessageVersion() {
        return this.mMessageVersion;
    }

    public void setIsMessageCompressed(Boolean isMessageCompressed) {
        this.mIsMessageCompressed = isMessageCompressed;
    }

    public void setMessageCompressionFormat(String messageCompressionFormat) {
        this.mMessageCompressionFormat = messageCompressionFormat;
    }

    public void setMessageSize(Integer messageSize) {
        this.mMessageSize = messageSize;
    }

    public void setMessageSupport(Boolean messageSupport) {
        this.mMessageSupport = messageSupport;
    }

    public void setMessageVersion(Double messageVersion) {
        this.mMessageVersion = messageVersion;
    }
}
