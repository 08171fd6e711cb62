/*
 * Static helpers for the alarm screens. The initAlarmItem overloads bind a BandAlarm to a list
 * row. The time is formatted without its AM/PM marker, which goes in a separate view. The row then
 * shows either a single date, when the repeat value is 0, or a weekday strip that starts on the
 * locale's first day of the week; colours depend on whether the alarm is active.
 * updateAlarmBasedOnUserChanges works in the other direction, writing DayNameItem selections into
 * the alarm's per-day flags and a seven-bit repeat mask. Other helpers build the time-until-alarm
 * popup text, open the add/edit screen, and store the id of the last added or updated alarm in
 * preferences.
 */
package com.samsung.wearable.bandplugin.activity.setting.alarm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.aidl.BandAlarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class AlarmUtil {
    private static final String TAG = "AlarmUtil";
    /**
     * Preference key under ALARM_SETTING_PREF; it is written by updateAddedUpdatedAlarmIdInPref
     * and read by getAddedUpdatedAlarmIdFromPref.
     */
    public static final String ALARM_ADDED_UPDATED_ID_PREF_KEY = "alarm_added_updated_id_pref_key";
    public static final String ALARM_SETTING_PREF = "alarm_setting_pref";
    /**
     * Compared, ignoring case, with the full locale string, so only that language-and-region pair
     * matches.
     */
    private static String HEBREW_LANGUAGE_LOCALE_CODE = "iw_IL";

    public static void initAlarmItem(Context context, BandAlarm alarm,
                                     SwitchCompat alarm_switch, RelativeLayout alarmTimeAMPMLayout,
                                     TextView singleDayAlarmLayout, LinearLayout repeatDaysAlarmLayout) {

        // Sets only the switch state, then fills the rest of the row through the overload below.
        alarm_switch.setChecked(alarm.isAlarmActive());

        initAlarmItem(context, alarm, alarmTimeAMPMLayout, singleDayAlarmLayout, repeatDaysAlarmLayout);
    }

    public static void initAlarmItem(Context context, BandAlarm alarm,
                                     RelativeLayout alarmTimeAMPMLayout,
                                     TextView singleDayAlarmLayout, LinearLayout repeatDaysAlarmLayout) {

        initAlarmTimeAMPMLayout(context, alarmTimeAMPMLayout, alarm);

        // A repeat value of 0 means the row shows a dated one-off alarm. Each branch makes its own
        // view visible and hides the other, so the row is correct whatever state it was in before.
        if (alarm.getRepeatVal() == 0) {
            initSingleDayAlarmLayout(context, singleDayAlarmLayout, alarm);
            repeatDaysAlarmLayout.setVisibility(View.GONE);
        } else {
            initRepeatDaysLayout(context, repeatDaysAlarmLayout, alarm);
            singleDayAlarmLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Recolours a row after the alarm's active state changes. It redraws the weekday strip or
     * refreshes the date text, but it does not re-read the time text.
     */
    public static void changeStyleBasedOnSwitchOnOff(Context context, RelativeLayout alarmTimeAMPMLayout,
                                                     LinearLayout repeatDaysAlarmLayout, TextView singleDayAlarmLayout, BandAlarm alarm) {

        boolean isActive = alarm.isAlarmActive();

        TextView timeTextView = alarmTimeAMPMLayout.findViewById(R.id.alarm_item_time);
        TextView ampmTextView = alarmTimeAMPMLayout.findViewById(R.id.alarm_item_ampm);
        setAlarmTimeAMPMLayoutStyle(context, timeTextView, ampmTextView, isActive);

        if (alarm.getRepeatVal() == 0) {
            setSingleDayLayoutStyle(context, singleDayAlarmLayout, isActive);
            initSingleDayAlarmLayout(context, singleDayAlarmLayout, alarm);
        } else {
            setAlertDaysLayoutStyle(context, repeatDaysAlarmLayout, alarm);
        }
    }

    /**
     * Builds the time text alone, because initAlarmTimeAMPMLayout shows the marker in its own
     * view. The seconds and date keep their current values, which the hour-and-minute pattern does
     * not show.
     */
    private static String createHHMMAlarmTime(int hour, int minutes, Context context, String amPm) {
        // Build the alarm time for today and format it without the AM/PM marker.
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minutes);

        // The pattern comes from a skeleton supplied by HostManagerUtils.getSystemDateFormat, then
        // localized by getBestDateTimePattern.
        String alarmTimeFormatPattern = DateFormat.getBestDateTimePattern(Locale.getDefault(),
                HostManagerUtils.getSystemDateFormat(context));

        SimpleDateFormat formatter = new SimpleDateFormat(
                alarmTimeFormatPattern, Locale.getDefault());
        String alarmTime = formatter.format(cal.getTime());
        // Removes the localized marker first, then the English spellings in both cases, and trims
        // the leftover space. For example, if the pattern produced "1:05 PM" for 13:05, the result
        // is "1:05".
        alarmTime = alarmTime.replace(amPm, "");
        alarmTime = alarmTime.replace("AM", "");
        alarmTime = alarmTime.replace("PM", "");
        alarmTime = alarmTime.replace("am", "");
        alarmTime = alarmTime.replace("pm", "");
        alarmTime = alarmTime.trim();

        return alarmTime;
    }

    public static int getAddedUpdatedAlarmIdFromPref(Context context) {
        // Returns -1 when no id has been stored yet.
        int alarmId = HostManagerUtils.getPrefInt(context, ALARM_SETTING_PREF, ALARM_ADDED_UPDATED_ID_PREF_KEY, -1);
        Log.i(TAG, "getAddedUpdatedAlarmIdFromPref: alarmid:" + alarmId);
        return alarmId;
    }

    public static int getStartDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        // Uses the default locale's Calendar, so the value runs from Calendar.SUNDAY (1) to
        // Calendar.SATURDAY (7); setAlertDaysLayoutStyle depends on this range.
        int firstDay = calendar.getFirstDayOfWeek();
        return firstDay;
    }

    /**
     * Chooses one of the popup strings by classing each of days, hours and minutes as 0 or less,
     * exactly 1, or more than 1, so every singular and plural combination has its own resource.
     * Only the counts above 1 are passed as format arguments. For example, 0 days, 1 hour and 5
     * minutes selects alarm_popup_0_days_1_hour_pd_mins with argument 5.
     */
    public static String getSuccessPopupString(Context context, int pdDays, int pdHours, int pdMins) {
        String popupMsg = "";
        // This is the sum of all three units, not a day count. A sum of 0 or less gives the "0
        // minutes" message.
        int totalDays = pdDays + pdHours + pdMins;
        if (totalDays <= 0) {
            popupMsg = context.getString(R.string.alarm_popup_0_days_0_hours_pd_mins,0);
        } else if (pdDays <= 0) {
            // Negative counts take the same branch as 0 at every level.
            if (pdHours <= 0) {
                if (pdMins <= 0)
                    popupMsg = context.getString(R.string.alarm_popup_0_days_0_hours_pd_mins,0);
                else if (pdMins == 1)
                    popupMsg = context.getString(R.string.alarm_popup_0_days_0_hours_1_min);
                else
                    popupMsg = context.getString(R.string.alarm_popup_0_days_0_hours_pd_mins, pdMins);
            } else if (pdHours == 1) {
                if (pdMins <= 0)
                    popupMsg = context.getString(R.string.alarm_popup_0_days_1_hour_0_mins);
                else if (pdMins == 1)
                    popupMsg = context.getString(R.string.alarm_popup_0_days_1_hour_1_min);
                else
                    popupMsg = context.getString(R.string.alarm_popup_0_days_1_hour_pd_mins, pdMins);
            } else {
                // pdHours > 1 so pluralize the hours
                if (pdMins <= 0)
                    popupMsg = context.getString(R.string.alarm_popup_0_days_pd_hours_0_mins, pdHours);
                else if (pdMins == 1)
                    popupMsg = context.getString(R.string.alarm_popup_0_days_pd_hours_1_min, pdHours);
                else
                    popupMsg = context.getString(R.string.alarm_popup_0_days_pd_hours_pd_mins, pdHours, pdMins);
            }
        } else if (pdDays == 1) {
            // A single day uses the singular-day strings, with no day count passed.
            if (pdHours <= 0) {
                if (pdMins <= 0)
                    popupMsg = context.getString(R.string.alarm_popup_1_day_0_hours_0_mins);
                else if (pdMins == 1)
                    popupMsg = context.getString(R.string.alarm_popup_1_day_0_hours_1_min);
                else
                    popupMsg = context.getString(R.string.alarm_popup_1_day_0_hours_pd_mins, pdMins);
            } else if (pdHours == 1) {
                if (pdMins <= 0)
                    popupMsg = context.getString(R.string.alarm_popup_1_day_1_hour_0_mins);
                else if (pdMins == 1)
                    popupMsg = context.getString(R.string.alarm_popup_1_day_1_hour_1_min);
                else
                    popupMsg = context.getString(R.string.alarm_popup_1_day_1_hour_pd_mins, pdMins);
            } else {
                // pdHours > 1 so pluralize the hours
                if (pdMins <= 0)
                    popupMsg = context.getString(R.string.alarm_popup_1_day_pd_hours_0_mins, pdHours);
                else if (pdMins == 1)
                    popupMsg = context.getString(R.string.alarm_popup_1_day_pd_hours_1_min, pdHours);
                else
                    popupMsg = context.getString(R.string.alarm_popup_1_day_pd_hours_pd_mins, pdHours, pdMins);
            }
        } else {
            // pdDays > 1 so pluralize the days
            if (pdHours <= 0) {
                // From here on pdDays is at least 2 and is always the first format argument.
                if (pdMins <= 0)
                    popupMsg = context.getString(R.string.alarm_popup_pd_days_0_hours_0_mins, pdDays);
                else if (pdMins == 1)
                    popupMsg = context.getString(R.string.alarm_popup_pd_days_0_hours_1_min, pdDays);
                else
                    popupMsg = context.getString(R.string.alarm_popup_pd_days_0_hours_pd_mins, pdDays, pdMins);
            } else if (pdHours == 1) {
                if (pdMins <= 0)
                    popupMsg = context.getString(R.string.alarm_popup_pd_days_1_hour_0_mins, pdDays);
                else if (pdMins == 1)
                    popupMsg = context.getString(R.string.alarm_popup_pd_days_1_hour_1_min, pdDays);
                else
                    popupMsg = context.getString(R.string.alarm_popup_pd_days_1_hour_pd_mins, pdDays, pdMins);
            } else {
                // pdHours > 1 so pluralize the hours
                if (pdMins <= 0)
                    popupMsg = context.getString(R.string.alarm_popup_pd_days_pd_hours_0_mins, pdDays, pdHours);
                else if (pdMins == 1)
                    popupMsg = context.getString(R.string.alarm_popup_pd_days_pd_hours_1_min, pdDays, pdHours);
                else
                    popupMsg = context.getString(R.string.alarm_popup_pd_days_pd_hours_pd_mins, pdDays, pdHours, pdMins);
            }
        }

        return popupMsg;
    }

    private static void initAlarmTimeAMPMLayout(Context context, RelativeLayout alarmTimeAMPMLayout, BandAlarm alarm) {

        TextView timeTextView = alarmTimeAMPMLayout.findViewById(R.id.alarm_item_time);
        TextView ampmTextView = alarmTimeAMPMLayout.findViewById(R.id.alarm_item_ampm);

        int alarmHour = alarm.getAlarmTimeHr();
        int alarmMin = alarm.getAlarmTimeMin();

        String alrmAMPM = "";

        // In 24-hour mode the marker stays empty and the AM/PM view shows nothing.
        boolean is24Format = DateFormat.is24HourFormat(context);

        Log.i(TAG, "is24HourFormat: " + is24Format);
        if (!is24Format) {
            // Hours come in 24-hour form: 12 through 23 get PM and 0 through 11 get AM. For
            // example, 0 (midnight) is AM and 12 (noon) is PM.
            if (alarmHour > 12) {
                alrmAMPM = context.getString(R.string.alarm_pm);
            } else if (alarmHour == 12) {
                alrmAMPM = context.getString(R.string.alarm_pm);
            } else {
                alrmAMPM = context.getString(R.string.alarm_am);
            }
        }

        ampmTextView.setText(alrmAMPM);

        // The marker is passed along so it can be removed from the formatted time and not shown
        // twice.
        String alarmTime = createHHMMAlarmTime(alarmHour, alarmMin, context, alrmAMPM);
        timeTextView.setText(alarmTime);

        setAlarmTimeAMPMLayoutStyle(context, timeTextView, ampmTextView, alarm.isAlarmActive());
    }

    private static void initRepeatDaysLayout(Context context, LinearLayout repeatDaysLayout, BandAlarm alarm) {
        // Styles the weekday strip before making it visible, because initAlarmItem may have hidden
        // it for an earlier single-day alarm.
        setAlertDaysLayoutStyle(context, repeatDaysLayout, alarm);
        repeatDaysLayout.setVisibility(View.VISIBLE);
    }

    private static void initSingleDayAlarmLayout(Context context, TextView singleDayAlarmLayout, BandAlarm alarm) {
        refreshSingleDayLayout(context, alarm, singleDayAlarmLayout);
        singleDayAlarmLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Day index 0 is Sunday through 5 for Friday; any other value, including 6, reads the Saturday
     * flag.
     */
    private static boolean isCurrentDaySelected(int dayIndex, BandAlarm alarm) {
        boolean isCurrDaySelected = false;

        if (dayIndex == 0) {
            isCurrDaySelected = alarm.isRepeatSun();
        } else if (dayIndex == 1) {
            isCurrDaySelected = alarm.isRepeatMon();
        } else if (dayIndex == 2) {
            isCurrDaySelected = alarm.isRepeatTue();
        } else if (dayIndex == 3) {
            isCurrDaySelected = alarm.isRepeatWed();
        } else if (dayIndex == 4) {
            isCurrDaySelected = alarm.isRepeatThu();
        } else if (dayIndex == 5) {
            isCurrDaySelected = alarm.isRepeatFri();
        } else {
            isCurrDaySelected = alarm.isRepeatSat();
        }

        return isCurrDaySelected;
    }

    public static boolean isHebrewLanguage(Context context) {
        // Compares against the full toString of the configuration locale, such as language_REGION,
        // so a bare language code without a region does not match.
        return HEBREW_LANGUAGE_LOCALE_CODE.equalsIgnoreCase(context.getResources().getConfiguration().locale.toString());
    }

    public static void openAddAlarmFragment(Context context, int alarmId, int mode) {

        Log.i(TAG, "openAddAlarmFragment: ");
        // Opens AlarmAddFragment as a second-level screen; the alarm id and mode are passed as
        // intent extras under the two keys below.
        Navigator.startAppCompatSecondLvlFragment(context, AlarmAddFragment.class,
                new Navigator.IntentHandler() {
                    @Override
                    public void addDataToIntent(Intent intent) {
                        intent.putExtra("ALARM_PRESSED_EXTRA", alarmId);
                        intent.putExtra("ALARM_EDIT_ADD_ACTION_EXTRA", mode);
                    }
                });
    }

    @SuppressLint("SimpleDateFormat")
    public static void refreshSingleDayLayout(Context context, BandAlarm alarm, TextView singleDayAlarmLayout) {
        String dateStr;
        Calendar cal = new GregorianCalendar();
        // The stored month is 1-based and Calendar's is 0-based, hence the -1. This set call
        // leaves seconds and milliseconds at their current values.
        cal.set(alarm.getAlarmDateYear(),
                alarm.getAlarmDateMonth() - 1,
                alarm.getAlarmDateDay(),
                alarm.getAlarmTimeHr(),
                alarm.getAlarmTimeMin());
        Date alarm_date = new Date(cal.getTimeInMillis());

        // The date pattern comes from a string resource; this constructor formats in the default
        // locale.
        SimpleDateFormat sdformat = new SimpleDateFormat(context.getString(R.string.alarm_list_date_format));
        dateStr = sdformat.format(alarm_date);

        singleDayAlarmLayout.setText(dateStr);

        // Recolours the date after setting its text, matching the active or inactive state.
        setSingleDayLayoutStyle(context, singleDayAlarmLayout, alarm.isAlarmActive());
    }

    public static void setAlarmItemBg(Context context, CardView alarmItemCV, boolean isAlarmSelected) {

        if (isAlarmSelected) {
            alarmItemCV.setCardBackgroundColor(context.getResources().getColor(R.color.delete_alarm_selected_item_bg));
        } else {
            alarmItemCV.setCardBackgroundColor(context.getResources().getColor(R.color.delete_alarm_not_selected_item_bg));
        }

    }

    public static void setAlarmTimeAMPMLayoutStyle(Context context, TextView timeTextView,
                                                   TextView ampmTextView, boolean switchStatus) {

        // The time and marker views always get the same colour, the "on" colour for an active
        // alarm and the "off" colour otherwise.
        if (switchStatus) {
            timeTextView.setTextColor(context.getResources().getColor(R.color.alarm_list_time_name_color_on));
            ampmTextView.setTextColor(context.getResources().getColor(R.color.alarm_list_time_name_color_on));
        } else {
            timeTextView.setTextColor(context.getResources().getColor(R.color.alarm_list_time_name_color_off));
            ampmTextView.setTextColor(context.getResources().getColor(R.color.alarm_list_time_name_color_off));
        }
    }

    public static void setAlertDaysLayoutStyle(Context context, LinearLayout repeatDaysLayout, BandAlarm alarm) {

        boolean onOff = alarm.isAlarmActive();

        // A value from 1 for Sunday to 7 for Saturday; it rotates the strip so that position 0 is
        // the locale's first day.
        int day = getStartDayOfWeek();
        TextView[] days = new TextView[7];

        // The view ids are in on-screen order, while strings_array and isCurrentDaySelected use
        // the Sunday-first order 0..6.
        int[] idArray = new int[]{
                R.id.day1,
                R.id.day2,
                R.id.day3,
                R.id.day4,
                R.id.day5,
                R.id.day6,
                R.id.day7
        };

        int[] dotIdArray = new int[]{
                R.id.selected_day1_dot,
                R.id.selected_day2_dot,
                R.id.selected_day3_dot,
                R.id.selected_day4_dot,
                R.id.selected_day5_dot,
                R.id.selected_day6_dot,
                R.id.selected_day7_dot
        };

        int[] strings_array = new int[]{
                R.string.sun1,
                R.string.mon1,
                R.string.tue1,
                R.string.wed1,
                R.string.thu1,
                R.string.fri1,
                R.string.sat1,
        };

        for (int i = 0; i < days.length; i++) {
            // Maps a screen position to a Sunday-based day index. With a Monday start (day 2),
            // position 0 gives (0+2-1)%7 = 1 (Monday) and position 6 gives (6+2-1)%7 = 0 (Sunday).
            int index = (i + day - 1) % 7;

            days[i] = repeatDaysLayout.findViewById(idArray[i]);
            days[i].setText(context.getResources().getString(strings_array[index]));


            View dot = repeatDaysLayout.findViewById(dotIdArray[i]);
            boolean is_day_selected = isCurrentDaySelected(index, alarm);
            setAlertDaysTextColor(context, days[i], dot, onOff, is_day_selected);
        }
    }

    /**
     * Covers four cases: alarm active or inactive, each with the day selected or not. Selected
     * days get the medium text style and a visible dot, using the "on" or "off" drawable.
     * Unselected days get plain sans-serif and an INVISIBLE dot, which keeps its space in the
     * layout.
     */
    private static void setAlertDaysTextColor(Context context, TextView day, View dot, boolean onOff, boolean dayStatus) {

        if (onOff) {
            if (dayStatus) {
                day.setTextColor(context.getResources().getColor(R.color.alarm_enabled_but_week_day_selected_text_color));
                day.setTextAppearance(context, R.style.textFontRobotoMedium);

                dot.setVisibility(View.VISIBLE);
                dot.setBackground(context.getDrawable(R.drawable.selected_day_dot_on));
            } else {
                day.setTextColor(context.getResources().getColor(R.color.alarm_enabled_but_week_day_not_selected_text_color));
                day.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                dot.setVisibility(View.INVISIBLE);
            }
        } else if (dayStatus) {
            day.setTextColor(context.getResources().getColor(R.color.alarm_disabled_but_week_day_selected_text_color));
            day.setTextAppearance(context, R.style.textFontRobotoMedium);

            dot.setVisibility(View.VISIBLE);
            dot.setBackground(context.getDrawable(R.drawable.selected_day_dot_off));
        } else {
            day.setTextColor(context.getResources().getColor(R.color.alarm_disabled_but_week_day_not_selected_text_color));
            day.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            dot.setVisibility(View.INVISIBLE);
        }
    }

    private static void setSingleDayLayoutStyle(Context context, TextView singleDayLayout, boolean switchStatus) {

        if (switchStatus) {
            singleDayLayout.setTextColor(context.getResources().getColor(R.color.alarm_enabled_single_date_text_color));
        } else {
            singleDayLayout.setTextColor(context.getResources().getColor(R.color.alarm_disabled_single_date_text_color));
        }
    }

    public static void updateAddedUpdatedAlarmIdInPref(Context context, int alarmId) {
        Log.i(TAG, "updateAddedUpdatedAlarmIdInPref: alarm id:" + alarmId);
        // Uses the same preference file and key that getAddedUpdatedAlarmIdFromPref reads.
        HostManagerUtils.putPrefInt(context, ALARM_SETTING_PREF, ALARM_ADDED_UPDATED_ID_PREF_KEY, alarmId);
    }

    /**
     * Folds the seven DayNameItem selections into the alarm. Each selected day sets one bit, from
     * Sunday 0x40 down to Saturday 0x1, and also sets its own boolean flag. A null item leaves
     * that day's flag unchanged and adds no bit. For example, Monday, Wednesday and Friday give
     * 0x20|0x8|0x2 = 0x2A (42). A null alarm makes the whole call do nothing.
     */
    public static void updateAlarmBasedOnUserChanges(BandAlarm alarm,
                                                     DayNameItem sunday,
                                                     DayNameItem monday,
                                                     DayNameItem tueday,
                                                     DayNameItem wednesday,
                                                     DayNameItem thursday,
                                                     DayNameItem friday,
                                                     DayNameItem saturday) {


        if (alarm != null) {
            int repeatVal = 0;

            if (sunday != null) {
                if (sunday.isSelected())
                    repeatVal = repeatVal | 0x40;
                alarm.setRepeatSun(sunday.isSelected());
            }

            if (monday != null) {
                if (monday.isSelected())
                    repeatVal = repeatVal | 0x20;
                alarm.setRepeatMon(monday.isSelected());
            }

            if (tueday != null) {
                if (tueday.isSelected())
                    repeatVal = repeatVal | 0x10;
                alarm.setRepeatTue(tueday.isSelected());
            }

            if (wednesday != null) {
                if (wednesday.isSelected())
                    repeatVal = repeatVal | 0x8;
                alarm.setRepeatWed(wednesday.isSelected());
            }

            if (thursday != null) {
                if (thursday.isSelected())
                    repeatVal = repeatVal | 0x4;
                alarm.setRepeatThu(thursday.isSelected());
            }

            if (friday != null) {
                if (friday.isSelected())
                    repeatVal = repeatVal | 0x2;
                alarm.setRepeatFri(friday.isSelected());
            }

            if (saturday != null) {
                if (saturday.isSelected())
                    repeatVal = repeatVal | 0x1;
                alarm.setRepeatSat(saturday.isSelected());
            }

            // If no day is selected, the value is 0, which initAlarmItem then shows as a
            // single-date alarm.
            alarm.setRepeatVal(repeatVal);
            // Saving day changes always switches the alarm on, whatever its previous state.
            alarm.setAlarmActive(true);
        }// end alarm != null
    }
}
