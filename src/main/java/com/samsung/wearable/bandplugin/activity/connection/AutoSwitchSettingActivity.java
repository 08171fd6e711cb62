/*
 * Screen fragment for the auto switch setting. A master switch shows and writes the auto_switch
 * secure setting and passes the choice to the host manager, and a list shows the supported devices
 * with their connection state. Setup happens in onStart, which relies on rootview from
 * onCreateView and mContext from onActivityCreated; the fragment lifecycle runs both before
 * onStart. A new adapter is built on each start, so the list is rebuilt whenever the screen comes
 * back.
 */
package com.samsung.wearable.bandplugin.activity.connection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.hometab.TipsSetting;
import com.samsung.wearable.bandplugin.activity.notification.common.view.MasterSwitch;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.LoggerUtil;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

import java.util.List;
import java.util.Objects;

import settings.SettingsHelper;

import registry.DeviceRecord;

public class AutoSwitchSettingActivity extends BaseFragment {
    public static final String TAG = "AutoSwitchSettingActivity";
    /**
     * Parallel to DEVICE_NAME_LIST: index i gives the icon for the name at index i, so both arrays
     * must keep ten entries in the same order.
     */
    private final int[] DEVICE_ICON_LIST = {R.drawable.ic_autoswitch_watch,
            R.drawable.ic_autoswitch_fit, R.drawable.ic_autoswitch_watch,
            R.drawable.ic_autoswitch_watch, R.drawable.ic_autoswitch_watch,
            R.drawable.ic_autoswitch_watch, R.drawable.ic_autoswitch_watch,
            R.drawable.ic_autoswitch_watch, R.drawable.ic_autoswitch_watch,
            R.drawable.ic_autoswitch_fit};
    private final String[] DEVICE_NAME_LIST = {"Gear S2", "Gear Fit2", "Gear C", "Gear S3",
            "Gear POP", "Gear Sport", "Gear S4", "Galileo", "Galaxy Watch", "Galaxy Fit"};
    private final String MENU_TITLE_AUTO_SWITCH = "auto_switch";
    private HostManagerInterface mHostManagerInterface = HostManagerInterface.getInstance();
    /**
     * Field initializers run before the fragment is attached, when getActivity returns null; the
     * real context is assigned in onActivityCreated.
     */
    private Context mContext = getActivity();
    private String mDeviceId;
    private MasterSwitch mMasterSwitch;
    private View rootview;

    /**
     * Scans every name without stopping, so the last matching substring wins. A name containing
     * Gear Fit2 matches index 1 and gets the fit icon. A null record or null name keeps -1 and
     * falls back to the watch icon.
     */
    private int getIcon(DeviceRecord deviceRecord) {
        int icon = -1;

        for (int i = 0; i < DEVICE_NAME_LIST.length; i++) {
            if (deviceRecord != null && deviceRecord.deviceName != null
                    && deviceRecord.deviceName.contains(DEVICE_NAME_LIST[i])) {
                icon = DEVICE_ICON_LIST[i];
            }
        }

        if (icon == -1) {
            icon = R.drawable.ic_autoswitch_watch;
            return icon;
        } else {
            return icon;
        }
    }

    /**
     * Records the change in both logging channels first. It then stores the state as the string
     * true or false, and finally sends it to the host manager for the current device ID.
     */
    private void onMasterSwitchClick(boolean isChecked) {
        if (isChecked) {
            LoggerUtil.insertLog(mContext, "H007", "off_to_on");
            SALogUtil.insertSALog("201",
                    1078L,
                    "AutoSwitch_Detail", "Off->On");
            SALogUtil.registerPrefDetailSALog(mContext, "1079", 1L);
        } else {
            LoggerUtil.insertLog(mContext, "H007", "on_to_off");
            SALogUtil.insertSALog("201",
                    1078L,
                    "AutoSwitch_Detail", "On->Off");
            SALogUtil.registerPrefDetailSALog(mContext, "1079", 0L);
        }
        SettingsHelper.Secure.putString(mContext.getContentResolver(), MENU_TITLE_AUTO_SWITCH,
                String.valueOf(isChecked));
        mHostManagerInterface.setAutoSwitchOffOn(mDeviceId, isChecked);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();

        initActionBar(getActivity().getResources().getString(R.string.auto_switch_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView()");
        rootview = inflater.inflate(R.layout.activity_auto_switch_setting, container, false);
        return rootview;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy() : release the listeners");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart()");
        super.onStart();
        // Read again on every start, so a switch click acts on whichever device is current.
        mDeviceId = HostManagerUtils.getCurrentDeviceID(mContext);
        mMasterSwitch = (MasterSwitch) rootview.findViewById(R.id.master_switch);

        // A missing setting reads as false. Boolean.valueOf treats anything other than true, in
        // any letter case, as false.
        String isEnabled =
                SettingsHelper.Secure.getString(mContext.getContentResolver(),
                        MENU_TITLE_AUTO_SWITCH, "false");
        mMasterSwitch.setChecked(Boolean.valueOf(isEnabled));
        mMasterSwitch.setOnClickListener(view -> {
            // The new state is the inverse of the switch's current state, and it is set on the
            // view before it is saved.
            boolean ischecked = !mMasterSwitch.isChecked();
            Log.d(TAG, "masterSwitch: ischecked: " + ischecked);
            mMasterSwitch.setChecked(ischecked, ischecked ? R.string.on_text : R.string.off_text);
            onMasterSwitchClick(ischecked);
        });
        AutoSwitchListViewAdapter adapter = new AutoSwitchListViewAdapter();
        ((ListView) Objects.requireNonNull(getActivity()).findViewById(R.id.listview1)).setAdapter(adapter);
        List<DeviceRecord> supportDeviceList = AutoSwitchUtils.getSupportAutoSwitchDevice(getActivity
                ());
        for (DeviceRecord deviceRecord : supportDeviceList) {
            // Connection state 2 is labeled connected; every other value is labeled disconnected.
            if (deviceRecord.connectionState == 2) {
                adapter.addItem(getIcon(deviceRecord), deviceRecord.aliasName, getString(R.string
                        .main_connected));
            } else {
                adapter.addItem(getIcon(deviceRecord), deviceRecord.aliasName, getString(R.string
                        .main_disconnected));
            }
        }

        TipsSetting.setFlag(getContext(), false, 2);
    }
}
