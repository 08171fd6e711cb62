package com.samsung.wearable.providers.saworldclock.models;

/**
 * Model class for a world clock item to send
 *
 */
public class WorldclockItemToSend {

    /**
     * None of these fields is checked for null, but the packet builder calls getBytes() on each of
     * them, so every field must be set before the item is sent.
     */
    private String cityName;
    private String sunriseTime;
    private String sunsetTime;
    private String timezoneId;
    private String timeZoneInGMT;

    /**
     * Constructor
     *
     * @param cityName
     * @param timezoneId
     * @param sunriseTime
     * @param sunsetTime
     * @param gmtTime
     */
    public WorldclockItemToSend(String cityName, String timezoneId, String sunriseTime, String sunsetTime, String gmtTime) {
        // The parameter order (name, timezone id, sunrise, sunset, GMT) differs from the field
        // order, so callers must pass the timezone id second.
        this.cityName = cityName;
        this.timezoneId = timezoneId;
        this.sunriseTime = sunriseTime;
        this.sunsetTime = sunsetTime;
        this.timeZoneInGMT = gmtTime;
    }

    /**
     * Returns city name
     *
     * @return cityName
     */
    public String getCityName() {
        return cityName;
    }

    /**
     * Returns sunrise time as a String
     *
     * @return sunriseTime
     */
    public String getSunriseTime() {
        return sunriseTime;
    }

    /**
     * Returns sunset time as a String
     *
     * @return sunsetTime
     */
    public String getSunsetTime() {
        return sunsetTime;
    }

    /**
     * Returns the timezone in GMT form
     *
     * @return timeZoneInGMT
     */
    public String getTimeZoneInGMT() {
        return timeZoneInGMT;
    }

    /**
     * Returns the id of the timezone of the particular city
     *
     * @return timezoneId
     */
    public String getTimezoneId() {
        return timezoneId;
    }
}
