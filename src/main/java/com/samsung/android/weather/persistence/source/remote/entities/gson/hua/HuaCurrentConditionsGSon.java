/*
 * Holds one current-weather observation as a data object: temperatures and related readings as
 * unit records, wind, pressure and its tendency, precipitation and temperature summaries, photos,
 * visibility, UV index, icon and text, and the observation time both as text and as a number.
 * Every accessor reads or writes one field straight through, so the object carries no rules of its
 * own, and nulls and defaults pass out unchanged to whatever code reads it.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.hua;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaPhotoGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaPrecipitationSummaryGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaPressureTendencyGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaTemperatureSummaryGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaUnitGSon;

import java.util.List;

public class HuaCurrentConditionsGSon extends GSonBase {
    /**
     * Many readings here share the HuaUnitGSon type, so a reading's meaning comes only from the
     * field it sits in; swapping two setter calls compiles without complaint.
     */
    HuaUnitGSon ApparentTemperature;

    public HuaUnitGSon getApparentTemperature() {
        return ApparentTemperature;
    }

    public HuaUnitGSon getCeiling() {
        return Ceiling;
    }

    /**
     * CloudCover is an int that reads back as 0 if never set, the same as a reported 0.
     */
    public int getCloudCover() {
        return CloudCover;
    }

    public HuaUnitGSon getDewPoint() {
        return DewPoint;
    }

    public long getEpochTime() {
        return EpochTime;
    }

    public String getLink() {
        return Link;
    }

    public String getLocalObservationDateTime() {
        return LocalObservationDateTime;
    }

    public String getMobileLink() {
        return MobileLink;
    }

    public String getObstructionsToVisibility() {
        return ObstructionsToVisibility;
    }

    public HuaUnitGSon getPast24HourTemperatureDeparture() {
        return Past24HourTemperatureDeparture;
    }

    /**
     * Returns the stored list reference, which is null if no photos were set.
     */
    public List<HuaPhotoGSon> getPhotos() {
        return Photos;
    }

    public HuaUnitGSon getPrecip1hr() {
        return Precip1hr;
    }

    public HuaPrecipitationSummaryGSon getPrecipitationSummary() {
        return PrecipitationSummary;
    }

    public HuaUnitGSon getPressure() {
        return Pressure;
    }

    public HuaPressureTendencyGson getPressureTendency() {
        return PressureTendency;
    }

    public HuaUnitGSon getRealFeelTemperature() {
        return RealFeelTemperature;
    }

    public HuaUnitGSon getRealFeelTemperatureShade() {
        return RealFeelTemperatureShade;
    }

    /**
     * RelativeHumidity is text here, while the hourly forecast object stores it as an int; callers
     * moving values between them must parse it.
     */
    public String getRelativeHumidity() {
        return RelativeHumidity;
    }

    public HuaUnitGSon getTemperature() {
        return Temperature;
    }

    public HuaTemperatureSummaryGSon getTemperatureSummary() {
        return TemperatureSummary;
    }

    public int getUVIndex() {
        return UVIndex;
    }

    public String getUVIndexText() {
        return UVIndexText;
    }

    public HuaUnitGSon getVisibility() {
        return Visibility;
    }

    public int getWeatherIcon() {
        return WeatherIcon;
    }

    public String getWeatherText() {
        return WeatherText;
    }

    public HuaUnitGSon getWetBulbTemperature() {
        return WetBulbTemperature;
    }

    public HuaUnitGSon getWind() {
        return Wind;
    }

    public HuaUnitGSon getWindChillTemperature() {
        return WindChillTemperature;
    }

    public HuaUnitGSon getWindGust() {
        return WindGust;
    }

    /**
     * Returns false until set, since a primitive boolean has no unset state.
     */
    public boolean isDayTime() {
        return IsDayTime;
    }

    HuaUnitGSon Ceiling;

    int CloudCover;

    HuaUnitGSon DewPoint;

    /**
     * A long that starts at 0; nothing checks it against LocalObservationDateTime, which is kept
     * separately as text.
     */
    long EpochTime;

    HuaUnitGSon Past24HourTemperatureDeparture;

    List<HuaPhotoGSon> Photos;

    HuaUnitGSon Precip1hr;

    HuaPrecipitationSummaryGSon PrecipitationSummary;

    HuaUnitGSon Pressure;

    HuaPressureTendencyGson PressureTendency;

    HuaUnitGSon RealFeelTemperature;

    HuaUnitGSon RealFeelTemperatureShade;

    String RelativeHumidity;

    HuaUnitGSon Temperature;

    HuaTemperatureSummaryGSon TemperatureSummary;

    HuaUnitGSon Visibility;

    HuaUnitGSon WetBulbTemperature;

    HuaUnitGSon Wind;

    HuaUnitGSon WindChillTemperature;

    HuaUnitGSon WindGust;

    String Link;

    String LocalObservationDateTime;

    String MobileLink;

    String ObstructionsToVisibility;

    boolean IsDayTime;

    int WeatherIcon;
    String WeatherText;
    /**
     * UVIndex is an int and UVIndexText is a separate text field; setting one does not update the
     * other.
     */
    int UVIndex;

    String UVIndexText;

    public void setApparentTemperature(HuaUnitGSon apparentTemperature) {
        ApparentTemperature = apparentTemperature;
    }

    public void setCeiling(HuaUnitGSon ceiling) {
        Ceiling = ceiling;
    }

    public void setCloudCover(int cloudCover) {
        CloudCover = cloudCover;
    }

    /**
     * Named setDayTime rather than setIsDayTime, yet it writes the same IsDayTime field that
     * isDayTime reads.
     */
    public void setDayTime(boolean dayTime) {
        IsDayTime = dayTime;
    }

    public void setDewPoint(HuaUnitGSon dewPoint) {
        DewPoint = dewPoint;
    }

    public void setEpochTime(long epochTime) {
        EpochTime = epochTime;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setLocalObservationDateTime(String localObservationDateTime) {
        LocalObservationDateTime = localObservationDateTime;
    }

    public void setMobileLink(String mobileLink) {
        MobileLink = mobileLink;
    }

    public void setObstructionsToVisibility(String obstructionsToVisibility) {
        ObstructionsToVisibility = obstructionsToVisibility;
    }

    /**
     * Stores the reference as given, so later changes to the passed object are seen here.
     */
    public void setPast24HourTemperatureDeparture(HuaUnitGSon past24HourTemperatureDeparture) {
        Past24HourTemperatureDeparture = past24HourTemperatureDeparture;
    }

    public void setPhotos(List<HuaPhotoGSon> photos) {
        Photos = photos;
    }

    public void setPrecip1hr(HuaUnitGSon precip1hr) {
        Precip1hr = precip1hr;
    }

    public void setPrecipitationSummary(HuaPrecipitationSummaryGSon precipitationSummary) {
        PrecipitationSummary = precipitationSummary;
    }

    public void setPressure(HuaUnitGSon pressure) {
        Pressure = pressure;
    }

    public void setPressureTendency(HuaPressureTendencyGson pressureTendency) {
        PressureTendency = pressureTendency;
    }

    public void setRealFeelTemperature(HuaUnitGSon realFeelTemperature) {
        RealFeelTemperature = realFeelTemperature;
    }

    public void setRealFeelTemperatureShade(HuaUnitGSon realFeelTemperatureShade) {
        RealFeelTemperatureShade = realFeelTemperatureShade;
    }

    public void setRelativeHumidity(String relativeHumidity) {
        RelativeHumidity = relativeHumidity;
    }

    public void setTemperature(HuaUnitGSon temperature) {
        Temperature = temperature;
    }

    public void setTemperatureSummary(HuaTemperatureSummaryGSon temperatureSummary) {
        TemperatureSummary = temperatureSummary;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would write the parameter to itself and the field would stay at 0.
     */
    public void setUVIndex(int UVIndex) {
        this.UVIndex = UVIndex;
    }

    /**
     * Same shadowing as setUVIndex: dropping this. would leave the field null.
     */
    public void setUVIndexText(String UVIndexText) {
        this.UVIndexText = UVIndexText;
    }

    public void setVisibility(HuaUnitGSon visibility) {
        Visibility = visibility;
    }

    public void setWeatherIcon(int weatherIcon) {
        WeatherIcon = weatherIcon;
    }

    public void setWeatherText(String weatherText) {
        WeatherText = weatherText;
    }

    public void setWetBulbTemperature(HuaUnitGSon wetBulbTemperature) {
        WetBulbTemperature = wetBulbTemperature;
    }

    /**
     * Wind uses the general unit type here, while the hourly forecast object uses a separate wind
     * type for it.
     */
    public void setWind(HuaUnitGSon wind) {
        Wind = wind;
    }

    public void setWindChillTemperature(HuaUnitGSon windChillTemperature) {
        WindChillTemperature = windChillTemperature;
    }

    public void setWindGust(HuaUnitGSon windGust) {
        WindGust = windGust;
    }
}
