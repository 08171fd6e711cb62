/*
 * A data holder for one weather alert, identified by a string key. The constructor sets only the
 * key, so every other field stays null until it is assigned.
 */
package com.samsung.android.weather.persistence.source.local.room.entities;

public class WXAlertRoomEntity {
    public String key;

    public Integer severityCode;

    public Long expireTime;

    public String description;

    public String linkURL;

    public String detailKey;

    public String issueTime;

    public String issueTimeZone;

    public WXAlertRoomEntity(String key) {
        this.key = key;
    }
}
