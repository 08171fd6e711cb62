package com.samsung.android.weather.persistence.source.remote.entities.gson.twc;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import dd.a_2;
import dd.c_2;

import java.util.List;

/**
 * Fields here are public and have no accessors, so callers read and write them directly.
 */
public class TWCInsightContentGson extends GSonBase {

	@c_2("covid19")
	@a_2
	public Covid19Gson covid19;

	/**
	 * Static nested class, so it needs no outer TWCInsightContentGson instance.
	 */
	public static class Covid19Gson extends GSonBase{

		@c_2("validTimeUtc")
		@a_2
		public List<String> validTimeUtc;

		@c_2("locationType")
		@a_2
		public String locationType;

		@c_2("dailyNewReportDate")
		@a_2
		public String dailyNewReportDate;

		@c_2("locationName")
		@a_2
		public String locationName;

		/**
		 * These counts are int and start at 0, so an unset count looks the same as a real zero.
		 */
		@c_2("dailyNewCases")
		@a_2
		public int dailyNewCases;

		@c_2("dailyNewDeaths")
		@a_2
		public int dailyNewDeaths;

		@c_2("cumulativeCases")
		@a_2
		public int cumulativeCases;

		@c_2("cumulativeDeaths")
		@a_2
		public int cumulativeDeaths;

		@c_2("insight")
		@a_2
		public List<String> insight;

		/**
		 * sourceUrl and url have no a_2 or c_2 annotation, unlike the other Covid19Gson fields.
		 */
		public String sourceUrl;
		public String url;
	}
}
