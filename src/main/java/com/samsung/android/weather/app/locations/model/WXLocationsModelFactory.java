/*
 * Builds the two models the locations screen needs. The provider branding model is chosen from
 * WeatherContext flags, and the list behaviour model is chosen from the activity's select-city
 * mode.
 */
package com.samsung.android.weather.app.locations.model;

import android.content.Context;

import com.samsung.android.weather.app.locations.activity.WXLocationsActivity;
import com.samsung.android.weather.ui.common.content.WeatherContext;

public class WXLocationsModelFactory {
    public static WXLocationsModel getModel(Context context) {
        // Checks run in this order and the first true flag wins; when none is set the result is
        // the same model as the first branch.
        if (WeatherContext.isTheWeatherChannel()) {
            return new WXLocationsTWCModel();
        } else if (WeatherContext.isAccuWeather()) {
            return new WXLocationsACCModel();
        } else if (WeatherContext.isWeatherNewsKorea()) {
            return new WXLocationsWNIModel();
        } else if (WeatherContext.isWeatherNewsJapan()) {
            return new WXLocationsWJPModel();
        } else if (WeatherContext.isWeatherNewsChina()) {
            return new WXLocationsWCNModel();
        } else if (WeatherContext.isHuafengAccu()) {
            return new WXLocationsHUAModel();
        } else {
            return new WXLocationsTWCModel();
        }
    }

    public static WXLocationsTypeModel getTypeModel(WXLocationsActivity activity) {
        // A null activity falls back to the default type model, so callers need not check for null
        // first.
        if (activity != null && activity.isSelectCityMode()) {
            return new WXLocationsTypeSelectModel();
        } else {
            return new WXLocationsTypeDefaultModel();
        }
    }
}
