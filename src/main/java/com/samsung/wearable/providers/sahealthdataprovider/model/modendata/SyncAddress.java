package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * The sync_address entry of the band's capability: the address of the common sync, when the band has one.
 */
public class SyncAddress {

    @SerializedName("common_sync")
    private String commonSync;

    public String getCommonSync() {
        return commonSync;
    }

    public void setCommonSync(String commonSync) {
        this.commonSync = commonSync;
    }
}
