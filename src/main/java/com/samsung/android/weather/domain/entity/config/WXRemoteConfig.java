/*
 * Collects a whole remote configuration: an expiry time, a version string, one WXTopBanner, and
 * lists of WXDisputeNotation and WXDisputeContent entries. Callers first assemble the child
 * objects with their own builders, pass them to this Builder, then call build(). The getters hand
 * back those same child objects and lists. toString walks down the tree, calling each child's
 * toString and printing null for any part left unset.
 */
package com.samsung.android.weather.domain.entity.config;

import java.util.List;

public class WXRemoteConfig {
    Param param;

    private WXRemoteConfig(Param param) {
        this.param = param;
    }

    /**
     * This returns 0 when setExpireTime was never called, and the unit is whatever the caller
     * passed in.
     */
    public long getExpireTime() {
        return param.expireTime;
    }


    public WXTopBanner getTopBannerConfig() {
        return param.topBanner;
    }

    /**
     * The list is the one given to setDisputeContents, not a copy, so either side sees changes the
     * other makes to it.
     */
    public List<WXDisputeContent> getDisputeContents() {
        return param.disputeContents;
    }

    public List<WXDisputeNotation> getDisputeNotations() {
        return param.disputeNotations;
    }

    public String getVersion() {
        return param.version;
    }

    public static class Param {
        long expireTime;
        WXTopBanner topBanner;
        List<WXDisputeNotation> disputeNotations;
        List<WXDisputeContent> disputeContents;
        String version;

        @Override
        public String toString() {
            // The output starts with a comma because the outer toString places it right after the
            // opening brace.
            return ", version'" + version +
                    ", expireTime'" + expireTime +
                    ", topBannerConfig='" + (topBanner == null ? null : topBanner.toString()) +
                    ", disputeNotations='" + (disputeNotations == null ? null : disputeNotations.toString()) +
                    ", disputeContents='" + (disputeContents == null ? null : disputeContents.toString()) + '\'';
        }
    }

    public static class Builder {
        Param param = new Param();

        public Builder setExpireTime(long expireTime) {
            param.expireTime = expireTime;
            return this;
        }


        public Builder setTopBannerConfig(WXTopBanner topBanner) {
            param.topBanner = topBanner;
            return this;
        }


        public Builder setDisputeNotations(List<WXDisputeNotation> disputeNotations) {
            param.disputeNotations = disputeNotations;
            return this;
        }


        public Builder setVersion(String version) {
            param.version = version;
            return this;
        }

        public Builder setDisputeContents(List<WXDisputeContent> disputeContents) {
            param.disputeContents = disputeContents;
            return this;
        }

        public WXRemoteConfig build() {
            return new WXRemoteConfig(param);
        }
    }

    @Override
    public String toString() {
        return "WXRemoteConfig {" +
                (param != null ? param.toString() : "") + '\'' +
                '}';
    }
}
