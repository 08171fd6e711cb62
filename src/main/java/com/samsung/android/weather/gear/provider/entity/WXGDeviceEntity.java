/*
 * Read-only view over a device's sales code, current-only flag and gear package name. It is built
 * through Builder, whose setters fill a Param that build then hands to the entity.
 */
package com.samsung.android.weather.gear.provider.entity;

public class WXGDeviceEntity {
    /**
     * Fields never set through Builder stay null for the two strings and false for isCurrentOnly,
     * because Param's fields have no initialisers.
     */
    private Param param;

    private WXGDeviceEntity(Param param) {
        this.param = param;
    }

    public String getSalesCode() {
        return param.mSalesCode;
    }

    public boolean isCurrentOnly() {
        return param.isCurrentOnly;
    }

    public String getGearPackage() {
        return param.mGearPackage;
    }

    @Override
    public String toString() {
        return new StringBuilder().append(" SalesCode : ").append(param.mSalesCode)
                .append(" isCurrentOnly : ").append(param.isCurrentOnly).append(" package : ")
                .append(param.mGearPackage).toString();
    }

    public static class Param {
        String mSalesCode;
        boolean isCurrentOnly;
        String mGearPackage;
    }

    public static class Builder {
        Param param = new Param();

        public Builder() {
        }

        public Builder setSalesCode(String salesCode) {
            this.param.mSalesCode = salesCode;
            return this;
        }

        public Builder setCurrentOnly(boolean isCurrentOnly) {
            this.param.isCurrentOnly = isCurrentOnly;
            return this;
        }

        public Builder setGearPackage(String packageName) {
            this.param.mGearPackage = packageName;
            return this;
        }

        /**
         * Passes the builder's own Param instead of a copy. Calling a setter on the same builder
         * after build therefore also changes the entity already built.
         */
        public WXGDeviceEntity build() {
            return new WXGDeviceEntity(this.param);
        }
    }
}
