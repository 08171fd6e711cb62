/*
 * Holds one hourly forecast entry parsed by Gson from a remote response, with plain getter and
 * setter pairs and no logic. Under Gson's default naming each field is filled from the JSON key
 * with the same capitalized spelling, so renaming a field changes which key it reads. Measured
 * values are nested AccuUnitValueGSon objects, while Wind and WindGust use AccuUnitGSon. Missing
 * keys leave numbers at 0, booleans false, and objects and strings null.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.accu;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub.AccuUnitGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub.AccuUnitValueGSon;

public class AccuHourlyForecastGSon extends GSonBase {
    /**
     * Kept as the raw string; nothing here parses it or checks it against EpochDateTime.
     */
    String DateTime;
    /**
     * A long, so values beyond the int range fit; 0 when the key is absent.
     */
    long EpochDateTime;
    int WeatherIcon;
    String IconPhrase;
    boolean IsDaylight;
    /**
     * Filled from the matching nested JSON object; null when the response omits it, so callers
     * must check before reading its fields.
     */
    AccuUnitValueGSon Temperature;
    AccuUnitValueGSon RealFeelTemperature;
    AccuUnitValueGSon WetBulbTemperature;
    /**
     * Plain ints, so a missing key and a real 0 both read back as 0 and cannot be told apart.
     */
    int PrecipitationProbability;
    int RainProbability;
    int SnowProbability;
    int IceProbability;
    /**
     * Each is null when its key is absent, independently of the related probability field.
     */
    AccuUnitValueGSon TotalLiquid;
    AccuUnitValueGSon Rain;
    AccuUnitValueGSon Snow;
    AccuUnitValueGSon Ice;
    int CloudCover;
    AccuUnitValueGSon DewPoint;
    /**
     * Typed as AccuUnitGSon, not AccuUnitValueGSon like the other measurements, so these keys are
     * parsed into that class's fields.
     */
    AccuUnitGSon Wind;
    AccuUnitGSon WindGust;
    int RelativeHumidity;
    AccuUnitValueGSon Visibility;
    AccuUnitValueGSon Ceiling;
    /**
     * The number and its text come from separate keys; nothing here keeps them consistent.
     */
    int UVIndex;
    String UVIndexText;
    /**
     * Stored as given; no URL checking happens here.
     */
    String Link;
    String MobileLink;

    /**
     * Getters return the stored references, not copies, so changes to a returned nested object
     * show up in this entity.
     */
    public AccuUnitValueGSon getCeiling() {
        return Ceiling;
    }

    public int getCloudCover() {
        return CloudCover;
    }

    public String getDateTime() {
        return DateTime;
    }

    public AccuUnitValueGSon getDewPoint() {
        return DewPoint;
    }

    public long getEpochDateTime() {
        return EpochDateTime;
    }

    public AccuUnitValueGSon getIce() {
        return Ice;
    }

    public int getIceProbability() {
        return IceProbability;
    }

    public String getIconPhrase() {
        return IconPhrase;
    }

    public String getLink() {
        return Link;
    }

    public String getMobileLink() {
        return MobileLink;
    }

    public int getPrecipitationProbability() {
        return PrecipitationProbability;
    }

    public AccuUnitValueGSon getRain() {
        return Rain;
    }

    public int getRainProbability() {
        return RainProbability;
    }

    public AccuUnitValueGSon getRealFeelTemperature() {
        return RealFeelTemperature;
    }

    public int getRelativeHumidity() {
        return RelativeHumidity;
    }

    public AccuUnitValueGSon getSnow() {
        return Snow;
    }

    public int getSnowProbability() {
        return SnowProbability;
    }

    public AccuUnitValueGSon getTemperature() {
        return Temperature;
    }

    public AccuUnitValueGSon getTotalLiquid() {
        return TotalLiquid;
    }

    public int getUVIndex() {
        return UVIndex;
    }

    public String getUVIndexText() {
        return UVIndexText;
    }

    public AccuUnitValueGSon getVisibility() {
        return Visibility;
    }

    public int getWeatherIcon() {
        return WeatherIcon;
    }

    public AccuUnitValueGSon getWetBulbTemperature() {
        return WetBulbTemperature;
    }

    public AccuUnitGSon getWind() {
        return Wind;
    }

    public AccuUnitGSon getWindGust() {
        return WindGust;
    }

    /**
     * Reads IsDaylight, which is false when the key was absent.
     */
    public boolean isDaylight() {
        return IsDaylight;
    }

    /**
     * Setters assign without checks or copying, and null is accepted for every object field.
     */
    public void setCeiling(AccuUnitValueGSon ceiling) {
        Ceiling = ceiling;
    }

    public void setCloudCover(int cloudCover) {
        CloudCover = cloudCover;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public void setDewPoint(AccuUnitValueGSon dewPoint) {
        DewPoint = dewPoint;
    }

    public void setEpochDateTime(long epochDateTime) {
        EpochDateTime = epochDateTime;
    }

    public void setIce(AccuUnitValueGSon ice) {
        Ice = ice;
    }

    public void setIceProbability(int iceProbability) {
        IceProbability = iceProbability;
    }

    public void setIconPhrase(String iconPhrase) {
        IconPhrase = iconPhrase;
    }

    public void setIsDaylight(boolean daylight) {
        IsDaylight = daylight;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setMobileLink(String mobileLink) {
        MobileLink = mobileLink;
    }

    public void setPrecipitationProbability(int precipitationProbability) {
        PrecipitationProbability = precipitationProbability;
    }

    public void setRain(AccuUnitValueGSon rain) {
        Rain = rain;
    }

    public void setRainProbability(int rainProbability) {
        RainProbability = rainProbability;
    }

    public void setRealFeelTemperature(AccuUnitValueGSon realFeelTemperature) {
        RealFeelTemperature = realFeelTemperature;
    }

    public void setRelativeHumidity(int relativeHumidity) {
        RelativeHumidity = relativeHumidity;
    }

    public void setSnow(AccuUnitValueGSon snow) {
        Snow = snow;
    }

    public void setSnowProbability(int snowProbability) {
        SnowProbability = snowProbability;
    }

    public void setTemperature(AccuUnitValueGSon temperature) {
        Temperature = temperature;
    }

    public void setTotalLiquid(AccuUnitValueGSon totalLiquid) {
        TotalLiquid = totalLiquid;
    }

    /**
     * Uses this. because the parameter has the field's exact name.
     */
    public void setUVIndex(int UVIndex) {
        this.UVIndex = UVIndex;
    }

    public void setUVIndexText(String UVIndexText) {
        this.UVIndexText = UVIndexText;
    }

    public void setVisibility(AccuUnitValueGSon visibility) {
        Visibility = visibility;
    }

    public void setWeatherIcon(int weatherIcon) {
        WeatherIcon = weatherIcon;
    }

    public void setWetBulbTemperature(AccuUnitValueGSon wetBulbTemperature) {
        WetBulbTemperature = wetBulbTemperature;
    }

    public void setWind(AccuUnitGSon wind) {
        Wind = wind;
    }

    public void setWindGust(AccuUnitGSon windGust) {
        WindGust = windGust;
    }
}
