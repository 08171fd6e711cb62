/*
 * Static helpers that turn timestamps, Dates and Calendars into display strings: clock times that
 * follow the device 12/24-hour setting, short and month-day dates, "last updated" lines for the
 * screen and for speech, and a spelled-out date line. The Calendar overloads of getTimeString and
 * getDateString format in the calendar's own zone with a locale-tuned pattern. The Date overloads
 * use the system formats in the default zone. Several builders swap the order of their parts for
 * right-to-left or particular languages, and nothing is kept between calls.
 */
package com.samsung.android.weather.ui.common.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.widget.TextClock;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;
import com.samsung.android.weather.ui.common.R;
import com.samsung.android.weather.ui.common.util.WXLocale;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public class WXDateFormat {

	public static final long MILLISECOND_MIN = 1000 * 60;
	public static final long MILLISECOND_HOUR = 1000 * 60 * 60;
	public static final long MILLISECOND_DAY = 1000 * 60 * 60 * 24;
	/**
	 * Pattern letters that getDateFormatMD searches for to find the year, month and day fields of
	 * a pattern.
	 */
	static final char YEAR = 'y';
	static final char MONTH = 'M';
	static final char DATE = 'd';
	static final char HOUR = 'h';
	static final char HOUR_OF_DAY = 'k';
	static final char MINUTE = 'm';
	
	public static String getDateString(Context context, Calendar calendar) {
		return String.valueOf(DateFormat.format(getDateFormat(context), calendar));
	}

	public static String getTimeString(Context context, Calendar calendar) {
		// Using the calendar's zone makes a Calendar for another place show that place's clock
		// rather than the device's.
		final java.text.DateFormat timeFormat = getTimeFormat(context, calendar.getTimeZone());
		String res = timeFormat.format(calendar.getTimeInMillis());
		// A new TextClock is created on every call to read its 12-hour pattern; a capital "A"
		// there upper-cases the whole result, so "9:05 am" becomes "9:05 AM".
		if (new TextClock(context).getFormat12Hour().toString().contains("A")) {
			res = res.toUpperCase();
		}
		return res;
	}
	
	public static String makeUpdateTimeDescription(Context context, long updateTime) {
		return makeUpdateTimeDescription(context, updateTime, false);
	}

	public static String makeUpdateTimeString(Context context, long updateTime) {
		return makeUpdateTimeString(context, updateTime, false, true);
	}

	/**
	 * Builds the spoken text. The last_updated_tts label always comes first. It is followed either
	 * by the system short date and the time joined by two spaces, or by a yearless date and the
	 * time, both in the default zone.
	 */
	public static String makeUpdateTimeDescription(Context context, long updateTime, boolean useLongTimeFormat) {
		String textLastUpdated = context.getString(R.string.last_updated_tts);
		String timeStr;
		
		Locale locale = WXLocaleInterface.get().getLocale(context);
		Date updateDate = new Date(updateTime);
		String textTime = getTimeString(context, updateDate);

		if (useLongTimeFormat) {
			String textDate = getDateString(context, updateDate);
			timeStr = String.format("%s  %s",
					textDate,
					textTime);
		} else {
			// formatDateRange appends into the Formatter it is given, so a fresh one holds only
			// this date; equal start and end collapse to a single date.
			timeStr = String.format("%s %s",
					DateUtils.formatDateRange(context, new Formatter(locale), updateTime, updateTime, DateUtils.FORMAT_NO_YEAR).toString(),
					textTime);
		}
		return String.format("%s %s", textLastUpdated, timeStr);
	}
	
	public static String makeUpdateTimeString(Context context, long updateTime, boolean showLabel) {
		return makeUpdateTimeString(context, updateTime, false, showLabel);
	}
	/**
	 * Any exception is logged and turns into an empty string.
	 */
	private static String makeUpdateTimeString(Context context, long updateTime, boolean useLongTimeFormat, boolean showLabel) {
		String lastUpdated = context.getString(R.string.last_updated_text);
		Locale locale = WXLocaleInterface.get().getLocale(context);
		try {
			Date updateDate;
			updateDate = new Date(updateTime);

			String times = getTimeString(context, updateDate);

			String dateAndTime;
			if (useLongTimeFormat) {
				String date = getDateString(context, updateDate);
				dateAndTime = String.format("%s %s", date, times);
			} else {
				// One platform call gives an abbreviated numeric date and the time, ordered for
				// the locale.
				dateAndTime = DateUtils.formatDateTime(context, updateTime, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
			}

			if (!showLabel) {
				return dateAndTime;
			}

			// The label goes last only for a right-to-left layout whose language
			// WXLocale.compareLanguage matches against "iw", "fa" or "ur"; otherwise it leads.
			if (TextUtils.getLayoutDirectionFromLocale(locale) == android.view.View.LAYOUT_DIRECTION_RTL && 
				WXLocale.compareLanguage(locale, "iw", "fa", "ur")) {
				return String.format("%s %s", dateAndTime, lastUpdated);
			} else {
				return String.format("%s %s", lastUpdated, dateAndTime);
			}
		} catch (Exception e) {
			SLog.d("", "makeUpdateTimeText_exception] " + e.getMessage());
			return "";
		}
	}

	/**
	 * Uses the default time zone, unlike the Calendar overload.
	 */
	public static String getTimeString(Context context, Date date) {
		return DateFormat.getTimeFormat(context).format(date);
	}

	/**
	 * Uses the system short date, which may include the year, unlike the Calendar overload's
	 * pattern.
	 */
	public static String getDateString(Context context, Date date) {
		return DateFormat.getDateFormat(context).format(date);
	}

	private WXDateFormat() {
	}

	/**
	 * For Korean the resource string is used as a literal pattern; other locales treat it as a
	 * skeleton that getBestDateTimePattern orders and punctuates for the locale.
	 */
	public static String getDateFormat(Context context) {
		Locale locale = WXLocaleInterface.get().getLocale(context);

		if (WXLocale.isKorean(locale)) {
			return context.getResources().getString(R.string.abbrev_wday_month_day_no_year);
		} else {
			String skeletonPattern = context.getResources().getString(R.string.abbrev_wday_month_day_no_year);
			return DateFormat.getBestDateTimePattern(locale, skeletonPattern);
		}
	}
	
	/**
	 * Removes the year from the system short date pattern while keeping its order and separators;
	 * the cast needs that formatter to be a SimpleDateFormat.
	 */
	public static String getDateFormatMD(Context context, Locale locale) {
		java.text.DateFormat df = DateFormat.getDateFormat(context);
        
		String dateFormatMd = ((SimpleDateFormat) df).toPattern();
		// These first-occurrence positions are taken once, before the rewriting below, and they
		// steer every later branch.
		int yearPatternIndex = dateFormatMd.indexOf(YEAR);
		int monthPatternIndex = dateFormatMd.indexOf(MONTH);
		int dayPatternIndex = dateFormatMd.indexOf(DATE);
		
		if (WXLocale.isKorean(locale) && monthPatternIndex > dayPatternIndex) {
			// For "dd/MM/yyyy" the four replaces give "M/MM/yyyy", then "M/d/yyyy", then
			// "MM/d/yyyy", and finally "MM/dd/yyyy".
			dateFormatMd = dateFormatMd.replace("dd", "M").replace("MM", "d");
			dateFormatMd = dateFormatMd.replace("M", "MM").replace("d", "dd");
		}
		
		if (yearPatternIndex >= 0) {
			// Year first: keep everything from the earlier field on, so "yyyy-MM-dd" keeps
			// "MM-dd".
			if (yearPatternIndex == 0) {
				//YYYYMMDD
				if ((monthPatternIndex > dayPatternIndex)) {
					dateFormatMd = dateFormatMd.substring(dayPatternIndex);
				} else {
					dateFormatMd = dateFormatMd.substring(monthPatternIndex);
				}
			} else if (yearPatternIndex > monthPatternIndex && yearPatternIndex > dayPatternIndex) {
				dateFormatMd = dateFormatMd.substring(0, yearPatternIndex - 1);
			} else {
				if ((monthPatternIndex > dayPatternIndex)) {
					dateFormatMd = dateFormatMd.substring(0, yearPatternIndex) + dateFormatMd.substring(monthPatternIndex);
				} else {
					dateFormatMd = dateFormatMd.substring(0, yearPatternIndex) + dateFormatMd.substring(dayPatternIndex);
				}
			}
		}
		
		// Locales that WXLocale.isDateFormatDMPattern accepts get the locale's best "ddMM" pattern
		// when the month came later. Both fields then lose their zero padding, so "dd.MM" becomes
		// "d.M".
		if (WXLocale.isDateFormatDMPattern(locale)) {
			if (monthPatternIndex > dayPatternIndex) {
				dateFormatMd = DateFormat.getBestDateTimePattern(locale, "ddMM");
			}

			dateFormatMd = dateFormatMd.replace("dd", "d").replace("MM", "M");
		}
		
		return dateFormatMd;
	}
    
	/**
	 * The time leads only when the layout is right-to-left and WXLocale.isRTL agrees.
	 */
	public static String getDateTimeString(Context context, Calendar calendar) {
		Locale locale = WXLocaleInterface.get().getLocale(context);
        String date = getDateString(context, calendar);
        String time = getTimeString(context, calendar);
        
		if (TextUtils.getLayoutDirectionFromLocale(locale) == android.view.View.LAYOUT_DIRECTION_RTL && WXLocale.isRTL(locale)) {
			return String.format("%s %s", time, date);
		} else {
        		return String.format("%s %s", date, time);
		}
	}
	
	/**
	 * Gives the month-day date plus the time, both in the default zone. A pattern that
	 * SimpleDateFormat rejects, or any other exception, is logged and yields an empty string.
	 */
	public static String getMakeUpdateTimeString(Context context, long time) {
		Locale locale = WXLocaleInterface.get().getLocale(context);
		
		try {
			Date updateDate = new Date(time);
			
			final String times = getTimeString(context, updateDate);
			
			final String dateFormat = getDateFormatMD(context, locale);
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			
			return String.format("%s %s", sdf.format(updateDate), times);
		} catch (Exception e) {
			SLog.d("", "getMakeUpdateTimeString] " + e.getMessage());
			return "";
		}
	}

	public static java.text.DateFormat getTimeFormat(Context context, TimeZone tz) {
		java.text.DateFormat dateFormat = DateFormat.getTimeFormat(context);
		dateFormat.setTimeZone(tz);
		return dateFormat;
	}
	
	@SuppressLint("DefaultLocale")
	public static String makeTodayDate(Context context, Calendar calendar) {
		Locale locale = WXLocaleInterface.get().getLocale(context);
		
		// A null or empty DATE_FORMAT setting falls back to "mm-dd-yyyy", which the
		// case-insensitive checks match as "MM-dd-yyyy".
		String dateFormatString = Settings.System.getString(context.getContentResolver(), Settings.System.DATE_FORMAT);
		if (dateFormatString == null || dateFormatString.length() == 0) { 
			dateFormatString = "mm-dd-yyyy";
		}

		// %te prints the day of the month without zero padding, and the empty strings fill their
		// %s slots with nothing.
		String monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale);
		String dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale);
	               
		// Japanese puts the day first only for dd-MM-yyyy. Otherwise Japanese and Korean give
		// month, day and the upper-cased weekday in parentheses, as in "March 5 (TUESDAY)".
		if (WXLocale.isJapanese(locale)) {
			if (dateFormatString.equalsIgnoreCase("dd-MM-yyyy")) {
				return String.format("%te%s %s %s%s%s", calendar, "", monthName, "(", dayOfWeek.toUpperCase(), ")");
			} else if (dateFormatString.equalsIgnoreCase("MM-dd-yyyy")) {
				return String.format("%s %te%s %s%s%s", monthName, calendar, "", "(", dayOfWeek.toUpperCase(), ")");
			} else {
				return String.format("%s %te%s %s%s%s", monthName, calendar, "", "(", dayOfWeek.toUpperCase(), ")");
			}
		} else if (WXLocale.isKorean(locale)) {
			return String.format("%s %te%s %s%s%s", monthName, calendar, "", "(", dayOfWeek.toUpperCase(), ")");
		} else if (WXLocale.isChinese(locale)) {
			if (dateFormatString.equalsIgnoreCase("dd-MM-yyyy")) {
				return String.format("%s %te%s %s", dayOfWeek.toUpperCase(), calendar, "", monthName);
			} else if (dateFormatString.equalsIgnoreCase("MM-dd-yyyy")) {
				return String.format("%s %s %te%s", dayOfWeek.toUpperCase(), monthName, calendar, "");
			} else if (dateFormatString.equalsIgnoreCase("yyyy-MM-dd")) {
				return String.format("%s %te%s %s", monthName, calendar, "", dayOfWeek.toUpperCase());
			} else {
				return String.format("%s %tY%s %s %te%s", dayOfWeek.toUpperCase(), calendar, "", monthName, calendar, "");
			}
		} else {
			if (dateFormatString.equalsIgnoreCase("dd-MM-yyyy")) {
				return String.format("%s %te%s %s", dayOfWeek.toUpperCase(), calendar, "", monthName);
			} else if (dateFormatString.equalsIgnoreCase("MM-dd-yyyy")) {
				return String.format("%s %s %te%s", dayOfWeek.toUpperCase(), monthName, calendar, "");
			} else if (dateFormatString.equalsIgnoreCase("yyyy-MM-dd")) {
				return String.format("%s %s %te%s", dayOfWeek.toUpperCase(), monthName, calendar, "");
			} else {
				return String.format("%s %tY%s %s %te%s", dayOfWeek.toUpperCase(), calendar, "", monthName, calendar, "");
			}
		}
	}
}
