/*
 * Shows a radio-button list for one watch setting, picked by the "id" and "menu" extras of the
 * launching intent, which are stored in static fields shared by every instance. When the host
 * manager is available, onStart builds the adapter, sets the action bar and binds the list view at
 * once; otherwise connectHostManager does the same work in a callback once the connection arrives.
 * initAdapter chooses the setting object and the row labels from id and menu. For menu 9,
 * onStartInitialization also wires a master switch that dims or enables the list and syncs the
 * choice. A main-looper handler registered with HostManagerInterface refreshes the list, shows a
 * toast or closes the screen in response to host messages.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextWithSwitchItem;
import com.samsung.wearable.bandplugin.pm.apprating.AppRatingSettings;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.hostmanager.aidl.AdvancedFeatures;
import com.samsung.wearable.hostmanager.aidl.DisplaySetting;
import com.samsung.wearable.hostmanager.aidl.SoundSetting;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

import java.util.ArrayList;

public class HMRadioButtonListFragment extends GearSettingFragment {
    private  static final String TAG = "HMRadioButtonListFragment";
    private HMSettingRadioButtonListAdapter mAdapter;
    private ListView mListView;
    private Switch mMasterSwitch;
    private RelativeLayout mSwitchLayout;
    /**
     * Static, so the last fragment to start sets it for all instances and for getActionId callers.
     * initAdapter reads 0 as sound, 10 as display and 20 as advanced features, and the 9903
     * handler matches "sound", "display" and "advancedfeatures" against the same three values.
     */
    private static int mId;
    /**
     * Also static; selects the list within the category. setActionBar gives titles for 6 (screen
     * timeout), 9 (press-and-hold key) and 10 (screen wake-up).
     */
    private static int mMenu;
    private SettingSingleTextWithSwitchItem mSwitchTextView;
    private View mRootView;
    /**
     * Read with a default of 0 and passed only to the adapter built for menu 10.
     */
    private static int mOption;
    /**
     * Starts empty and is filled by setActionBar; while it is empty, the up button logs nothing.
     */
    private String mScreenId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.radiobutton_list, container, false);
        return mRootView;
    }

    @Override
    public void setUpButtonListener() {
        Log.d(TAG, "setUpButtonListener");
        // For id 20 and menu 9, the launch flag is set before finishing, the same flag onStop and
        // onDestroy set.
        setNavigationListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            if (!TextUtils.isEmpty(mScreenId)) {
                SALogUtil.insertSALog(mScreenId, 1000L,"Up button");
            }
            if (HMRadioButtonListFragment.getCurrentId() == 20 && HMRadioButtonListFragment
                    .getMenu() == 9) {
                FullSettingsUtil.setIsLaunch(true);
                Log.i(TAG, "closeScreen ACTION_LAUNCH_LONGPRESS first :: " + (FullSettingsUtil
                        .isIsLaunch()));
            }
                getActivity().finish();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();

        // Bundle.getInt returns 0 for a missing key, so an intent without "id" falls into the
        // sound branch of initAdapter.
        if (getActivity() == null || getActivity().getIntent() == null || getActivity().getIntent()
                .getExtras() == null) {
            getActivity().finish();
        } else {
            mMenu = getActivity().getIntent().getExtras().getInt("menu");
            mId = getActivity().getIntent().getExtras().getInt("id");
            mOption = getActivity().getIntent().getExtras().getInt("option", 0);
        }

        // The adapter and views are built now only if the host manager is usable; otherwise that
        // work is deferred to the connect callback.
        BaseHostManagerInterface baseHostManager = BaseHostManagerInterface.getObject();
        if (baseHostManager != null && baseHostManager.IsAvailable()) {
            initAdapter();
            setActionBar();
            onStartInitialization();
        } else {
            Log.d(TAG, "Hostmanager is null");
            connectHostManager();
        }
    }

    @Override
    public void connectHostManager() {
        Log.d(TAG, "gearoplugin connectHostManager");
        // Assigns the callback on the shared HostManagerInterface instance. On connect, init runs
        // before initAdapter because initAdapter reads its settings from that instance, and the
        // whole step is skipped if the fragment is no longer attached.
        HostManagerInterface.getInstance().connectCallback = new BaseHostManagerInterface.ConnectCallback() {
            @Override
            public void onConnected() {
                Log.d(TAG, "gearoplugin onConnected!");
                if (getActivity() != null) {
                    HostManagerInterface.getInstance().init(getActivity());
                    initAdapter();
                    mAdapter.notifyDataSetChanged();
                    setActionBar();
                    onStartInitialization();
                }
            }
        };

    }

    /**
     * Creates the adapter only on the first call and reuses it on later calls, such as refreshes
     * from handler message 9900, which only push the newest setting object and labels. When a
     * setting object is null, the activity is finished but the method still runs on to setList.
     */
    private void initAdapter() {
        ArrayList<String> mList = new ArrayList<String>();

        // In the sound branch mList is never filled, so the adapter receives an empty label list.
        if (mId == 0) {
            SoundSetting soundSetting = HostManagerInterface.getInstance().getSoundSetting();
            if (mAdapter == null) {
                mAdapter = new HMSettingRadioButtonListAdapter(getActivity(),
                        R.layout.setting_radiobutton_itemlist,
                        HostManagerInterface.getInstance().getSoundSetting(), mList, mMenu);
            }
            if (soundSetting != null) {
                mAdapter.setSetting(soundSetting);
            } else {

                Log.e(TAG, "soundSetting is null!");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        } else if (mId == 10) {
            DisplaySetting displaySetting = HostManagerInterface.getInstance().getDisplaySetting();
            // Menu 6 labels come from the device's own timeout values; every other display menu
            // gets its labels from HostManagerUtils.getListItem.
            if (mMenu == 6) {
                if (displaySetting != null) {
                    mList = getScreenTimeoutString(displaySetting);
                } else {
                    Log.e(TAG, "displaySetting is null!");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            } else {
                mList = HostManagerUtils.getListItem(getActivity(), mMenu);

            }

            if (mAdapter == null) {
                mAdapter = new HMSettingRadioButtonListAdapter(getActivity(),
                        R.layout.setting_radiobutton_itemlist,
                        HostManagerInterface.getInstance().getDisplaySetting(), mList, mMenu);
            }
            if (displaySetting != null) {
                mAdapter.setSetting(displaySetting);
            } else {
                Log.e(TAG, "displaySetting is null!");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

        } else if (mId == 20) {

            AdvancedFeatures advancedFeatures = HostManagerInterface.getInstance()
                    .getAdvancedFeatures();

            if (mMenu == 9) {

                // Labels are the workout names in the same order as the press-and-hold items, so
                // label i matches item i. Both lists go to the adapter, and the labels are filled
                // only when advancedFeatures is present.
                ArrayList<PressAndHoldKeyItems> mListPressAndHold = FullSettingsUtil
                        .getPressAndHoldKeyItems();
                if (advancedFeatures != null) {
                    for (int i = 0; i < mListPressAndHold.size(); i++) {
                        mList.add(mListPressAndHold.get(i).getmWorkoutName());
                    }
                } else {
                    Log.e(TAG, "advancedFeatures is null!");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }

                if (mAdapter == null) {
                    mAdapter = new HMSettingRadioButtonListAdapter(getActivity(),
                            R.layout.setting_radiobutton_itemlist,
                            HostManagerInterface.getInstance().getAdvancedFeatures(), mList,
                            mListPressAndHold, mMenu);
                }

            } else if (mMenu == 10) {
                // Three fixed labels; this adapter variant also receives mOption.
                mList = getScreenWakeupList();
                if (mAdapter == null) {
                    mAdapter = new HMSettingRadioButtonListAdapter(getActivity(),
                            R.layout.setting_radiobutton_itemlist,
                            HostManagerInterface.getInstance().getAdvancedFeatures(), mList, mMenu,
                            mOption);
                }

            }

            if (advancedFeatures != null) {
                mAdapter.setSetting(advancedFeatures);
            } else {
                Log.e(TAG, "advancedFeatures is null!");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

        }

        // Applied on every call, so a reused adapter shows the labels built by this call and not
        // those from its construction.
        mAdapter.setList(mList);
        updateUI();

    }

    /**
     * Each entry is a number of seconds as a string. For example, "15" gives 0 min 15 s and uses
     * the seconds format with "15"; "60" gives the single-minute string; "300" gives 5 min and the
     * minutes format with "5". "150" gives 2 min and shows "2", dropping the 30 s. "90" (1 min 30
     * s) and "0" match no branch and add no row.
     */
    private ArrayList<String> getScreenTimeoutString(DisplaySetting displaySetting) {
        ArrayList<String> arrayList = displaySetting.getScreenTimeoutList();
        ArrayList<String> mList = new ArrayList<String>();
        // The try wraps the whole loop, so a non-numeric entry ends the conversion and the rows
        // built before it are returned.
        try {
            for (int i = 0; i < arrayList.size(); i++) {
                int minutes = (Integer.parseInt(arrayList.get(i))) / 60;
                int seconds = (Integer.parseInt(arrayList.get(i))) % 60;
                if (minutes == 0 && seconds > 0) {
                    mList.add(String.format(getActivity().getString(R.string
                            .screen_timeout_time_format_seconds), Integer.toString(seconds)));
                } else if (minutes == 1 && seconds == 0) {
                    mList.add(getActivity().getString(R.string
                            .screen_timeout_time_format_minute));

                } else if (minutes > 1) {
                    mList.add(String.format(getActivity().getString(R.string
                            .screen_timeout_time_format_minutes), Integer.toString(minutes)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mList;
    }

    /**
     * The order here sets each label's row position in the adapter.
     */
    private ArrayList<String> getScreenWakeupList() {
        ArrayList<String> mList = new ArrayList<String>();
        mList.add(getString(R.string.screen_wake_up_lift_wrist_option));
        mList.add(getString(R.string.screen_wake_up_tap_the_screen_option));
        mList.add(getString(R.string.screen_wake_up_both_option));

        return mList;
    }

    /**
     * Views are looked up through the activity instead of mRootView. The master switch block runs
     * only for the press-and-hold menu.
     */
    private void onStartInitialization() {
        mListView = (ListView) getActivity().findViewById(R.id.setting_listview);
        mListView.setAdapter(mAdapter);
        mListView.setItemsCanFocus(true);

        if (mMenu == 9) {
            mSwitchTextView = (SettingSingleTextWithSwitchItem) getActivity().findViewById(R.id.select_switch);
            mSwitchTextView.setVisibility(View.VISIBLE);
            mSwitchLayout = (RelativeLayout) getActivity().findViewById(R.id.switch_container);
            mMasterSwitch = (Switch) getActivity().findViewById(R.id.switch_btn);

            // The switch itself is made non-clickable below, so tapping its container is the only
            // way to toggle it. The toggle fires the change listener first, and saveAndSendInfo
            // then sends the new state along with the current selection.
            mSwitchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppRatingSettings.addCount(getActivity(), 2, false);
                    Log.d(TAG, "onclickListener  switch layout");
                    mMasterSwitch.setChecked(!mMasterSwitch.isChecked());
                    saveAndSendInfo();
                }
            });

            mMasterSwitch.setClickable(false);
            final AdvancedFeatures mAdvancedFeatures = HostManagerInterface.getInstance()
                    .getAdvancedFeatures();
            mMasterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // By the time this runs the switch already holds the new state, so an
                    // unchecked switch is logged as "On->Off".
                    SALogUtil.insertSALog("258", 2308L, "Press and hold Side key_SwitcH", !mMasterSwitch.isChecked() ? "On->Off" : "Off->On");
                    if (mMasterSwitch.isChecked()) {
                        mSwitchTextView
                                .setText(R.string.on_text);
                        enableListview(true);

                    } else {
                        mSwitchTextView
                                .setText(R.string.off_text);
                        enableListview(false);
                    }
                }
            });

            // Finishing here does not stop the method, so the initial switch state below is still
            // applied.
            if (mAdvancedFeatures == null) {
                Log.e(TAG, "mAdvancedFeatures is null!");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            // The listener fires only on later changes, so the label and list enablement are
            // synced to the switch's current state here.
            if (mMasterSwitch.isChecked()) {
                mSwitchTextView.setText(R.string.on_text);
                enableListview(true);
            } else {
                mSwitchTextView.setText(R.string.off_text);
                enableListview(false);
            }
        }

        addSettingHandler();
    }

    /**
     * A disabled list is dimmed to 30% opacity and the adapter is told its state;
     * notifyDataSetChanged redraws the rows so they reflect that state.
     */
    private void enableListview(boolean isEnable) {
        if (isEnable) {
            mListView.setAlpha(1.0f);
        } else {
            mListView.setAlpha(0.3f);
        }
        Log.i(TAG, "isEnable = " + (isEnable));
        mAdapter.setEnableStatus(isEnable);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateSettingValue() {
    }

    @Override
    public void updateUI() {
        Log.d(TAG, "updateUI()");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the press-and-hold screen sets the launch flag, the same as the up button.
        if (mId == 20 && mMenu == 9) {
            FullSettingsUtil.setIsLaunch(true);
            Log.i(TAG, "onStop ACTION_LAUNCH_LONGPRESS trruuueeee set :: " + (FullSettingsUtil
                    .isIsLaunch()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter; a later initAdapter call would build a new one.
        mAdapter = null;
        if (mId == 20 && mMenu == 9) {
            Log.i(TAG, "onDestroy ACTION_LAUNCH_LONGPRESS trruuueeee set::" + (FullSettingsUtil
                    .isIsLaunch()));
            FullSettingsUtil.setIsLaunch(true);

        }
    }

    /**
     * Only menu 9 sends anything. It makes two settingSync calls with code 21: the adapter's
     * selected position, then the switch state as the string "true" or "false".
     */
    private void saveAndSendInfo() {
        if (mMenu == 9) {
            Log.d(TAG, "Selected Item Position : " + mAdapter.selectedItem);
            int workoutPosition = mAdapter.selectedItem;
            HostManagerInterface.getInstance().settingSync(21, "appID",
                    "pressAndHold", String.valueOf(workoutPosition));
            HostManagerInterface.getInstance().settingSync(21,
                    "pressAndHoldKeyenabled", "pressAndHold", String
                    .valueOf(mMasterSwitch.isChecked()));
        }
    }

    /**
     * Other menu values leave the title null. It must run before the up button is used, because it
     * sets mScreenId and installs the up listener.
     */
    private void setActionBar() {
        String title = null;
        switch (mMenu) {
            case 6:
                title = getString(R.string.screen_timeout_title);
                mScreenId = "223";
                break;
            case 9:
                title = getString(R.string.press_and_hold_key);
                mScreenId = "258";
                break;
            case 10:
                title = getString(R.string.screen_wake_up);
                mScreenId = "";
                break;
        }
        initActionBar(title);
        setUpButtonListener();
        getActivity().setTitle(title);
    }

    public static int getActionId() {
        return mId;
    }

    /**
     * Returns the same static value as getActionId, for use inside this class.
     */
    private static int getCurrentId() {
        return mId;
    }

    private static int getMenu() {
        return mMenu;
    }

    /**
     * The handler is bound to the main looper, so the adapter and activity are touched on the UI
     * thread whatever thread posts the message. Message 9900 rebuilds the list or reconnects, 9902
     * shows the during-call toast, and 9903 closes the screen when the changed category matches
     * this screen's id or is "all".
     */
    private void addSettingHandler() {
        mSettingHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 9900:
                        BaseHostManagerInterface BaseHostmanager = BaseHostManagerInterface.getObject();
                        if (BaseHostmanager != null && BaseHostmanager.IsAvailable()) {
                            if (getActivity() != null) {
                                initAdapter();
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Log.d(TAG, "Hostmanager is null");
                            connectHostManager();
                        }
                        break;

                    case 9902:
                        showDuringCallToast();
                        break;
                    case 9903 :
                        // A bundle without "result" leaves mCategory null, and the message is then
                        // ignored.
                        mCategory = msg.getData().getString("result");
                        if(mCategory != null)
                        {
                            if ((mCategory.equals("sound") && getCurrentId() == 0)
                                    || (mCategory.equals("display") && getCurrentId() == 10)
                                    || (mCategory.equals("advancedfeatures")
                                    && getCurrentId() == 20) || (mCategory.equals
                                    ("all"))) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }
                        break;
                }
            }
        };
        HostManagerInterface.getInstance().setSettingHandler(mSettingHandler);
    }

}
