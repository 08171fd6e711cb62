package com.samsung.android.weather.persistence.source.local.room.entities;

/**
 * Base of the rows that the weather database stores.
 */
public class WXBaseRoomEntity {
}
