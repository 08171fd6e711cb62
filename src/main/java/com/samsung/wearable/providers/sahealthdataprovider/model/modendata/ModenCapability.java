/*
 * Describes a connected device for Gson. It holds Bluetooth name and address, device id, model,
 * manufacturer, category and type, plus protocol and health versions. Nested objects cover the
 * request manifest, protocol and device features, binning, tracker features, config, two-way data,
 * launch support and sync address. All fields are public and are set directly, without accessors.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ModenCapability extends ModenCommonCapability {
    @SerializedName("bluetooth_name")
    public String bluetoothName;

    @SerializedName("bluetooth_address")
    public String bluetoothAddress;

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("protocol_version")
    public Double protocolVersion;

    @SerializedName("shealth_version")
    public Integer shealthVersion;

    @SerializedName("wearable_health_version")
    public String wearableHealthVersion;

    @SerializedName("model_name")
    public String modelName;

    @SerializedName("model_number")
    public String modelNumber;

    @SerializedName("request_data_manifest")
    public ModenRequestDataManifest modenRequestDataManifest;

    @SerializedName("protocol_feature")
    public ModenProtocolFeatures modenProtocolFeatures;

    @SerializedName("binning")
    public ModenBinning modenBinning;

    @SerializedName("tracker_feature")
    public ModenTrackerFeature modenTrackerFeature;

    @SerializedName("device_category")
    public Integer deviceCategory;

    @SerializedName("device_type")
    public Integer deviceType;

    @SerializedName("device_feature")
    public ModenDeviceFeatures modenDeviceFeatures;

    @SerializedName("config")
    public ModenConfig config;

    @SerializedName("device_manufacturer")
    public String deviceManufacturer;

    /**
     * The JSON key 2way_data starts with a digit, so it cannot be a Java identifier, and this
     * annotation is the only thing binding it to the field.
     */
    @SerializedName("2way_data")
    public ModenTwoWayDataSupport modenTwoWayDataSupport;

    @SerializedName("wearing_status_support")
    public boolean wearingStatusSupport;

    @SerializedName("launch_support")
    public ModenLaunchSupport modenLaunchSupport;

    @SerializedName("sync_address")
    public SyncAddress mSyncAddress;

    /**
     * Sets wearingStatusSupport to true before any JSON is applied. Gson calls this no-arg
     * constructor, so a payload without wearing_status_support keeps true, where the primitive
     * boolean would otherwise default to false.
     */
    public ModenCapability (){
        wearingStatusSupport = true;
    }
}
