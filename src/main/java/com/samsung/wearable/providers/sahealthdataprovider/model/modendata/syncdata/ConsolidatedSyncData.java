/*
 * Builds a sync message envelope for JSON from header strings for message, sender, receiver,
 * device and type, a sequence number, a version, and a body list that can hold objects of any
 * type. The constructor fills the five header strings, and addFields then appends body entries one
 * at a time in call order, which Gson writes as an array under "body".
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata.syncdata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConsolidatedSyncData {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("sender")
    private String mSender;
    @SerializedName("receiver")
    private String mReceiver;
    @SerializedName("device")
    private String mDevice;
    @SerializedName("type")
    private String mType;
    /**
     * Not set by the constructor, so it and mVersion stay 0 until setSequenceNumber or setVersion
     * runs.
     */
    @SerializedName("sequence_num")
    private int mSequenceNumber;
    @SerializedName("version")
    private double mVersion;
    /**
     * Starts as an empty list so addFields works right after construction. getBody returns this
     * same list, not a copy. setBody swaps in the caller's list, and later addFields calls append
     * to that list, so passing null would make them throw.
     */
    @SerializedName("body")
    private List<Object> mBody = new ArrayList<>();


    public ConsolidatedSyncData(String message, String sender, String receiver, String device, String type) {
        mMessage = message;
        mSender = sender;
        mReceiver = receiver;
        mDevice = device;
        mType = type;
    }

    public void addFields(Object field) {
        mBody.add(field);
    }

    public List<Object> getBody() {
        return mBody;
    }

    public String getDevice() {
        return mDevice;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getReceiver() {
        return mReceiver;
    }

    public String getSender() {
        return mSender;
    }

    public int getSequenceNumber() {
        return mSequenceNumber;
    }

    public String getType() {
        return mType;
    }

    public double getVersion() {
        return mVersion;
    }

    public void setBody(List<Object> mBody) {
        this.mBody = mBody;
    }

    public void setDevice(String mDevice) {
        this.mDevice = mDevice;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public void setReceiver(String mReceiver) {
        this.mReceiver = mReceiver;
    }

    public void setSender(String mSender) {
        this.mSender = mSender;
    }

    public void setSequenceNumber(int mSequenceNumber) {
        this.mSequenceNumber = mSequenceNumber;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setVersion(double mVersion) {
        this.mVersion = mVersion;
    }

}
