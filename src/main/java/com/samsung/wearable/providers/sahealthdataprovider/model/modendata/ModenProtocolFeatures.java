/*
 * Carries protocol-level options: compression, long-term sync with its duration, wearable
 * messaging with its chunk size, and a body-key flag. Every field uses a boxed type, so an absent
 * value reads as null and must be checked before unboxing.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ModenProtocolFeatures {

    @SerializedName("compression")
    private Boolean mIsCompressionSupport;

    @SerializedName("long_term_sync")
    private Boolean mIsLongTermSyncSupport;
    private Integer sync_duration;

    @SerializedName("wearable_messaging")
    private Boolean mWearableMessagingSupport;

    @SerializedName("wm_chunk_size")
    private Integer mWmChunkSize;

    private Boolean wm_body_key;

    public ModenProtocolFeatures(){
    }


    public Integer getSync_duration() {
        return sync_duration;
    }


    public Integer getWmChunkSize() {
        return this.mWmChunkSize;
    }

    /**
     * getWm_body_key and isWm_body_key both return this same field, so the two are
     * interchangeable.
     */
    public Boolean getWm_body_key() {
        return wm_body_key;
    }

    public Boolean isCompressionSupport(){
        return mIsCompressionSupport;
    }
    public Boolean isLongTermSyncSupport(){
        return mIsLongTermSyncSupport;
    }

    public Boolean isWearableMessagingSupport() {
        return this.mWearableMessagingSupport;
    }

    public Boolean isWm_body_key() {
        return wm_body_key;
    }

    public void setIsCompressionSupport(Boolean isCompressionSupport) {
        this.mIsCompressionSupport = isCompressionSupport;
    }

    public void setIsLongTermSyncSupport(Boolean isLongTermSyncSupport) {
        this.mIsLongTermSyncSupport = isLongTermSyncSupport;
    }

    public void setSync_duration(Integer sync_duration) {
        this.sync_duration = sync_duration;
    }

    public void setWearableMessagingSupport(Boolean wearableMessagingSupport) {
        this.mWearableMessagingSupport = wearableMessagingSupport;
    }

    public void setWmChunkSize(Integer wmChunkSize) {
        this.mWmChunkSize = wmChunkSize;
    }

    public void setWm_body_key(Boolean wm_body_key) {
        this.wm_body_key = wm_body_key;
    }
}
