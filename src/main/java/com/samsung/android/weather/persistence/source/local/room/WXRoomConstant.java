/*
 * Declares an empty class with no fields, methods or constants.
 */
package com.samsung.android.weather.persistence.source.local.room;

public class WXRoomConstant {
}
