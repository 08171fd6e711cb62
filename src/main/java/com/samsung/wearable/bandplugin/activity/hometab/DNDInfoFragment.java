/*
 * Additional-info screen for Do Not Disturb mode, built on AdditionalInfoFragment, which supplies
 * the icon, description and subtitle views filled in here. initView trims the descriptions to what
 * the device supports, and onResume chooses whether an end-time subtitle is shown before the base
 * class resumes. turnOffMode sends a setting sync that disables DND and then notifies the base
 * class. The remaining helpers turn hour:minute strings into locale-formatted times.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.hostmanager.aidl.AdvancedFeatures;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DNDInfoFragment extends AdditionalInfoFragment {

    private static final String TAG = "DNDInfoFragment";

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public String getModeToDisplay() {
        return getResources().getString(R.string.dnd_mode);
    }

    @Override
    public void initView() {
        // description2 stays visible only when sound is supported, and description3 is always
        // hidden.
        modeIcon.setImageResource(R.drawable.moment_bar_ic_dnd);
        if (!isSoundSupported()) {
            description2.setVisibility(View.GONE);
        }
        description3.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        // Both settings are read through the same synchronous "check" call; only when both return
        // true is the subtitle hidden without asking for an end time.
        boolean isQosOn = HostManagerInterface.getInstance().settingSync(301, null, null, "check");
        boolean isAlwaysOnSyncEnabled = HostManagerInterface.getInstance().settingSync(300, null, null, "check");
        if(isQosOn && isAlwaysOnSyncEnabled) {
            Log.d(TAG, "onResume: above qos, dnd sync on");
            subTitleView.setVisibility(View.GONE);
        } else {
            String dndSubtext = getEndTime();
            Log.d(TAG, "onResume: dndSubtext: "+dndSubtext);
            // An empty end time hides the subtitle rather than showing a blank line.
            if (TextUtils.isEmpty(dndSubtext)) {
                subTitleView.setVisibility(View.GONE);
            } else {
                subTitleView.setText(dndSubtext);
            }
        }
        // The base onResume runs last, after the subtitle is set up.
        super.onResume();
    }

    @Override
    public String getMode() {
        return "dnd_mode";
    }

    @Override
    public void turnOffMode() {
        // The analytics event is logged before the null check, so it is recorded even when no sync
        // is sent.
        SALogUtil.insertSALog("102", 1902L, "AdditionalInfo_DND_TurnOff");
        if(getAdvancedFeatures() == null) {
            Log.d(TAG, "turnOffMode: advanced features null!");
            return;
        }

        // The sync is sent before sendModeTurnedOffCallback, so listeners are told only after the
        // disable request has gone out.
        HostManagerInterface.getInstance().settingSync(21, "enabled", "dndTurnOnNow", String.valueOf(false));
        sendModeTurnedOffCallback();
    }


    private String getEndTime() {
        if (getAdvancedFeatures() == null) {
            Log.d(TAG, "getEndTime: advanced features null!");
        }
        String endTime = "";

        return endTime;
    }

    /**
     * Expects "H:MM" with an optional suffix after a space, e.g. "7:05 am" splits to ["7","05 am"]
     * and then ["05","am"], giving hour 7 and minute 5 on today's date. A string without a colon
     * makes endtime[1] throw.
     */
    private String getEndTimeForLocale(String end) {
        Log.d(TAG, "getEndTimeForLocale() - endTime: "+end);
        if(TextUtils.isEmpty(end)) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        String[] endtime = end.split(":");
        String[] endtime2 = endtime[1].split(" ");
        Log.d(TAG,"getEndTimeForLocale()- end[0]: "+endtime[0]);
        Log.d(TAG,"getEndTimeForLocale()- end[1]: "+endtime[1]);
        int hour, min;
        hour = Integer.parseInt(endtime[0]);
        min = Integer.parseInt(endtime2[0]);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);

        // The pattern comes from the system date-format setting, localized through
        // getBestDateTimePattern, so output follows the user's locale and clock style.
        DateFormat tf = new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), HostManagerUtils.getSystemDateFormat(getActivity())), Locale.getDefault());
        return tf.format(calendar.getTime());
    }

    private String createEndTime(AdvancedFeatures advancedFeatures) {
        String[] st = new String[0];
        String[] et = new String[0];
        StringBuilder ts = new StringBuilder();

        Calendar calendar = Calendar.getInstance(Locale.getDefault());

        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(st[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(st[1]));
        long st1 = calendar.getTime().getTime();
        DateFormat tf = new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), HostManagerUtils.getSystemDateFormat(getActivity())), Locale.getDefault());

        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(et[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(et[1]));
        long et1 = calendar.getTime().getTime();
        ts.append(tf.format(calendar.getTime()));

        // An end at or before the start on the same day is read as the next day; for example,
        // start 22:00 and end 07:00 gives et1 below st1, so the next-day text is appended.
        if (et1 <= st1) {
            ts.append(" ").append(getResources().getString(R.string.next_day));
        }
        return getResources().getString(R.string.until_time, ts.toString());
    }
}
