/*
 * Converts a member banner response into a WXWebBanners of type 3 with one content entry per
 * banner item, in input order. The expiry is at most one day from now, and any item whose posting
 * period ends sooner pulls it earlier. A null response or a null item list gives an empty banner
 * set with the one-day expiry.
 */
package com.samsung.android.weather.persistence.source.remote.service.banner.members.impl;

import com.samsung.android.weather.domain.entity.web.WXWebBanners;
import com.samsung.android.weather.domain.entity.web.WXWebContentInfo;
import com.samsung.android.weather.persistence.source.remote.entities.gson.members.MembersBannerGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.members.sub.MembersBannerItemGson;
import com.samsung.android.weather.persistence.source.remote.service.banner.WXInHouseBannerMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MembersBannerMapperImpl implements WXInHouseBannerMapper {
    @Override
    public WXWebBanners banners(MembersBannerGSon data) {
        List<WXWebContentInfo> infoList = new ArrayList<>();
        // The expiry starts at now plus 86,400,000 ms, and the loop can only lower it.
        long validDate = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1);

        if (data == null || data.getBanner() == null) {
            return new WXWebBanners.Builder().setType(3).setExpireTime(validDate).setBanners(infoList).build();
        }

        for (MembersBannerItemGson mbi : data.getBanner()) {
            String title = "";
            // The title prefers the top ad text, falls back to the bottom text, and stays empty
            // when neither has text.
            if (mbi.getAdText().getTop() != null && mbi.getAdText().getTop().getText() != null) {
                title = mbi.getAdText().getTop().getText();
            } else if (mbi.getAdText().getBottom() != null && mbi.getAdText().getBottom().getText() != null) {
                title = mbi.getAdText().getBottom().getText();
            }

            WXWebContentInfo info = new WXWebContentInfo.Builder()
                    .setTitle(title)
                    .setImage(mbi.getAdImage().getImageUrl())
                    .setDescription(mbi.getAdImage().getVoiceAssistance())
                    .setUrl(mbi.getAdImage().getLinkUrl())
                    .build();

            infoList.add(info);
            // Keeps the earliest end: if one item ends three hours from now, the result expires
            // then instead of in 24 hours.
            validDate = Math.min(mbi.getPostingPeriod().getTo(), validDate);
        }

        return new WXWebBanners.Builder().setType(3).setExpireTime(validDate).setBanners(infoList).build();
    }
}
