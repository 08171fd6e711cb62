/*
 * Holds one combined weather response for a location, with each top-level JSON key mapped to a
 * nested object: links, location point, current observation, daily and hourly forecasts, drive,
 * run, pollen and golf indices, alert headlines, a partner playlist and an id. The JSON keys
 * differ from the field names, so each parsed field carries @SerializedName and @Expose. The aqi
 * and insight content fields have neither annotation, so whether Gson fills them depends on its
 * configuration, and setters let other code attach them after parsing. Getters and setters only
 * read and write fields, with no checks or copies.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub.TwcV3CmsPartnerPlaylist;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub.TwcV3alertsHeadlines;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCDailyForecastGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCHourlyForecastGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLifeIndexDriveGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLifeIndexGolfGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLifeIndexPollenGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLifeIndexRunGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLinksGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLocationPointGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCObservationCurrentGSon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TWCCommonLocalGSon extends GSonBase {

	/**
	 * Hyphenated keys such as v3-links cannot be Java identifiers, so the annotation supplies the
	 * exact key.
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
	 * The JSON key ends in s (v2fcstdaily7s) while the field does not, so the key string must stay
	 * as written for parsing to find the daily block.
	 */
	@SerializedName("v2fcstdaily7s")
	@Expose
	private TWCDailyForecastGSon v2fcstdaily7;

	@SerializedName("v2fcsthourly24")
	@Expose
	private TWCHourlyForecastGSon v2fcsthourly24;

	@SerializedName("v2idxDriveCurrent")
	@Expose
	private TWCLifeIndexDriveGSon v2idxDriveCurrent;

	@SerializedName("v2idxRunHourly24")
	@Expose
	private TWCLifeIndexRunGSon v2idxRunHourly24;

	@SerializedName("v2idxPollenDaypart3")
	@Expose
	private TWCLifeIndexPollenGSon v2idxPollenDaypart3;

	@SerializedName("v2idxGolfHourly24")
	@Expose
	private TWCLifeIndexGolfGSon v2idxGolfHourly24;

	@SerializedName("v3alertsHeadlines")
	@Expose
	private TwcV3alertsHeadlines v3alertsHeadlines;

	/**
	 * Starts as an empty list, so an absent key leaves getV3CmsPartnerPlaylist returning an empty
	 * list; an explicit JSON null or a setter call can still make it null.
	 */
	@SerializedName("v3-cms-partner-playlist")
	@Expose
	private List<TwcV3CmsPartnerPlaylist> v3CmsPartnerPlaylist = new ArrayList<>();

	@SerializedName("id")
	@Expose
	private String id;

	private TWCAQIGSon aqi;

	/**
	 * Same as aqi: under default Gson naming the key would be insightContentGson, and an
	 * expose-only Gson leaves it to setInsightContentGson.
	 */
	private TWCInsightContentGson insightContentGson;

	public TWCAQIGSon getAqi() {
		return aqi;
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns the field itself, not a copy, so changes made by a caller show up in this object.
	 */
	public List<TwcV3CmsPartnerPlaylist> getV3CmsPartnerPlaylist() {
		return v3CmsPartnerPlaylist;
	}

	public TwcV3alertsHeadlines getV3alertsHeadlines() {
		return v3alertsHeadlines;
	}

	public void setAqi(final TWCAQIGSon aqi) {
		this.aqi = aqi;
	}

	public void setId(final String id) {
		this.id = id;
	}

	/**
	 * Stores the given list reference as is, null included.
	 */
	public void setV3CmsPartnerPlaylist(
			final List<TwcV3CmsPartnerPlaylist> v3CmsPartnerPlaylist) {
		this.v3CmsPartnerPlaylist = v3CmsPartnerPlaylist;
	}

	public void setV3alertsHeadlines(final TwcV3alertsHeadlines v3alertsHeadlines) {
		this.v3alertsHeadlines = v3alertsHeadlines;
	}

	/**
	 * Getter names follow the nested type, not the field or JSON key, e.g. getTWCLinksGSon returns
	 * the v3-links block.
	 */
	public TWCLinksGSon getTWCLinksGSon() {
		return v3Links;
	}

	public TWCLocationPointGSon getTWCLocationPointGSon() {
		return v3LocationPoint;
	}

	public TWCObservationCurrentGSon getTWCObservationCurrentGSon() {
		return v3WxObservationsCurrent;
	}

	public TWCDailyForecastGSon getTWCDailyForecastGSon() {
		return v2fcstdaily7;
	}

	public TWCHourlyForecastGSon getTWCHourlyForecastGSon() {
		return v2fcsthourly24;
	}

	public TWCLifeIndexDriveGSon getTWCLifeIndexDriveGSon() {
		return v2idxDriveCurrent;
	}

	public TWCLifeIndexRunGSon getTWCLifeIndexRunGSon() {
		return v2idxRunHourly24;
	}

	public TWCLifeIndexPollenGSon getTWCLifeIndexPollenGSon() {
		return v2idxPollenDaypart3;
	}

	public TWCLifeIndexGolfGSon getTWCLifeIndexGolfGSon() {
		return v2idxGolfHourly24;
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

	public void setTWCDailyForecastGSon(final TWCDailyForecastGSon v2fcstdaily7) {
		this.v2fcstdaily7 = v2fcstdaily7;
	}

	public void setTWCHourlyForecastGSon(final TWCHourlyForecastGSon v2fcsthourly24) {
		this.v2fcsthourly24 = v2fcsthourly24;
	}

	public void setTWCLifeIndexDriveGSon(final TWCLifeIndexDriveGSon v2idxDriveCurrent) {
		this.v2idxDriveCurrent = v2idxDriveCurrent;
	}

	public void setTWCLifeIndexRunGSon(final TWCLifeIndexRunGSon v2idxRunHourly24) {
		this.v2idxRunHourly24 = v2idxRunHourly24;
	}

	public void setTWCLifeIndexPollenGSon(final TWCLifeIndexPollenGSon v2idxPollenDaypart3) {
		this.v2idxPollenDaypart3 = v2idxPollenDaypart3;
	}

	public void setTWCLifeIndexGolfGSon(final TWCLifeIndexGolfGSon v2idxGolfHourly24) {
		this.v2idxGolfHourly24 = v2idxGolfHourly24;
	}

	public TWCInsightContentGson getInsightContentGson() {
		return insightContentGson;
	}

	public void setInsightContentGson(final TWCInsightContentGson insightContentGson) {
		this.insightContentGson = insightContentGson;
	}
}
