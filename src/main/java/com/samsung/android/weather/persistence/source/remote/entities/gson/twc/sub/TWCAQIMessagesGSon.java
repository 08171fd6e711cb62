/*
 * Holds the two message objects of an air-quality payload, which Gson fills from the JSON keys
 * "General" and "Sensitive Group" and exposes through plain getters and setters.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCAQIMessagesGSon {

    @Expose
    @SerializedName("General")
    TWCAQIMessageItemGSon general;

    /**
     * The JSON key contains a space, so only this annotation can bind it; an absent key leaves the
     * field null.
     */
    @Expose
    @SerializedName("Sensitive Group")
    TWCAQIMessageItemGSon sensitiveGroup;

    public TWCAQIMessageItemGSon getGeneral() {
        return general;
    }

    public TWCAQIMessageItemGSon getSensitiveGroup() {
        return sensitiveGroup;
    }

    public void setGeneral(TWCAQIMessageItemGSon general) {
        this.general = general;
    }

    public void setSensitiveGroup(TWCAQIMessageItemGSon sensitiveGroup) {
        this.sensitiveGroup = sensitiveGroup;
    }
}
