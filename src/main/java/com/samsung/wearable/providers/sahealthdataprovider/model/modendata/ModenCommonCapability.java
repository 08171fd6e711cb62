/*
 * Describes one capability entry: its type, category, sender, receiver and whether data sync is
 * supported, with JSON keys bound through @SerializedName. The wearable_message key holds a nested
 * object that Gson maps into a ModenCapabilityWearableMessage, so the whole entry is read in one
 * pass and reached afterwards through getWearableMessage.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ModenCommonCapability {


    @SerializedName("capability_type")
    private String mCapabilityType;

    @SerializedName("category")
    private Integer mCategory;

    @SerializedName("data_sync_support")
    private Boolean mDataSyncSupport;

    @SerializedName("receiver")
    private String mReceiver;

    @SerializedName("sender")
    private String mSender;

    /**
     * Null when the input has no wearable_message object; check it before reading the nested
     * fields.
     */
    @SerializedName("wearable_message")
    private ModenCapabilityWearableMessage mWearableMessage;

    public ModenCommonCapability(){
    }

    public String getCapabilityType(){
        return mCapabilityType;
    }
    public Integer getCategory(){
        return mCategory;
    }
    public String getReceiver(){
        return mReceiver;
    }
    public String getSender(){
        return mSender;
    }
    public ModenCapabilityWearableMessage getWearableMessage(){
        return mWearableMessage;
    }

    /**
     * Returns the boxed value, which is null when data_sync_support is absent, so using it
     * directly in a condition would throw on unboxing.
     */
    public Boolean isDataSyncSupport(){
        return mDataSyncSupport;
    }

    public void setCapabilityType(String capabilityType) {
        mCapabilityType = capabilityType;
    }

    public void setCategory(Integer category) {
        mCategory = category;
    }

    public void setDataSyncSupport(Boolean dataSyncSupport) {
        mDataSyncSupport = dataSyncSupport;
    }

    public void setReceiver(String receiver) {
        mReceiver = receiver;
    }

    public void setSender(String sender) {
        mSender = sender;
    }

    public void setWearableMessage(ModenCapabilityWearableMessage wearableMessage) {
        mWearableMessage = wearableMessage;
    }
}
