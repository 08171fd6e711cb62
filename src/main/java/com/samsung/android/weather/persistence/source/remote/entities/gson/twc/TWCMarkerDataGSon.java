/*
 * Holds a reduced form of the combined weather response with links, location point, current
 * observation, the daily forecast block and an id. Its JSON keys match the ones TWCCommonLocalGSon
 * declares for the same blocks, so one response body can be parsed into either class, and Gson
 * skips keys not declared here, such as the hourly and index blocks. Getters and setters read and
 * write the fields directly.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCDailyForecastGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLinksGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLocationPointGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCObservationCurrentGSon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCMarkerDataGSon extends GSonBase {

	/**
	 * Each field holds null when its key is absent, since none has an initializer.
	 */
	@SerializedName("v3-links")
	@Expose
	private TWCLinksGSon v3Links;

	@SerializedName("v3-location-point")
	@Expose
	private TWCLocationPointGSon v3LocationPoint;

	@SerializedName("v3-wx-observations-current")
	@Expose
	private TWCObservationCurrentGSon v3WxObservationsCurrent;

	/**
	 * The key v2fcstdaily7s carries a trailing s that the field name lacks, so only the annotation
	 * links them.
	 */
	@SerializedName("v2fcstdaily7s")
	@Expose
	private TWCDailyForecastGSon v2fcstdaily7;

	@SerializedName("id")
	@Expose
	private String id;

	public String getId() {
		return id;
	}

	public TWCDailyForecastGSon getTWCDailyForecastGSon() {
		return v2fcstdaily7;
	}

	public TWCLinksGSon getTWCLinksGSon() {
		return v3Links;
	}

	public TWCLocationPointGSon getTWCLocationPointGSon() {
		return v3LocationPoint;
	}

	public TWCObservationCurrentGSon getTWCObservationCurrentGSon() {
		return v3WxObservationsCurrent;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setTWCDailyForecastGSon(final TWCDailyForecastGSon v2fcstdaily7) {
		this.v2fcstdaily7 = v2fcstdaily7;
	}

	public void setTWCLinksGSon(final TWCLinksGSon v3Links) {
		this.v3Links = v3Links;
	}

	public void setTWCLocationPointGSon(final TWCLocationPointGSon v3LocationPoint) {
		this.v3LocationPoint = v3LocationPoint;
	}

	public void setTWCObservationCurrentGSon(final TWCObservationCurrentGSon v3WxObservationsCurrent) {
		this.v3WxObservationsCurrent = v3WxObservationsCurrent;
	}
}
