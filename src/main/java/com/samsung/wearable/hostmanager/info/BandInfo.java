/*
 * Holds the details reported for one band: versions, model name and number, serial, SKU code, chip
 * id, battery properties and two flags. Instances come only from the nested Builder, which copies
 * each field once at build time. BandInfoManager stores them as JSON. All fields are public and
 * mutable, so holders can change a built object afterwards, as BandInfoManager.addBandSKUCode does
 * with skuCode.
 */
package com.samsung.wearable.hostmanager.info;

public class BandInfo {

    public String binaryVersion;
    public String modelName;
    public String modelNumber;
    public boolean isInitialized;
    public String serialNumber;
    public String skuCode;

    public String rsrcVersion;
    public BatteryProperties batteryProperties;
    public String bandChipID;
    public boolean isFotaUpdated;

    /**
     * The constructor is private, so outside code must go through Builder.build.
     */
    private BandInfo(Builder builder) {
        binaryVersion = builder.binaryVersion;
        modelName = builder.modelName;
        modelNumber = builder.modelNumber;
        isInitialized = builder.isInitialized;
        serialNumber = builder.serialNumber;
        skuCode = builder.skuCode;
        rsrcVersion = builder.rsrcVersion;
        batteryProperties = builder.batteryProperties;
        bandChipID = builder.bandChipID;
        isFotaUpdated = builder.isFotaUpdated;
    }

    @Override
    public String toString() {
        return "BandInfo{" +
                "binaryVersion='" + binaryVersion + '\'' +
                ", modelName='" + modelName + '\'' +
                ", modelNumber='" + modelNumber + '\'' +
                ", isInitialized=" + isInitialized +
                ", serialNumber='" + serialNumber + '\'' +
                ", skuCode='" + skuCode + '\'' +
                ", rsrcVersion='" + rsrcVersion + '\'' +
                ", batteryProperties=" + batteryProperties +
                ", bandChipID=" + bandChipID +
                ", isFotaUpdated=" + isFotaUpdated +
                '}';
    }

    /**
     * Fields left unset stay null or false in the built object. Each setter returns the same
     * builder so calls can be chained, and the setters may be called in any order.
     */
    public static class Builder {
        private String binaryVersion;
        private String modelName;
        private String modelNumber;
        private boolean isInitialized;
        private String serialNumber;
        /**
         * Unlike the other builder fields, these three are public, so they can be assigned
         * directly as well as through their setters.
         */
        public String skuCode;
        public String rsrcVersion;
        public BatteryProperties batteryProperties;
        private String bandChipID;
        private boolean isFotaUpdated;

        public Builder setBinaryVersion(String binaryVersion) {
            this.binaryVersion = binaryVersion;
            return this;
        }

        public Builder setModelName(String modelName) {
            this.modelName = modelName;
            return this;
        }

        public Builder setIsInitialized(boolean isInitialized) {
            this.isInitialized = isInitialized;
            return this;
        }

        /**
         * Each call returns a new snapshot. Setter calls made after build do not change objects
         * already built, and build may be called more than once.
         */
        public BandInfo build() {
            return new BandInfo(this);
        }

        public Builder setModelNumber(String modelNumber) {
            this.modelNumber = modelNumber;
            return this;
        }

        public Builder setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder setSkuCode(String skuCode) {
            this.skuCode = skuCode;
            return this;
        }

        public Builder setRsrcVersion(String rsrcVersion) {
            this.rsrcVersion = rsrcVersion;
            return this;
        }

        public Builder setBatteryProperties(BatteryProperties batteryProperties) {
            this.batteryProperties = batteryProperties;
            return this;
        }

        public Builder setIsFotaUpdated(boolean isFotaUpdated) {
            this.isFotaUpdated = isFotaUpdated;
            return this;
        }

        public Builder setBandChipID(String bandChipID) {
            this.bandChipID = bandChipID;
            return this;
        }
    }


}
