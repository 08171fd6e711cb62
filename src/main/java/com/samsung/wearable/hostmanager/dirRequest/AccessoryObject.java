package com.samsung.wearable.hostmanager.dirRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of a sell-out report (DIR) request: the band's and the phone's details as JSON.
 */
public class AccessoryObject {
    private final AccessoryInfo mAccessoryInfo;
    private final JSONObject mBody;

    public AccessoryObject(AccessoryInfo accessoryInfo) throws JSONException {
        mAccessoryInfo = accessoryInfo;
        mBody = new JSONObject();
        mBody.put("deviceId", accessoryInfo.getDeviceId());
        mBody.put("uniqueNumber", accessoryInfo.getUniqueNumber());
        mBody.put("serialNumber", accessoryInfo.getSerialNumber());
        mBody.put("modelName", accessoryInfo.getDeviceModelName());
        mBody.put("customerCode", accessoryInfo.getCustomerCode());
        mBody.put("fwVersion", accessoryInfo.getFwVersion());
        mBody.put("fingerPrint", accessoryInfo.getFingerPrint());
        mBody.put("mccByNetwork", accessoryInfo.getMccByNetwork());
        mBody.put("mncByNetwork", accessoryInfo.getMncByNetwork());
        mBody.put("mccBySim", accessoryInfo.getMccBySim());
        mBody.put("mncBySim", accessoryInfo.getMncBySim());
        mBody.put("clientVersion", accessoryInfo.getClientVersion());
        mBody.put("eulaVersion", accessoryInfo.getEulaVersion());
        mBody.put("countryIso", accessoryInfo.getCountryIso());
        mBody.put("hostModelId", accessoryInfo.getDeviceHostModelId());
        mBody.put("hostModelOs", accessoryInfo.getDeviceHostModelOS());
        mBody.put("btAddress", accessoryInfo.getAccessorryBtAddress());
        mBody.put("wearingTimeStamp", accessoryInfo.getAccessoryWearingTimeStamp());
    }

    public AccessoryInfo getAccessoryInfo() {
        return mAccessoryInfo;
    }

    public JSONObject toJSON() {
        return mBody;
    }
}
