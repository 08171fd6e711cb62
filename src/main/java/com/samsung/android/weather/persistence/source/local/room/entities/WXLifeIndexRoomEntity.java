/*
 * A data holder for one life-index entry, identified by a string key. The constructor assigns only
 * the key, so every other field starts out null.
 */
package com.samsung.android.weather.persistence.source.local.room.entities;

public class WXLifeIndexRoomEntity extends WXBaseRoomEntity {
    public String key;

    public Integer type;

    public Float value;

    public Integer level;

    public String text;

    public Integer category;

    public String url;

    public Integer priority;

    public WXLifeIndexRoomEntity(String key) {
        this.key = key;
    }
}
