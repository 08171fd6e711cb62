/*
 * Wraps a golf response: the hourly golf lists under the key golfIndex1hour and a metadata object,
 * both null when absent. Gson binds by field and key, so the accessor names do not affect parsing.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCLifeIndexGolfGSon {

    @Expose
    @SerializedName("golfIndex1hour")
    private TWCGolfIndex1HourGSon golfIndex1hour;
    @Expose
    @SerializedName("metadata")
    private TWCMetadataGSon metadata;

    public TWCGolfIndex1HourGSon getTWCGolfIndex1HourGSon() {
        return golfIndex1hour;
    }

    public TWCMetadataGSon getTWCMetadataGSon() {
        return metadata;
    }

    public void setTWCGolfIndex1HourGSon(TWCGolfIndex1HourGSon golfIndex1hour) {
        this.golfIndex1hour = golfIndex1hour;
    }

    public void setTWCMetadataGSon(TWCMetadataGSon metadata) {
        this.metadata = metadata;
    }

}
