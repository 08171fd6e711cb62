/*
 * Lets the user add a new band alarm or edit an existing one, using a time picker and seven day
 * toggles. In edit mode the fields are filled from the host manager's stored alarm, and saved
 * instance state is laid on top. On save the choices are copied into a BandAlarm and an add or
 * update request is sent. The outcome arrives later as a broadcast, which either shows a toast and
 * finishes the activity or offers a retry dialog. onCreateView must run before the one-time
 * initAlarm in the first onResume, because initAlarm writes into the picker and the day views that
 * onCreateView wires up.
 */
package com.samsung.wearable.bandplugin.activity.setting.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.picker.widget.SeslTimePicker;

import com.samsung.wearable.bandplugin.ConnectionManager;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.IBackPressListener;
import com.samsung.wearable.bandplugin.activity.setting.items.LargeSizeTextView;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.commonui.CustomDialog;
import com.samsung.wearable.bandplugin.pm.apprating.AppRatingSettings;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.uhm.framework.ui.base.GeneralFragment;

public class AlarmAddFragment extends GeneralFragment implements IBackPressListener {
    public static final String TAG = "AlarmAddFragment";
    /**
     * Bundle keys shared by onSaveInstanceState and restoreDataFromSavedInstance.
     */
    private static final String KEY_HOUR = "hour";
    private static final String KEY_MINUTE = "minute";
    private static final String KEY_DAYS = "daysofweek";
    /**
     * Read from the launching intent's extras: 0 means add and 1 means edit. Any other value
     * finishes the activity in initAlarm.
     */
    private int addEditMode;

    /**
     * Each field holds the view for a fixed weekday, not a fixed screen position, because
     * setAndGetCurrentDayNameItem assigns them after rotating by the locale's first day of the
     * week.
     */
    private DayNameItem mSunView;
    private DayNameItem mMonView;
    private DayNameItem mTueView;
    private DayNameItem mWedView;
    private DayNameItem mThuView;
    private DayNameItem mFriView;
    private DayNameItem mSatView;
    private SeslTimePicker timePicker = null;
    /**
     * A new object in add mode, or the host manager's copy in edit mode. saveAlarmChanges mutates
     * it before it is sent, and a retry resends it unchanged.
     */
    private BandAlarm mBandAlarm;
    private HostManagerInterface mHostManagerInterface;
    private CommonDialog mFailDialog = null;
    private RelativeLayout mLoadingProgressbar = null;
    /**
     * Held from onCreateView until initAlarm applies it in the first onResume.
     */
    private Bundle mInstanceState;
    /**
     * Set just before the retry button closes the failure dialog, so the dismiss listener can tell
     * a retry apart from other dismissals and keep the screen open.
     */
    private boolean mDismissOnOk = false;
    /**
     * Set in onCreate and cleared after the first onResume, so initAlarm runs once per fragment
     * instance and later resumes do not overwrite the user's edits.
     */
    private boolean isCreatedFirstTime = false;
    private CustomDialog mDialog;


    /**
     * Only a dropped connection matters here; the other callbacks are empty.
     */
    private ConnectionManager.IEvents mConnectionManager = new ConnectionManager.IEvents() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onReceived(Intent intent) {
        }

        @Override
        public void onDisconnected() {
            Log.i(TAG, "mConnectionManager: onDisconnected: finishing activity");
            getActivity().finish();
        }
    };

    /**
     * Receives the host's acknowledgement for a save request. A missing action is logged and
     * ignored, and any other action is skipped.
     */
    private BroadcastReceiver mAddAckReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                Log.e(TAG, "Action is null");
                return;
            }
            if (action.equals("android.intent.hostmanager.action.ALARM_ADD_NOTIFICATION")) {
                // A missing success extra counts as failure and leads to the retry dialog.
                if (intent.getBooleanExtra("success", false)) {
                    AppRatingSettings.addCount(context,1,false);
                    boolean alreadySet = intent.getBooleanExtra("already_set", false);
                    // Defaults to -1 when the extra is absent, and that value is still passed on
                    // to the preference update.
                    int alarmId = intent.getIntExtra("alarm_id", -1);
                    AlarmUtil.updateAddedUpdatedAlarmIdInPref(getContext(), alarmId);
                    // When already_set is true, the toast shows the time held in mBandAlarm.
                    // Otherwise it shows the remaining days, hours and minutes from the broadcast,
                    // each defaulting to 0.
                    if (alreadySet) {
                        Toast.makeText(getContext().getApplicationContext(), getAlreadySerString(mBandAlarm.getAlarmTimeHr(), mBandAlarm.getAlarmTimeMin()), Toast.LENGTH_SHORT).show();
                    } else {
                        int days = intent.getIntExtra("after_day", 0);
                        int hours = intent.getIntExtra("after_hour", 0);
                        int mins = intent.getIntExtra("after_min", 0);
                        Log.i(TAG, "days: " + days + ", hours: " + hours + ", mins: " + mins);
                        Toast.makeText(getContext().getApplicationContext(), AlarmUtil.getSuccessPopupString(getContext(), days, hours, mins), Toast.LENGTH_SHORT).show();
                    }
                    // The overlay and its touch block are cleared before the activity finishes.
                    setLoadingBarVisibility(false);
                    getActivity().finish();
                } else {
                    // Any earlier failure dialog is closed and released first, so only one is ever
                    // kept in mFailDialog.
                    if (mFailDialog != null) {
                        if (mFailDialog.isShowing()) {
                            mFailDialog.cancel();
                        }
                        mFailDialog = null;
                    }
                    mFailDialog = new CommonDialog(context, 0, 0, 3);
                    mFailDialog.createDialog();
                    // Cancel closes the dialog and leaves the screen.
                    mFailDialog.setCancelBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFailDialog != null) {
                                if (mFailDialog.isShowing()) {
                                    mFailDialog.cancel();
                                }
                                mFailDialog = null;
                            }
                            getActivity().finish();
                        }
                    });
                    mFailDialog.setOkBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Must be set before cancel() so the dismiss listener below sees it
                            // and skips finishing the activity.
                            mDismissOnOk = true;
                            if (mFailDialog != null) {
                                if (mFailDialog.isShowing()) {
                                    mFailDialog.cancel();
                                }
                                mFailDialog = null;
                            }
                            setLoadingBarVisibility(false);
                            // Resends the same mBandAlarm without rereading the picker;
                            // sendReuestToSave shows the overlay again.
                            sendReuestToSave();
                        }
                    });
                    mFailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Any dismissal other than a retry closes the screen. The flag is
                            // reset so the next dismissal is judged fresh.
                            if (!mDismissOnOk) {
                                getActivity().finish();
                            } else {
                                mDismissOnOk = false;
                            }
                        }
                    });

                    mFailDialog.setMessage(getResources().getString(R.string.couln_not_save_alarm_popup));
                    mFailDialog.setTextToCancelBtn(getResources().getString(R.string.cancel_button));
                    mFailDialog.setTextToOkBtn(getResources().getString(R.string.try_again_button));
                    if (!mFailDialog.isShowing()) {
                        mFailDialog.show();
                    }
                }
            }
        }
    };

    /**
     * Called last in onDestroy, after the receiver and connection callback are removed.
     */
    private void freeMemory() {
        mSunView = null;
        mMonView = null;
        mTueView = null;
        mWedView = null;
        mThuView = null;
        mFriView = null;
        mSatView = null;
        timePicker = null;
        mBandAlarm = null;
        mHostManagerInterface = null;
        mFailDialog = null;
        mLoadingProgressbar = null;
        mDismissOnOk = false;
    }

    /**
     * Builds the message for an alarm that already exists. In 12-hour mode, hr 13 with min 5 gives
     * "1:05" plus the PM string, hr 12 stays 12 with PM, and hr 0 becomes 12 with AM. In 24-hour
     * mode the hour is unchanged and no suffix is added, so 13 and 5 give "13:05".
     */
    private String getAlreadySerString(int hr, int min) {
        boolean is24HourFormat = DateFormat.is24HourFormat(getActivity());
        Log.i(TAG, "is24HourFormat: " + is24HourFormat);

        String amPm = "";
        if (!is24HourFormat) {
            // Hours 13 to 23 become 1 to 11.
            if (hr > 12) {
                hr = hr % 12;
                amPm = " " + getString(R.string.alarm_pm);
            } else if (hr == 12) {
                amPm = " " + getString(R.string.alarm_pm);
            } else {
                // Midnight is shown as 12 in the 12-hour format
                if (hr == 0) {
                    hr = 12;
                }
                amPm = " " + getString(R.string.alarm_am);
            }
        }
        // %02d pads the minute, so 7 becomes "07".
        return getString(R.string.alarm_already_set_updated_existing, hr + ":" + String.format("%02d", min) + amPm);
    }

    /**
     * Caches the singleton on first use; freeMemory clears the cache.
     */
    private HostManagerInterface getHostManagerInterface() {
        if (mHostManagerInterface == null) {
            mHostManagerInterface = HostManagerInterface.getInstance();
        }
        return mHostManagerInterface;
    }

    /**
     * Decides the mode from the launching intent's extras and fills the UI to match. Every invalid
     * case, such as no extras, an unknown mode, or a missing or unknown alarm id, finishes the
     * activity instead of showing an empty editor.
     */
    private void initAlarm() {
        Log.i(TAG, "parseExtras: ");
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            addEditMode = extras.getInt("ALARM_EDIT_ADD_ACTION_EXTRA", -1);
            Log.i(TAG, "parseExtras: addEditMode: " + addEditMode);
            if (addEditMode == 0) {
                this.mBandAlarm = new BandAlarm();
                // In add mode only restored state changes the defaults the picker and day views
                // start with.
                restoreDataFromSavedInstance();
            } else if (addEditMode == 1) {
                int alarmId = extras.getInt("ALARM_PRESSED_EXTRA", -1);
                Log.i(TAG, "parseExtras: alarm id: " + alarmId);
                if (alarmId == -1) {
                    Log.i(TAG, "parseExtras: -1 alarm id in edit mode! Returning from the fragment!");
                    getActivity().finish();
                } else {
                    try {
                        // An exception leaves mBandAlarm null, which the check below treats as an
                        // unknown alarm.
                        mBandAlarm = this.getHostManagerInterface().getBandAlarmByAlarmId(alarmId);
                    } catch (Exception e) {
                        Log.i(TAG, "parseExtras: Error while getting alarm by id: " + e);
                    }
                    if (mBandAlarm != null) {
                        // Day toggles are set from the stored alarm only when its repeat value is
                        // positive; otherwise they keep their initial state.
                        if (mBandAlarm.getRepeatVal() > 0) {
                            mSunView.setSelected(mBandAlarm.isRepeatSun());
                            mMonView.setSelected(mBandAlarm.isRepeatMon());
                            mTueView.setSelected(mBandAlarm.isRepeatTue());
                            mWedView.setSelected(mBandAlarm.isRepeatWed());
                            mThuView.setSelected(mBandAlarm.isRepeatThu());
                            mFriView.setSelected(mBandAlarm.isRepeatFri());
                            mSatView.setSelected(mBandAlarm.isRepeatSat());
                        }
                        AlarmAddFragment.this.timePicker.setHour(mBandAlarm.getAlarmTimeHr());
                        AlarmAddFragment.this.timePicker.setMinute(mBandAlarm.getAlarmTimeMin());

                        // Applied after the stored values, so edits made before a recreation win
                        // over the stored alarm.
                        restoreDataFromSavedInstance();
                    } else {
                        Log.i(TAG, "parseExtras: null alarm from alarmId: " + alarmId + ". Returning from the fragment!");
                        getActivity().finish();
                    }
                }
            } else {
                Log.i(TAG, "parseExtras: unknown mode. Returning from the fragment!");
                getActivity().finish();
            }
        } else {
            Log.i(TAG, "parseExtras: extras null. Returning from the fragment!");
            getActivity().finish();
        }
    }

    /**
     * Stores the view in the field for weekday day, with 0 for Sunday through 6 for Saturday, and
     * returns that same view. Any value other than 0 to 5 lands in the Saturday field.
     */
    private DayNameItem setAndGetCurrentDayNameItem(DayNameItem mView, int day) {
        if (day == 0) {
            mSunView = mView;
            return mSunView;
        } else if (day == 1) {
            mMonView = mView;
            return mMonView;
        } else if (day == 2) {
            mTueView = mView;
            return mTueView;
        } else if (day == 3) {
            mWedView = mView;
            return mWedView;
        } else if (day == 4) {
            mThuView = mView;
            return mThuView;
        } else if (day == 5) {
            mFriView = mView;
            return mFriView;
        } else {
            mSatView = mView;
            return mSatView;
        }
    }

    private void initWeekDaysViewsForAddAlarm(LinearLayout layout) {
        // Shifts to a 0-based day where 0 is Sunday, matching the string arrays below. If
        // getStartDayOfWeek returns 2, firstDayOfWeek is 1, so day1 shows Monday and day7 gets (1
        // + 6) % 7 = 0, Sunday.
        int firstDayOfWeek = AlarmUtil.getStartDayOfWeek() - 1;
        // View ids in display order. The weekend day gets its own color:
        // Saturday for Hebrew, Sunday otherwise.
        int ids[] = {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7};
        int daysShorts[] = {R.string.sun1, R.string.mon1, R.string.tue1, R.string.wed1, R.string.thu1, R.string.fri1, R.string.sat1};
        int daysLong[] = {
                R.string.sunday,
                R.string.monday,
                R.string.tuesday,
                R.string.wednesday,
                R.string.thursday,
                R.string.friday,
                R.string.saturday};
        DayNameItem currentDayNameIem;
        for (int i = 0; i < 7; i++) {
            // The loop index picks the screen slot and currentDay picks the weekday, so the modulo
            // wraps the week around the chosen first day.
            int currentDay = (firstDayOfWeek + i) % 7;
            currentDayNameIem = setAndGetCurrentDayNameItem(layout.findViewById(ids[i]), currentDay);

            if (AlarmUtil.isHebrewLanguage(getContext())) {
                if (currentDay == 6) {
                    // Saturday:
                    currentDayNameIem.setTextColor(getResources().getColor(R.color.sunday_item_unclicked));
                    // The original color is set along with the text color, so the weekend day
                    // keeps its own color once the view is created.
                    currentDayNameIem.setOriginalColor(getResources().getColor(R.color.sunday_item_unclicked));
                }
            } else {
                if (currentDay == 0) {
                    // Sunday:
                    currentDayNameIem.setTextColor(getResources().getColor(R.color.sunday_item_unclicked));
                    currentDayNameIem.setOriginalColor(getResources().getColor(R.color.sunday_item_unclicked));
                }
            }

            // Both labels are indexed by weekday, not by slot, so they match the field the view
            // was stored in.
            currentDayNameIem.setText(getResources().getString(daysShorts[currentDay]));
            currentDayNameIem.setContentDescription(getResources().getString(daysLong[currentDay]));
        }
    }

    /**
     * In add mode, any picker time other than 6:00 or any selected day counts as a change. For
     * example, 6:00 with Monday selected returns true. In edit mode, the time and each day are
     * compared with the stored alarm. Any other mode returns false.
     */
    private boolean isAlarmChanged() {
        boolean isAlarmChanged = false;

        if (addEditMode == 0) {
            isAlarmChanged =
                    (timePicker.getHour() != 6
                            || timePicker.getMinute() != 0
                            || mSunView.isSelected()
                            || mMonView.isSelected()
                            || mTueView.isSelected()
                            || mWedView.isSelected()
                            || mThuView.isSelected()
                            || mFriView.isSelected()
                            || mSatView.isSelected()
                    );
        } else if (addEditMode == 1) {
            // Relies on mBandAlarm having been loaded by initAlarm; edit mode without an alarm has
            // already finished the activity.
            isAlarmChanged =
                    (mBandAlarm.getAlarmTimeHr() != timePicker.getHour()
                            || mBandAlarm.getAlarmTimeMin() != timePicker.getMinute()
                            || mSunView.isSelected() != mBandAlarm.isRepeatSun()
                            || mMonView.isSelected() != mBandAlarm.isRepeatMon()
                            || mTueView.isSelected() != mBandAlarm.isRepeatTue()
                            || mWedView.isSelected() != mBandAlarm.isRepeatWed()
                            || mThuView.isSelected() != mBandAlarm.isRepeatThu()
                            || mFriView.isSelected() != mBandAlarm.isRepeatFri()
                            || mSatView.isSelected() != mBandAlarm.isRepeatSat()
                    );
        }

        return isAlarmChanged;
    }

    /**
     * Registered in onCreateView and unregistered in onDestroy. From API 33 the exported flag must
     * be given explicitly for the receiver to get broadcasts sent from other apps.
     */
    private void registerAddAckReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.hostmanager.action.ALARM_ADD_NOTIFICATION");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(mAddAckReceiver, filter, null, null, Context.RECEIVER_EXPORTED);
        } else {
            getContext().registerReceiver(mAddAckReceiver, filter);
        }
    }

    private void restoreDataFromSavedInstance() {
        Log.i(TAG, "restoreDataFromSavedInstance: ");
        // Returns at once when there is no saved state, such as on a first launch.
        if (mInstanceState == null) return;

        boolean[] days = mInstanceState.getBooleanArray(KEY_DAYS);
        // Days are restored only when the array is present. The hour and minute are read
        // regardless, and getInt returns 0 for an absent key, so a bundle without them would set
        // the picker to 0:00.
        if (days != null) {
            Log.i(TAG, "restoreDataFromSavedInstance: state not null");
            this.mSunView.setSelected(days[0]);
            this.mMonView.setSelected(days[1]);
            this.mTueView.setSelected(days[2]);
            this.mWedView.setSelected(days[3]);
            this.mThuView.setSelected(days[4]);
            this.mFriView.setSelected(days[5]);
            this.mSatView.setSelected(days[6]);
        }

        int hour = mInstanceState.getInt(KEY_HOUR);
        int minute = mInstanceState.getInt(KEY_MINUTE);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
    }

    /**
     * Order matters: days are copied first, then the time, and only then is the request sent with
     * the updated object.
     */
    private void saveAlarmChanges() {
        SALogUtil.insertSALog("812", 8108L, "Save");
        AlarmUtil.updateAlarmBasedOnUserChanges(mBandAlarm, this.mSunView, this.mMonView, this.mTueView, this.mWedView, this.mThuView, this.mFriView, this.mSatView);
        setAlarmTimeAndDate();
        sendReuestToSave();
    }

    /**
     * Mode 0 adds and any other mode updates. On success the overlay stays up until the broadcast
     * arrives. If the call throws, the overlay is removed so the user can act again, and no retry
     * dialog appears.
     */
    private void sendReuestToSave() {
        setLoadingBarVisibility(true);
        if (addEditMode == 0) {
            try {
                this.getHostManagerInterface().addAlarmRequestFromUI(mBandAlarm);
            } catch (Exception e) {
                Log.i(TAG, "onOptionsItemSelected: Error while adding alarm: " + e);
                setLoadingBarVisibility(false);
            }
        } else {
            try {
                this.getHostManagerInterface().updateAlarmRequestFromUI(mBandAlarm);
            } catch (Exception e) {
                Log.i(TAG, "onOptionsItemSelected: Error while updating alarm: " + e);
                setLoadingBarVisibility(false);
            }
        }
    }

    private void setAlarmTimeAndDate() {
        mBandAlarm.setAlarmTimeHr(timePicker.getHour());
        mBandAlarm.setAlarmTimeMin(timePicker.getMinute());
    }

    /**
     * The overlay is paired with FLAG_NOT_TOUCHABLE so the window ignores touches while a request
     * is pending. Passing false clears both.
     */
    private void setLoadingBarVisibility(boolean isLoad) {
        if (isLoad) {
            mLoadingProgressbar.setVisibility(View.VISIBLE);
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            mLoadingProgressbar.setVisibility(View.GONE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Three-way prompt on back press: save, stay on screen, or discard and leave. A new dialog
     * replaces the reference on every call.
     */
    private void showDialog() {
        mDialog = null;
        mDialog = new CustomDialog(getContext(), 5);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setMessageText(getString(R.string.save_cancel_discard_popup_message));
        mDialog.setTitleVisibility(View.GONE);
        mDialog.setOkHandler(okHandler);
        mDialog.setCancelHandler(cancelHandler);
        mDialog.setDiscardHandler(discardHandler);
        mDialog.show();
    }

    /**
     * A Handler built with no arguments is bound to the looper of the thread that creates the
     * fragment. The save starts before the dialog is dismissed.
     */
    private Handler okHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            saveAlarmChanges();
            mDialog.dismiss();
            mDialog = null;
        }
    };
    /**
     * Cancel only closes the prompt and leaves the edits on screen.
     */
    private Handler cancelHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mDialog.dismiss();
            mDialog = null;
        }
    };

    /**
     * Discard drops the edits by finishing the activity, when one is still attached.
     */
    private Handler discardHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mDialog.dismiss();
            mDialog = null;
            if (getActivity() != null) getActivity().finish();
        }
    };

    private void unregisterAddAckReceiver() {
        getContext().unregisterReceiver(mAddAckReceiver);
    }

    /**
     * The layout's own save and cancel buttons stand in for the action bar, which is hidden.
     */
    @Override
    public void customizeActionBar() {
        super.customizeActionBar();
        mActionBarHelper.hideActionBar();
    }

    /**
     * Leaves at once when nothing changed; otherwise the save, cancel or discard choice decides.
     * Both paths return false.
     */
    @Override
    public boolean onBackPressed() {
        if (isAlarmChanged()) {
            showDialog();
        }else{
            getActivity().finish();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreatedFirstTime = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        // Finish is only requested here; the view is still inflated and returned.
        if (!HostManagerUtils.isBTConnected(getContext())) {
            getActivity().finish();
        }
        // Register callback for disconnection notification
        ConnectionManager.getInstance().subscribe(mConnectionManager);

        final View layout = inflater.inflate(R.layout.alarm_edit, container, false);
        AlarmTimePicker pickerLayout = layout.findViewById(R.id.alarm_time_picker);
        // The picker has to be created before getTimePicker is called below.
        pickerLayout.createView(getActivity());
        LinearLayout daysLayout = layout.findViewById(R.id.alarm_item_days_layout);
        initWeekDaysViewsForAddAlarm(daysLayout);

        RelativeLayout relativeLayout = layout.findViewById(R.id.repeat_weekly_parent_layout);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SALogUtil.insertSALog("812", 8106L, "Repeat weekly");
            }
        });

        timePicker = pickerLayout.getTimePicker();
        // Kept for initAlarm, since the days and time are applied in onResume rather than here.
        mInstanceState = savedInstanceState;
        mLoadingProgressbar = layout.findViewById(R.id.loading_progressbar);
        LargeSizeTextView cancelButton = layout.findViewById(R.id.cancel_btn);
        LargeSizeTextView saveButton = layout.findViewById(R.id.save_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SALogUtil.insertSALog("812", 8107L, "Cancel");
                Log.i(TAG, "cancel pressed! finishing the fragment!");
                getActivity().finish();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onOptionsItemSelected: save pressed!");
                saveAlarmChanges();
            }
        });

        // Registered before any save can be sent, so the acknowledgement is never missed.
        registerAddAckReceiver();
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return layout;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        // The receiver is removed before freeMemory drops the fields its callbacks use.
        unregisterAddAckReceiver();
        super.onDestroy();
        ConnectionManager.getInstance().unsubscribe(mConnectionManager);
        freeMemory();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume: ");
        super.onResume();
        // Reapplied on every resume, so a change to the system 12/24-hour setting shows when the
        // user returns.
        if (timePicker != null) {
            timePicker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
        }
        if (isCreatedFirstTime) {
            initAlarm();
            isCreatedFirstTime = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState: " + outState);

        // Index order Sunday to Saturday must match the indices read in
        // restoreDataFromSavedInstance.
        final boolean[] days = new boolean[7];
        days[0] = mSunView.isSelected();
        days[1] = mMonView.isSelected();
        days[2] = mTueView.isSelected();
        days[3] = mWedView.isSelected();
        days[4] = mThuView.isSelected();
        days[5] = mFriView.isSelected();
        days[6] = mSatView.isSelected();

        int hour = timePicker.getHour();
        int minute = timePicker.getMinute();

        outState.putInt(KEY_HOUR, hour);
        outState.putInt(KEY_MINUTE, minute);
        outState.putBooleanArray(KEY_DAYS, days);

        super.onSaveInstanceState(outState);
    }


}
