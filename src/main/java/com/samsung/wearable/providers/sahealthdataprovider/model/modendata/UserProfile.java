package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;
import com.samsung.wearable.providers.sahealthdataprovider.model.constant.ModenParameterConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * One user profile property of the health app: a key and its value in the column of its type.
 */
public class UserProfile extends CommonTrackerData {

    @SerializedName("key")
    private String key;
    @SerializedName("text_value")
    private String textValue;
    @SerializedName("float_value")
    private String floatValue;
    @SerializedName("blob_value")
    private String blobValue;

    public String getKey() {
        return key;
    }

    public String getTextValue() {
        return textValue;
    }

    public String getFloatValue() {
        return floatValue;
    }

    public String getBlobValue() {
        return blobValue;
    }

    /** The field ids of the header fields that are set: update time and key. */
    public List<Integer> getParams() {
        List<Integer> params = new ArrayList<>();
        if (getUpdateTime() != null) {
            params.add(ModenParameterConstants.UserProfileConstants.UPDATE_TIME);
        }
        if (key != null) {
            params.add(ModenParameterConstants.UserProfileConstants.KEY);
        }
        return params;
    }
}
