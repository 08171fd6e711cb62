/*
 * Holds provisioning data: a country, a country ISO code and the Mcc, restricted network and
 * restricted CSC string lists. The Builder sets fields on a Param that build passes to the
 * constructor, and each getter returns the stored value itself.
 */
package com.samsung.android.weather.domain.entity.web;

import java.util.List;

public class WXWebProvisioningInfo {
    Param data;
    public WXWebProvisioningInfo(Param data) {
        this.data = data;
    }

    public String getCountry() {
        return data.mCountry;
    }

    public String getCountryISO() {
        return data.mCountryISO;
    }

    public List<String> getMcc() {
        return data.mMcc;
    }

    /**
     * Returns the list held in Param itself, so a caller that modifies it also changes this
     * object's data.
     */
    public List<String> getRestrictedNetworks() {
        return data.mRestrictedNetworks;
    }

    public List<String> getRestrictedCsc() {
        return data.mRestrictedCsc;
    }

    @Override
    public String toString() {
        // Fields are joined by concatenation, so unset ones show as null and a set list prints
        // through its own toString.
        return "WXWebContent {, mCountry=" + data.mCountry
                + ", mCountryISO=" + data.mCountryISO
                + ", mMcc=" + data.mMcc
                + ", mRestrictedNetworks=" + data.mRestrictedNetworks
                + ", mRestrictedCsc=" + data.mRestrictedCsc + "}";
    }

    public static class Param {
        protected String mCountry;
        protected String mCountryISO;
        protected List<String> mMcc;
        protected List<String> mRestrictedNetworks;
        protected List<String> mRestrictedCsc;
    }

    public static class Builder {
        Param data;

        public Builder() {
            data = new Param();
        }

        public Builder setCountry(String country) {
            data.mCountry = country;
            return this;
        }

        public Builder setCountryISO(String countryISO) {
            data.mCountryISO = countryISO;
            return this;
        }

        public Builder setMcc(List<String> mcc) {
            data.mMcc = mcc;
            return this;
        }

        public Builder setRestrictedNetworks(List<String> restrictedNetworks) {
            data.mRestrictedNetworks = restrictedNetworks;
            return this;
        }

        public Builder setRestrictedCsc(List<String> restrictedCsc) {
            data.mRestrictedCsc = restrictedCsc;
            return this;
        }

        /**
         * The Param is handed over without a copy, so setters called on this Builder afterwards
         * also alter the built object.
         */
        public WXWebProvisioningInfo build() {
            return new WXWebProvisioningInfo(data);
        }
    }
}
