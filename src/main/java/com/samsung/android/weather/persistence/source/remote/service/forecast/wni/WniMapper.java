/*
 * Combines nine generic mapper contracts into one interface and fixes each one's source type to a
 * WNI response class: common local data, search, theme, recommendations, content playlist, radar
 * map URL, life content, life-content banners and insight content. Any implementation must
 * therefore supply the mapping methods of all nine parents for these WNI types. Callers can then
 * hold a single WniMapper instead of nine separate mapper references.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.wni;

import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNICommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNIInsightContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNILifeContentBannerGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNILifeContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNIRecommendGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNISearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIRadarGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIThemeGSon;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.CmsPlaylistMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.InsightMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.LifeContentBannerMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.LifeContentMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.LocalMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.MapUrlMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.RecommendMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.SearchMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.ThemeMapper;

import java.util.List;

/**
 * Banner mapping is the only parent typed on a List, so its implementation receives the whole
 * banner list in one call rather than one banner object at a time.
 */
public interface WniMapper extends LocalMapper<WNICommonLocalGSon>,
        SearchMapper<WNISearchGSon>,
        ThemeMapper<WNIThemeGSon>,
        RecommendMapper<WNIRecommendGSon>,
        CmsPlaylistMapper<WNIContentGson>,
        MapUrlMapper<WNIRadarGSon>,
        LifeContentMapper<WNILifeContentGson>,
        LifeContentBannerMapper<List<WNILifeContentBannerGson>>,
        InsightMapper<WNIInsightContentGson> {
}
