/*
 * Abstract base fragment for settings screens that refreshes its values on every resume. When the
 * shared host-manager object is missing or not available, it stores a connect callback on the
 * host-manager singleton and initialises it, so updateSettingValue runs after connection;
 * otherwise updateSettingValue runs at once. onDestroy removes that callback only if it is still
 * the registered one. Preference helpers read and write the private "gear_setting_mirroring" file.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

public abstract class GearSettingFragment extends BaseFragment {

    private static final String TAG = "GearSettingFragment";
    public Handler mSettingHandler = null;
    public int FROM_WHERE = 0;
    public String mCategory = "all";
    /**
     * Kept so onDestroy can tell whether the singleton still holds this fragment's callback.
     */
    private BaseHostManagerInterface.ConnectCallback mConnectCallback = null;

    public static String getLogTag() {
        return TAG;
    }

    public void connectHostManager() {
        Log.d(TAG, "gearoplugin connectHostManager");
        mConnectCallback = new BaseHostManagerInterface.ConnectCallback() {
            @Override
            public void onConnected() {
                Log.d(GearSettingFragment.getLogTag(), "gearoplugin onConnected!");
                // The connection may be reported after the fragment has left its activity;
                // returning then keeps updateSettingValue from running detached.
                if (getActivity() == null) {
                    return;
                }
                updateSettingValue();
            }
        };
        // Set before init() so the callback is in place whenever the connection is reported.
        HostManagerInterface.getInstance().connectCallback = mConnectCallback;
        HostManagerInterface.getInstance().init(getActivity());
    }

    public boolean getPrefBoolean(String key) {
        return this.getActivity().getSharedPreferences("gear_setting_mirroring", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public String getPrefString(String key) {
        return this.getActivity().getSharedPreferences("gear_setting_mirroring", Context.MODE_PRIVATE).getString(key, "");
    }

    @Override
    public void onDestroy() {
        // The shared slot is cleared only when it still holds this fragment's callback, so one
        // registered later by another screen stays in place.
        if (HostManagerInterface.getInstance().connectCallback == mConnectCallback) {
            HostManagerInterface.getInstance().connectCallback = null;
        }
        mConnectCallback = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseHostManagerInterface hostManager = BaseHostManagerInterface.getObject();
        // Both a null object and an unavailable one lead to a fresh connect; only an available one
        // refreshes immediately.
        if (hostManager == null || hostManager.IsAvailable() == false) {
            Log.d(TAG, "Hostmanager is null");
            connectHostManager();
        } else {
            updateSettingValue();
        }
    }

    @Override
    public void setExtendedAppBarEnabled(boolean enabled) {
        super.setExtendedAppBarEnabled(enabled);
    }

    /**
     * apply() updates memory at once and writes to disk in the background; like the getters, this
     * needs an attached activity.
     */
    public void setPrefBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.getActivity().getSharedPreferences("gear_setting_mirroring", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void setPrefString(String key, String value) {
        SharedPreferences.Editor editor = this.getActivity().getSharedPreferences("gear_setting_mirroring", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    public void showDuringCallToast() {
        Log.d(TAG, "showDuringCallToast");
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.can_not_play_during_call), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs from onResume when the host manager is available, or from the connect callback while
     * the fragment is still attached.
     */
    public abstract void updateSettingValue();

    public abstract void updateUI();
}
