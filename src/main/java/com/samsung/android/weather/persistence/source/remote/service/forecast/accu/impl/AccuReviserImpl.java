/*
 * Adjusts already-mapped weather and search results using the raw provider data they came from.
 * Results are paired with raw entries by location key. Any location that isDisputedArea flags has
 * its state and country names blanked in place. The two constructor flags decide which rules
 * isDisputedArea applies. For a single weather, the location step runs first and
 * WXReviserUtil.reviseYesterday then handles the result.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.accu.impl;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.AccuLocalWeatherGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.AccuSearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub.AccuLocationGSon;
import com.samsung.android.weather.persistence.source.remote.service.forecast.accu.AccuReviser;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXReviserUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccuReviserImpl implements AccuReviser {

    /**
     * Set at construction; when true, the IL rules in isDisputedArea apply.
     */
    private boolean isMea;
    /**
     * When false, every location with country code TW is flagged.
     */
    boolean isLimitedDisputeArea;

    private Weather reviseLocation(
            Weather weather,
            AccuLocalWeatherGSon accuLocalWeatherGSon
    ) {
        AccuLocationGSon accuLocationGSon = accuLocalWeatherGSon.getLocation();
        if (accuLocationGSon != null && isDisputedArea(accuLocationGSon)) {
            // Blanking changes the location inside the passed weather, so the caller's object
            // changes as well.
            weather.getLocation().setStateName("");
            weather.getLocation().setCountryName("");
        }
        return weather;
    }

    @Override
    public Weather revise(
            Weather weather,
            AccuLocalWeatherGSon accuLocalWeatherGSon
    ) {
        return WXReviserUtil.reviseYesterday(reviseLocation(weather, accuLocalWeatherGSon));
    }

    @Override
    public List<Weather> revise(
            List<Weather> weathers,
            List<AccuLocalWeatherGSon> gsons
    ) {
        // Each weather uses the first raw entry with an equal location key, and entries with a
        // null location are skipped. A weather with no match is left out, so the result can be
        // shorter than the input; output order follows weathers.
        final List<Weather> revisedWeathers = new ArrayList<>();

        for (Weather weather : weathers) {
            for (AccuLocalWeatherGSon gson : gsons) {
                if (gson.getLocation() != null
                        && weather.getLocation().getKey().equals(gson.getLocation().getKey())) {
                    revisedWeathers.add(revise(weather, gson));
                    break;
                }
            }
        }
        return revisedWeathers;
    }

    private WXLocation reviseLocation(WXLocation location, AccuLocationGSon accuLocationGSon) {
        if (isDisputedArea(accuLocationGSon)) {
            location.setStateName("");
            location.setCountryName("");
        }
        return location;
    }

    public AccuReviserImpl(boolean isMea, boolean isLimitedDisputeArea) {
        this.isMea = isMea;
        this.isLimitedDisputeArea = isLimitedDisputeArea;
    }

    /**
     * Rules are checked in order, and KR returns false before any other rule. Example: a TW
     * location returns true when isLimitedDisputeArea is false and false when it is true.
     */
    private boolean isDisputedArea(AccuLocationGSon accuLocationGSon) {
        String adminCode = accuLocationGSon.getAdministrativeArea().getID();
        String countryCode = accuLocationGSon.getCountry().getID();
        String key = accuLocationGSon.getKey();

        if ("KR".equals(countryCode)) {
            return false;
        }

        if (isMea) {
            if (("213225".equals(key) && "IL".equals(countryCode))
                    || ("JM".equals(adminCode) && "IL".equals(countryCode))) {
                return true;
            }
        }

        if (!isLimitedDisputeArea && "TW".equals(countryCode)) {
            return true;
        }

        return false;
    }

    @Override
    public List<WXLocation> reviseSearch(List<WXLocation> searchLocations, AccuSearchGSon accuSearchGSon) {
        // Uses the same pairing as the weather list: each search location takes the first city
        // with an equal key, and unmatched locations are dropped.
        final List<WXLocation> revisedLocations = new ArrayList<>();

        Iterator<WXLocation> iterator = searchLocations.iterator();
        List<AccuLocationGSon> accuLocationGSonList = accuSearchGSon.getCities();

        while (iterator.hasNext()) {
            WXLocation location = iterator.next();
            for (AccuLocationGSon gson : accuLocationGSonList) {
                if (location.getKey().equals(gson.getKey())) {
                    revisedLocations.add(reviseLocation(location, gson));
                    break;
                }
            }
        }
        return revisedLocations;
    }
}
