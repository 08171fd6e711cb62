/*
 * Holds the description of one place as a data object: its key, names, ranking, nested area
 * records for country, region and administrative area, position, time zone, and a snapshot of
 * current weather text, icon and temperature. Each accessor pair reads or writes one field
 * directly, with no validation, and the nested objects and lists are stored and returned as the
 * same references.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.hua;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaAreaGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaGeoPositionGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaTimeZoneGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaUnitGSon;

import java.util.List;

public class HuaCommonLocalGSon extends GSonBase {
    /**
     * Country, Region and AdministrativeArea all share the HuaAreaGSon type, so only the field a
     * record sits in tells which level of area it describes.
     */
    HuaAreaGSon AdministrativeArea;

    public HuaAreaGSon getAdministrativeArea() {
        return AdministrativeArea;
    }

    public HuaAreaGSon getCountry() {
        return Country;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this object's
     * data.
     */
    public List<String> getDataSets() {
        return DataSets;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public long getEpochTime() {
        return EpochTime;
    }

    public HuaGeoPositionGSon getGeoPosition() {
        return GeoPosition;
    }

    /**
     * IsDayTime is a String here, while the current-conditions object keeps a boolean of the same
     * name; code that moves data between the two must convert it.
     */
    public String getIsDayTime() {
        return IsDayTime;
    }

    public String getKey() {
        return Key;
    }

    public String getLink() {
        return Link;
    }

    public String getLocalObservationDateTime() {
        return LocalObservationDateTime;
    }

    public String getLocalizedName() {
        return LocalizedName;
    }

    public String getMobileLink() {
        return MobileLink;
    }

    public String getPrimaryPostalCode() {
        return PrimaryPostalCode;
    }

    public int getRank() {
        return Rank;
    }

    public HuaAreaGSon getRegion() {
        return Region;
    }

    /**
     * May be null as well as empty, so callers that loop over it need to handle both cases.
     */
    public List<HuaAreaGSon> getSupplementalAdminAreas() {
        return SupplementalAdminAreas;
    }

    public HuaUnitGSon getTemperature() {
        return Temperature;
    }

    public HuaTimeZoneGSon getTimeZone() {
        return TimeZone;
    }

    public String getType() {
        return Type;
    }

    public int getVersion() {
        return Version;
    }

    public int getWeatherIcon() {
        return WeatherIcon;
    }

    public String getWeatherText() {
        return WeatherText;
    }

    /**
     * Reads false until set, since a primitive boolean has no unset state.
     */
    public boolean isAlias() {
        return IsAlias;
    }

    HuaAreaGSon Country;

    List<String> DataSets;

    String EnglishName;

    /**
     * EpochTime is a long with no unit stated here; it starts at 0 when never set.
     */
    long EpochTime;

    HuaGeoPositionGSon GeoPosition;

    boolean IsAlias;

    String IsDayTime;

    String Key;

    String Link;

    String LocalObservationDateTime;

    String LocalizedName;

    String MobileLink;

    String PrimaryPostalCode;

    /**
     * Rank, Version and WeatherIcon are ints that read 0 when never set, and their setters apply
     * no range check.
     */
    int Rank;

    HuaAreaGSon Region;

    List<HuaAreaGSon> SupplementalAdminAreas;

    HuaUnitGSon Temperature;

    HuaTimeZoneGSon TimeZone;

    String Type;

    int Version;

    /**
     * WeatherIcon is a bare int code; nothing here maps it to an image or to text, and WeatherText
     * is stored separately.
     */
    int WeatherIcon;
    String WeatherText;

    public void setAdministrativeArea(HuaAreaGSon administrativeArea) {
        AdministrativeArea = administrativeArea;
    }

    public void setCountry(HuaAreaGSon country) {
        Country = country;
    }

    public void setDataSets(List<String> dataSets) {
        DataSets = dataSets;
    }

    public void setEnglishName(String englishName) {
        EnglishName = englishName;
    }

    public void setEpochTime(long epochTime) {
        EpochTime = epochTime;
    }

    public void setGeoPosition(HuaGeoPositionGSon geoPosition) {
        GeoPosition = geoPosition;
    }

    public void setIsAlias(boolean isAlias) {
        IsAlias = isAlias;
    }

    public void setIsDayTime(String isDayTime) {
        IsDayTime = isDayTime;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setLocalObservationDateTime(String localObservationDateTime) {
        LocalObservationDateTime = localObservationDateTime;
    }

    public void setLocalizedName(String localizedName) {
        LocalizedName = localizedName;
    }

    public void setMobileLink(String mobileLink) {
        MobileLink = mobileLink;
    }

    public void setPrimaryPostalCode(String primaryPostalCode) {
        PrimaryPostalCode = primaryPostalCode;
    }

    public void setRank(int rank) {
        Rank = rank;
    }

    public void setRegion(HuaAreaGSon region) {
        Region = region;
    }

    /**
     * Replaces the whole list reference; passing null clears it, and nothing is merged with an
     * earlier list.
     */
    public void setSupplementalAdminAreas(List<HuaAreaGSon> supplementalAdminAreas) {
        SupplementalAdminAreas = supplementalAdminAreas;
    }

    public void setTemperature(HuaUnitGSon temperature) {
        Temperature = temperature;
    }

    public void setTimeZone(HuaTimeZoneGSon timeZone) {
        TimeZone = timeZone;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public void setWeatherIcon(int weatherIcon) {
        WeatherIcon = weatherIcon;
    }

    public void setWeatherText(String weatherText) {
        WeatherText = weatherText;
    }
}
