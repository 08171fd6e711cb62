/*
 * A fragment with one switch item that turns a lab camera-controller feature on or off for the
 * current device. onViewCreated loads the stored state from HostManagerInterface under menu index
 * 0 and wires the item's click listener. onClick flips the item, logs analytics through SALogUtil,
 * and stores and syncs the new state via updateCCStatus. When the feature is being enabled, a flag
 * is set and usage-access permission is missing, a dialog offers to open the system usage-access
 * settings.
 */
package com.samsung.wearable.bandplugin.activity.labs;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMKillableActivity;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextWithSwitchItem;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.bandplugin.util.SharedCommonUtils;
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

public class LabsActivity extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "LabsActivity";
    private SettingDoubleTextWithSwitchItem mCameraControllerItem;
    private Context mContext;
    /**
     * Bound to the looper of the thread that constructs the fragment; onDestroy empties its queue
     * and drops it.
     */
    private Handler mHandler = new Handler();
    private String mDeviceId;
    private CommonDialog resetConfirmDialog;
    /**
     * Gates the usage-permission dialog in onClick and starts as false.
     */
    private boolean askingPermissionForCameraAppForegroundStatus = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // The hosting activity serves as the context for updateCCStatus and onStart.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView()");

        View v = inflater.inflate(R.layout.fragment_labs_layout, container, false);

        if (getActivity() != null) {
            getActivity().setTitle(getActivity().getApplicationContext().getString(R.string.labs_title));
        }

        HMKillableActivity.setKeyListener(v, R.id.aboutactivity_scrollview, getActivity());
        return v;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        // Passing null removes every pending callback and message, whatever its token.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume()");
        super.onResume();
    }

    @Override
    public void onStart() {
        Log.i(TAG, "onStart()");
        super.onStart();
        // Re-reads the device id: onViewCreated runs before onStart, so this refreshes the value
        // already used to load the switch.
        mDeviceId = HostManagerUtils.getCurrentDeviceID(mContext);
        Log.i(TAG, "mDeviceId : " + mDeviceId);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mDeviceId = HostManagerUtils.getCurrentDeviceID(getContext());

        mCameraControllerItem = v.findViewById(R.id.camera_controller_switchItem);

        initActionBar(getString(R.string.labs_title));
        setUpButtonListener();
        // Reads menu index 0, the same index that updateCCStatus writes when the item is clicked.
        mCameraControllerItem.setChecked(HostManagerInterface.getInstance().getLabsMenuStatus(
                mDeviceId, 0));
        SALogUtil.registerPrefDetailSALog(this.getActivity(), "8160", mCameraControllerItem.isChecked() ? 1L : 0L);
        mCameraControllerItem.setOnClickListener(this);

        /*
         * Toggling is handled by the item's click listener, not by the switch itself
         */
        mCameraControllerItem.setSwitchClickable(false);
    }

    @Override
    public void onClick(View switchView) {
        if (switchView.getId() == R.id.camera_controller_switchItem) {
            Log.i(TAG, "Labs Screen(Camera Controller) :: ToggleButton :: " + mCameraControllerItem.isChecked());

            // The pre-click state drives everything below: the analytics labels, the new value
            // (its negation) and whether the permission dialog may appear.
            boolean isCheckedBefore = mCameraControllerItem.isChecked();
            // Labels the transition from the pre-toggle state, so a checked item logs On->Off.
            SALogUtil.insertSALog("816", 8157L, "GestureControl_Mute_Switch",
                                    mCameraControllerItem.isChecked() ? "On->Off" : "Off->On");
            SALogUtil.registerPrefDetailSALog(getActivity(), "8160", mCameraControllerItem.isChecked() ? 1L :
                0L);
            // Updates the item first, then stores and syncs the same new value.
            mCameraControllerItem.setChecked(!isCheckedBefore);
            updateCCStatus(!isCheckedBefore);

            /* Camera controller with forground detection. */
            if (!isCheckedBefore && askingPermissionForCameraAppForegroundStatus &&
                    !HostManagerInterface.getInstance().hasForegroundAppUsagePermission()) {
                // Shown only when switching on, with the flag set and usage permission missing;
                // Yes opens the usage-access settings.
                showBandResetDialog("Need Permission",
                        "You need to manually grant this permission from phone Settings app. This permission is " +
                                "required to get Camera app information." + "Do you agree to show settings app?" ,
                        "Yes", "No");
            }
            return;
        }
    }

    private BluetoothDevice getRemoteDevice(String mac) {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            return bluetoothAdapter.getRemoteDevice(mac);
        } else {
            Log.i(TAG, "Bluetooth device is null");
        }
        return null;
    }

    private void showBandResetDialog(String title, String message, String okMessage, String cancelMessage) {
        // Each call builds a new dialog and replaces the field. Both buttons dismiss it and clear
        // the field, and only OK requests the permission.
        resetConfirmDialog = new CommonDialog(getContext(), 1,
                0, 3);
        resetConfirmDialog.createDialog();
        resetConfirmDialog.setCancelable(false);
        resetConfirmDialog.setTitle(title);
        resetConfirmDialog.setMessage(message);
        resetConfirmDialog.setTextToOkBtn(okMessage);
        resetConfirmDialog.setTextToCancelBtn(cancelMessage);

        resetConfirmDialog.setOkBtnListener(v -> {
            resetConfirmDialog.dismiss();
            resetConfirmDialog = null;
            requestUsageStatsPermission();
        });

        resetConfirmDialog.setCancelBtnListener(v -> {
            resetConfirmDialog.dismiss();
            resetConfirmDialog = null;
        });
    }

    private void updateCCStatus(boolean updatedCCStatus) {
        Log.i(TAG, "updateCCStatus: " + updatedCCStatus);
        // Stores the choice exactly as given, before the value sent to sync may be overridden.
        HostManagerInterface.getInstance().setLabsMenuStatus(
                mDeviceId, 0, updatedCCStatus);
        HostManagerUtils.getDeviceTypeInt(mContext);
        // When the SharedCommonUtils device check returns false, sync receives false even though
        // true may just have been stored. For example, turning the feature on stores true but
        // syncs false.
        if (SharedCommonUtils.isSamsungDevice() == false) {
            updatedCCStatus = false;
        }
        HostManagerInterface.getInstance().syncLabsStatus(updatedCCStatus);
    }

    public void requestUsageStatsPermission() {
        Intent usageAccessIntent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // NEW_TASK starts the settings screen in its own task.
        usageAccessIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(usageAccessIntent);
    }

    @Override
    public void setUpButtonListener() {
        Log.i(TAG, "setUpButtonListener");
        // The toolbar up button logs an analytics event and finishes the host activity if the
        // fragment is still attached.
        this.setNavigationListener((v) -> {
            SALogUtil.insertSALog("816", 1000L, "Up button");
            if(getActivity() != null)
                getActivity().finish();
        });
    }
}
