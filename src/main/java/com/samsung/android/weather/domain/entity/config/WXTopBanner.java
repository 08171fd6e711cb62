/*
 * Holds top banner settings: three float timing values and a list of WXTopBannerContent items. The
 * object is made only through Builder, whose one Param is passed by reference into the private
 * constructor. WXRemoteConfig carries the result as its top banner entry.
 */
package com.samsung.android.weather.domain.entity.config;

import java.util.List;

public class WXTopBanner {
    Param param;

    private WXTopBanner(Param param) {
        this.param = param;
    }

    /**
     * Float fields default to 0f, so an unset delay or duration reads as zero instead of failing.
     */
    public float getViStartDelay() {
        return param.viStartDelay;
    }


    public float getViStartDuration() {
        return param.viStartDuration;
    }

    public float getContentRollingDuration() {
        return param.contentRollingDuration;
    }

    /**
     * This may be null if setContents was never called, and the list is returned as stored, not
     * copied.
     */
    public List<WXTopBannerContent> getContents() {
        return param.contents;
    }

    public static class Param {
        float viStartDelay;
        float viStartDuration;
        float contentRollingDuration;
        List<WXTopBannerContent> contents;


        @Override
        public String toString() {
            return "viStartDelay='" + viStartDelay +
                    ", viStartDuration='" + viStartDuration +
                    ", contentRollingDuration='" + contentRollingDuration +
                    ", contents'" + (contents == null ? null : contents.toString()) + '\'';
        }
    }

    public static class Builder {
        Param param = new Param();

        public Builder setViStartDelay(float viStartDelay) {
            param.viStartDelay = viStartDelay;
            return this;
        }

        public Builder setViStartDuration(float viStartDuration) {
            param.viStartDuration = viStartDuration;
            return this;
        }

        public Builder setContentRollingDuration(float contentRollingDuration) {
            param.contentRollingDuration = contentRollingDuration;
            return this;
        }

        public Builder setContents(List<WXTopBannerContent> contents) {
            param.contents = contents;
            return this;
        }

        /**
         * The constructor is private, so this is the only way to get a WXTopBanner from outside
         * the class.
         */
        public WXTopBanner build() {
            return new WXTopBanner(param);
        }
    }

    @Override
    public String toString() {
        return "WXTopBannerConfig {" +
                (param != null ? param.toString() : "") + '\'' +
                '}';
    }
}
