/*
 * Holds one hour of forecast as a data object: temperatures, dew point and visibility as value
 * records, rain, snow, ice and total liquid amounts each with a matching probability, wind and
 * gust, cloud cover, humidity, UV index and its text, icon and phrase, and the hour's time as text
 * and as a number. Getters and setters each touch one field with no checks, so unset references
 * read null and unset numbers read 0.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.hua;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaUnitGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaUnitValueGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaWindUnitGSon;

public class HuaHourlyForecastGSon extends GSonBase {
    /**
     * Most readings use HuaUnitValueGSon, but Wind uses HuaWindUnitGSon and WindGust uses
     * HuaUnitGSon, so code reading these three cannot treat them the same way.
     */
    HuaUnitValueGSon Ceiling;

    public HuaUnitValueGSon getCeiling() {
        return Ceiling;
    }

    public int getCloudCover() {
        return CloudCover;
    }

    public String getDateTime() {
        return DateTime;
    }

    public HuaUnitValueGSon getDewPoint() {
        return DewPoint;
    }

    public long getEpochDateTime() {
        return EpochDateTime;
    }

    public HuaUnitValueGSon getIce() {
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

    /**
     * Probabilities are bare ints with no range check; 0 comes back both for a real 0 and for a
     * value never set.
     */
    public int getPrecipitationProbability() {
        return PrecipitationProbability;
    }

    public HuaUnitValueGSon getRain() {
        return Rain;
    }

    public int getRainProbability() {
        return RainProbability;
    }

    public HuaUnitValueGSon getRealFeelTemperature() {
        return RealFeelTemperature;
    }

    /**
     * RelativeHumidity is an int here but a String in the current-conditions object, so shared
     * code must convert between them.
     */
    public int getRelativeHumidity() {
        return RelativeHumidity;
    }

    public HuaUnitValueGSon getSnow() {
        return Snow;
    }

    public int getSnowProbability() {
        return SnowProbability;
    }

    public HuaUnitValueGSon getTemperature() {
        return Temperature;
    }

    public HuaUnitValueGSon getTotalLiquid() {
        return TotalLiquid;
    }

    public int getUVIndex() {
        return UVIndex;
    }

    /**
     * UVIndexText is declared at the end of the class; field order does not affect access, so it
     * behaves like the other fields.
     */
    public String getUVIndexText() {
        return UVIndexText;
    }

    public HuaUnitValueGSon getVisibility() {
        return Visibility;
    }

    public int getWeatherIcon() {
        return WeatherIcon;
    }

    public HuaUnitValueGSon getWetBulbTemperature() {
        return WetBulbTemperature;
    }

    public HuaWindUnitGSon getWind() {
        return Wind;
    }

    public HuaUnitGSon getWindGust() {
        return WindGust;
    }

    /**
     * Read through isDaylight and written through setIsDaylight; both use the IsDaylight field.
     */
    public boolean isDaylight() {
        return IsDaylight;
    }

    int CloudCover;

    String DateTime;

    HuaUnitValueGSon DewPoint;

    /**
     * EpochDateTime and DateTime are stored apart; nothing here derives one from the other or
     * checks that they match.
     */
    long EpochDateTime;

    HuaUnitValueGSon Ice;

    int IceProbability;

    String IconPhrase;

    String Link;

    String MobileLink;

    int PrecipitationProbability;

    HuaUnitValueGSon Rain;

    int RainProbability;

    HuaUnitValueGSon RealFeelTemperature;

    int RelativeHumidity;

    HuaUnitValueGSon Snow;

    int SnowProbability;

    HuaUnitValueGSon Temperature;

    HuaUnitValueGSon TotalLiquid;

    HuaUnitValueGSon Visibility;

    int WeatherIcon;

    HuaUnitValueGSon WetBulbTemperature;

    HuaWindUnitGSon Wind;

    HuaUnitGSon WindGust;

    boolean IsDaylight;

    int UVIndex;

    public void setCeiling(HuaUnitValueGSon ceiling) {
        Ceiling = ceiling;
    }

    public void setCloudCover(int cloudCover) {
        CloudCover = cloudCover;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public void setDewPoint(HuaUnitValueGSon dewPoint) {
        DewPoint = dewPoint;
    }

    public void setEpochDateTime(long epochDateTime) {
        EpochDateTime = epochDateTime;
    }

    public void setIce(HuaUnitValueGSon ice) {
        Ice = ice;
    }

    public void setIceProbability(int iceProbability) {
        IceProbability = iceProbability;
    }

    public void setIconPhrase(String iconPhrase) {
        IconPhrase = iconPhrase;
    }

    public void setIsDaylight(boolean isDaylight) {
        IsDaylight = isDaylight;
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

    public void setRain(HuaUnitValueGSon rain) {
        Rain = rain;
    }

    public void setRainProbability(int rainProbability) {
        RainProbability = rainProbability;
    }

    public void setRealFeelTemperature(HuaUnitValueGSon realFeelTemperature) {
        RealFeelTemperature = realFeelTemperature;
    }

    public void setRelativeHumidity(int relativeHumidity) {
        RelativeHumidity = relativeHumidity;
    }

    public void setSnow(HuaUnitValueGSon snow) {
        Snow = snow;
    }

    public void setSnowProbability(int snowProbability) {
        SnowProbability = snowProbability;
    }

    public void setTemperature(HuaUnitValueGSon temperature) {
        Temperature = temperature;
    }

    public void setTotalLiquid(HuaUnitValueGSon totalLiquid) {
        TotalLiquid = totalLiquid;
    }

    /**
     * The parameter shadows the field, so this. is what makes the field change; without it UVIndex
     * would stay 0.
     */
    public void setUVIndex(int UVIndex) {
        this.UVIndex = UVIndex;
    }

    /**
     * Same shadowing rule as setUVIndex; without this. the field would stay null.
     */
    public void setUVIndexText(String UVIndexText) {
        this.UVIndexText = UVIndexText;
    }

    public void setVisibility(HuaUnitValueGSon visibility) {
        Visibility = visibility;
    }

    public void setWeatherIcon(int weatherIcon) {
        WeatherIcon = weatherIcon;
    }

    public void setWetBulbTemperature(HuaUnitValueGSon wetBulbTemperature) {
        WetBulbTemperature = wetBulbTemperature;
    }

    /**
     * Stores the wind object's reference as passed, so changes made to it afterwards show here.
     */
    public void setWind(HuaWindUnitGSon wind) {
        Wind = wind;
    }

    public void setWindGust(HuaUnitGSon windGust) {
        WindGust = windGust;
    }

    /**
     * Null until setUVIndexText runs; unlike UVIndex it has no numeric default.
     */
    String UVIndexText;
}
