package com.samsung.android.weather.domain.entity;

import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.entity.observation.WXCurrentObservation;
import com.samsung.android.weather.domain.entity.observation.WXDailyObservation;
import com.samsung.android.weather.domain.entity.observation.WXHourlyObservation;
import com.samsung.android.weather.domain.entity.sub.WXAlert;
import com.samsung.android.weather.domain.entity.sub.WXWebMenu;
import com.samsung.android.weather.domain.entity.web.WXWebInsight;

import java.util.ArrayList;
import java.util.List;

/**
 * One location's forecast as the providers' mappers build it and the local stores keep it: the
 * location, the current observation, the hourly and daily lists, web links, alerts and insight.
 */
public class Weather {
    private WXLocation location;
    private WXCurrentObservation currentObservation;
    private List<WXHourlyObservation> hourlyObservations = new ArrayList<>();
    private List<WXDailyObservation> dailyObservations = new ArrayList<>();
    private List<WXWebMenu> webMenus = new ArrayList<>();
    private List<WXAlert> alerts = new ArrayList<>();
    private WXWebInsight insight;
    private String providerName;
    private String hasIdx;

    public WXLocation getLocation() {
        return location;
    }

    public WXCurrentObservation getCurrentObservation() {
        return currentObservation;
    }

    public List<WXHourlyObservation> getHourlyObservations() {
        return hourlyObservations;
    }

    public List<WXDailyObservation> getDailyObservations() {
        return dailyObservations;
    }

    public List<WXWebMenu> getWebMenus() {
        return webMenus;
    }

    /**
     * The first web menu of the given type, or null when there is none.
     */
    public WXWebMenu getWebMenu(int type) {
        if (webMenus != null) {
            for (WXWebMenu menu : webMenus) {
                if (menu != null && menu.getType() == type) {
                    return menu;
                }
            }
        }
        return null;
    }

    public List<WXAlert> getAlerts() {
        return alerts;
    }

    public WXWebInsight getInsight() {
        return insight;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getHasIdx() {
        return hasIdx;
    }

    @Override
    public String toString() {
        return "Weather{location=" + location + ", current=" + currentObservation
                + ", provider=" + providerName + ", hourly=" + hourlyObservations.size()
                + ", daily=" + dailyObservations.size() + '}';
    }

    public static class Builder {
        private final Weather weather = new Weather();

        public Builder setLocation(WXLocation location) {
            weather.location = location;
            return this;
        }

        public Builder setCurrentObservation(WXCurrentObservation currentObservation) {
            weather.currentObservation = currentObservation;
            return this;
        }

        public Builder setHourlyObservations(List<WXHourlyObservation> hourlyObservations) {
            weather.hourlyObservations = hourlyObservations != null ? hourlyObservations : new ArrayList<>();
            return this;
        }

        public Builder setDailyObservations(List<WXDailyObservation> dailyObservations) {
            weather.dailyObservations = dailyObservations != null ? dailyObservations : new ArrayList<>();
            return this;
        }

        public Builder setWebMenus(List<WXWebMenu> webMenus) {
            weather.webMenus = webMenus != null ? webMenus : new ArrayList<>();
            return this;
        }

        public Builder setAlerts(List<WXAlert> alerts) {
            weather.alerts = alerts != null ? alerts : new ArrayList<>();
            return this;
        }

        public Builder setInsight(WXWebInsight insight) {
            weather.insight = insight;
            return this;
        }

        public Builder setProviderName(String providerName) {
            weather.providerName = providerName;
            return this;
        }

        public Builder setHasIdx(String hasIdx) {
            weather.hasIdx = hasIdx;
            return this;
        }

        public Weather build() {
            return weather;
        }
    }
}
