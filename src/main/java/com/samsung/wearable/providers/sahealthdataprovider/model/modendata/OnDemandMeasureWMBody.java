/*
 * Models the body of an on-demand measurement message, with action, deep link, id, message text
 * and version mapped to JSON keys by Gson. The id is stored as one of three string constants from
 * ModenParameterConstants but handed in and out as a tracker number, so setID and getID translate
 * between the two and round-trip for 1, 2 and 3. The other fields are plain nullable values.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.constant.ModenParameterConstants;

import com.google.gson.annotations.SerializedName;

public class OnDemandMeasureWMBody {

    @SerializedName("action")
    private String mAction;

    @SerializedName("deepLinkUri")
    private String mDeepLinkUri;

    @SerializedName("id")
    private String mID;

    @SerializedName("message")
    private String mMessage;

    /**
     * This version is an Integer carried inside the body, separate from the Double version held by
     * OnDemandMeasureWearableMessage.
     */
    @SerializedName("version")
    private Integer mVersion;

    public String getAction() {
        return mAction;
    }

    public String getDeepLinkUri() {
        return mDeepLinkUri;
    }

    /**
     * Maps the stored id string to its tracker number: 1 heart rate, 2 SpO2, 3 stress, 0 otherwise.
     */
    public Integer getID() {
        // Each check is constant.equals(mID), so only an exact match counts.
        // A null or unknown mID maps to 0.
        if (ModenParameterConstants.WearableMessageBodyConstants.ID1_HEART_RATE.equals(mID)) {
            return 1;
        } else if (ModenParameterConstants.WearableMessageBodyConstants.ID2_SPO2.equals(mID)) {
            return 2;
        } else if (ModenParameterConstants.WearableMessageBodyConstants.ID3_STRESS.equals(mID)) {
            return 3;
        } else {
            return 0;
        }
    }

    public String getMessage() {
        return mMessage;
    }

    public Integer getVersion() {
        return mVersion;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public void setDeepLinkUri(String deepLinkUri) {
        this.mDeepLinkUri = deepLinkUri;
    }

    /**
     * A number outside 1 to 3 only logs an error and leaves mID unchanged, so setID(5) after
     * setID(2) still reads back as 2 from getID, and on a fresh object it reads back as 0. A null
     * argument throws NullPointerException when the switch unboxes it.
     */
    public void setID(Integer TRACKER_ID) {
        switch (TRACKER_ID) {
            case 1:
                this.mID = ModenParameterConstants.WearableMessageBodyConstants.ID1_HEART_RATE;
                break;
            case 2:
                this.mID = ModenParameterConstants.WearableMessageBodyConstants.ID2_SPO2;
                break;
            case 3:
                this.mID = ModenParameterConstants.WearableMessageBodyConstants.ID3_STRESS;
                break;
            default:
                WLOG.e("OnDemandMeasureWMBody", "Error parsing TRACKER_ID :" + TRACKER_ID);
                break;
        }
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setVersion(Integer version) {
        this.mVersion = version;
    }
}
