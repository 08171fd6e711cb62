/*
 * Adjusts weather and search locations after TWC parsing. Each result is paired with its raw
 * payload by place id, and the state and country names are blanked when the location counts as a
 * disputed area; weather also gets a yesterday revision. A location counts as disputed only if the
 * payload flags it. It then also has to pass a check that combines per-country device settings,
 * taken by the constructor, with dispute notations from the remote config, filtered by sales code.
 * Results whose key matches no payload are left out of the returned lists, and the names are
 * blanked on the passed objects themselves.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.twc.impl;

import android.text.TextUtils;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.config.WXDisputeNotation;
import com.samsung.android.weather.domain.entity.config.WXRemoteConfig;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.usecase.WXURemoteConfig;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCSearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLocationGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLocationPointGSon;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.TwcReviser;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXReviserUtil;

import java.util.ArrayList;
import java.util.List;

public class TwcReviserImpl implements TwcReviser {
    /**
     * Used only by showDisputedDataByCSC: isMea decides the rule for IL, and isLimitedDisputeArea
     * decides it for TW.
     */
    boolean isMea, isLimitedDisputeArea;
    /**
     * Compared with a notation's sales code. With the two-argument constructor it is null, so any
     * notation that carries a non-empty sales code is skipped.
     */
    String salesCode;

    public TwcReviserImpl(boolean isMea, boolean isLimitedDisputeArea) {
        this(isMea, isLimitedDisputeArea, null);

    }

    public TwcReviserImpl(boolean isMea, boolean isLimitedDisputeArea, String salesCode) {
        this.isMea = isMea;
        this.isLimitedDisputeArea = isLimitedDisputeArea;
        this.salesCode = salesCode;
    }

    @Override
    public Weather revise(Weather weather, TWCCommonLocalGSon gSon) {
        // Location revision runs first and the yesterday revision second; each returns the weather
        // that is carried forward.
        weather = reviseLocation(weather, gSon);
        weather = reviseYesterday(weather);

        return weather;
    }

    @Override
    public List<Weather> revise(List<Weather> weatherList, List<TWCCommonLocalGSon> gSonList) {
        List<Weather> reviseWeatherList = new ArrayList<>();

        // For each weather, the first payload whose place id equals the weather's location key is
        // used. Weather with no match is omitted, so the result can be shorter than the input, and
        // it keeps the order of weatherList. Every payload must have a location point here, since
        // it is dereferenced without a check.
        for (Weather weather : weatherList) {
            for (TWCCommonLocalGSon gSon : gSonList) {
                if (weather.getLocation().getKey().equals(gSon.getTWCLocationPointGSon().getLocation().getPlaceId())) {
                    Weather reviseWeather = revise(weather, gSon);
                    reviseWeatherList.add(reviseWeather);

                    break;
                }
            }
        }

        return reviseWeatherList;
    }

    private Weather reviseLocation(Weather weather, TWCCommonLocalGSon gSon) {
        TWCLocationPointGSon twcLocationPointGSon = gSon.getTWCLocationPointGSon();
        // A payload without a location point leaves the weather unchanged.
        if (twcLocationPointGSon != null) {
            TWCLocationGSon locationGSon = twcLocationPointGSon.getLocation();
            if (isDisputedArea(locationGSon)) {
                weather.getLocation().setStateName("");
                weather.getLocation().setCountryName("");
            }
        }

        return weather;
    }

    private WXLocation reviseLocation(WXLocation wxLocation, TWCLocationGSon gSon) {
        if (gSon != null) {
            if (isDisputedArea(gSon)) {
                wxLocation.setStateName("");
                wxLocation.setCountryName("");
            }
        }
        return wxLocation;
    }

    /**
     * Matches only notations whose isShowCountry is true, because the flag is inverted before the
     * test; a match cancels the local per-country rule.
     */
    private boolean cancelDisputeAreaByRemote(String countryCode) {
        return checkRemoteDisputeArea(countryCode, true);
    }

    /**
     * Returns true for the first notation with a non-empty country code equal to countryCode, a
     * show-country flag that is false after any inversion, and a sales code that is empty or equal
     * to salesCode. A missing config or an empty notation list gives false.
     */
    private boolean checkRemoteDisputeArea(String countryCode, boolean cancelLocalRule) {
        WXRemoteConfig config = WXURemoteConfig.get().getConfig(true);
        List<WXDisputeNotation> disputeNotations = config != null ? config.getDisputeNotations() : null;
        boolean matched = false;

        if (disputeNotations == null || disputeNotations.size() == 0) {
            SLog.i("", "No remote dispute area defined");
            return false;
        }

        for (WXDisputeNotation dn : disputeNotations) {
            boolean showCountryCheck = dn.isShowCountry();
            if (cancelLocalRule) { // countryCode rule in local table is canceled
                showCountryCheck = !showCountryCheck;
            }
            String ccRire = dn.getCountryCode();
            // Notations with an empty country code never match.
            if (!showCountryCheck && !TextUtils.isEmpty(ccRire)) {
                if (ccRire.equals(countryCode)) {
                    String sc = dn.getSalesCode();
                    // a notation bound to another sales code does not apply here
                    if (!TextUtils.isEmpty(sc) && !sc.equals(salesCode)) {
                        continue;
                    }

                    matched = true;
                    SLog.i("", "Remote] Matched");
                    break;
                }
            }
        }

        if (!matched) {
            SLog.i("", "Remote] No match found!");
        }
        return matched;
    }

    private boolean isDisputedArea(TWCLocationGSon gSon) {
        if (gSon.isDisputedArea()) {
            // The remote check runs first. The local rule and its remote cancel are tried only if
            // it fails. Example: for TW with isLimitedDisputeArea false, the local rule gives
            // true. If the remote config has a TW notation with isShowCountry true, the area
            // counts as not disputed, unless another TW notation with isShowCountry false matched
            // first.
            return isRemoteDisputeArea(gSon.getCountryCode()) || (showDisputedDataByCSC(gSon) && !cancelDisputeAreaByRemote(gSon.getCountryCode()));

        }
        return false;
    }

    private boolean isRemoteDisputeArea(String countryCode) {
        return checkRemoteDisputeArea(countryCode, false);
    }

    /**
     * Returns true for every country code other than the three listed, including null, so those
     * areas are blanked unless a remote notation cancels it.
     */
    private boolean showDisputedDataByCSC(TWCLocationGSon gSon) {
        String countryCode = gSon.getCountryCode();

        if ("IL".equals(countryCode)) {
            return isMea;
        } else if ("TW".equals(countryCode)) {
            return !isLimitedDisputeArea;
        } else if ("KR".equals(countryCode)) {
            return false;
        }

        return true;
    }

    /**
     * Delegates to the shared utility, which returns the weather to use from here on.
     */
    private Weather reviseYesterday(Weather weather) {
        return WXReviserUtil.reviseYesterday(weather);
    }

    /**
     * Search
     */
    @Override
    public List<WXLocation> reviseSearch(List<WXLocation> locationList, TWCSearchGSon gSon) {
        List<WXLocation> reviseLocationList = new ArrayList<>();
        // Pairs items the same way as the weather list: for each location, the first payload entry
        // whose place id equals the location key is used. Unmatched locations are dropped, and the
        // output keeps the order of locationList.
        List<TWCLocationGSon> gSons = gSon.getTWCLocationGSon();

        for (WXLocation wxLocation : locationList) {
            for (TWCLocationGSon twcLocationGSon : gSons) {
                if (wxLocation.getKey().equals(twcLocationGSon.getPlaceId())) {
                    WXLocation reviseLocation = reviseLocation(wxLocation, twcLocationGSon);
                    reviseLocationList.add(reviseLocation);

                    break;
                }
            }
        }

        return reviseLocationList;
    }
}
