/*
 * Integer codes for weather icon kinds, held as constants on an annotation type so int values can
 * be tagged with it; NONE is -1 and the other codes run from 0 to 22 without gaps.
 */
package com.samsung.android.weather.ui.common.content.resource.type;

public @interface WXIcon {
    int NONE = -1;
    int SUNNY = 0;
    int CLEAR = 1;
    int PARTLY_SUNNY = 2;
    int MOSTLY_CLEAR = 3;
    int CLOUDY = 4;
    int FOG = 5;
    int RAIN = 6;
    int SHOWER = 7;
    int PARTLY_SUNNY_W_SHOWER = 8;
    int THUNDER = 9;
    int PARTLY_SUNNY_W_THUNDER = 10;
    int FLURRIES = 11;
    int PARTLY_SUNNY_W_FLURRIES = 12;
    int SNOW = 13;
    int RAIN_AND_SNOW = 14;
    int ICE = 15;
    int HOT = 16;
    int COLD = 17;
    int WINDY = 18;
    int RAIN_W_THUNDER = 19;
    int HEAVY_RAIN = 20;
    int DUST = 21;
    int HURRICANE = 22;
}
