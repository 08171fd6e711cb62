/*
 * Shows the band's alarms in a list, lets the user add one (up to ten) or pick several in a
 * selection mode, and sends the chosen ids to the host manager for deletion. Each resume fetches
 * the list from the host manager in initAlarmList, and updateEmptyScreen binds it to a new
 * AlarmListAdapter or shows an empty screen instead. The adapter reports whether it is in delete
 * mode. In that mode the action bar's custom view becomes a select-all toolbar, and mAlarmChecked,
 * keyed by alarm id, drives the selected count and the bottom delete button. A broadcast receiver
 * reports the delete result: success returns to list mode, failure offers a retry dialog, and
 * deleteInProgress blocks back handling in between.
 */
package com.samsung.wearable.bandplugin.activity.setting.alarm;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.wearable.bandplugin.ConnectionManager;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.IBackPressListener;
import com.samsung.wearable.bandplugin.activity.setting.items.LargeSizeTextView;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.pm.apprating.AppRatingSettings;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.uhm.framework.ui.base.GeneralActivity;
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Objects;

public class AlarmListFragment extends BaseFragment implements IBackPressListener {
    private static final String TAG = "AlarmListFragment";

    public static final String ALARM_PRESSED_EXTRA = "ALARM_PRESSED_EXTRA";
    /**
     * Mode values for AlarmUtil.openAddAlarmFragment. This screen only passes ADD_MODE, together
     * with -1 as the alarm id.
     */
    public static final int EDIT_MODE = 1;
    public static final int ADD_MODE = 0;

    public static final String ALARM_EDIT_ADD_ACTION_EXTRA = "ALARM_EDIT_ADD_ACTION_EXTRA";

    /**
     * Limit checked in addAlarm. At ten or more alarms a toast is shown instead of the add screen.
     */
    private static final int MAX_ALARM_COUNT = 10;

    /**
     * The list as returned by the host manager. It is replaced on each resume and on each handled
     * dismiss broadcast, and initAlarmList never leaves it null.
     */
    private ArrayList<BandAlarm> mAlarmList;
    private RecyclerView mRecyclerView;
    private LinearLayout mEmptyView;
    private RelativeLayout mRecyclerViewLayout;
    private AlarmListAdapter mListAdapter;
    private HostManagerInterface mHostManagerInterface;
    private RelativeLayout mLoadingProgressbar = null;
    private CommonDialog mFailDialog = null;
    private ImageView mAddMenuItem;
    private ImageView mDeleteMenuItem;
    private RelativeLayout mDeleteView;
    /**
     * True while a delete request is waiting for its acknowledgement. During that time
     * onBackPressed returns false without doing anything, so the screen cannot be left mid-delete.
     */
    private boolean deleteInProgress = false;
    private View mDeleteToolbarLayout;
    private LargeSizeTextView mSelectedCountView;
    private CheckBox mSelectAllCheckBox;
    /**
     * Selection keyed by alarm id, not by list position. Entries set to false stay in the array,
     * so every count goes by value rather than by size.
     */
    private SparseBooleanArray mAlarmChecked;
    private View mSelectAllView;

    /**
     * Set from outside through setUpdateInProgress. While it is true, the dismiss broadcast does
     * not reload the list.
     */
    private boolean updateInProgress = false;

    /**
     * Kept so that initActionBar can remove the previous listener before adding a new one, because
     * initActionBar runs again on every return to list mode.
     */
    private AppBarLayout.OnOffsetChangedListener mAppBarOffsetListener;

    /**
     * Handles two host manager broadcasts: a delete acknowledgement carrying a boolean "success"
     * extra, and an alarm dismiss notice that reloads the list.
     */
    private BroadcastReceiver mDeleteAckReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();

            if (action == null) {
                Log.e(TAG, "Action is null");
            } else {
                Log.i(TAG, "onUIUpdateReceive() - action: " + action);

                if (action.equals("android.intent.hostmanager.action.ALARM_DELETE_NOTIFICATION")) {

                    // A missing extra counts as failure.
                    boolean result = intent.getBooleanExtra("success", false);
                    deleteInProgress = false;

                    if (result) {
                        // deleteInProgress is already cleared, so onBackPressed here leaves delete
                        // mode through changeToListMode, which reloads the list.
                        AppRatingSettings.addCount(context, 1, false);
                        onBackPressed();
                    } else {

                        // Cancel clears the flag and dismisses the dialog, and the dismiss
                        // listener then calls onBackPressed, which returns to list mode. Try again
                        // sets deleteInProgress before dismissing, so that same onBackPressed
                        // returns early, delete mode stays, and deleteFromList resends the same
                        // selection.
                        mFailDialog = new CommonDialog(context, 0, 0, 3);
                        mFailDialog.createDialog();
                        mFailDialog.setCancelBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteInProgress = false;
                                dismissDialogIfShowing();
                            }
                        });

                        mFailDialog.setOkBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteInProgress = true;
                                dismissDialogIfShowing();
                                deleteFromList();
                            }
                        });
                        mFailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                onBackPressed();
                            }
                        });

                        mFailDialog.setMessage(getResources().getString(R.string.could_not_delete_alarm_popup));
                        mFailDialog.setTextToCancelBtn(getResources().getString(R.string.cancel_button));
                        mFailDialog.setTextToOkBtn(getResources().getString(R.string.try_again_button));
                        if (!mFailDialog.isShowing()) {
                            mFailDialog.show();
                        }
                    }
                } else if (action.equals("android.intent.hostmanager.action.ALARM_DISMISS_NOTIFICATION") && (mListAdapter == null || !mListAdapter.isDeleteMode()) && !updateInProgress) {
                    initAlarmList();
                    // -1 means there is no scroll target.
                    updateEmptyScreen(-1);
                }
            }
        }
    };

    /**
     * Only the disconnect event is acted on.
     */
    private ConnectionManager.IEvents mConnectionManager = new ConnectionManager.IEvents() {

        @Override
        public void onReceived(Intent intent) {

        }

        @Override
        public void onDisconnected() {

            Log.i(TAG, "mConnectionManager: onDisconnected: finishing activity");

            getActivity().finish();
        }

        @Override
        public void onConnected() {

        }
    };

    public AlarmListFragment() {
    }

    /**
     * Builds a fresh listener on each call. Callers detach the listener around programmatic
     * setChecked calls, so those calls do not select or deselect every alarm.
     */
    private CompoundButton.OnCheckedChangeListener getCheckedChangeListenerForCheckAll(){
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                SALogUtil.insertSALog("813", 8109L, "Select all");
                if (b) {
                    selectAll();
                } else {
                    deselectAll();
                }
                // Passing true leaves the select-all box as the user just set it, instead of
                // recomputing it from the counts.
                updateSelectionMenu(true);
            }
        };
    }

    /**
     * If the host manager call throws, the previous list is kept, or an empty one if there was
     * none. mAlarmChecked is created only once and is not cleared here.
     */
    private void initAlarmList() {
        Log.i(TAG, "initAlarmList: ");
        try {
            mAlarmList = getHostManagerInterface().getAllBandAlarms();
        } catch (Exception e) {
            Log.i(TAG, "initAlarmList: Error while getting alarm list from host manager. Error: " + e);
        } finally {
            if (mAlarmList == null) {
                mAlarmList = new ArrayList<>();
            }
            if (mAlarmChecked == null) {
                mAlarmChecked = new SparseBooleanArray();
            }
        }
    }

    /**
     * Returns true only when the activity is finished. Hiding the loading bar also clears the
     * FLAG_NOT_TOUCHABLE set by deleteFromList. In delete mode it goes back to list mode instead
     * of leaving.
     */
    @Override
    public boolean onBackPressed() {

        if (deleteInProgress) {
            return false;
        }

        setLoadingBarVisibility(false);

        if (mListAdapter != null && mListAdapter.isDeleteMode()) {
            changeToListMode();
            return false;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");

        // The activity is finished when HostManagerUtils.isBTConnected reports false, but the view
        // is still built and returned.
        if (!HostManagerUtils.isBTConnected(getContext())) {
            getActivity().finish();
        }
        if (getActivity() != null) {
            getActivity().setTitle(getActivity().getResources().getString(R.string.app_name_alarm));
        }

        // Subscribed here and unsubscribed in onDestroy.
        ConnectionManager.getInstance().subscribe(mConnectionManager);

        View rootView = inflater.inflate(R.layout.alarm_list, container, false);
        mEmptyView = (LinearLayout) rootView.findViewById(R.id.no_alarms_screen);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.alarm_item_list);
        mRecyclerViewLayout = (RelativeLayout) rootView.findViewById(R.id.alarm_list_recycler_view_layout);

        // inflate delete_layout_bottom at bottom of the screen using bottom_btn layout
        LayoutInflater inflaterDelete = LayoutInflater.from(getActivity());
        ((GeneralActivity) getActivity()).getBottomBtnLayout().setVisibility(View.VISIBLE);
        // The activity's shared bottom area is emptied before this screen's delete button is
        // added, so it holds only that button.
        ViewGroup deleteContainer = ((GeneralActivity) getActivity()).getBottomBtnLayout();
        View deleteView = inflaterDelete.inflate(R.layout.delete_layout_bottom, deleteContainer, false);
        deleteContainer.removeAllViews();
        deleteContainer.addView(deleteView);

        mLoadingProgressbar = (RelativeLayout) rootView.findViewById(R.id.loading_progressbar);
        mDeleteView = (RelativeLayout) deleteView.findViewById(R.id.delete_layout);

        mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counts the selected ids for the log, then deleteFromList reads them again.
                SALogUtil.insertSALog("813", 8112L, "Delete", String.valueOf(getAlarmsToDelete().size()));
                deleteFromList();
            }
        });

        // The receiver stays registered from here until onDestroy.
        registerUIUpdateReceiver();

        // Binds the add and delete icons. The list itself is filled later, in onResume.
        initActionBar(getString(R.string.app_name_alarm));
        setUpButtonListener("811");

        return rootView;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        // Unregistered before super.onDestroy. After that, freeMemory drops the view, data and
        // adapter references.
        unregisterUIUpdateReceiver();
        super.onDestroy();

        ConnectionManager.getInstance().unsubscribe(mConnectionManager);
        freeMemory();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // In delete mode the icons are left as they are. Otherwise they show only when the list
        // has alarms.
        if (mListAdapter != null && mListAdapter.isDeleteMode()) {
            return;
        }

        if (mListAdapter == null || !mListAdapter.isDeleteMode()) {
            if (mAlarmList == null || mAlarmList.isEmpty()) {
                mAddMenuItem.setVisibility(View.GONE);
                mDeleteMenuItem.setVisibility(View.GONE);
            } else {
                mAddMenuItem.setVisibility(View.VISIBLE);
                mDeleteMenuItem.setVisibility(View.VISIBLE);
            }
        } else {
            mAddMenuItem.setVisibility(View.GONE);
            mDeleteMenuItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume: ");
        super.onResume();

        setUpButtonListener("811");
        // In delete mode only the selection texts are refreshed, so the checked set survives.
        if (mListAdapter != null && mListAdapter.isDeleteMode()) {
            updateSelectionMenu(false);
        } else {
            // Outside delete mode the bottom delete button is hidden and the list is fetched
            // again.
            mDeleteView.setVisibility(View.GONE);
            initAlarmList();
            int alarmIdToUpdate = AlarmUtil.getAddedUpdatedAlarmIdFromPref(getContext());
            // The stored id is reset to -1 right after it is read, so the scroll to it happens
            // once.
            AlarmUtil.updateAddedUpdatedAlarmIdInPref(getContext(), -1);
            updateEmptyScreen(getPositionToScrollTo(alarmIdToUpdate));
        }
    }

    private void onAddAlarmClick() {

        SALogUtil.insertSALog("811", 8101L, "Add");
        Log.i(TAG, "onOptionsItemSelected: add alarm menu clicked");
        addAlarm();
    }

    private void onDeleteAlarmClick() {
        SALogUtil.insertSALog("811", 8102L, "Delete");
        Log.i(TAG, "onOptionsItemSelected: delete alarm menu clicked");
        // Switching is handed to the adapter, which updateEmptyScreen creates only for a non-empty
        // list.
        mListAdapter.switchToDeleteMode(-1);
    }

    @Override
    public void initActionBar(String title) {
        super.initActionBar(title);

        final View customView;
        final TextView titleTextView;

        final ActionBar actionBar = getSupportActionBar();
        // Replaces the action bar content with the alarm toolbar that holds the title and the add
        // and delete icons.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setCustomView(R.layout.actionbar_alarm_menu);
        // Must come after setCustomView, so the placeholder ends up behind this view.
        putTitlePlaceholderLast();

        customView = actionBar.getCustomView();
        ViewGroup.LayoutParams params = customView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        customView.setLayoutParams(params);

        mAddMenuItem = customView.findViewById(R.id.btn_addAlarm);
        mDeleteMenuItem = customView.findViewById(R.id.btn_deleteAlarm);

        mAddMenuItem.setOnClickListener(v -> onAddAlarmClick());

        mDeleteMenuItem.setOnClickListener(v -> onDeleteAlarmClick());

        // A null list, which is the state before the first resume, leaves both icons visible. Only
        // an empty list hides them.
        mAddMenuItem.setVisibility(mAlarmList != null && mAlarmList.size() == 0 ? View.GONE : View.VISIBLE);
        mDeleteMenuItem.setVisibility(mAlarmList != null && mAlarmList.size() == 0 ? View.GONE : View.VISIBLE);

        titleTextView = customView.findViewById(R.id.title_toolbar);
        titleTextView.setText(title);
        titleTextView.setFocusable(true);
        titleTextView.setSelected(true);
        ((GeneralActivity) getActivity()).getExtendedActionBar().setTitle(title);

        if (mAppBarOffsetListener != null) {
            ((GeneralActivity) getActivity()).getAppBar().removeOnOffsetChangedListener(mAppBarOffsetListener);
        }
        // Alpha equals the collapsed fraction. With a total scroll range of 300 and an offset of
        // -150 the title and count are at 0.5. They are opaque when fully collapsed and invisible
        // when expanded.
        mAppBarOffsetListener = (appBarLayout, verticalOffset) -> {

            Log.i(TAG, "verticalOffset: " + verticalOffset);
            Log.i(TAG, "total scroll: " + appBarLayout.getTotalScrollRange());
            float percentage = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
            titleTextView.setAlpha(percentage);
            if (mSelectedCountView != null) {
                mSelectedCountView.setAlpha(percentage);
            }
        };
        ((GeneralActivity) getActivity()).getAppBar().addOnOffsetChangedListener(mAppBarOffsetListener);
    }

    /**
     * Takes the adapter's checked map as the shared selection state. The select-all toolbar is
     * inflated on first entry only and reused after that. It is swapped in as the custom view
     * without the up arrow, and its texts are then set from the current counts.
     */
    @SuppressLint("InflateParams")
    public void initDeleteMode(final SparseBooleanArray alarmsChecked) {

        mAlarmChecked = alarmsChecked;
        if (mDeleteToolbarLayout == null) {
            mDeleteToolbarLayout = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_alarm_selectall_checkbox, null);
            mSelectAllCheckBox = mDeleteToolbarLayout.findViewById(R.id.select_all_checkbox);
            mSelectedCountView = mDeleteToolbarLayout.findViewById(R.id.select_all_textview);
            // Typeface is looked up by family name.
            mSelectedCountView.setTypeface(Typeface.create("roboto-regular", Typeface.NORMAL));
            mSelectAllView = mDeleteToolbarLayout.findViewById(R.id.custom_layout);
            mSelectAllCheckBox.setOnCheckedChangeListener(getCheckedChangeListenerForCheckAll());
        }

        getSupportActionBar().setCustomView(mDeleteToolbarLayout);
        putTitlePlaceholderLast();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        updateSelectionMenu(false);
        Objects.requireNonNull((AppCompatActivity) getActivity()).supportInvalidateOptionsMenu();
    }

    /**
     * The collapsing bar's title keeps a full-width placeholder in the toolbar from its first
     * layout on, and a custom view set after it gets no room. Turning the title off and on again
     * puts the placeholder back after the custom view just set.
     */
    private void putTitlePlaceholderLast() {
        CollapsingToolbarLayout extendedActionBar = ((GeneralActivity) getActivity()).getExtendedActionBar();
        extendedActionBar.setTitleEnabled(false);
        extendedActionBar.setTitleEnabled(true);
    }

    /**
     * Called when a single row is toggled. The select-all listener is removed while
     * updateSelectionMenu sets the box from the counts. So ticking the last row ticks select-all
     * without running selectAll, and unticking one row does not clear every row.
     */
    public void setAlarmChecked(int key, boolean isSelected) {
        mAlarmChecked.put(key, isSelected);
        mSelectAllCheckBox.setOnCheckedChangeListener(null);
        updateSelectionMenu(false);
        mSelectAllCheckBox.setOnCheckedChangeListener(getCheckedChangeListenerForCheckAll());
    }

    private void addAlarm() {
        // With ten alarms listed, a toast naming the limit is shown. With nine, the add screen
        // opens with id -1 in ADD_MODE.
        if (mAlarmList.size() >= MAX_ALARM_COUNT) {
            Toast.makeText(getContext().getApplicationContext(),
                    getResources().getString(R.string.alarm_max_item, MAX_ALARM_COUNT), Toast.LENGTH_SHORT).show();
        } else {
            AlarmUtil.openAddAlarmFragment(getContext(), -1, ADD_MODE);
        }
    }

    private void setDeleteMenuVisibility(boolean visible) {
        if (visible) {
            mDeleteView.setVisibility(View.VISIBLE);
        } else {
            mDeleteView.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters here. Delete mode is turned off before onResume, so onResume takes its reload
     * branch. The adapter then gets the reloaded list, the normal toolbar is rebuilt, and
     * select-all is unticked.
     */
    private void changeToListMode() {

        mListAdapter.setDeleteMode(false);
        onResume();
        mListAdapter.setmAlarmList(mAlarmList);
        mListAdapter.notifyDataSetChanged();
        initActionBar(getString(R.string.app_name_alarm));
        resetDeleteModeToolbar();
        Objects.requireNonNull((AppCompatActivity) getActivity()).supportInvalidateOptionsMenu();
    }

    private void resetDeleteModeToolbar() {

        if (mSelectAllCheckBox != null) {
            // The listener is taken off so that unticking does not run deselectAll over the list.
            mSelectAllCheckBox.setOnCheckedChangeListener(null);
            mSelectAllCheckBox.setChecked(false);
            mSelectAllCheckBox.setOnCheckedChangeListener(getCheckedChangeListenerForCheckAll());
        }
    }

    private void setLoadingBarVisibility(boolean status) {

        // While the bar is visible, FLAG_NOT_TOUCHABLE makes the window ignore touches. Hiding the
        // bar clears the flag.
        if (status) {
            mLoadingProgressbar.setVisibility(View.VISIBLE);
            Objects.requireNonNull(getActivity()).getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            mLoadingProgressbar.setVisibility(View.GONE);
            Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private void deleteFromList() {

        // Marks the delete as pending and blocks touches. The result arrives later through
        // mDeleteAckReceiver. The bottom button that leads here shows only when at least one alarm
        // is selected.
        deleteInProgress = true;
        setLoadingBarVisibility(true);
        ArrayList<Integer> idsList = getAlarmsToDelete();

        try {
            int[] alarmIdsArray = new int[idsList.size()];
            int i = 0;
            for (int alarmId : idsList) {
                alarmIdsArray[i] = alarmId;
                i++;
            }
            getHostManagerInterface().deleteAlarmRequestFromUI(alarmIdsArray);
        } catch (Exception e) {
            Log.i(TAG, "deleteFromList: Error while deleting alarm. Error: " + e);
            // If sending throws, the flag and the loading bar are reset at once, so the screen
            // stays usable in delete mode.
            deleteInProgress = false;
            setLoadingBarVisibility(false);
        }
    }

    /**
     * Collects the ids whose value is true. For example, {3: true, 5: false, 8: true} gives [3,
     * 8].
     */
    private ArrayList<Integer> getAlarmsToDelete() {

        ArrayList<Integer> alarms = new ArrayList<>();
        boolean condition;
        int key;
        for (int i = 0; i < mAlarmChecked.size(); i++) {
            condition = mAlarmChecked.valueAt(i);
            key = mAlarmChecked.keyAt(i);
            if (condition) {
                Log.i(TAG, "deleteAlarmList[] adding alarm id: " + key);
                alarms.add(key);
            }
        }

        return alarms;
    }

    /**
     * Marks each listed alarm by its id. Entries for ids that are not in mAlarmList are left
     * unchanged.
     */
    private void selectAll() {
        for (int i = 0; i < mAlarmList.size(); i++) {
            int pos = mAlarmList.get(i).getAlarmId();
            mAlarmChecked.put(pos, true);
        }
        mListAdapter.setmAlarmChecked(mAlarmChecked);
        mListAdapter.notifyDataSetChanged();
    }

    private void deselectAll() {
        for (int i = 0; i < mAlarmList.size(); i++) {
            int pos = mAlarmList.get(i).getAlarmId();
            mAlarmChecked.put(pos, false);
        }
        mListAdapter.setmAlarmChecked(mAlarmChecked);
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Counts true values across every key in the selection map.
     */
    private int getCountChecked() {

        int count = 0;

        boolean condition;
        for (int i = 0; i < mAlarmChecked.size(); i++) {
            condition = mAlarmChecked.valueAt(i);
            if (condition) {
                count++;
            }
        }
        return count;
    }

    private void updateSelectAllState(boolean status) {
        mSelectAllCheckBox.setChecked(status);
    }

    /**
     * Does nothing until the delete toolbar exists. With no selection the delete button hides and
     * the title asks the user to select. Otherwise the title shows the count. The select-all box
     * is ticked only when the counts match, for example 4 of 4, and isInBackground skips that
     * step.
     */
    private void updateSelectionMenu(final boolean isInBackground) {
        Log.i(TAG, "updateSelectionMenu: ");

        final int totalCount = mAlarmList.size();
        final int selectedCount = getCountChecked();

        if (mSelectedCountView != null && getActivity() != null) {
            CollapsingToolbarLayout extendedActionBar = ((GeneralActivity) getActivity()).getExtendedActionBar();

            if (selectedCount == 0) {
                setDeleteMenuVisibility(false);
                mSelectedCountView.setText(R.string.select_alarms);
                extendedActionBar.setTitle(getString(R.string.select_alarms));
            } else {
                setDeleteMenuVisibility(true);
                mSelectedCountView.setText(getString(R.string.list_selected, selectedCount));
                extendedActionBar.setTitle(getString(R.string.list_selected, selectedCount));
            }

            if (totalCount > 0) {
                mSelectAllView.setEnabled(true);
                mSelectAllCheckBox.setEnabled(true);
                mSelectedCountView.setEnabled(true);
                mSelectAllCheckBox.setVisibility(View.VISIBLE);
                mSelectedCountView.setVisibility(View.VISIBLE);

                if (!isInBackground) {
                    updateSelectAllState(selectedCount == totalCount);
                }
            } else {
                mSelectAllView.setEnabled(false);
                mSelectAllCheckBox.setEnabled(false);
                mSelectedCountView.setEnabled(false);
            }
        }
    }

    /**
     * Looked up once and cached until freeMemory clears it.
     */
    private HostManagerInterface getHostManagerInterface() {
        if (mHostManagerInterface == null) {
            mHostManagerInterface = HostManagerInterface.getInstance();
        }
        return mHostManagerInterface;
    }

    /**
     * Linear search for the alarm's index. Returns -1 for id -1, an empty list or no match. For
     * example, ids [7, 2, 9] and id 9 give 2.
     */
    private int getPositionToScrollTo(int alarmId) {

        Log.i(TAG, "getPositionToScrollTo: alarm id: " + alarmId);
        int i = 0;
        int position;
        if (alarmId == -1 || mAlarmList.isEmpty()) {
            Log.i(TAG, "getPositionToScrollTo: list empty or no alarm added or updated!");
            return -1;
        } else {
            for (BandAlarm bandAlarm : mAlarmList) {
                if (bandAlarm.getAlarmId() == alarmId) {
                    position = i;
                    Log.i(TAG, "getPositionToScrollTo: returning pos: " + position);
                    return position;
                }
                i++;
            }

            Log.i(TAG, "getPositionToScrollTo: no such id found!");
            return -1;
        }
    }

    /**
     * Runs from onDestroy. After it, the views, selection and list are null, and the adapter has
     * been destroyed.
     */
    private void freeMemory() {

        mRecyclerView = null;
        mRecyclerViewLayout = null;
        mEmptyView = null;
        mAddMenuItem = null;
        mDeleteMenuItem = null;
        mSelectedCountView = null;
        mSelectAllCheckBox = null;
        mSelectAllView = null;
        mDeleteView = null;
        mLoadingProgressbar = null;
        mFailDialog = null;
        mDeleteToolbarLayout = null;
        mHostManagerInterface = null;

        if (mAlarmChecked != null) {
            mAlarmChecked.clear();
            mAlarmChecked = null;
        }
        if (mAlarmList != null) {
            mAlarmList.clear();
            mAlarmList = null;
        }
        if (mListAdapter != null) {
            mListAdapter.destroyAdapter();
            mListAdapter = null;
        }
    }

    /**
     * With no dialog, the flag is cleared and back handling runs directly. A showing dialog is
     * dismissed, and its dismiss listener then calls onBackPressed. A dialog that is not showing
     * triggers onBackPressed here and is dropped.
     */
    private void dismissDialogIfShowing() {

        if (mFailDialog == null) {
            Log.i(TAG, "dismissDialogIfShowing: fail Dialog null");
            deleteInProgress = false;
            onBackPressed();
            return;
        }

        if (mFailDialog.isShowing()) {
            Log.i(TAG, "dismissDialogIfShowing: dismissing dialog");
            mFailDialog.dismiss();
        } else {
            onBackPressed();
            mFailDialog = null;
        }
    }

    /**
     * Returns early before onCreateView and after freeMemory. An empty list shows the empty
     * screen, which also adds an alarm when tapped, and hides the icons.
     */
    private void updateEmptyScreen(int posToScrollTo) {

        Log.i(TAG, "updateEmptyScreen");
        if (mRecyclerViewLayout == null) {
            return;
        }

        if (mAlarmList.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SALogUtil.insertSALog("811", 8101L, "Add");
                    addAlarm();
                }
            });
            mRecyclerViewLayout.setVisibility(View.GONE);
            if (mAddMenuItem != null) {
                mAddMenuItem.setVisibility(View.GONE);
                mDeleteMenuItem.setVisibility(View.GONE);
            }
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerViewLayout.setVisibility(View.VISIBLE);
            mRecyclerViewLayout.setFocusableInTouchMode(false);
            // Each call builds a new layout manager and adapter over mAlarmList. The adapter takes
            // this fragment so it can call back.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }

            };
            mRecyclerView.setLayoutManager(mLayoutManager);
            mListAdapter = new AlarmListAdapter(this, mAlarmList);
            mRecyclerView.setAdapter(mListAdapter);
            if (mAddMenuItem != null) {
                mAddMenuItem.setVisibility(View.VISIBLE);
                mDeleteMenuItem.setVisibility(View.VISIBLE);
            }
            // -1 leaves the scroll position unchanged.
            if (posToScrollTo != -1) {
                mRecyclerView.scrollToPosition(posToScrollTo);
            }
        }
    }

    private void logNavigateUp() {
        String screenId = "811";
        // Logs screen 813 while selecting and 811 otherwise.
        if (mListAdapter != null && mListAdapter.isDeleteMode()) {
            screenId = "813";
        }
        SALogUtil.insertSALog(screenId, 1000L, "Up button");

    }

    private void registerUIUpdateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.hostmanager.action.ALARM_DELETE_NOTIFICATION");
        filter.addAction("android.intent.hostmanager.action.ALARM_DISMISS_NOTIFICATION");
        // Both actions are delivered to mDeleteAckReceiver until unregisterUIUpdateReceiver runs.
        getContext().registerReceiver(mDeleteAckReceiver, filter, Context.RECEIVER_EXPORTED);
    }

    private void unregisterUIUpdateReceiver() {
        getContext().unregisterReceiver(mDeleteAckReceiver);
    }

    @Override
    public void setUpButtonListener(String ssm) {

        // Installed from onCreateView and again on each resume.
        setNavigationListener(v -> {
            Log.i(TAG, "setUpButtonListener - Alarm");
            // The up button goes through the activity's back handling. The log is written
            // first, with the mode that was current when it was pressed.
            logNavigateUp();
            getActivity().onBackPressed();
        });
    }

    /**
     * Lets other code pause list reloads from the dismiss broadcast, for example while it changes
     * the list.
     */
    public void setUpdateInProgress(boolean updateInProgress) {

        this.updateInProgress = updateInProgress;
    }
}
