package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * Fields are public with no accessors, so callers read and assign them directly.
 */
public class ModenCapability extends ModenCommonCapability {
    @c_2("bluetooth_name")
    public String bluetoothName;

    @c_2("bluetooth_address")
    public String bluetoothAddress;

    @c_2("device_id")
    public String deviceId;

    @c_2("protocol_version")
    public Double protocolVersion;

    @c_2("shealth_version")
    public Integer shealthVersion;

    @c_2("wearable_health_version")
    public String wearableHealthVersion;

    @c_2("model_name")
    public String modelName;

    @c_2("model_number")
    public String modelNumber;

    @c_2("request_data_manifest")
    public ModenRequestDataManifest modenRequestDataManifest;

    @c_2("protocol_feature")
    public ModenProtocolFeatures modenProtocolFeatures;

    @c_2("binning")
    public ModenBinning modenBinning;

    @c_2("tracker_feature")
    public ModenTrackerFeature modenTrackerFeature;

    @c_2("device_category")
    public Integer deviceCategory;

    @c_2("device_type")
    public Integer deviceType;

    @c_2("device_feature")
    public ModenDeviceFeatures modenDeviceFeatures;

    @c_2("config")
    public ModenConfig config;

    @c_2("device_manufacturer")
    public String deviceManufacturer;

    @c_2("2way_data")
    public ModenTwoWayDataSupport modenTwoWayDataSupport;

    /**
     * A primitive boolean, unlike the wrapper fields around it, so it is never null.
     */
    @c_2("wearing_status_support")
    public boolean wearingStatusSupport;

    @c_2("launch_support")
    public ModenLaunchSupport modenLaunchSupport;

    @c_2("sync_address")
    public SyncAddress mSyncAddress;

    /**
     * Sets wearingStatusSupport to true, so a new instance reports support unless false is
     * assigned later. Without this line the field would default to false.
     */
    public ModenCapability (){
        wearingStatusSupport = true;
    }
}
