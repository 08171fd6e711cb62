/*
 * Wraps a driving difficulty response from JSON, pairing the object under
 * drivingDifficultyIndexCurrent with a metadata object, and either is null when its key is absent.
 * The accessors are named after the types rather than the fields, which does not affect parsing
 * because Gson binds by field and key.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCLifeIndexDriveGSon {

    @Expose
    @SerializedName("drivingDifficultyIndexCurrent")
    private TWCDrivingDifficultyIndexCurrentGSon drivingDifficultyIndexCurrent;
    @Expose
    @SerializedName("metadata")
    private TWCMetadataGSon metadata;

    public TWCDrivingDifficultyIndexCurrentGSon getTWCDrivingDifficultyIndexCurrentGSon() {
        return drivingDifficultyIndexCurrent;
    }

    public TWCMetadataGSon getTWCMetadataGSon() {
        return metadata;
    }

    public void setTWCDrivingDifficultyIndexCurrentGSon(TWCDrivingDifficultyIndexCurrentGSon drivingDifficultyIndexCurrent) {
        this.drivingDifficultyIndexCurrent = drivingDifficultyIndexCurrent;
    }

    public void setTWCMetadataGSon(TWCMetadataGSon metadata) {
        this.metadata = metadata;
    }
}
