/*
 * Holds one top banner item, a type code and an int limit, which are set through Builder and read
 * through getters on the shared Param.
 */
package com.samsung.android.weather.domain.entity.config;

import com.samsung.android.weather.domain.content.type.config.WXRemoteConfigType;

public class WXTopBannerContent {
    Param param;

    private WXTopBannerContent(Param param) {
        this.param = param;
    }

    public int getType() {
        return param.type;
    }

    public int getLimit() {
        return param.limit;
    }

    public static class Param {

        /**
         * The annotation sits on the field only. setType takes a plain int, so the builder itself
         * passes any value through.
         */
        @WXRemoteConfigType.TopBanner
        int type;
        int limit;


        @Override
        public String toString() {
            return ", type'" + type +
                    ", limit='" + limit + '\'';
        }
    }

    public static class Builder {
        Param param = new Param();

        public Builder setType(int type) {
            param.type = type;
            return this;
        }

        public Builder setLimit(int limit) {
            param.limit = limit;
            return this;
        }

        public WXTopBannerContent build() {
            return new WXTopBannerContent(param);
        }
    }

    /**
     * For type 1 and limit 3 this returns WXTopBannerConfig {, type'1, limit='3''}. The two
     * closing quotes come one from the inner method and one from the outer method.
     */
    @Override
    public String toString() {
        return "WXTopBannerConfig {" +
                (param != null ? param.toString() : "") + '\'' +
                '}';
    }
}
