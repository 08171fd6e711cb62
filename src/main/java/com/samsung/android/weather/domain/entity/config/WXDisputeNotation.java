/*
 * Holds one config entry that pairs a sales code with a country code and a show-country flag.
 * Builder writes into one Param, and build() wraps that Param by reference, so each getter reads
 * straight from it.
 */
package com.samsung.android.weather.domain.entity.config;

public class WXDisputeNotation {
    Param param;

    private WXDisputeNotation(Param param) {
        this.param = param;
    }

    public String getCountryCode() {
        return param.countryCode;
    }

    public String getSalesCode() {
        return param.salesCode;
    }

    /**
     * This is false unless setShowCountry(true) was called, since the boolean field starts at its
     * default.
     */
    public boolean isShowCountry() {
        return param.showCountry;
    }

    public static class Param {
        String salesCode;
        String countryCode;
        boolean showCountry;

        @Override
        public String toString() {
            return "salesCode='" + salesCode +
                    ", countryCode='" + countryCode +
                    ", showCountry='" + showCountry + '\'';
        }
    }

    public static class Builder {
        Param param = new Param();

        public Builder setSalesCode(String salesCode) {
            param.salesCode = salesCode;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            param.countryCode = countryCode;
            return this;
        }

        public Builder setShowCountry(boolean showCountry) {
            param.showCountry = showCountry;
            return this;
        }

        /**
         * Calling build() twice gives two objects that share one Param, so a later setter call on
         * this Builder changes both.
         */
        public WXDisputeNotation build() {
            return new WXDisputeNotation(param);
        }
    }

    @Override
    public String toString() {
        return "WXTopBannerConfig {" +
                (param != null ? param.toString() : "") + '\'' +
                '}';
    }
}
