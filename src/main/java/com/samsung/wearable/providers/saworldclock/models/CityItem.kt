/*
 * Holds one city's ID, name, country, time zone, place ID, GMT offset, coordinates, Japan and
 * Korea location codes and optional pinyin and synonym text, with most optional fields defaulting
 * to zero or empty.
 */
package com.samsung.wearable.providers.saworldclock.models

data class CityItem(
    var mCityId: Int,
    var mCityName: String,
    var mCountry: String,
    var mCityTimeZone: String,
    var mCityPlaceId: String,
    var mGmt: Float,
    var mLatitude: Double = 0.0,
    var mLongitude: Double = 0.0,

    // Japan location ID
    var mLocationCodeJapan: String,
    // Korea location ID
    var mLocationCodeKorea: String,
    var mTimeStamp: Long = 0,
    var mNamePinyin: String = "",
    var mCountryPinyin: String = "",
    var mCitySynonym: String = "",
    var mCountrySynonym: String = "",
) : Cloneable {
    /**
     * Delegates to Object.clone, giving a shallow copy whose fields refer to the same String
     * objects.
     */
    public override fun clone(): Any {
        return super.clone()
    }
}
