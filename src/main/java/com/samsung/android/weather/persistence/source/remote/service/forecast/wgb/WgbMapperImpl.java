package com.samsung.android.weather.persistence.source.remote.service.forecast.wgb;

import com.samsung.android.weather.domain.entity.web.WXWebContent;
import com.samsung.android.weather.domain.entity.web.WXWebContentInfo;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wgb.WgbLifeContentBannerGson;

import java.util.ArrayList;
import java.util.List;

/**
 * One content entry per banner (image, title, link), in the order received.
 */
public class WgbMapperImpl implements WgbMapper {
    @Override
    public WXWebContent getLifeContentBanner(List<WgbLifeContentBannerGson> banners) {
        List<WXWebContentInfo> contents = new ArrayList<>();
        for (WgbLifeContentBannerGson banner : banners) {
            contents.add(new WXWebContentInfo.Builder()
                    .setImage(banner.getImg())
                    .setTitle(banner.getTitle())
                    .setUrl(banner.getUrl())
                    .build());
        }
        return new WXWebContent.Builder()
                .setType(2)
                .setContent(contents)
                .setUpdateTime(System.currentTimeMillis())
                .build();
    }
}
