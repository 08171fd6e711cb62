/*
 * Mutable UI model for one row of the locations list, holding formatted display strings beside the
 * raw values they were made from. WXLocationsUIMapper fills it from a domain Weather and keeps
 * that Weather on it, so a list of rows can be turned back into domain objects, and
 * WXLocationsListBindings hands lists of it to the recycler adapter. Nothing is validated: each
 * getter returns whatever was last set, and unset fields keep Java defaults (null, 0, false).
 */
package com.samsung.android.weather.app.locations.entity;

import com.samsung.android.weather.domain.entity.Weather;

public class WXLocationsEntity {
    /**
     * Location key; convert2WeatherForOrder copies it into the minimal Weather used for
     * reordering.
     */
    private String key;
    private String id;
    /**
     * Priority copied from the domain location; reordering sends a new value through
     * convert2WeatherForOrder, not through this field.
     */
    private int priority;
    private String cityName;
    private String stateName;
    private String countryName;
    /**
     * State and country joined by the mapper with the localized comma resource and a space.
     */
    private String stateNCountryName;
    /**
     * Display strings formatted with the temperature scale setting; the matching float fields hold
     * the unformatted values they came from.
     */
    private String currentTemp;
    private String highTemp;
    private String lowTemp;
    /**
     * Local date and time at the moment of mapping, in the location's time zone, not the
     * observation time.
     */
    private String currentDateNTime;
    private float currentTempValue;
    private float highTempValue;
    private float lowTempValue;
    private int position;
    /**
     * Size of the whole list this entity was mapped with, so each row of a list of 5 holds 5.
     */
    private int totalCount;
    private int tempScale;
    /**
     * Drawable resource id shown by WXLocationsBindings.bindLocationsItemWeatherIcon.
     */
    private int iconResourceId;
    private int iconCode;
    /**
     * An int, not a boolean; the mapper treats 1 as day when choosing the precipitation index.
     */
    private int isDayOrNight;
    private long updateEpochTime;
    private String timeZone;
    private boolean isDST;
    /**
     * True only on a mass device that is not a tablet.
     */
    private boolean isMass;
    private String weatherText;
    private String precipitationText;
    /**
     * True when the location service state passed to the mapper equals 1.
     */
    private boolean isEnableLocationService;
    private boolean isCurrentLocation = false;
    /**
     * Check state in action mode; starts false and is flipped by toggleSelected or set by
     * setSelected.
     */
    private boolean selected = false;
    private String url;
    /**
     * Source domain object, returned by WXLocationsUIMapper.convert2Weather.
     */
    private Weather weather;
    /**
     * Spoken description; the two action-mode variants are this text plus a check-off or check-on
     * suffix.
     */
    private String tts;
    private String ttsActionModeCheckOff;
    private String ttsActionModeCheckOn;

    /**
     * Null unless given through the tag constructor or setTag; the mapper leaves it null.
     */
    private String tag = null;

    public WXLocationsEntity() {
    }

    public WXLocationsEntity(String tag) {
        this.tag = tag;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCurrentDateNTime() {
        return currentDateNTime;
    }

    public String getCurrentTemp() {
        return currentTemp;
    }

    public float getCurrentTempValue() {
        return currentTempValue;
    }

    public String getHighTemp() {
        return highTemp;
    }

    public float getHighTempValue() {
        return highTempValue;
    }

    public int getIconCode() {
        return iconCode;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public String getId() {
        return id;
    }

    public int getIsDayOrNight() {
        return isDayOrNight;
    }

    public String getKey() {
        return key;
    }

    public String getLowTemp() {
        return lowTemp;
    }

    public float getLowTempValue() {
        return lowTempValue;
    }

    public int getPosition() {
        return position;
    }

    public String getPrecipitationText() {
        return precipitationText;
    }

    public int getPriority() {
        return priority;
    }

    public String getStateNCountryName() {
        return stateNCountryName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getTag() {
        return tag;
    }

    public int getTempScale() {
        return tempScale;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getTts() {
        return tts;
    }

    public String getTtsActionModeCheckOff() {
        return ttsActionModeCheckOff;
    }

    public String getTtsActionModeCheckOn() {
        return ttsActionModeCheckOn;
    }

    public long getUpdateEpochTime() {
        return updateEpochTime;
    }

    public String getUrl() {
        return url;
    }

    public Weather getWeather() {
        return weather;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public boolean isCurrentLocation() {
        return isCurrentLocation;
    }

    public boolean isDST() {
        return isDST;
    }

    public boolean isEnableLocationService() {
        return isEnableLocationService;
    }

    public boolean isMass() {
        return isMass;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCityName(String city) {
        this.cityName = city;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCurrentDateNTime(String currentDateNTime) {
        this.currentDateNTime = currentDateNTime;
    }

    public void setCurrentLocation(boolean currentLocation) {
        isCurrentLocation = currentLocation;
    }

    public void setCurrentTemp(String currentTemp) {
        this.currentTemp = currentTemp;
    }

    public void setCurrentTempValue(float currentTempValue) {
        this.currentTempValue = currentTempValue;
    }

    public void setDST(boolean DST) {
        isDST = DST;
    }

    public void setEnableLocationService(boolean enableLocationService) {
        isEnableLocationService = enableLocationService;
    }

    public void setHighTemp(String highTemp) {
        this.highTemp = highTemp;
    }

    public void setHighTempValue(float highTempValue) {
        this.highTempValue = highTempValue;
    }

    public void setIconCode(int iconCode) {
        this.iconCode = iconCode;
    }

    public void setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDayOrNight(int dayOrNight) {
        isDayOrNight = dayOrNight;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLowTemp(String lowTemp) {
        this.lowTemp = lowTemp;
    }

    public void setLowTempValue(float lowTempValue) {
        this.lowTempValue = lowTempValue;
    }

    public void setMass(boolean mass) {
        isMass = mass;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrecipitationText(String precipitationText) {
        this.precipitationText = precipitationText;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStateNCountryName(String stateNCountryName) {
        this.stateNCountryName = stateNCountryName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTempScale(int tempScale) {
        this.tempScale = tempScale;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }

    public void setTtsActionModeCheckOff(String ttsActionModeCheckOff) {
        this.ttsActionModeCheckOff = ttsActionModeCheckOff;
    }

    public void setTtsActionModeCheckOn(String ttsActionModeCheckOn) {
        this.ttsActionModeCheckOn = ttsActionModeCheckOn;
    }

    public void setUpdateEpochTime(long updateEpochTime) {
        this.updateEpochTime = updateEpochTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    public void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
    }

    /**
     * Flips selection in place; two calls restore the original state.
     */
    public void toggleSelected() {
        this.selected = !selected;
    }
}
