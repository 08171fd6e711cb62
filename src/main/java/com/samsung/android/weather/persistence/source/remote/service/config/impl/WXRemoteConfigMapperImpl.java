/*
 * Turns a remote configuration response into a WXRemoteConfig through the domain builders. map
 * sets the version and an expiry derived from the max age, then asks three private helpers for the
 * top banner, the dispute notations and the dispute contents. Each helper returns null when its
 * section is absent, and map then skips that setter, so the builder keeps whatever it holds by
 * default. getTopBanner in turn calls getTopBannerContent for the banner's content list. Numeric
 * fields arrive as strings and are parsed here, so a malformed number surfaces from map as a
 * NumberFormatException.
 */
package com.samsung.android.weather.persistence.source.remote.service.config.impl;

import android.text.TextUtils;

import com.samsung.android.weather.domain.entity.config.WXDisputeContent;
import com.samsung.android.weather.domain.entity.config.WXDisputeNotation;
import com.samsung.android.weather.domain.entity.config.WXRemoteConfig;
import com.samsung.android.weather.domain.entity.config.WXTopBanner;
import com.samsung.android.weather.domain.entity.config.WXTopBannerContent;
import com.samsung.android.weather.persistence.source.remote.entities.gson.config.DetailConfigGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.config.DisputeConfigGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.config.RemoteConfigGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.config.sub.DisputeContentGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.config.sub.DisputeNotationGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.config.sub.TopBannerContentGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.config.sub.TopBannerGSon;
import com.samsung.android.weather.persistence.source.remote.service.config.WXRemoteConfigMapper;

import java.util.ArrayList;
import java.util.List;

public class WXRemoteConfigMapperImpl implements WXRemoteConfigMapper {

    @Override
    public WXRemoteConfig map(RemoteConfigGSon data) {
        // data must be non-null because its getters are called at once. The expiry is now plus
        // maxAge whole days, and the 86400000L literal makes the product a long, so maxAge 30
        // gives 2,592,000,000 ms without int overflow.
        WXRemoteConfig.Builder builder = new WXRemoteConfig.Builder()
                .setVersion(data.getVersion())
                .setExpireTime(System.currentTimeMillis() + ((long) data.getMaxAge() * 86400000L));

        WXTopBanner topBanner = getTopBanner(data.getDetail());

        if (topBanner != null) {
            builder.setTopBannerConfig(topBanner);
        }

        // Notations and contents come from the same dispute section but are read independently, so
        // one can be set while the other is left out.
        List<WXDisputeNotation> notations = getDisputeNotation(data.getDispute());
        if (notations != null) {
            builder.setDisputeNotations(notations);
        }

        List<WXDisputeContent> disputeContents = getDisputeContents(data.getDispute());
        if (disputeContents != null) {
            builder.setDisputeContents(disputeContents);
        }

        return builder.build();
    }

    /**
     * Copies each dispute content entry's sales code, block flag and contents into a domain
     * object, keeping input order. Returns null, not an empty list, when the section or its
     * content list is missing.
     */
    private List<WXDisputeContent> getDisputeContents(DisputeConfigGSon disputeData) {
        if (disputeData == null || disputeData.getContent() == null) {
            return null;
        }

        List<WXDisputeContent> contentList = new ArrayList<>();
        for (DisputeContentGSon content : disputeData.getContent()) {
            WXDisputeContent.Builder contentBuilder = new WXDisputeContent.Builder()
                    .setSalesCode(content.getSalesCode())
                    .setBlockContent(content.isBlockContent())
                    .setContents(content.getContents());
            contentList.add(contentBuilder.build());
        }

        return contentList;
    }

    /**
     * Follows the same pattern as getDisputeContents, copying the sales code, country code and
     * show-country flag of each notation.
     */
    private List<WXDisputeNotation> getDisputeNotation(DisputeConfigGSon disputeData) {
        if (disputeData == null || disputeData.getNotation() == null) {
            return null;
        }

        List<WXDisputeNotation> notationList = new ArrayList<>();
        for (DisputeNotationGSon notation : disputeData.getNotation()) {
            WXDisputeNotation.Builder notationBuilder = new WXDisputeNotation.Builder()
                    .setSalesCode(notation.getSalesCode())
                    .setCountryCode(notation.getCountryCode())
                    .setShowCountry(notation.isShowCountry());
            notationList.add(notationBuilder.build());
        }

        return notationList;
    }

    private WXTopBanner getTopBanner(DetailConfigGSon detailData) {
        if (detailData == null || detailData.getTopBanner() == null) {
            return null;
        }

        TopBannerGSon topBannerData = detailData.getTopBanner();
        WXTopBanner.Builder builder = new WXTopBanner.Builder();

        // Each timing value is parsed only when the string is neither null nor empty, so a missing
        // value leaves that builder field untouched. A value of 0.5 becomes 0.5f, and non-numeric
        // text throws NumberFormatException.
        if (!TextUtils.isEmpty(topBannerData.getViStartDelay())) {
            builder.setViStartDelay(Float.parseFloat(topBannerData.getViStartDelay()));
        }

        if (!TextUtils.isEmpty(topBannerData.getViStartDuration())) {
            builder.setViStartDuration(Float.parseFloat(topBannerData.getViStartDuration()));
        }

        if (!TextUtils.isEmpty(topBannerData.getContentRollingDuration())) {
            builder.setContentRollingDuration(Float.parseFloat(topBannerData.getContentRollingDuration()));
        }

        List<WXTopBannerContent> topBannerContents = getTopBannerContent(topBannerData);
        if (topBannerContents != null) {
            builder.setContents(topBannerContents);
        }

        return builder.build();
    }

    /**
     * Returns null when the banner has no content list, which makes getTopBanner skip setContents;
     * an empty input list comes back as an empty list.
     */
    private List<WXTopBannerContent> getTopBannerContent(TopBannerGSon topBannerData) {
        List<WXTopBannerContent> contentList = new ArrayList<>();

        if (topBannerData.getContents() == null) {
            return null;
        }

        for (TopBannerContentGSon content : topBannerData.getContents()) {
            // type and maxItem are parsed with Integer.parseInt, so the text 3 becomes 3, and a
            // null or non-numeric value throws NumberFormatException.
            WXTopBannerContent.Builder contentBuilder = new WXTopBannerContent.Builder()
                    .setType(Integer.parseInt(content.getType()))
                    .setLimit(Integer.parseInt(content.getMaxItem()));
            contentList.add(contentBuilder.build());
        }

        return contentList;
    }
}
