package com.samsung.android.weather.domain.entity.condition;

/**
 * Chance and amount of precipitation, in total and per kind. Its type says which kind leads:
 * 1 rain, 2 snow, 3 hail (the first with a chance above 0), else 0 for precipitation in general.
 */
public class WXPrecipitation {
    public static final int TYPE_PRECIPITATION = 0;
    public static final int TYPE_RAIN = 1;
    public static final int TYPE_SNOW = 2;
    public static final int TYPE_HAIL = 3;

    private int precipitationProbability;
    private int rainProbability;
    private int snowProbability;
    private int hailProbability;
    private double precipitationAmount;
    private double rainAmount;
    private double snowAmount;
    private double hailAmount;

    public int getProbabilityType() {
        if (rainProbability > 0) {
            return TYPE_RAIN;
        } else if (snowProbability > 0) {
            return TYPE_SNOW;
        } else if (hailProbability > 0) {
            return TYPE_HAIL;
        }
        return TYPE_PRECIPITATION;
    }

    /**
     * The chance of the leading kind (see getProbabilityType).
     */
    public int getProbability() {
        switch (getProbabilityType()) {
            case TYPE_RAIN:
                return rainProbability;
            case TYPE_SNOW:
                return snowProbability;
            case TYPE_HAIL:
                return hailProbability;
            default:
                return precipitationProbability;
        }
    }

    /**
     * The amount of the leading kind (see getProbabilityType).
     */
    public double getAmount() {
        switch (getProbabilityType()) {
            case TYPE_RAIN:
                return rainAmount;
            case TYPE_SNOW:
                return snowAmount;
            case TYPE_HAIL:
                return hailAmount;
            default:
                return precipitationAmount;
        }
    }

    public int getPrecipitationProbability() {
        return precipitationProbability;
    }

    public double getPrecipitationAmount() {
        return precipitationAmount;
    }

    public static class Builder {
        private final WXPrecipitation p = new WXPrecipitation();

        public Builder setPrecipitationProbability(int probability) {
            p.precipitationProbability = probability;
            return this;
        }

        public Builder setRainProbability(int probability) {
            p.rainProbability = probability;
            return this;
        }

        public Builder setSnowProbability(int probability) {
            p.snowProbability = probability;
            return this;
        }

        public Builder setHailProbability(int probability) {
            p.hailProbability = probability;
            return this;
        }

        public Builder setPrecipitationAmount(double amount) {
            p.precipitationAmount = amount;
            return this;
        }

        public Builder setRainAmount(double amount) {
            p.rainAmount = amount;
            return this;
        }

        public Builder setSnowAmount(double amount) {
            p.snowAmount = amount;
            return this;
        }

        public Builder setHailAmount(double amount) {
            p.hailAmount = amount;
            return this;
        }

        public WXPrecipitation build() {
            return p;
        }
    }
}
