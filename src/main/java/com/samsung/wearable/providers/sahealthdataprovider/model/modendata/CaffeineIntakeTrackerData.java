/*
 * Adds caffeine intake values to the common tracker fields: an amount, a per-unit amount, a
 * comment and custom text, all stored as received.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class CaffeineIntakeTrackerData extends CommonTrackerData {


    @SerializedName("amount")
    private Float amount;

    @SerializedName("comment")
    private String comment;

    /**
     * Raw text kept unparsed; nothing here reads any structure from it.
     */
    @SerializedName("custom")
    private String custom;

    /**
     * Separate from amount; nothing here derives one from the other or checks that they agree.
     */
    @SerializedName("unit_amount")
    private Float unitAmount;

    public Float getAmount() {
        return amount;
    }

    public String getComment() {
        return comment;
    }

    public String getCustom() {
        return custom;
    }

    public Float getUnitAmount() {
        return unitAmount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setUnitAmount(Float mUnitAmount) {
        this.unitAmount = mUnitAmount;
    }
}
