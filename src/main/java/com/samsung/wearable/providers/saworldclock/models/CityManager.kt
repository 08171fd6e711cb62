/*
 * Builds process-wide city lookups from parallel resource arrays in which index i describes one
 * city. loadCitiesforGlobe fills every map from those arrays, so the lookup functions return
 * results only after it has run. After loading, cities can be found by a "city/country" key, by
 * numeric ID, by exact GMT offset, and by the whole-hour part of that offset.
 */
package com.samsung.wearable.providers.saworldclock.models

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import com.samsung.wearable.providers.saworldclock.utils.WLog
import app.lorrivik.LocationResources

class CityManager {
    companion object {
        private const val TAG = "CityManager"
        val WC_CITY_COUNTRY_DIVIDER = "/"
        /**
         * A sorted map iterates in key order, so the grouping loop visits cities alphabetically by
         * key.
         */
        var sCities: MutableMap<String, CityItem> = sortedMapOf()
        private var sCityCount: Int = 0

        private var sCitiesByRawOffset: ArrayList<CityItem> = arrayListOf()

        val sCitiesId: MutableMap<Int, String> = HashMap()

        /**
         * Maps an exact GMT offset to the cities that share it.
         */
        var sGMTCitiesMap: MutableMap<Float, ArrayList<CityItem>> = HashMap()
        /**
         * The key is the offset truncated toward zero, so 5.5 and 5.75 both go under 5 and -3.5
         * goes under -3.
         */
        var sGMTLineMap: MutableMap<Int, ArrayList<Float>> = HashMap()

        fun findCity(cityCountry: String?): CityItem? {
            return sCities[cityCountry]
        }

        fun findCityCountryNameByUniqueId(cityUniqueId: Int?): String? {
            // Returns null before any load has filled the ID map, or when no ID is given.
            return if (sCitiesId.isNotEmpty() && cityUniqueId != null) {
                sCitiesId[cityUniqueId]
            } else {
                null
            }
        }

        fun loadCitiesforGlobe(context: Context) {
            try {
                val resources: Resources = context.resources
                val citiesName: Array<String> = resources.getStringArray(LocationResources.Cities)
                val arrayCountries: MutableList<String> = resources.getStringArray(LocationResources.Countries).toMutableList()
                // For each city index, holds the index of that city's country in the Countries
                // array.
                val adCityCountries = resources.getIntArray(LocationResources.city_country_mapping_table)
                val adTimeZone: MutableList<String> = resources.getStringArray(LocationResources.time_zone_list).toMutableList()
                val adPlaceId: MutableList<String> = resources.getStringArray(LocationResources.city_place_ids).toMutableList()
                val adCityLatitudes: MutableList<String> = resources.getStringArray(LocationResources.y_coordinate_billboard).toMutableList()
                val adCityLongitudes: MutableList<String> = resources.getStringArray(LocationResources.x_coordinate_billboard).toMutableList()
                val adGMT: TypedArray = resources.obtainTypedArray(LocationResources.GMT)

                val locationCodeJapan: Array<String> = resources.getStringArray(LocationResources.location_code_japan)
                val locationCodeKorea: Array<String> = resources.getStringArray(LocationResources.location_code_korea)

                sCities.clear()
                sCitiesByRawOffset.clear()
                sGMTCitiesMap.clear()
                sCityCount = citiesName.size
                for (i in citiesName.indices) {
                    val country = arrayCountries[adCityCountries[i]]
                    // Uses 12 as the offset when this entry has no value.
                    val gmt = adGMT.getFloat(i, 12F)
                    val tmpCity = CityItem(i, citiesName[i], country, adTimeZone[i],
                        adPlaceId[i],
                        gmt,
                        adCityLatitudes[i].toDoubleOrNull()!!,
                        adCityLongitudes[i].toDoubleOrNull()!!,
                        locationCodeJapan[i],// Japan locationId
                        locationCodeKorea[i])// Korea locationId
                    // The key is city and country joined by the divider, such as "Paris/France",
                    // or just the city name when the country is empty.
                    sCities[citiesName[i] +
                            if (country.isNotEmpty()) WC_CITY_COUNTRY_DIVIDER + country else ""] = tmpCity
                    sCitiesId[i] = citiesName[i] +
                            if (country.isNotEmpty()) WC_CITY_COUNTRY_DIVIDER + country else ""
                    sCitiesByRawOffset.add(tmpCity)
                }
                for (pair in sCities) {
                    val (key, value) = pair
                    // The first city with a given offset creates that offset's list.
                    if (sGMTCitiesMap[value.mGmt] == null) {
                        sGMTCitiesMap[value.mGmt] = arrayListOf()
                    }
                    sGMTCitiesMap[value.mGmt]?.let {
                        it.add(value)
                    }
                }
                val rawOffsetEntry: Set<Float> = sGMTCitiesMap.keys
                // Sorting the offsets keeps each whole-hour list in ascending order, for example
                // [5.5, 5.75] under 5.
                for (rawOffset in rawOffsetEntry.toSortedSet()) {
                    if (sGMTLineMap[rawOffset.toInt()] == null) {
                        sGMTLineMap[rawOffset.toInt()] = arrayListOf()
                    }
                    sGMTLineMap[rawOffset.toInt()]?.let {
                        // Skips an offset that is already listed, because this map is not cleared
                        // between loads.
                        if (!it.contains(rawOffset)) {
                            sGMTLineMap[rawOffset.toInt()]?.add(rawOffset)
                        }
                    }
                }
                // No reads of adGMT happen after this, so it can go back to the pool.
                adGMT.recycle()
            } catch (ex: Exception) {
                // A failure is only logged, and the maps keep whatever was added before it.
                WLog.i(TAG, "$ex")
            }
        }
    }
}
