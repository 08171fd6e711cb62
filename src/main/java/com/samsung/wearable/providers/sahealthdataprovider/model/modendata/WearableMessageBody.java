/*
 * Maps a wearable message body to and from JSON through Gson, with each field tied to its wire key
 * by @SerializedName. Keys of several unrelated kinds share this one class, so most fields are
 * wrapper types that stay null when a parsed message lacks the key, and Gson by default leaves
 * null fields out when it writes JSON. A nested WearableMessageBodyParams is written under
 * "params". Callers fill fields with setters before serializing and read them with getters after
 * parsing; nothing is validated or defaulted here.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class WearableMessageBody {

    @SerializedName("action")
    private String mAction;
    @SerializedName("command")
    private String mCommand;

    @SerializedName("device_id")
    private String deviceID;

    @SerializedName("disabled_reason")
    private String disabledReason;

    @SerializedName("has_sleep")
    private Integer hasSleep;

    @SerializedName("is_body_detected")
    private Boolean isBodyDetected;

    @SerializedName("is_psm_plus_mode")
    private Boolean isPSMPlusMode;

    @SerializedName("is_sleeping")
    private Boolean isSleeping;

    /**
     * This key is camelCase while every other key in this class is snake_case, so the JSON must
     * spell it exactly this way for the flag to be filled.
     */
    @SerializedName("isSuccess")
    private Boolean isSuccess;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("result")
    private String result;

    @SerializedName("running_status")
    private String runningStatus;

    @SerializedName("service_id")
    private String serviceID;

    @SerializedName("status")
    private String status;

    @SerializedName("status_detail")
    private String statusDetail;

    /**
     * Exposed through getDataUUID and setDataUUID, which are declared among the fields.
     */
    @SerializedName("datauuid")
    private String dataUUID;

    @SerializedName("exercise_type")
    private Integer exerciseType;

    public String getDataUUID() {
        return dataUUID;
    }

    public void setDataUUID(String dataUUID) {
        this.dataUUID = dataUUID;
    }

    /**
     * Has a setter but no getter, so this value is only ever written out through serialization.
     */
    @SerializedName("target_id")
    private String targetID;

    @SerializedName("value")
    private Boolean value;

    @SerializedName("version")
    private Integer version;

    @SerializedName("was_sleeping")
    private Integer wasSleeping;

    /**
     * Setter only; the nested object is serialized as a JSON object under "params" and stays
     * absent from the output while null.
     */
    @SerializedName("params")
    private WearableMessageBodyParams params;

    /**
     * Setter only, and written under "device_uuid", a key separate from "device_id".
     */
    @SerializedName("device_uuid")
    private String deviceUUID;


    public String getDisabledReason() {
        return disabledReason;
    }

    public void setDisabledReason(String disabledReason) {
        this.disabledReason = disabledReason;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public void setStatusDetail(String statusDetail) {
        this.statusDetail = statusDetail;
    }

    /**
     * Unboxes the stored Integer, so this throws NullPointerException when was_sleeping was
     * missing from the parsed JSON and setWasSleeping was never called.
     */
    public int getWasSleeping() {
        return wasSleeping;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setIsBodyDetected(Boolean bodyDetected) {
        isBodyDetected = bodyDetected;
    }

    /**
     * Takes a primitive and boxes it, while getVersion returns the Integer, so a body built in
     * code always carries a version once this is called.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public String getRunningStatus() {
        return runningStatus;
    }

    public void setRunningStatus(String runningStatus) {
        this.runningStatus = runningStatus;
    }

    public void setTargetID(String targetID) {
        this.targetID = targetID;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }

    public Boolean getValue() {
        return value;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
    public void setMessage(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Boxing the int here means any value, including 0, is serialized; only an unset field is
     * omitted.
     */
    public void setWasSleeping(int wasSleeping) {
        this.wasSleeping = wasSleeping;
    }

    public void setIsSleeping(Boolean sleeping) {
        isSleeping = sleeping;
    }

    public void setIsPSMPlusMode(Boolean PSMPlusMode) {
        isPSMPlusMode = PSMPlusMode;
    }

    public void setParams(WearableMessageBodyParams params) {
        this.params = params;
    }

    public String getCommand() {
        return mCommand;
    }

    public void setCommand(String command) {
        mCommand = command;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public String getAction() {
        return mAction;
    }

    public String getResult() {
        return result;
    }


    public void setResult(String result) {
        this.result = result;
    }

    public Integer getVersion() {
        return version;
    }

    public Boolean getIsBodyDetected() {
        return isBodyDetected;
    }

    public Boolean getIsPSMPlusMode() {
        return isPSMPlusMode;
    }

    /**
     * Same unboxing rule as getWasSleeping: a missing has_sleep key makes this throw instead of
     * returning 0.
     */
    public int getHasSleep() {
        return hasSleep;
    }

    public void setHasSleep(int hasSleep) {
        this.hasSleep = hasSleep;
    }

    public Boolean getIsSleeping() {
        return isSleeping;
    }

    public Integer getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(Integer exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }
}
