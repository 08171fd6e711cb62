/*
 * Declares one conversion, banners, which turns a MembersBannerGSon response object into the
 * WXWebBanners domain entity.
 */
package com.samsung.android.weather.persistence.source.remote.service.banner;

import com.samsung.android.weather.domain.entity.web.WXWebBanners;
import com.samsung.android.weather.persistence.source.remote.entities.gson.members.MembersBannerGSon;

public interface WXInHouseBannerMapper {
    WXWebBanners banners(MembersBannerGSon data);
}
