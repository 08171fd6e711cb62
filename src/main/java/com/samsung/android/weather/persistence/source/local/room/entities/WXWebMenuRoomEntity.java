/*
 * A data holder for one web menu entry, identified by a string key. The constructor assigns only
 * the key, so the type, update time, title, image and URL all start out null.
 */
package com.samsung.android.weather.persistence.source.local.room.entities;

public class WXWebMenuRoomEntity extends WXBaseRoomEntity {
    public String key;

    public Integer type;

    public Long updateTime;

    public String title;

    public String image;

    public String url;

    public WXWebMenuRoomEntity(String key) {
        this.key = key;
    }
}
