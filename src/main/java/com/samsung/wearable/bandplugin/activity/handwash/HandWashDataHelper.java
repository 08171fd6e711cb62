/*
 * Keeps two copies of the hand-wash reminder settings: a committed copy loaded from the band
 * through HostManagerInterface, and a temporary copy that collects edits. getHandWashData must
 * load the committed copy first, because most other methods use it directly and would throw a
 * NullPointerException while it is null. The first update call copies the committed data into the
 * temporary copy. The correction methods then keep start, end and interval consistent, and
 * updateHandWashDataToBand sends the temporary copy. A successful acknowledgement through
 * updateHandWashData promotes it to committed, and updateCancelledOrCompleted discards it.
 */
package com.samsung.wearable.bandplugin.activity.handwash;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.aidl.HandWashData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class HandWashDataHelper {

    private static final String TAG = "HandWashDataHelper";
    /**
     * Maps a dialog index to interval minutes: 0 is off, 1 to 3 are whole hours; the reverse
     * mapping elsewhere divides minutes by 60.
     */
    private static final int[] INTERVAL_INDEX_TO_MINUTES_VALUES = new int[]{0, 60, 120, 180};
    private HandWashData handWashData;
    private HandWashData mTempHandWashData;
    private HostManagerInterface mHostManagerInterface;

    public void checkCorrectionAfterEndTimeChange() {
        // When isStartGTEEnd reports true, the start is pulled back onto the end, which leaves an
        // empty window, so the interval is forced to off.
        if(mTempHandWashData.isStartGTEEnd()) {
            // set start = End
            Log.i(TAG, "checkCorrectionForEndTime: startGTEend");
            mTempHandWashData.setStartHours(mTempHandWashData.getEndHours());
            mTempHandWashData.setStartMinutes(mTempHandWashData.getEndMinutes());
            // check min interval and if needed set to OFF(0) -> in our dialog OFF is the first index
            mTempHandWashData.setIntervalMinutes(0); // make sure it is set to OFF
        } else {
            // we have valid end-start time
            // in this case we need to set our interval accordingly
            int differenceInHours = mTempHandWashData.getEndStartTimeDifference();
            // A window of 0 or 1 hour forces the interval to the window length, e.g. a difference
            // of 1 gives 60 minutes and a difference of 0 gives off.
            if(differenceInHours == 0 || differenceInHours == 1) {
                mTempHandWashData.setIntervalMinutes(differenceInHours * 60);
            } else if(differenceInHours == 2) {
                // A 2-hour window cannot hold the 3-hour interval, and off is not kept either;
                // both become 120, while 60 and 120 stay as chosen.
                if (mTempHandWashData.getIntervalMinutes() == 0 || mTempHandWashData.getIntervalMinutes() == 180) {
                    mTempHandWashData.setIntervalMinutes(120);
                }
            } else {
                // Any other difference, including 3 hours or more, keeps the chosen interval and
                // only turns off into 120.
                if (mTempHandWashData.getIntervalMinutes() == 0) {
                    mTempHandWashData.setIntervalMinutes(120);
                }
            }
        }
    }

    public void checkCorrectionAfterStartTimeChange() {
        // Mirror of the end-time correction: here the end is moved onto the start, and the
        // interval rules for the remaining window are identical.
        if(mTempHandWashData.isStartGTEEnd()) {
            // set End = start
            Log.i(TAG, "checkCorrectionForStartTime: startGTEend");
            mTempHandWashData.setEndHours(mTempHandWashData.getStartHours());
            mTempHandWashData.setEndMinutes(mTempHandWashData.getStartMinutes());
            // check min interval and if needed set to OFF(0) -> in our dialog OFF is the first index
            mTempHandWashData.setIntervalMinutes(0); // make sure it is set to OFF
        } else {
            // we have valid end-start time
            // in this case we need to set our interval accordingly
            int differenceInHours = mTempHandWashData.getEndStartTimeDifference();
            if(differenceInHours == 0 || differenceInHours == 1) {
                mTempHandWashData.setIntervalMinutes(differenceInHours * 60);
            } else if(differenceInHours == 2) {
                if(mTempHandWashData.getIntervalMinutes() == 0 || mTempHandWashData.getIntervalMinutes() == 180) {
                    mTempHandWashData.setIntervalMinutes(120);
                }
            } else {
                if(mTempHandWashData.getIntervalMinutes() == 0) {
                    mTempHandWashData.setIntervalMinutes(120);
                }
            }
        }
    }

    public int getCurrentIntervalIndexForDialog() {
        // 0 : off | 1 : 1h | 2 : 2h | 3 : 3h
        int index = handWashData.getIntervalMinutes()/60;
        return index;
    }

    public int getCurrentIntervalIndexForView() {
        // Returns a string resource id, or -1 when the interval is above 3 hours.
        int stringIntervalId = getIntervalString(handWashData.getIntervalMinutes() / 60);
        return stringIntervalId;
    }

    public String getEndTimeToDisplay(Context context) {
        return getTimeToDisplay(context, handWashData.getEndHours(), handWashData.getEndMinutes());
    }

    public HandWashData getHandWashData() {
        // The band is queried only while no committed copy exists; a null reply keeps the field
        // null, so the next call queries again.
        if(handWashData == null) {
            HandWashData bandHandWashData = getHostManagerInterface().getHandWashData();
            Log.i(TAG, "getHandWashData: fetched handwashdata: "+bandHandWashData);
            if (bandHandWashData != null) {
                // The band's object is copied, so later edits never touch it directly.
                handWashData = new HandWashData(bandHandWashData);
            }
        }
        return handWashData;
    }

    public String getStartTimeToDisplay(Context context) {
        return getTimeToDisplay(context, handWashData.getStartHours(), handWashData.getStartMinutes());
    }

    public int getTempCurrentIntervalIndexForDialog() {
        // Without pending edits this returns 0, the off index, whereas the view variant below
        // returns -1 and the time getters return "".
        int index = 0;
        if(mTempHandWashData != null) {
            Log.i(TAG, "getTempCurrentIntervalIndexForDialog: temp not null!");
            index = mTempHandWashData.getIntervalMinutes() / 60;
        }
        return index;
    }

    public int getTempCurrentIntervalIndexForView() {
        if(mTempHandWashData == null) {
            return -1;
        }
        Log.i(TAG, "getTempCurrentIntervalIndexForView: temp not null");
        int stringIntervalId = getIntervalString(mTempHandWashData.getIntervalMinutes() / 60);
        return stringIntervalId;
    }

    public String getTempEndTimeToDisplay(Context context) {
        if(mTempHandWashData == null) {
            return "";
        }
        Log.i(TAG, "getTempEndTimeToDisplay: temp not null");
        return getTimeToDisplay(context, mTempHandWashData.getEndHours(), mTempHandWashData.getEndMinutes());
    }

    public HandWashData getTempHandWashData() {

        return mTempHandWashData;
    }

    public String getTempStartTimeToDisplay(Context context) {
        if(mTempHandWashData == null) {
            return "";
        }
        Log.i(TAG, "getTempStartTimeToDisplay: temp not null");
        return getTimeToDisplay(context, mTempHandWashData.getStartHours(), mTempHandWashData.getStartMinutes());
    }

    public boolean isUpdateAvailableInTempData() {

        // Reports true when the pending copy differs from the committed one, as judged by
        // HandWashData.compare.
        return !handWashData.compare(mTempHandWashData);
    }

    public void updateCancelledOrCompleted() {
        Log.i(TAG, "updateCancelledOrCompleted: ");
        // Dropping the temporary copy means the next update call starts again from the committed
        // values.
        mTempHandWashData = null;
    }

    public void updateEnabled(boolean enabled) {
        Log.i(TAG, "updateEnabled: enabled: "+enabled);
        if(mTempHandWashData == null) {
            // Lazy copy-on-first-edit: each update method creates the temporary copy from the
            // committed data, so unedited fields keep their committed values.
            mTempHandWashData = new HandWashData(handWashData);
        }
        mTempHandWashData.setHandWashEnabled(enabled);
    }

    public void updateEndTime(int currentEndHours, int currentEndMinutes) {
        Log.i(TAG, "updateEndTime: hours: "+currentEndHours+", minutes: "+currentEndMinutes);
        if(mTempHandWashData == null) {
            mTempHandWashData = new HandWashData(handWashData);
        }
        mTempHandWashData.setEndHours(currentEndHours);
        mTempHandWashData.setEndMinutes(currentEndMinutes);
    }

    public void updateHandWashData(boolean isFromSuccessAck) {
        Log.i(TAG, "updateHandWashData: ack: "+isFromSuccessAck);
        // On a failed acknowledgement the committed copy stays as it was and the temporary copy is
        // kept until updateCancelledOrCompleted clears it.
        if(isFromSuccessAck) {
            handWashData = new HandWashData(mTempHandWashData);
        }
    }

    public void updateHandWashDataToBand() {
        Log.i(TAG, "updateHandWashDataToBand: updating: "+ mTempHandWashData);
        getHostManagerInterface().updateHandWashDataToBand(mTempHandWashData);

    }

    public void updateInterval(int intervalIndexFromDialog) {
        Log.i(TAG, "updateInterval: dialogItemIndex: "+intervalIndexFromDialog);
     // The index must be 0 to 3, otherwise the array lookup throws ArrayIndexOutOfBoundsException
     // before any data is changed.
     int intervalMinutes = INTERVAL_INDEX_TO_MINUTES_VALUES[intervalIndexFromDialog];
        if(mTempHandWashData == null) {
            mTempHandWashData = new HandWashData(handWashData);
        }
        mTempHandWashData.setIntervalMinutes(intervalMinutes);
    }

    public void updateStartTime(int currentStartHours, int currentStartMinutes) {
        Log.i(TAG, "updateStartTime: hours: "+currentStartHours+", minutes: "+currentStartMinutes);
        if(mTempHandWashData == null) {
            mTempHandWashData = new HandWashData(handWashData);
        }
        mTempHandWashData.setStartHours(currentStartHours);
        mTempHandWashData.setStartMinutes(currentStartMinutes);
    }

    private HostManagerInterface getHostManagerInterface() {
        if(mHostManagerInterface == null) {
            mHostManagerInterface = HostManagerInterface.getInstance();
        }
        return mHostManagerInterface;
    }

    private int getIntervalString(int intervalIndexFromBand) {
        // Unlike the minutes-to-index division, this lookup has no case above 3, so larger values
        // fall through to -1.
        switch (intervalIndexFromBand) {
            case 0: // off
                return R.string.handwash_interval_0;

            case 1: // 1h
                return R.string.handwash_interval_1;

            case 2: // 2h
                return R.string.handwash_interval_2;

            case 3: // 3h
                return R.string.handwash_interval_3;
        }

        return -1;
    }

    private String getTimeToDisplay(Context context, int hours, int minutes) {
        // Only hour and minute are replaced; date, seconds and milliseconds keep the current time,
        // and the pattern chosen below decides which fields are shown.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        // The system format from HostManagerUtils is used as a skeleton, and
        // getBestDateTimePattern turns it into the pattern suited to the default locale.
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), HostManagerUtils.getSystemDateFormat(context));

        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        return formatter.format(calendar.getTime());

    }

}
