/*
 * Holds one theme-list entry (id, key, and place, region and category names) and carries it across
 * Android components through Parcel. writeToParcel and the Parcel constructor share one fixed
 * field order: key, id, place, region, category.
 */
package com.samsung.android.weather.app.search.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WXThemeEntity implements Parcelable {
    private String categoryName;
    private String id;
    private String key;
    private String placeName;
    private String regionName;

    /**
     * The framework calls this to rebuild entities; it delegates to the Parcel constructor.
     */
    public static final Creator<WXThemeEntity> CREATOR = new Creator<WXThemeEntity>() {
        public WXThemeEntity createFromParcel(Parcel parcel) {
            return new WXThemeEntity(parcel);
        }

        public WXThemeEntity[] newArray(int size) {
            return new WXThemeEntity[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public String getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public String getPlaceName() {
        return this.placeName;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Null fields are written as null strings and read back as null.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeString(this.id);
        parcel.writeString(this.placeName);
        parcel.writeString(this.regionName);
        parcel.writeString(this.categoryName);
    }

    public WXThemeEntity() {
    }

    /**
     * Must read in the same order writeToParcel wrote. Reordering either side shifts every later
     * field into the wrong member.
     */
    public WXThemeEntity(Parcel parcel) {
        this.key = parcel.readString();
        this.id = parcel.readString();
        this.placeName = parcel.readString();
        this.regionName = parcel.readString();
        this.categoryName = parcel.readString();
    }
}
