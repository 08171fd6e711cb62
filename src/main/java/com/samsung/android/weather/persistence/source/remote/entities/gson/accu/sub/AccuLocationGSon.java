package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * A place as the location and search answers give it: its key, names, area and country, position,
 * time zone and details.
 */
public class AccuLocationGSon {
    String Key;
    String LocalizedName;
    String EnglishName;
    AccuAreaGSon AdministrativeArea;
    AccuAreaGSon Country;
    AccuGeoPositionGSon GeoPosition;
    AccuTimeZoneGSon TimeZone;
    AccuDetailGSon Details;

    public String getKey() {
        return Key;
    }

    public String getLocalizedName() {
        return LocalizedName;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public AccuAreaGSon getAdministrativeArea() {
        return AdministrativeArea;
    }

    public AccuAreaGSon getCountry() {
        return Country;
    }

    public AccuGeoPositionGSon getGeoPosition() {
        return GeoPosition;
    }

    public AccuTimeZoneGSon getTimeZone() {
        return TimeZone;
    }

    public AccuDetailGSon getDetails() {
        return Details;
    }
}
