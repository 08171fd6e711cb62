/*
 * Wraps the air quality payload found under the JSON key globalairquality; the field name differs
 * from the key in letter case, so Gson's default case-sensitive matching alone would not fill it.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCGlobalAirQualityGSon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCAQIGSon extends GSonBase {

	@Expose
	@SerializedName("globalairquality")
	TWCGlobalAirQualityGSon globalAirQuality;

	public TWCGlobalAirQualityGSon getGlobalAirQuality() {
		return globalAirQuality;
	}

	public void setGlobalAirQuality(TWCGlobalAirQualityGSon globalAirQuality) {
		this.globalAirQuality = globalAirQuality;
	}

}
