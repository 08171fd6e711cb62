/*
 * Shows the band's hand-wash reminder settings (master switch, start time, end time, interval) and
 * lets the user edit them before sending the result to the band. Picker and dialog callbacks write
 * each edit into a temporary copy kept by HandWashDataHelper. After every edit,
 * isUpdateAvailableInTempData sets uiUpdateInProgress, which decides whether initView and onClick
 * read the temporary or the stored data. Save sets reqInProgress and asks the helper to push the
 * data. The band's answer comes back through the listener registered with HostManagerInterface and
 * is handled on the main thread, where it either closes the screen or re-enables Save for a retry.
 */
package com.samsung.wearable.bandplugin.activity.handwash;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.samsung.wearable.bandplugin.ConnectionManager;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.IBackPressListener;
import com.samsung.wearable.bandplugin.activity.setting.items.LargeSizeTextView;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextWithNewMasterSwitchItem;
import com.samsung.wearable.bandplugin.commonui.CustomDialog;
import com.samsung.wearable.bandplugin.commonui.CustomSwitchCompat;
import com.samsung.wearable.bandplugin.commonui.UIUtils;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.hostmanager.aidl.HandWashData;
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

public class HandWashFragment extends BaseFragment
        implements View.OnClickListener, IBackPressListener, IHandWashUiHelperCallback {
    private static final String TAG = "HandWashFragment";
    private CustomDialog mDialog;
    /**
     * True while the temporary data differs from the stored data. It picks the data source for the
     * views and dialogs, and makes a back press prompt instead of leaving.
     */
    private boolean uiUpdateInProgress = false;
    /**
     * True from syncWithBand until handleAckFromBand runs, so a back press during a save does not
     * open the discard dialog.
     */
    private boolean reqInProgress = false;
    /**
     * Bound to the main looper so the band's ack is handled where views may be touched, whatever
     * thread delivers it.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    private SettingDoubleTextItem mStartTextView;
    private SettingDoubleTextItem mEndTextView;
    private SettingDoubleTextItem mIntervalView;
    private SettingSingleTextWithNewMasterSwitchItem mMasterSwitchItem;
    private CustomSwitchCompat mMasterSwitch;
    private RelativeLayout mCancelLayout;
    private RelativeLayout mSaveLayout;
    private LargeSizeTextView mHelpTextView;
    private LinearLayout mReminderLayout;

    private LinearLayout mCancelAndSaveLayout;
    private LargeSizeTextView mSaveButton;
    private HandWashDataHelper handWashDataHelper;
    private HandWashUIHelper handWashUIHelper;
    private ProgressBar mLoadingProgressbar;
    /**
     * OK in the unsaved-changes dialog does what the Save button does (spinner, then sync), then
     * dismisses and clears the dialog.
     */
    private Handler okHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setLoadingBarVisibility();
            syncWithBand();
            mDialog.dismiss();
            mDialog = null;
        }
    };

    /**
     * Closes the dialog and keeps both the pending edit and the screen.
     */
    private Handler cancelHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mDialog.dismiss();
            mDialog = null;
        }
    };

    /**
     * Leaves without syncing, so the temporary edit is never sent to the band.
     */
    private Handler discardHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mDialog.dismiss();
            mDialog = null;
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    };

    /**
     * Acks that arrive after the fragment is detached are dropped. onDestroy also unregisters this
     * listener and clears the field.
     */
    private IHandWashHMAckCallback handWashHMAckCallback = success -> {
        Log.i(TAG, "onHandWashDataSyncAck: success: " + success);
        if (!isAdded()) {
            Log.i(TAG, "onHandWashDataSyncAck: view not added anymore");
            return;
        }

        uiHandler.post(() -> handleAckFromBand(success));
    };

    /**
     * Clearing reqInProgress lets a later back press show the discard dialog again. On failure,
     * setCancelSaveLayoutVisibility(true) re-enables Cancel and Save and swaps the spinner back
     * for the Save label, so the user can retry. The error toast is shown only while the fragment
     * is added.
     */
    private void handleAckFromBand(boolean success) {
        Log.i(TAG, "handleAckFromBand: success: " + success);
        reqInProgress = false;
        // The success flag is passed through so the helper can act on both outcomes before the UI
        // reacts.
        handWashDataHelper.updateHandWashData(success);
        setCancelSaveLayoutVisibility(!success);
        if (success) {
            // This is the same call Cancel uses to close an edit. It runs only after the band has
            // confirmed the save.
            handWashDataHelper.updateCancelledOrCompleted();
            uiUpdateInProgress = false;
            if (getActivity() != null) {
                Log.i(TAG, "handleAckFromBand: save complete. Finishing...");
                getActivity().finish();
            }
        } else if (isAdded()) {
            Log.i(TAG, "handleAckFromBand: Failure in sync!");
            Toast.makeText(
                            getContext().getApplicationContext(),
                            getResources().getString(R.string.handwash_sync_error_message),
                            Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * The flag means a pending edit exists, so the temporary data is shown instead of the stored
     * data. It also decides whether the Save/Cancel row is visible: shown with an edit pending,
     * hidden without one.
     */
    private void initView(boolean isConfigurationChanged) {
        Log.i(TAG, "initView: ");
        HandWashData data = handWashDataHelper.getHandWashData();
        if (isConfigurationChanged) {
            data = handWashDataHelper.getTempHandWashData();
        }

        if (data != null) {
            if (data.isHandWashEnabled()) {
                mMasterSwitch.setChecked(true);
                mHelpTextView.setVisibility(View.GONE);
                mReminderLayout.setVisibility(View.VISIBLE);
                updateStartTimeView(isConfigurationChanged);
                updateEndTimeView(isConfigurationChanged);
                updateIntervalView(isConfigurationChanged);
            } else {
                mMasterSwitch.setChecked(false);
                mHelpTextView.setVisibility(View.VISIBLE);
                mReminderLayout.setVisibility(View.GONE);
            }
            mMasterSwitchItem.setEnabled(true);
        } else {
            mMasterSwitch.setChecked(false);
            mHelpTextView.setVisibility(View.VISIBLE);
            mReminderLayout.setVisibility(View.GONE);
            mMasterSwitchItem.setEnabled(false);
        }

        setCancelSaveLayoutVisibility(isConfigurationChanged);
    }

    /**
     * The interval row is usable only when getEndStartTimeDifference() is above 1. A difference of
     * 1 disables it and 2 enables it. The same source rule as initView applies.
     */
    private boolean isIntervalEnabled(boolean isConfigurationChanged) {
        if (isConfigurationChanged) {
            HandWashData data = handWashDataHelper.getTempHandWashData();
            return (data.getEndStartTimeDifference() > 1);
        } else {
            HandWashData data = handWashDataHelper.getHandWashData();
            return (data.getEndStartTimeDifference() > 1);
        }
    }

    private void loadViews(View view) {
        mStartTextView = view.findViewById(R.id.start_time);
        mEndTextView = view.findViewById(R.id.end_time);
        mIntervalView = view.findViewById(R.id.interval);
        mMasterSwitchItem = view.findViewById(R.id.master_switch);
        RelativeLayout mSwitchContainer = view.findViewById(R.id.switch_container);
        mMasterSwitch = mMasterSwitchItem.getSwitch();
        mHelpTextView = view.findViewById(R.id.help_text);
        mReminderLayout = view.findViewById(R.id.reminder_layout);
        mLoadingProgressbar = view.findViewById(R.id.loading_progressbar);

        mCancelAndSaveLayout = view.findViewById(R.id.cancel_and_save_layout);
        mSaveButton = view.findViewById(R.id.save_btn);
        mSaveLayout = view.findViewById(R.id.save_layout);
        mCancelLayout = view.findViewById(R.id.cancel_layout);

        mMasterSwitchItem.setTextAllCaps(false);
        // The switch itself ignores taps. Taps land on the container, which routes them through
        // onClick to enableHandWashFromSwitch.
        mMasterSwitch.setClickable(false);
        mMasterSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    Log.i(TAG, "mMasterSwitch::onCheckedChanged = " + isChecked);
                    mMasterSwitchItem.setBackgroundStyle();
                });
        mSwitchContainer.setOnClickListener(this);
        mStartTextView.setOnClickListener(this);
        mEndTextView.setOnClickListener(this);
        mIntervalView.setOnClickListener(this);

        // Disables the buttons and shows the spinner before the request goes out, so Save cannot
        // be pressed twice while waiting for the ack.
        mSaveLayout.setOnClickListener(
                v -> {
                    Log.i(TAG, "save.onClick: syncing with band....");
                    SALogUtil.insertSALog("815", 8155L, "Save");
                    setLoadingBarVisibility();
                    syncWithBand();
                });

        // Drops the pending edit and redraws from stored data. initView(false) also hides the
        // Save/Cancel row.
        mCancelLayout.setOnClickListener(
                v -> {
                    Log.i(TAG, "cancel.onClick: resetting UI to older data....");
                    SALogUtil.insertSALog("815", 8154L, "Cancel");

                    handWashDataHelper.updateCancelledOrCompleted();
                    uiUpdateInProgress = false;
                    initView(false);
                });

        // The helpers are created here, so loadViews must run before onResume or any click reads
        // handWashDataHelper. onCreateView ensures that order.
        handWashDataHelper = new HandWashDataHelper();
        handWashUIHelper = new HandWashUIHelper(getContext(), this);
    }

    /**
     * The flag is set before the send so a back press made while waiting is not treated as unsaved
     * work.
     */
    private void syncWithBand() {
        reqInProgress = true;
        handWashDataHelper.updateHandWashDataToBand();
    }

    /**
     * Builds a "start,end,interval" string from the temporary data when it exists, otherwise from
     * the stored data, and logs it under key 8156.
     */
    private void sendStatusLog() {
        String statusLog;
        if (handWashDataHelper.getTempHandWashData() == null) {
            statusLog =
                    handWashDataHelper.getStartTimeToDisplay(getContext())
                            + ","
                            + handWashDataHelper.getEndTimeToDisplay(getContext())
                            + ","
                            + getContext().getString(handWashDataHelper.getCurrentIntervalIndexForView());
        } else {
            statusLog =
                    handWashDataHelper.getTempStartTimeToDisplay(getContext())
                            + ","
                            + handWashDataHelper.getTempEndTimeToDisplay(getContext())
                            + ","
                            + getContext()
                            .getString(handWashDataHelper.getTempCurrentIntervalIndexForView());
        }

        SALogUtil.registerPrefDetailSALog(getContext(), "8156", statusLog);
    }

    /**
     * Showing the row also restores it to a usable state: buttons enabled, Save label back,
     * spinner gone. Hiding it leaves those child states unchanged.
     */
    private void setCancelSaveLayoutVisibility(boolean visible) {
        mCancelAndSaveLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            enableSaveCancelLayout(true);
            mSaveButton.setVisibility(View.VISIBLE);
            mLoadingProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Remains in this state until handleAckFromBand shows the row again on failure or finishes the
     * activity on success.
     */
    private void setLoadingBarVisibility() {
        enableSaveCancelLayout(false);
        mSaveButton.setVisibility(View.GONE);
        mLoadingProgressbar.setVisibility(View.VISIBLE);
    }

    private void showDialog() {
        mDialog = null;
        mDialog = new CustomDialog(getContext(), 5);
        // Outside touches are blocked, so the dialog closes only through one of the three
        // handlers, and each of them dismisses it and clears mDialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setMessageText(getString(R.string.save_cancel_discard_popup_message));
        mDialog.setTitleVisibility(View.GONE);
        mDialog.setOkHandler(okHandler);
        mDialog.setCancelHandler(cancelHandler);
        mDialog.setDiscardHandler(discardHandler);
        mDialog.show();
    }

    @Override
    public boolean onBackPressed() {
        boolean isHandled = true;
        if (uiUpdateInProgress && !reqInProgress) {
            Log.i(TAG, "onBackPressed: update in progress and req not sent yet!");
            showDialog();
            isHandled = false;
        }

        return isHandled;
    }

    @Override
    public void onClick(View v) {
        Log.i(TAG, "onClick: ui update in progress: " + uiUpdateInProgress);
        // The dialogs open on what the screen shows: the edit while one is in progress.
        HandWashData shown = uiUpdateInProgress
                ? handWashDataHelper.getTempHandWashData() : handWashDataHelper.getHandWashData();
        int id = v.getId();
        if (id == R.id.switch_container) {
            // Passes the opposite of the current checked state, so each container tap flips the
            // switch.
            enableHandWashFromSwitch(!mMasterSwitch.isChecked());
        } else if (id == R.id.start_time) {
            handWashUIHelper.loadTimePicker(HandWashUIHelper.TIMEPICKERTYPE.START,
                    shown.getStartHours(), shown.getStartMinutes());
        } else if (id == R.id.end_time) {
            handWashUIHelper.loadTimePicker(HandWashUIHelper.TIMEPICKERTYPE.END,
                    shown.getEndHours(), shown.getEndMinutes());
        } else if (id == R.id.interval) {
            // Whole hours come from integer division: 120 minutes gives 2, and 90 minutes also
            // gives 1.
            handWashUIHelper.showIntervalDialog(shown.getIntervalMinutes() / 60,
                    shown.getEndStartTimeDifference());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        com.samsung.wearable.bandplugin.util.Log.i(TAG, "onConfigurationChanged()");
        super.onConfigurationChanged(newConfig);
        setMarginsForReminderView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: starts");
        SALogUtil.insertSALog("815");
        // If Bluetooth is not connected this finishes the activity, but the view is still built
        // and returned below.
        finishActivityIfDisconnected();
        if (getActivity() != null) {
            getActivity()
                    .setTitle(getActivity().getResources().getString(R.string.app_name_handwash));
        }
        // Paired with the unsubscribe in onDestroy. A disconnect while this subscription is active
        // closes the screen.
        ConnectionManager.getInstance().subscribe(mConnectionManager);
        View view = inflater.inflate(R.layout.fragment_handwash, container, false);
        loadViews(view);
        setMarginsForReminderView();
        // Registers the ack callback before any Save can be pressed. onDestroy clears it again.
        HostManagerInterface.getInstance().setHandWashListener(handWashHMAckCallback);
        initActionBar(getString(R.string.app_name_handwash));
        return view;
    }

    @Override
    public void onDestroy() {
        ConnectionManager.getInstance().unsubscribe(mConnectionManager);
        HostManagerInterface.getInstance().setHandWashListener(null);
        handWashHMAckCallback = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpButtonListener("815");
        Log.i(TAG, "onResume: ui update in progress: " + uiUpdateInProgress);
        if (!uiUpdateInProgress) {
            initView(false);
        } else {
            initView(true);
        }
    }

    @Override
    public void setUpButtonListener(String logSc) {
        setNavigationListener(
                v -> {
                    Log.i(TAG, "setUpButtonListener - handwash");
                    // Up is routed through the activity's back handling rather than finishing
                    // directly, then logged with event 1000.
                    getActivity().onBackPressed();
                    SALogUtil.insertSALog(logSc, 1000L, "Up button");
                });
    }

    private void enableSaveCancelLayout(boolean enable) {
        mCancelLayout.setEnabled(enable);
        // Disabled buttons are drawn at 40% opacity. Enabled ones are fully opaque.
        mCancelLayout.setAlpha(enable ? 1 : 0.4f);
        mSaveLayout.setEnabled(enable);
        mSaveLayout.setAlpha(enable ? 1 : 0.4f);
    }

    private void updateEndTimeView(boolean isConfigurationChanged) {
        // The stored value is computed first and replaced when an edit is pending.
        // updateStartTimeView below works the same way.
        String endTime = handWashDataHelper.getEndTimeToDisplay(getContext());
        if (isConfigurationChanged) {
            endTime = handWashDataHelper.getTempEndTimeToDisplay(getContext());
        }

        mEndTextView.setSubText(endTime);
        mEndTextView.setSubTextColor(getResources().getColor(R.color.choosed_subtext_default));
    }

    private void updateStartTimeView(boolean isConfigurationChanged) {
        String startTime = handWashDataHelper.getStartTimeToDisplay(getContext());
        if (isConfigurationChanged) {
            startTime = handWashDataHelper.getTempStartTimeToDisplay(getContext());
        }

        mStartTextView.setSubText(startTime);
        mStartTextView.setSubTextColor(getResources().getColor(R.color.choosed_subtext_default));
    }

    private void updateIntervalView(boolean isConfigurationChanged) {
        int intervalIndex = handWashDataHelper.getCurrentIntervalIndexForView();
        if (isConfigurationChanged) {
            intervalIndex = handWashDataHelper.getTempCurrentIntervalIndexForView();
        }
        // The enabled state is recomputed on each redraw, because changing either time can move
        // the end-start difference across the threshold of 1.
        mIntervalView.setEnabled(isIntervalEnabled(isConfigurationChanged));
        mIntervalView.setSubText(intervalIndex);
    }

    /**
     * Screens 589 dp or wider get 5% of the width as start and end margins. For example, 1440 px
     * at density 2 is 720 dp, giving 36 dp each side, converted to px. Narrower screens get 0.
     */
    private void setMarginsForReminderView() {
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        float widthInDp = metrics.widthPixels / metrics.density;
        int widthInDpThres = 589;
        int marginInDp = 0;
        int marginInPx;

        if (widthInDp >= widthInDpThres) {
            marginInDp = (int) (widthInDp * .05);
            marginInPx = UIUtils.convertDpToPx(getActivity(), marginInDp);
        } else {
            marginInPx = 0;
        }

        Log.i(
                TAG,
                " setMarginsForReminderView Display width: "
                        + widthInDp
                        + "Margins set:"
                        + marginInPx);
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) mReminderLayout.getLayoutParams();
        params.setMarginStart(marginInPx);
        params.setMarginEnd(marginInPx);
        mReminderLayout.setLayoutParams(params);
    }

    @Override
    public void updateEndTime(int hour, int minute) {
        handWashDataHelper.updateEndTime(hour, minute);
        // The correction runs after the new time is written and before the pending check, so the
        // check sees the data as the helper left it.
        handWashDataHelper.checkCorrectionAfterEndTimeChange();
        boolean isConfigurationChanged = handWashDataHelper.isUpdateAvailableInTempData();
        setUIUpdateInProgressFromUIChange(isConfigurationChanged);
        initView(isConfigurationChanged);
    }

    @Override
    public void updateStartTime(int hour, int minute) {
        handWashDataHelper.updateStartTime(hour, minute);
        handWashDataHelper.checkCorrectionAfterStartTimeChange();
        boolean isConfigurationChanged = handWashDataHelper.isUpdateAvailableInTempData();
        setUIUpdateInProgressFromUIChange(isConfigurationChanged);
        initView(isConfigurationChanged);
    }

    @Override
    public void updateInterval(int intervalIndex) {
        // Only the interval row is redrawn, because the times and the switch are unchanged by this
        // edit.
        handWashDataHelper.updateInterval(intervalIndex);
        boolean isConfigurationChanged = handWashDataHelper.isUpdateAvailableInTempData();
        setUIUpdateInProgressFromUIChange(isConfigurationChanged);
        updateIntervalView(isConfigurationChanged);
    }

    /**
     * The row is reset to usable only when entering the pending state, and hidden when an edit
     * brings the data back to match the stored values. For example, start 8:00 changed to 9:00
     * shows the row, and changed back to 8:00 hides it.
     */
    private void setUIUpdateInProgressFromUIChange(boolean isConfigurationChanged) {
        if (isConfigurationChanged) {
            if (!uiUpdateInProgress) {
                setCancelSaveLayoutVisibility(true);
            }
        } else {
            setCancelSaveLayoutVisibility(false);
        }

        this.uiUpdateInProgress = isConfigurationChanged;
    }

    private void enableHandWashFromSwitch(boolean isChecked) {
        handWashDataHelper.updateEnabled(isChecked);
        boolean isConfigChanged = handWashDataHelper.isUpdateAvailableInTempData();
        // This path skips setUIUpdateInProgressFromUIChange because initView already shows or
        // hides the Save/Cancel row from the same flag.
        uiUpdateInProgress = isConfigChanged;
        initView(isConfigChanged);
    }

    private ConnectionManager.IEvents mConnectionManager =
            new ConnectionManager.IEvents() {
                @Override
                public void onConnected() {
                    Log.i(TAG, "onConnected: ");
                }

                @Override
                public void onDisconnected() {
                    Log.i(TAG, "onDisconnected: ");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }

                @Override
                public void onReceived(Intent data) {
                }
            };

    /**
     * Checks the connection once at view creation. Later drops are handled by the subscription's
     * onDisconnected.
     */
    private void finishActivityIfDisconnected() {
        if (!HostManagerUtils.isBTConnected(getContext())) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
