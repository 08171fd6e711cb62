package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * The observed conditions now (metric values): the icon and its text, temperatures, humidity, UV
 * and wind, and the past day's temperature range.
 */
public class AccuCurrentConditionsGSon {
    long EpochTime;
    int WeatherIcon;
    String WeatherText;
    AccuUnitValueGSon Temperature;
    AccuUnitValueGSon RealFeelTemperature;
    String RelativeHumidity;
    int UVIndex;
    String UVIndexText;
    AccuUnitGSon Wind;
    AccuTemperatureSummaryGSon TemperatureSummary;
    String MobileLink;

    public long getEpochTime() {
        return EpochTime;
    }

    public int getWeatherIcon() {
        return WeatherIcon;
    }

    public String getWeatherText() {
        return WeatherText;
    }

    public AccuUnitValueGSon getTemperature() {
        return Temperature;
    }

    public AccuUnitValueGSon getRealFeelTemperature() {
        return RealFeelTemperature;
    }

    public String getRelativeHumidity() {
        return RelativeHumidity;
    }

    public int getUVIndex() {
        return UVIndex;
    }

    public String getUVIndexText() {
        return UVIndexText;
    }

    public AccuUnitGSon getWind() {
        return Wind;
    }

    public AccuTemperatureSummaryGSon getTemperatureSummary() {
        return TemperatureSummary;
    }

    public String getMobileLink() {
        return MobileLink;
    }
}
