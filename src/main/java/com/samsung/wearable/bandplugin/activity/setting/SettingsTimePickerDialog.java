/*
 * Builds and shows a bottom-anchored dialog holding a time picker preset to a given hour and
 * minute, with a cancel button that closes it and a done button whose action the caller supplies.
 * createDialog must run first, because it inflates the view and fills every view field that
 * setDoneButtonListener, getHour and getMinute then use. getHour and getMinute read the picker's
 * current values and store them back into mHour and mMinute.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.picker.widget.SeslTimePicker;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.OnSingleClickListener;
import com.samsung.wearable.bandplugin.activity.setting.items.LargeSizeTextView;
import com.samsung.wearable.bandplugin.util.Log;

public class SettingsTimePickerDialog {
    private static final String TAG = "SettingsTimePickerDialog";
    private AlertDialog mDialog;
    private Context mContext;
    private View mView;
    private SeslTimePicker mTimePicker;
    /**
     * Start values for the picker; createDialog overwrites them before configureTimePicker reads
     * them.
     */
    private int mHour = 0;
    private int mMinute = 0;
    private LargeSizeTextView mTitle;
    private LargeSizeTextView mDoneBtn;
    private LargeSizeTextView mCancelBtn;

    public SettingsTimePickerDialog(Context context) {
        mContext = context;
    }

    private void configureResource() {
        mTitle = mView.findViewById(R.id.title_text);
        mTimePicker = mView.findViewById(R.id.time_picker);
        mDoneBtn = mView.findViewById(R.id.btn_done);
        mCancelBtn = mView.findViewById(R.id.btn_cancel);

        mCancelBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Log.i(TAG, "cancel pressed");
                dismiss();
            }
        });
    }

    private void configureTimePicker() {
        Log.i(TAG, "configureTimePicker() hour: " + mHour + ",minute: " + mMinute);
        // Follows the context's system 12/24-hour setting each time the dialog is created.
        mTimePicker.setIs24HourView(DateFormat.is24HourFormat(mContext));
        mTimePicker.setHour(mHour);
        mTimePicker.setMinute(mMinute);
    }

    private void setDialogWindowForm() {
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_drawable_inset);
    }

    public void createDialog(int hour, int minute) {
        Log.i(TAG, "createDialog() hour: " + hour + ",minute: " + minute);
        mHour = hour;
        mMinute = minute;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the dialog's own window becomes its container through
        // setView.
        mView = inflater.inflate(R.layout.settings_time_picker_dialog, null);

        configureResource();
        configureTimePicker();

        mDialog = new AlertDialog.Builder(mContext).setView(mView)
                .create();

        mDialog.setCancelable(true);
        setDialogWindowForm();

        // When the activity is finishing the dialog is built but not shown, and mDialog stays set,
        // so isShowing returns false for it.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            Log.i(TAG, "current activity is finishing, can't show the dialog");
            return;
        }

        try {
            mDialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.i(TAG, "createDialog: error: " + e);
        }
    }

    public void dismiss() {
        // Does nothing when there is no dialog or the activity is finishing; otherwise the finally
        // clears both the dialog and the context even if dismiss throws, after which isShowing
        // returns false.
        if (mDialog != null && ((Activity) mContext).isFinishing() == false) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "createDialog: error: " + e);
                e.printStackTrace();
            } finally {
                mDialog = null;
                mContext = null;
            }
        }
    }

    public void setDoneButtonListener(View.OnClickListener listener) {
        Log.i(TAG, "setDoneButtonListener");
        mDoneBtn.setOnClickListener(listener);
    }

    public int getHour() {
        mHour = mTimePicker.getHour();
        Log.i(TAG, "getHour() hour: " + mHour);
        return mHour;
    }

    public int getMinute() {
        mMinute = mTimePicker.getMinute();
        Log.i(TAG, "getMinute() minute: " + mMinute);
        return mMinute;
    }

    public boolean isShowing() {
        boolean ret = false;
        if (mDialog != null) {
            ret = mDialog.isShowing();
        }
        return ret;
    }

}
