package com.samsung.android.weather.domain.entity.location;

/**
 * A place that has a forecast: the provider's key and id, its names, position and its order in
 * the user's list (priority).
 */
public class WXLocation {
    /**
     * The key under which the current location is stored, whatever place it is.
     */
    public static final String CURRENT_LOCATION_KEY = "cityId:current";

    private String key;
    private String id;
    private String cityName;
    private String stateName;
    private String countryName;
    private String latitude;
    private String longitude;
    private int priority;
    private String oldKey;

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isCurrentLocation() {
        return CURRENT_LOCATION_KEY.equals(key);
    }

    /**
     * Stores this place as the current location: its key becomes CURRENT_LOCATION_KEY and the
     * provider's key is kept as the old key.
     */
    public void setCurrentLocation() {
        if (!isCurrentLocation()) {
            oldKey = key;
            key = CURRENT_LOCATION_KEY;
        }
    }

    public String getOldKey() {
        return oldKey;
    }

    public boolean isKeyChanged() {
        return oldKey != null && !oldKey.equals(key);
    }

    @Override
    public String toString() {
        return "WXLocation{key='" + key + "', id='" + id + "', city='" + cityName + "', state='"
                + stateName + "', country='" + countryName + "', lat=" + latitude + ", lon="
                + longitude + ", priority=" + priority + '}';
    }

    public static class Builder {
        private final WXLocation location = new WXLocation();

        public Builder setKey(String key) {
            location.key = key;
            return this;
        }

        public Builder setId(String id) {
            location.id = id;
            return this;
        }

        public Builder setCityName(String cityName) {
            location.cityName = cityName;
            return this;
        }

        public Builder setStateName(String stateName) {
            location.stateName = stateName;
            return this;
        }

        public Builder setCountryName(String countryName) {
            location.countryName = countryName;
            return this;
        }

        public Builder setLatitude(String latitude) {
            location.latitude = latitude;
            return this;
        }

        public Builder setLongitude(String longitude) {
            location.longitude = longitude;
            return this;
        }

        public Builder setPriority(int priority) {
            location.priority = priority;
            return this;
        }

        public WXLocation build() {
            return location;
        }
    }
}
