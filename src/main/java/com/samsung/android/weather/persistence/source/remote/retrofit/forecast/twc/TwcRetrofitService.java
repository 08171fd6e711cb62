/*
 * Declares the weather API endpoints as Retrofit methods. Each one returns an RxJava Single that
 * yields the Gson-mapped response. Aggregated paths join several product names with semicolons so
 * that one request returns all of them. Single-place methods send "placeid" or "geocode", and the
 * Multi variants send "placeids" or "geocodes" and return lists. The base URL and the query
 * parameters shared by every call are not set here; TwcRetrofitServiceProvider passes them to the
 * HTTP client builder.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.twc;

import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCAQIGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCGeoSearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCInsightContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCLocationPointForMapURLGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCMarkerDataGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCSearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub.TwcV3CmsPartnerPlaylist;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

public interface TwcRetrofitService {

    /**
     * Path prefixes are compile-time constants, so they can be concatenated inside annotation
     * values. Each ends with a slash, so "v3/" plus "location/point" gives "v3/location/point".
     */
    String VERSION_3 = "v3/";
    String VERSION_2 = "v2/";

    String SEARCH = VERSION_3 + "location/searchflat?locationType=city,locality,neighborhood,postal";
    String AUTO_COMPLETE = VERSION_3 + "location/searchflat?locationType=city,postal";
    /**
     * The {indices} value is spliced directly after "v2fcsthourly24" with no separator added here.
     * Any leading separator must therefore come from the argument itself.
     */
    String LOCAL_WEATHER = VERSION_2 + "aggcommon/v3-location-point;v3alertsHeadlines;v3-wx-observations-current;v2fcstdaily7s;v2fcsthourly24{indices}?units=m&par=samsung_widget";
    String GEO_LOCATION = VERSION_3 + "location/point";
    /**
     * Unlike LOCAL_WEATHER, this path has no placeholder and includes v3-links. It backs the four
     * marker methods below, which differ only in key type and single or list result.
     */
    String MARKER_DATA = VERSION_2 + "aggcommon/v3-location-point;v3-wx-observations-current;v2fcstdaily7s;v3-links?units=m&par=samsung_widget";

    @GET(SEARCH)
    Single<TWCSearchGSon> search(@Query("query") String query, @Query("language") String language);

    @GET(AUTO_COMPLETE)
    Single<TWCSearchGSon> autoComplete(@Query("query") String query, @Query("language") String language);

    @GET(LOCAL_WEATHER)
    Single<TWCCommonLocalGSon> getForecast(@Path("indices") String indices, @Query("placeid") String placeId, @Query("language") String language);

    /**
     * Unlike LOCAL_WEATHER, this path omits v3alertsHeadlines. It is queried with "placeids" and
     * returns one element per place.
     */
    String MULTI_LOCAL_WEATHER = VERSION_2 + "aggcommon/v3-location-point;v3-wx-observations-current;v2fcstdaily7s;v2fcsthourly24{indices}?units=m&par=samsung_widget";

    @GET(MULTI_LOCAL_WEATHER)
    Single<List<TWCCommonLocalGSon>> getMultiForecast(@Path("indices") String indices, @Query("placeids") String placeId, @Query("language") String language);

    @GET(GEO_LOCATION)
    Single<TWCGeoSearchGSon> geoLocation(@Query("geocode") String geoCode, @Query("language") String language);

    /**
     * This overload shares a name with the geocode search above but uses the full LOCAL_WEATHER
     * path. It returns a forecast for the coordinates rather than just a location point.
     */
    @GET(LOCAL_WEATHER)
    Single<TWCCommonLocalGSon> geoLocation(@Path("indices") String indices, @Query("geocode") String geoCode, @Query("language") String language);

    /**
     * The index products are fixed in this path, so the method takes no indices argument.
     */
    String MULTI_GEO_LOCAL = VERSION_2 + "aggcommon/v3-location-point;v3-wx-observations-current;v2fcstdaily7s;v2fcsthourly24;v2idxPollenDaypart3;v2idxGolfHourly24;v2idxRunHourly24;v2idxDriveCurrent;v3-links?units=m&par=samsung_widget";

    @GET(MULTI_GEO_LOCAL)
    Single<List<TWCCommonLocalGSon>> multiGeoLocal(@Query("geocodes") String geoCodes, @Query("language") String language);

    /**
     * Get local markerdata by geoCode
     *
     * @return TWCMarkerData
     */
    @GET(MARKER_DATA)
    Single<TWCMarkerDataGSon> getGeoMarkerData(@Query("geocode") String geoCode, @Query("language") String language);

    /**
     * Get local markerdata by geoCodes
     *
     * @return List of TWCMarkerData
     */
    @GET(MARKER_DATA)
    Single<List<TWCMarkerDataGSon>> getGeoMarkerDataMulti(@Query("geocodes") String geoCodes, @Query("language") String language);

    /**
     * Get local markerdata by placeId
     */
    @GET(MARKER_DATA)
    Single<TWCMarkerDataGSon> getMarkerData(@Query("placeid") String placeId, @Query("language") String language);

    /**
     * Get local markerdata by placeIds
     */
    @GET(MARKER_DATA)
    Single<List<TWCMarkerDataGSon>> getMarkerDataMulti(@Query("placeids") String placeIds, @Query("language") String language);

    /**
     * Requests only the location point and links products, which is enough to build the radar
     * result.
     */
    @GET("v2/aggcommon/v3-location-point;v3-links?units=m&par=samsung_widget")
    Single<TWCLocationPointForMapURLGson> getLocationPoint(@Query("placeid") String placeId, @Query("language") String language);


    /**
     * The three insight methods call the same endpoint and differ only in which location key they
     * send.
     */
    @GET("v3/wx/insights")
    Single<TWCInsightContentGson> insightByPostalKey(@Query("postalKey") String postalKey, @Query("insightType") String insightType, @Query("units") String units, @Query("language") String language);

    @GET("v3/wx/insights")
    Single<TWCInsightContentGson> insightByGeocode(@Query("geocode") String geocode, @Query("insightType") String insightType, @Query("units") String units, @Query("language") String language);

    @GET("v3/wx/insights")
    Single<TWCInsightContentGson> insightByPlaceId(@Query("placeid") String placeId, @Query("insightType") String insightType, @Query("units") String units, @Query("language") String language);


    /**
     * The scale is sent exactly as the caller computes it.
     */
    @GET("v3/wx/globalAirQuality")
    Single<TWCAQIGSon> getAirQuality(@Query("placeid") String placeid, @Query("language") String language, @Query("scale") String scale);

    @GET("v3/cms/partner/playlist")
    Single<List<TwcV3CmsPartnerPlaylist>> getVideoList(@Query("language") String language);


}
