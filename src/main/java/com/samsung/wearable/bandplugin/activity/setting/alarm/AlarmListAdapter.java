/*
 * Shows the band's alarms in a RecyclerView that has two modes: list mode, where each row carries
 * an on/off switch, and delete mode, where each row carries a checkbox. In list mode a switch
 * change stores the alarm in mAlarmForUpdate and flips its active flag. It then shows a spinner,
 * blocks touch on the window, registers a broadcast receiver and sends the update through the host
 * manager interface. The acknowledgement broadcast either refreshes and restyles the row, or
 * reverts the flag and offers a retry dialog. A long click calls switchToDeleteMode, which builds
 * a per-id check map, hands it to the owning fragment and rebinds every row. mAlarmForUpdate,
 * mBlockCheckChange and mFailDialog are single adapter fields shared by all holders, so they track
 * one update at a time.
 */
package com.samsung.wearable.bandplugin.activity.setting.alarm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.hostmanager.aidl.BandAlarm;

import java.util.ArrayList;

public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapter.ViewHolder> {

    private static final String TAG = "AlarmListAdapter";

    private Activity mActivity;
    /**
     * Maps alarm id to delete-mode selection; it is built by initAlarmChecked or supplied through
     * setmAlarmChecked, and an id missing from the map reads as false.
     */
    private SparseBooleanArray mAlarmChecked;
    private HostManagerInterface mHostManagerInterface;
    private CommonDialog mFailDialog = null;
    private AlarmListFragment mView;
    /**
     * The alarm whose on/off request is in flight; it is set by handleSwitchClick and cleared once
     * the acknowledgement is handled or the failure dialog is cancelled.
     */
    private BandAlarm mAlarmForUpdate = null;
    /**
     * When true, the next switch callback is swallowed and resets this flag; this lets code set
     * the switch's state without sending another request.
     */
    private boolean mBlockCheckChange = false;
    /**
     * Read when holders are created, when the view type is chosen and at bind time, so a change
     * only reaches the rows through a rebind such as notifyDataSetChanged.
     */
    private boolean deleteMode = false;
    /**
     * The adapter's own copy of the alarms: the constructor and setmAlarmList both copy the list
     * they receive rather than keep it.
     */
    private ArrayList<BandAlarm> mAlarmList;

    /**
     * ViewHolder is a container class to store info for each item view in RecyclerView
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Handles the band's reply to an on/off request. It is registered just before each request
         * and unregistered on both the success and the failure path, so it is only active while a
         * request is pending.
         */
        private BroadcastReceiver mTurnOnOffAckReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action == null) {
                    Log.e(TAG, "Action is null");
                    return;
                }
                Log.i(TAG, "action: " + action);
                if (action.equals("android.intent.hostmanager.action.ALARM_ADD_NOTIFICATION")) {
                    boolean success = intent.getBooleanExtra("success", false);
                    Log.i(TAG, "success: " + success);

                    if (success) {
                        // A repeat value of 0 is re-read from the host by id, and the list entry
                        // is replaced so the row shows the host's current copy; if the lookup
                        // throws, the old object is kept and only logged.
                        if ((AlarmListAdapter.this.mAlarmForUpdate != null) && (AlarmListAdapter.this.mAlarmForUpdate.getRepeatVal() == 0)) {
                            try {
                                AlarmListAdapter.this.mAlarmForUpdate = AlarmListAdapter.this.getHostManagerInterface().getBandAlarmByAlarmId(AlarmListAdapter.this.mAlarmForUpdate.getAlarmId());
                                AlarmListAdapter.this.updateUpdatedAlarmInAdapter(AlarmListAdapter.this.mAlarmForUpdate.getAlarmId());
                            } catch (Exception e) {
                                Log.i(TAG, "onReceive: get alarm by id: " + AlarmListAdapter.this.mAlarmForUpdate.getAlarmId()
                                        + ". Error: " + e);
                            }
                        }

                        if (AlarmListAdapter.this.mAlarmForUpdate != null) {
                            AlarmUtil.changeStyleBasedOnSwitchOnOff(AlarmListAdapter.this.mView.getContext(), ViewHolder.this.timeAMPMLayout,
                                    ViewHolder.this.alertDaysLayout, ViewHolder.this.alertSingleDayLayout, AlarmListAdapter.this.mAlarmForUpdate);
                        }
                        setLoadingBarVisibility(false);
                        unregisterTurnOnOffAckReceiver();

                        // The toast is shown only when the alarm ended up active; the after_day,
                        // after_hour and after_min extras default to 0 when absent, and AlarmUtil
                        // turns them into the message.
                        if ((AlarmListAdapter.this.mAlarmForUpdate != null) && AlarmListAdapter.this.mAlarmForUpdate.isAlarmActive()) {
                            int days = intent.getIntExtra("after_day", 0);
                            int hours = intent.getIntExtra("after_hour", 0);
                            int mins = intent.getIntExtra("after_min", 0);
                            Log.i(TAG, "days: " + days + ", hours: " + hours + ", mins: " + mins);
                            Toast.makeText(AlarmListAdapter.this.mActivity.getApplicationContext(),
                                    AlarmUtil.getSuccessPopupString(AlarmListAdapter.this.mActivity.getApplicationContext(), days, hours, mins),
                                    Toast.LENGTH_SHORT).show();
                        }

                        // Clearing both fields ends the update cycle, so the next switch change
                        // starts fresh.
                        AlarmListAdapter.this.mAlarmForUpdate = null;
                        AlarmListAdapter.this.mBlockCheckChange = false;
                    } else {
                        // An older failure dialog is dismissed and dropped first, so at most one
                        // is referenced at a time.
                        if (AlarmListAdapter.this.mFailDialog != null) {
                            if (AlarmListAdapter.this.mFailDialog.isShowing()) {
                                AlarmListAdapter.this.mFailDialog.cancel();
                            }
                            AlarmListAdapter.this.mFailDialog = null;
                        }
                        // Undoes the flip made in sendRequestToUpdate, so the stored alarm again
                        // matches the band's unchanged state.
                        if (AlarmListAdapter.this.mAlarmForUpdate != null) {
                            AlarmListAdapter.this.mAlarmForUpdate.setAlarmActive(!AlarmListAdapter.this.mAlarmForUpdate.isAlarmActive());
                        }
                        setLoadingBarVisibility(false);
                        unregisterTurnOnOffAckReceiver();
                        // The new dialog offers Cancel, which restores the switch, and Try again,
                        // which resends the request.
                        AlarmListAdapter.this.mFailDialog = new CommonDialog(context, 0, 0, 3);
                        AlarmListAdapter.this.mFailDialog.createDialog();
                        AlarmListAdapter.this.mFailDialog.setCancelBtnListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                if (AlarmListAdapter.this.mFailDialog != null) {
                                    if (AlarmListAdapter.this.mFailDialog.isShowing()) {
                                        AlarmListAdapter.this.mFailDialog.cancel();
                                    }
                                    AlarmListAdapter.this.mFailDialog = null;
                                }
                                // The switch still shows the value the user picked, so it is reset
                                // to the reverted state; raising mBlockCheckChange first makes the
                                // resulting callback return early instead of sending a new
                                // request.
                                if (AlarmListAdapter.this.mAlarmForUpdate != null) {
                                    AlarmListAdapter.this.mBlockCheckChange = true;
                                    ViewHolder.this.alarmSwitch.setChecked(AlarmListAdapter.this.mAlarmForUpdate.isAlarmActive());
                                }
                                AlarmListAdapter.this.mBlockCheckChange = false;
                                AlarmListAdapter.this.mAlarmForUpdate = null;

                            }
                        });
                        AlarmListAdapter.this.mFailDialog.setOkBtnListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                if (AlarmListAdapter.this.mFailDialog != null) {
                                    if (AlarmListAdapter.this.mFailDialog.isShowing()) {
                                        AlarmListAdapter.this.mFailDialog.cancel();
                                    }
                                    AlarmListAdapter.this.mFailDialog = null;
                                }
                                // mAlarmForUpdate is still set and already reverted, so
                                // sendRequestToUpdate flips it again and repeats the same request.
                                sendRequestToUpdate();

                            }
                        });
                        AlarmListAdapter.this.mFailDialog.setMessage(AlarmListAdapter.this.mActivity.getResources().getString(
                                R.string.could_not_turn_on_off_alarm_popup));
                        AlarmListAdapter.this.mFailDialog.setTextToCancelBtn(AlarmListAdapter.this.mActivity.getResources().getString(
                                R.string.cancel_button));
                        AlarmListAdapter.this.mFailDialog.setTextToOkBtn(AlarmListAdapter.this.mActivity.getResources().getString(
                                R.string.try_again_button));
                        if (!AlarmListAdapter.this.mFailDialog.isShowing()) {
                            AlarmListAdapter.this.mFailDialog.show();
                        }
                    }
                }
            }
        };

        private SwitchCompat alarmSwitch;
        private RelativeLayout timeAMPMLayout;
        private TextView alertSingleDayLayout;
        private LinearLayout alertDaysLayout;
        private LinearLayout clickableLayout;
        private ProgressBar loadingProgressBar;
        private CardView itemView;
        public CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            this.clickableLayout = (LinearLayout) itemView.findViewById(R.id.clickable_area);
            this.timeAMPMLayout = (RelativeLayout) itemView.findViewById(R.id.alarm_item_time_ampm_layout);
            this.alertDaysLayout = (LinearLayout) itemView.findViewById(R.id.alarm_item_days_layout);
            this.alertSingleDayLayout = (TextView) itemView.findViewById(R.id.alarm_item_single_day_layout);
            // Delete rows have only a checkbox and list rows have only the switch and spinner, so
            // the fields for the other mode stay null; this matches the layout picked in
            // onCreateViewHolder for the same mode.
            if (deleteMode) {
                this.checkBox = (CheckBox) itemView.findViewById(R.id.cb);
            } else {
                this.loadingProgressBar = (ProgressBar) itemView.findViewById(R.id.switch_loading_progressbar);
                this.alarmSwitch = (SwitchCompat) itemView.findViewById(R.id.alarm_onoff_switch);
            }

            this.itemView = (CardView) itemView;
        }

        /**
         * This will register a receiver to receive the response for the alarm switch change
         */
        private void registerTurnOnOffAckReceiver() {
            IntentFilter intentf = new IntentFilter();
            intentf.addAction("android.intent.hostmanager.action.ALARM_ADD_NOTIFICATION");
            // On API 33 and later, registerReceiver needs an explicit export flag for a receiver
            // listening to another process's broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AlarmListAdapter.this.mActivity.registerReceiver(this.mTurnOnOffAckReceiver, intentf,
                        null, null, Context.RECEIVER_EXPORTED);
            } else {
                AlarmListAdapter.this.mActivity.registerReceiver(this.mTurnOnOffAckReceiver, intentf);
            }
        }

        private void sendRequestToUpdate() {
            if (AlarmListAdapter.this.mAlarmForUpdate != null) {
                // The flag is flipped before sending, so the request carries the new state. If any
                // step throws, the flip is undone, the spinner is hidden and the receiver is
                // unregistered. Example: an active alarm becomes inactive here, and a thrown
                // exception makes it active again.
                AlarmListAdapter.this.mAlarmForUpdate.setAlarmActive(!AlarmListAdapter.this.mAlarmForUpdate.isAlarmActive());
                try {
                    setLoadingBarVisibility(true);
                    registerTurnOnOffAckReceiver();
                    AlarmListAdapter.this.getHostManagerInterface().updateAlarmRequestFromUI(AlarmListAdapter.this.mAlarmForUpdate);
                } catch (Exception e) {
                    Log.i(TAG, "sendRequestToUpdate() - Error while updating alarm: " + AlarmListAdapter.this.mAlarmForUpdate.toString()
                            + ". Error: " + e);
                    AlarmListAdapter.this.mAlarmForUpdate.setAlarmActive(!AlarmListAdapter.this.mAlarmForUpdate.isAlarmActive());
                    setLoadingBarVisibility(false);
                    unregisterTurnOnOffAckReceiver();
                }
            } else {
                Log.e(TAG, "sendRequestToUpdate() - mAlarmForUpdate == null");
            }
        }

        private void setLoadingBarVisibility(boolean on) {
            if (on) {
                // The switch is hidden by alpha rather than visibility, so it keeps its space
                // while the spinner shows in its place.
                this.alarmSwitch.setAlpha(0f);
                this.loadingProgressBar.setVisibility(ProgressBar.VISIBLE);
                // FLAG_NOT_TOUCHABLE makes the whole window ignore touches until the flag is
                // cleared on the false branch, which the ack, failure and error paths all reach.
                AlarmListAdapter.this.mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                this.alarmSwitch.setAlpha(1f);
                this.loadingProgressBar.setVisibility(ProgressBar.GONE);
                AlarmListAdapter.this.mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            // Reports the pending state to the fragment, which is told on both show and hide.
            AlarmListAdapter.this.mView.setUpdateInProgress(on);
        }

        private void unregisterTurnOnOffAckReceiver() {
            AlarmListAdapter.this.mActivity.unregisterReceiver(this.mTurnOnOffAckReceiver);
        }

        /**
         * Stores the alarm to update and sends the on/off request for it.
         */
        public void handleSwitchClick(BandAlarm alarm) {
            Log.i(TAG, "handleSwitchClick for alarm: " + alarm.getAlarmId());
            // Stores the alarm in a field shared by all holders, so the receiver and the dialog
            // callbacks can reach it after this call returns.
            AlarmListAdapter.this.mAlarmForUpdate = alarm;

            sendRequestToUpdate();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the list layout and type 0 the delete layout in onCreateViewHolder.
        if (!deleteMode) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     *
     * onCreateViewHolder is called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     *
     * You need to inflate the XML resource using the parent's context
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i(TAG, "onCreateViewHolder: ");
        View alarmItemLayout;
        // viewType comes from getItemViewType, so 0 means delete mode and any other value gives
        // the list row.
        if (viewType == 0) {
            alarmItemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_delete_item,
                    parent, false);
        } else {
            alarmItemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_list_item,
                    parent, false);
        }

        return new ViewHolder(alarmItemLayout);
    }

    @Override
    public void onBindViewHolder(AlarmListAdapter.ViewHolder holder, final int position) {
        /**
         * onBindViewHolder will be called by RecyclerView so it can display the data at the specified position.
         *
         * Tasks to be performed
         * 1. Update the contents of the item view to reflect the item at the given position.
         * 2. Set the switch and layout style based on the alarm
         * 3. Set click listener as multiple views are clickable
         */

        Log.i(TAG, "onBindViewHolder: ");
        // The holder's adapter position is used instead of the position argument, and is captured
        // for the listeners below, which read the alarm at that index when they fire.
        int currentPos = holder.getAdapterPosition();
        final BandAlarm alarm = this.mAlarmList.get(currentPos);
        final int id = alarm.getAlarmId();
        Log.i(TAG, "onBindViewHolder: alarm long click position: " + currentPos);

        // Set Switch ON or OFF and background color
        if (!deleteMode) {
            // The old listener is removed before initAlarmItem sets the switch's state, so a
            // recycled row does not fire a request for the alarm it showed before.
            holder.alarmSwitch.setOnCheckedChangeListener(null);
        }
        initAlarmItem(holder, alarm);

        /* Set click listener for the cardview `clickable_area` */
        holder.clickableLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(TAG, "onBindViewHolder: onClick: alarm click");
                if (deleteMode) {
                    // The checkbox is toggled in code from the row click; the local map, the
                    // fragment and the card background all get the same new value.
                    boolean newChecked = !holder.checkBox.isChecked();
                    Log.i(TAG, "onBindViewHolder: onClick: delete mode: alarmId: " + id + "newChecked: " + newChecked + "pos: " + currentPos);
                    if (newChecked) {
                        SALogUtil.insertSALog("813", 8110L, "Select item", "Not select->Select");
                    } else {
                        SALogUtil.insertSALog("813", 8110L, "Not select item", "Select->Not select");
                    }
                    holder.checkBox.setChecked(newChecked);
                    // Keyed by alarm id, not position, so the selection stays with the alarm
                    // across rebinds.
                    mAlarmChecked.put(id, newChecked);

                    mView.setAlarmChecked(id, newChecked);

                    AlarmUtil.setAlarmItemBg(AlarmListAdapter.this.mView.getContext(), holder.itemView, newChecked);


                } else {
                    SALogUtil.insertSALog("811", 8103L, "Alarm list_Detail");
                    SALogUtil.registerPrefDetailSALog(mView.getContext(), "8105", mAlarmList.size());
                    AlarmUtil.openAddAlarmFragment(AlarmListAdapter.this.mActivity, id, 1);
                }
            }
        });

        /**
         * set long clicklistener to activate delete mode with corresponding id getting
         * click in the LinearLayout
         */
        holder.clickableLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.i(TAG, "onBindViewHolder: onLongClick: alarm long click position: " + currentPos);
                if (!deleteMode) {
                    // Passes the alarm under the pressed row as the first checked item; while
                    // already in delete mode the long click is still consumed but does nothing.
                    int alarmId = mAlarmList.get(currentPos).getAlarmId();
                    switchToDeleteMode(alarmId);
                }
                return true;
            }
        });

        if (!deleteMode) {
            holder.alarmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.i(TAG, "onCheckedChanged(" + isChecked + ")");
                    if (isChecked) {
                        SALogUtil.insertSALog("811", 8104L, "Alarm list_Switch", "Off->On");
                    } else {
                        SALogUtil.insertSALog("811", 8104L, "Alarm list_Switch", "On->Off");
                    }

                    // A programmatic setChecked from the failure-cancel path lands here; the flag
                    // is cleared and no request is sent.
                    if (mBlockCheckChange) {
                        Log.i(TAG, "mBlockCheckChange == true, ignoring check change");
                        mBlockCheckChange = false; // reset the state
                        return;
                    }

                    // Send the on/off update request for this alarm to the band
                    holder.handleSwitchClick(mAlarmList.get(currentPos));

                    // Set after the request is sent, and cleared again by the success path of the
                    // receiver or by the failure dialog's Cancel.
                    mBlockCheckChange = true;
                }
            });
        }
    }

    private void initAlarmItem(ViewHolder holder, BandAlarm alarm) {
        Log.i(TAG, "initAlarmItem: ");
        /* Get the ViewHolder objects for this alarm item */
        SwitchCompat switchObj = holder.alarmSwitch;
        RelativeLayout timeAMPMLayout = holder.timeAMPMLayout;
        TextView singleDayLayout = holder.alertSingleDayLayout;
        LinearLayout multipleDaysLayout = holder.alertDaysLayout;

        if (deleteMode) {
            Log.i(TAG, "initAlarmItem: delete mode");
            AlarmUtil.initAlarmItem(mActivity, alarm, timeAMPMLayout, singleDayLayout, multipleDaysLayout);
            int id = alarm.getAlarmId();
            // SparseBooleanArray.get returns false for an id that was never put, so alarms missing
            // from the map show unchecked.
            boolean checked = mAlarmChecked.get(id);
            holder.checkBox.setChecked(checked);
            CardView cardView = holder.itemView;
            AlarmUtil.setAlarmItemBg(mView.getContext(), cardView, checked);

        } else {
            Log.i(TAG, "initAlarmItem: list mode");
            // Hides any spinner left from earlier use of this holder; on the false branch it also
            // clears the window touch block and reports no update in progress.
            holder.setLoadingBarVisibility(false);

            AlarmUtil.initAlarmItem(mActivity, alarm, switchObj, timeAMPMLayout, singleDayLayout,
                    multipleDaysLayout);
        }
    }

    /**
     * Constructor
     * @param view
     * @param arrayList
     */
    public AlarmListAdapter(AlarmListFragment view, ArrayList<BandAlarm> arrayList) {
        this.mView = view;
        this.mActivity = this.mView.getActivity();
        // A copy is kept, so later changes to the caller's list do not reach the adapter.
        this.mAlarmList = new ArrayList<>(arrayList);
    }

    @Override
    public int getItemCount() {
        return this.mAlarmList.size();
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    private HostManagerInterface getHostManagerInterface() {
        // The host interface instance is fetched on first use and cached; destroyAdapter clears
        // the cache.
        if (this.mHostManagerInterface == null) {
            this.mHostManagerInterface = HostManagerInterface.getInstance();
        }

        return this.mHostManagerInterface;
    }

    private void initAlarmChecked(int alarmId) {
        this.mAlarmChecked = new SparseBooleanArray();
        // Every alarm gets an entry, with only the chosen id true; for ids 3, 5 and 8 with 5
        // chosen the map is {3:false, 5:true, 8:false}. A repeated id keeps the value of its last
        // put.
        for (BandAlarm alarm : mAlarmList) {
            if (alarm.getAlarmId() == alarmId) {
                mAlarmChecked.put(alarm.getAlarmId(), true);
            } else {
                mAlarmChecked.put(alarm.getAlarmId(), false);
            }
        }
    }

   public void setmAlarmChecked(SparseBooleanArray arr) {
        this.mAlarmChecked = arr;
   }

    public void setmAlarmList(ArrayList<BandAlarm> arr) {
        // Replaces the data with a copy but does not notify the RecyclerView, so the caller must
        // trigger a refresh.
        this.mAlarmList = new ArrayList<>(arr);
    }

    private void updateUpdatedAlarmInAdapter(int updatedAlarmId) {
        // Replaces only the first entry with the matching id, then stops; if none matches, the
        // list is left as it was.
        for (int i = 0; i < mAlarmList.size(); i++) {
            if (mAlarmList.get(i).getAlarmId() == updatedAlarmId) {
                mAlarmList.set(i, mAlarmForUpdate);
                break;
            }
        }
    }

    public void switchToDeleteMode(int selectedId) {
        // The mode flag is set before notifyDataSetChanged, so the rebind picks view type 0 and
        // inflates delete rows with checkboxes.
        deleteMode = true;
        initAlarmChecked(selectedId);
        mView.initDeleteMode(mAlarmChecked);
        notifyDataSetChanged();

    }

    /**
     * Drops the adapter's references and empties its map and list; after this mAlarmList is null,
     * so the adapter must not be bound or counted again.
     */
    public void destroyAdapter() {

        if (this.mActivity != null) {
            this.mActivity = null;
        }
        if (this.mView != null) {
            this.mView = null;
        }

        if (this.mHostManagerInterface != null) {
            this.mHostManagerInterface = null;
        }

        if (this.mFailDialog != null) {
            this.mFailDialog = null;
        }

        if (this.mAlarmForUpdate != null) {
            this.mAlarmForUpdate = null;
        }

        if (this.mAlarmChecked != null) {
            this.mAlarmChecked.clear();
            this.mAlarmChecked = null;
        }

        if (this.mAlarmList != null) {
            this.mAlarmList.clear();
            this.mAlarmList = null;
        }
    }

}
