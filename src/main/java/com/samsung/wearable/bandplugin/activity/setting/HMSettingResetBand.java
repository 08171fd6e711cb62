/*
 * Shows the band reset screen and carries out what follows a reset. Pressing the reset button
 * sends a RESET_BAND message to the current band through the host manager interface and shows a
 * progress dialog. The fragment registers a receiver, limited to senders holding the host manager
 * permission, for the reset broadcast. When that broadcast arrives, the band's record and bond are
 * removed. After 3 seconds, the host app package is started, pointed at the first device still
 * registered if there is one, and the plugin's activities are finished. onCreateView sets the
 * shared fields that the click handlers and receiver rely on, and onDestroy unregisters the
 * receiver and dismisses the dialog.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.ActivityStackManager;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil;
import com.samsung.wearable.bandplugin.activity.backuprestore.backup.BackupFragment;
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import registry.DeviceRecord;
import registry.DeviceDatabase;

/**
 * This fragment is used for resetting band.
 */
public class HMSettingResetBand extends BaseFragment {
    private static String TAG = "HMSettingResetBand";

    /**
     * The only action added to the receiver's filter, so the check in onReceive passes for every
     * broadcast this receiver gets.
     */
    private static final String RESET_BAND_ACTION = "com.samsung.android.app.watchmanager.ResetBand";

    private HostManagerInterface mHostManagerInterface;
    /**
     * Stays null until reset is pressed; onDestroy dismisses and clears it so the dialog does not
     * outlive the fragment.
     */
    private CommonDialog bandResettingInProgress;
    /**
     * Current device id, read in onCreateView; it is the band the reset message goes to and whose
     * record and bond are removed later.
     */
    private String mBTAddress;
    private Context mContext;

    /**
     * Registered in onCreateView and unregistered in onDestroy; a matching broadcast starts the
     * switch away from this plugin.
     */
    BroadcastReceiver bandResetReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (RESET_BAND_ACTION.equals(intent.getAction())) {
                Log.e(getLogTag(), "mReceiver - message : Band Reset, Kill Plugin");
                startOtherDevicePlugin();
            }
        }
    };

    /**
     * Resource id shown under the backup link; it is passed straight to setText in onCreateView.
     */
    private int getBackupText() {
        return R.string.backup_before_reset;
    }

    /**
     * Needs mContext, so it can run only after onCreateView. The dialog cannot be closed by
     * touching outside it, and the reference is kept so onDestroy can dismiss it.
     */
    private void showResettingDialog() {
        bandResettingInProgress = new CommonDialog(mContext, 0, 4, 0);
        bandResettingInProgress.createDialog();
        bandResettingInProgress.setMessage(mContext.getResources().getString(R.string.reset_in_progress));
        bandResettingInProgress.setCanceledOnTouchOutside(false);
    }
    /**
     * Returns false without starting anything when the fragment has no activity or no activity
     * resolves the intent. Otherwise it returns true after starting the intent with a
     * right-to-left slide.
     */
    private boolean startActivityWithSwipe(Intent intent) {
        Log.w(TAG, "startActivityWithSwipe");
        try {
            Activity parentFragmentActivity = getActivity();
            if (parentFragmentActivity == null) {
                Log.e(TAG, "getActivity is null");
                return false;
            }
            parentFragmentActivity.startActivity(intent);
            parentFragmentActivity.overridePendingTransition(R.anim.activity_right_to_left_in,
                    R.anim.activity_right_to_left_out);
            return true;
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Removes the reset band, picks a device to hand over to and, after a 3000 ms delay, launches
     * the host package and clears this plugin's activity stack.
     */
    private void startOtherDevicePlugin() {
        Log.w(TAG, "startOtherDevicePlugin() starts...");
        Intent intent = new Intent();
        DeviceDatabase deviceDatabase = new DeviceDatabase();
        // Removal happens before getDeviceList so that the reset band can no longer be picked as
        // the next device.
        deviceDatabase.removeDevice(mBTAddress, getActivity());
        // Drops the Bluetooth pairing for the same address as the database record.
        CommonUtils.removeBond(mBTAddress);
        // Setting the package makes the intent target the package name returned by
        // HostManagerApplication.
        intent.setPackage(HostManagerApplication.getTuhmPackageName());
        List<DeviceRecord> deviceList = deviceDatabase.getDeviceList(getActivity());
        // With no device left, the intent carries no extras and only opens the package; otherwise
        // the first record in the list supplies the device id and model.
        if (!deviceList.isEmpty()) {
            Log.w(TAG, "deviceList not empty");
            String deviceModel = deviceList.get(0).deviceName;
            String deviceId = deviceList.get(0).deviceId;
            intent.putExtra("isFromPlugin", true);
            intent.putExtra("deviceid", deviceId);
            intent.putExtra("bt_addr", deviceId);
            intent.putExtra("prev_deviceid", (String) null);
            intent.putExtra("switching", true);
            intent.putExtra("is_auto_switch", "false");
            intent.putExtra("DEVICE_MODEL", deviceModel);
            intent.putExtra("launch_mode", 1006);
        }
        // setFlags replaces any existing flags, so NEW_TASK has to be added after it rather than
        // before.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // One-shot timer: the task cancels the timer on its first run, which ends the timer's
        // thread.
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                t.cancel();
                // TimerTask runs on the timer's own thread, so starting activities and touching
                // the activity stack is posted to the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    // Read before the stack is cleared and checked for null, because after 3
                    // seconds the fragment may no longer be attached.
                    Activity activity = getActivity();
                    startActivityWithSwipe(intent);
                    // Finishing runs after the new activity starts, so the handover screen is
                    // already launching when this plugin's screens close.
                    ActivityStackManager.getInstance().finishAndRemoveAllActivity();
                    if (activity != null) {
                        ActivityStackManager.getInstance().removeTaskHistory(activity, activity.getPackageName());
                    }
                });
            }
        },
        /*
        *Set how long before to start calling the TimerTask (in milliseconds)
        */
        3000);


    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Static accessors taking an instance expose private state and methods; the reset button's
     * listener goes through these.
     */
    public static String getBTAddress(HMSettingResetBand instance) {
        return instance.mBTAddress;
    }

    public static HostManagerInterface getHostManagerInterface(HMSettingResetBand instance) {
        return instance.mHostManagerInterface;
    }

    public static void showResettingDialogFor(HMSettingResetBand instance) {
        instance.showResettingDialog();
    }

    public static boolean startActivityWithSwipeFor(HMSettingResetBand instance, Intent intent) {
        return instance.startActivityWithSwipe(intent);
    }

    public static void startOtherDevicePluginFor(HMSettingResetBand instance) {
        instance.startOtherDevicePlugin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_setting_reset_band, container, false);
        Button resetButton = view.findViewById(R.id.reset_band_button);
        TextView backupLink = view.findViewById(R.id.backup_link);
        TextView backupDescriptionView = view.findViewById(R.id.backup_description_textview);
        // Adds underlining on top of the existing paint flags so the text reads as a link.
        backupLink.setPaintFlags(backupLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged before the activity check, so it is recorded even
                // when nothing else happens.
                SALogUtil.insertSALog(SettingsConstant.PageId.RESET_NO_ESIM_INSTALLED.id,
                        SettingsConstant.Event.NO_ESIM_FRAGMENT_RESET_BUTTON.eventId,
                        SettingsConstant.Event.NO_ESIM_FRAGMENT_RESET_BUTTON.eventName);
                // The cast requires the host activity to be HMSecondFragmentActivity; any other
                // host throws ClassCastException here.
                HMSecondFragmentActivity parentActivity = (HMSecondFragmentActivity)getActivity();
                if (parentActivity != null) {
                    // exclude this screen from disconnection handling while the band resets.
                    parentActivity.addExcludedClassForDisconnection(HMSettingResetBand.class);
                    // mHostManagerInterface and mBTAddress are assigned later in onCreateView, but
                    // a click can only come after the view is returned, so both are set by then.
                    getHostManagerInterface(HMSettingResetBand.this).sendSAMessageToBand(getBTAddress(HMSettingResetBand.this), 11, "RESET_BAND", null);
                    showResettingDialogFor(HMSettingResetBand.this);
                }
            }
        });

        // When backup is not supported, the link and its description are both hidden, which also
        // leaves the link's click handler unreachable.
        if (!BNRUtil.Companion.isBNRSupported()) {
            backupLink.setVisibility(View.GONE);
            backupDescriptionView.setVisibility(View.GONE);
        }


        backupLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SALogUtil.insertSALog(SettingsConstant.PageId.RESET_NO_ESIM_INSTALLED.id,
                        SettingsConstant.Event.BACK_UP_DATA.eventId,
                        SettingsConstant.Event.BACK_UP_DATA.eventName);
                Log.w(getLogTag(), "opening account and backup page");

                // Opens the backup screen, marking it as launched from another activity through an
                // intent extra.
                Navigator.startSecondLvlFragment(
                        getActivity(),
                        BackupFragment.class,
                        new Navigator.IntentHandler() {
                            @Override
                            public void addDataToIntent(Intent intent) {
                                intent.putExtra("launch_bnr_from_other_activity", true);
                            }
                        }
                );


            }
        });

        mHostManagerInterface = HostManagerInterface.getInstance();
        mBTAddress = HostManagerUtils.getCurrentDeviceID(getContext());

        IntentFilter filter = new IntentFilter();
        filter.addAction(RESET_BAND_ACTION);
        // The receiver is registered on the hosting activity; onDestroy unregisters it from
        // getActivity(), which is the same activity while the fragment is attached.
        mContext = getActivity();
        // From API 33 the overload taking an export flag is used; exported lets broadcasts from
        // other apps arrive, while the permission argument limits them to senders holding that
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(bandResetReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(bandResetReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null);
        }

        initActionBar(getActivity().getApplicationContext().getString(R.string.reset_band_text));
        setUpButtonListener("260");

        backupDescriptionView.setText(getBackupText());

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreateView; the dialog is dismissed too
        // so it does not leak past the fragment.
        getActivity().unregisterReceiver(bandResetReceiver);
        if (bandResettingInProgress != null) {
            bandResettingInProgress.dismiss();
            bandResettingInProgress=null;
        }

    }
}
