/*
 * Shows the hand-wash reminder's time pickers and interval chooser, and passes what the user picks
 * to an IHandWashUiHelperCallback. loadTimePicker opens a platform TimePickerDialog set to the
 * given hour and minute, and on confirmation sends the result to updateStartTime for START or to
 * updateEndTime otherwise. showIntervalDialog builds a HandwashDialog holding up to three radio
 * options; OK reports the checked button's id through updateInterval. mCommonDialog holds the
 * interval dialog while it is open, and its dismiss listener clears it so the next call builds a
 * fresh one.
 */
package com.samsung.wearable.bandplugin.activity.handwash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.OnSingleClickListener;
import com.samsung.wearable.bandplugin.activity.setting.SettingsTimePickerDialog;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.handwash.HWLog;

import android.app.TimePickerDialog;

public class HandWashUIHelper {
    private static final String TAG = "HandWashUIHelper";
    /**
     * Option labels indexed by radio-button id; because the loop in showIntervalDialog starts at
     * 1, only entries 1 to 3 are ever shown.
     */
    private static final int[] INTERVAL_SELECT_ITEM = {
            R.string.handwash_interval_0,
            R.string.handwash_interval_1,
            R.string.handwash_interval_2,
            R.string.handwash_interval_3};
    private Context mContext;
    private IHandWashUiHelperCallback handWashUiHelperCallback;
    private HandwashDialog mCommonDialog;

    public HandWashUIHelper(Context context, IHandWashUiHelperCallback handWashUiHelperCallback) {
        this.mContext = context;
        this.handWashUiHelperCallback = handWashUiHelperCallback;
    }

    /**
     * Builds and shows the platform picker preset to Hour and Min, using a 24-hour clock only when
     * the device is set to it.
     */
    private void createSeSlTimePicker(TIMEPICKERTYPE timepickertype, int Hour, int Min) {
        Log.i(TAG, "createSeSlTimePicker() :hour " +
                Hour + ",minute " + Min);

        Dialog timePicker = new TimePickerDialog(mContext, R.style.timePickerTheme,
                (view, hourOfDay, minute) -> {
                    Log.i(TAG, "onTimeSet() hour: " + hourOfDay + ",minute: " + minute);
                    // Any type other than START, which means END, is routed to the end-time
                    // callback.
                    if (timepickertype.equals(TIMEPICKERTYPE.START)){
                        Log.i(TAG,"start time : hour :"+ hourOfDay  +"// minute :"+ minute);
                        handWashUiHelperCallback.updateStartTime(hourOfDay, minute);
                    }else{
                        Log.i(TAG,"end time : hour :"+ hourOfDay  +"// minute :"+ minute);
                        handWashUiHelperCallback.updateEndTime(hourOfDay, minute);
                    }

                }, Hour, Min, DateFormat.is24HourFormat(mContext));

        // The window background is replaced before show so the dialog appears with the inset
        // drawable from the start.
        timePicker.getWindow().
                setBackgroundDrawableResource(R.drawable.dialog_drawable_inset);
        timePicker.show();
    }

    /**
     * Static accessor that the done-button listener in createSeSlTimePickerDialog uses to reach
     * the callback through the enclosing instance.
     */
    public static IHandWashUiHelperCallback getCallback(HandWashUIHelper helper) {
        return helper.handWashUiHelperCallback;
    }

    /**
     * Alternative picker built on SettingsTimePickerDialog: when done is pressed it reads the
     * picker's current hour and minute, routes them by type like the platform picker does, then
     * dismisses itself.
     */
    private void createSeSlTimePickerDialog(TIMEPICKERTYPE type, int Hour, int Min) {
        HWLog.i(TAG, "createSeSlTimePickerDialog() :hour " +
                Hour + ",minute " + Min);
        final SettingsTimePickerDialog timePicker = new SettingsTimePickerDialog(mContext);
        timePicker.createDialog(Hour, Min);
        timePicker.setDoneButtonListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                int hourOfDay = timePicker.getHour();
                int minute = timePicker.getMinute();

                if (type.equals(TIMEPICKERTYPE.START)){
                    HWLog.i(TAG,"start time : hour :"+ hourOfDay  +"// minute :"+ minute);
                    getCallback(HandWashUIHelper.this).updateStartTime(hourOfDay, minute);
                }else{
                    HWLog.i(TAG,"end time : hour :"+ hourOfDay  +"// minute :"+ minute);
                    getCallback(HandWashUIHelper.this).updateEndTime(hourOfDay, minute);
                }

                timePicker.dismiss();
            }
        });
    }

    /**
     * Public entry point; it always uses the platform TimePickerDialog path.
     */
    public void loadTimePicker(TIMEPICKERTYPE type, int Hour, int Min) {
        createSeSlTimePicker(type, Hour, Min);
    }

    public void showIntervalDialog(int currentSelectedIndexForDialog,
                                   int maxIntervalIndexForDialog) {
        Log.i(TAG, "showIntervalDialog: currentIntervalIndex: "
                + currentSelectedIndexForDialog +
                ", maxIntervalIndexForDialog: " + maxIntervalIndexForDialog);
        // A second call while the dialog is still showing does nothing, so only one interval
        // dialog exists at a time.
        if (mCommonDialog == null || !mCommonDialog.isShowing()) {
            mCommonDialog = new HandwashDialog(mContext);
            mCommonDialog.createDialog();
            mCommonDialog.setTitle(mContext.getString(R.string.handwash_dialog_interval));

            // Caps the option count at 3, the highest index in INTERVAL_SELECT_ITEM; for example
            // max 2 gives options 1 and 2, max 5 gives 1 to 3, and 0 or less adds no buttons.
            int numberOfIntervals = Math.min(
                    3,
                    maxIntervalIndexForDialog);
            for (int i = 1; i <= numberOfIntervals; i++) {
                RadioButton radioBtn = (RadioButton) ((Activity) mContext).getLayoutInflater().
                        inflate(R.layout.handwash_radiobutton_option, null);

                String option = mContext.getString(INTERVAL_SELECT_ITEM[i]);
                // The id equals the array index, so the checked id read on OK maps straight back
                // to an interval index.
                radioBtn.setId(i);
                // If the current index is outside 1..numberOfIntervals, no option starts checked.
                if (i == currentSelectedIndexForDialog) {
                    radioBtn.setChecked(true);
                }
                int margin = HostManagerUtils.convertDpToPx(mContext, 18);

                SpannableString spannableString = new SpannableString(
                        option);
                // LeadingMarginSpan.Standard(margin, 0) indents only the first line of the label
                // by 18 dp; wrapped lines start at 0.
                spannableString.setSpan(new LeadingMarginSpan.Standard(margin, 0),
                        0, option.length(), 0);
                radioBtn.setText(spannableString);
                radioBtn.setTextColor(mContext.getResources().
                        getColor(R.color.normal_text_color_list));
                radioBtn.setHighlightColor(mContext.getResources().
                        getColor(R.color.card_daynight_dark_ripple_effect));
                mCommonDialog.addRadioBtn(radioBtn);
            }
            mCommonDialog.setCancelable(true);
            // Back dismisses the dialog but returns false, so the key event is not marked as
            // consumed.
            mCommonDialog.setOnKeyListener((dlg, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mCommonDialog.dismiss();
                }
                return false;
            });
            mCommonDialog.setOkBtnListener(view -> {
                if (mCommonDialog != null) {
                    // RadioGroup returns -1 when nothing is checked, and that value is passed on
                    // to updateInterval unchanged.
                    int checkid = mCommonDialog.getRadioGroup().getCheckedRadioButtonId();
                    Log.i(TAG, "onClick : " + checkid);
                    handWashUiHelperCallback.updateInterval(checkid);
                    mCommonDialog.dismiss();
                }
            });
            mCommonDialog.setCancelBtnListener(view -> mCommonDialog.dismiss());
            // Clearing the field here lets the guard above create a new dialog on the next call.
            mCommonDialog.setOnDismissListener(dialog -> {
                Log.i(TAG, "setOnDismissListener");
                mCommonDialog = null;
            });
        }
    }

    public enum TIMEPICKERTYPE {
        START,
        END
    }
}
