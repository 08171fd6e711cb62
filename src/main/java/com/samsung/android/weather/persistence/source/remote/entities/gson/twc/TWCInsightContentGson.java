package com.samsung.android.weather.persistence.source.remote.entities.gson.twc;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import dd.a_2;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields here are public and have no accessors, so callers read and write them directly.
 */
public class TWCInsightContentGson extends GSonBase {

	@SerializedName("covid19")
	@a_2
	public Covid19Gson covid19;

	/**
	 * Static nested class, so it needs no outer TWCInsightContentGson instance.
	 */
	public static class Covid19Gson extends GSonBase{

		@SerializedName("validTimeUtc")
		@a_2
		public List<String> validTimeUtc;

		@SerializedName("locationType")
		@a_2
		public String locationType;

		@SerializedName("dailyNewReportDate")
		@a_2
		public String dailyNewReportDate;

		@SerializedName("locationName")
		@a_2
		public String locationName;

		/**
		 * These counts are int and start at 0, so an unset count looks the same as a real zero.
		 */
		@SerializedName("dailyNewCases")
		@a_2
		public int dailyNewCases;

		@SerializedName("dailyNewDeaths")
		@a_2
		public int dailyNewDeaths;

		@SerializedName("cumulativeCases")
		@a_2
		public int cumulativeCases;

		@SerializedName("cumulativeDeaths")
		@a_2
		public int cumulativeDeaths;

		@SerializedName("insight")
		@a_2
		public List<String> insight;

		/**
		 * sourceUrl and url have no a_2 or c_2 annotation, unlike the other Covid19Gson fields.
		 */
		public String sourceUrl;
		public String url;
	}
}
