/*
 * Models insight content whose only field is a covid19 block; the nested Covid19Gson holds valid
 * times, location type and name, report date, daily and cumulative case and death counts, insight
 * strings and two url fields.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TWCInsightContentGson extends GSonBase {

	@SerializedName("covid19")
	@Expose
	public Covid19Gson covid19;

	public static class Covid19Gson extends GSonBase{

		@SerializedName("validTimeUtc")
		@Expose
		public List<String> validTimeUtc;

		@SerializedName("locationType")
		@Expose
		public String locationType;

		@SerializedName("dailyNewReportDate")
		@Expose
		public String dailyNewReportDate;

		@SerializedName("locationName")
		@Expose
		public String locationName;

		/**
		 * Counts are primitive ints, so a missing key reads as 0, the same as a reported zero.
		 */
		@SerializedName("dailyNewCases")
		@Expose
		public int dailyNewCases;

		@SerializedName("dailyNewDeaths")
		@Expose
		public int dailyNewDeaths;

		@SerializedName("cumulativeCases")
		@Expose
		public int cumulativeCases;

		@SerializedName("cumulativeDeaths")
		@Expose
		public int cumulativeDeaths;

		@SerializedName("insight")
		@Expose
		public List<String> insight;

		public String sourceUrl;
		public String url;
	}
}
