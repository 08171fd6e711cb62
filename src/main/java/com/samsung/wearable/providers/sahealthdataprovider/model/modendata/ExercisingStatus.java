/*
 * Wraps the ongoing_ping JSON object as an OngoingPing, which its getter and setter pass through
 * unchanged.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ExercisingStatus {
    @SerializedName("ongoing_ping")
    private OngoingPing ongoingPing;

    public OngoingPing getOngoingPing() {
        return this.ongoingPing;
    }

    public void setOngoingPing(OngoingPing ongoingPing) {
        this.ongoingPing = ongoingPing;
    }
}
