/*
 * Gathers the TWC conversions into one contract by combining five generic mapper interfaces, each
 * bound to a concrete TWC payload type.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.twc;

import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCInsightContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCLocationPointForMapURLGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCSearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub.TwcV3CmsPartnerPlaylist;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.CmsPlaylistMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.InsightMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.LocalMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.MapUrlMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.SearchMapper;

/**
 * A single implementation must cover local weather, search and autocomplete, partner playlists,
 * radar map strings and insights, each taken from its own payload class.
 */
public interface TwcMapper extends
        LocalMapper<TWCCommonLocalGSon>,
        SearchMapper<TWCSearchGSon>,
        CmsPlaylistMapper<TwcV3CmsPartnerPlaylist>,
        MapUrlMapper<TWCLocationPointForMapURLGson>,
        InsightMapper<TWCInsightContentGson> {
}
