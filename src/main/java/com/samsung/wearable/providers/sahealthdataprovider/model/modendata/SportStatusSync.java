/*
 * Holds a sport status-sync policy string, a tracker-sync support flag and a protocol version for
 * Gson. The field names match their JSON keys, and the accessors only store and return values.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * SportStatusSync Model class
 *
 */


public class SportStatusSync {

    /**
     * The policy is free text; this class never checks it against a set of allowed values.
     */
    @SerializedName("status_sync_policy")
    private String status_sync_policy;

    @SerializedName("support_tracker_sync")
    private Boolean support_tracker_sync;

    @SerializedName("protocol_version")
    private Integer protocol_version;

    public String getStatus_sync_policy() {
        return status_sync_policy;
    }

    public void setStatus_sync_policy(String status_sync_policy) {
        this.status_sync_policy = status_sync_policy;
    }

    public Boolean getSupport_tracker_sync() {
        return support_tracker_sync;
    }

    public void setSupport_tracker_sync(Boolean support_tracker_sync) {
        this.support_tracker_sync = support_tracker_sync;
    }

    public Integer getProtocol_version() {
        return protocol_version;
    }

    public void setProtocol_version(Integer protocol_version) {
        this.protocol_version = protocol_version;
    }
}
