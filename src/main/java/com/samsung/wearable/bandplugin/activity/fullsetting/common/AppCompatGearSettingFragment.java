/*
 * Abstract base fragment for settings screens that refreshes its values on every resume. If the
 * shared host-manager object is missing or not available, it registers a connect callback and
 * initialises the host-manager interface so updateSettingValue runs once connected; otherwise it
 * calls updateSettingValue at once. Subclasses supply updateSettingValue and updateUI. It also
 * wraps reads and writes of the private "gear_setting_mirroring" preferences and shows a
 * during-call toast.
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
import com.samsung.wearable.uhm.framework.ui.base.GeneralFragment;

public abstract class AppCompatGearSettingFragment extends GeneralFragment {
    private static final String TAG = "GearSettingFragment";
    public Handler mSettingHandler = null;
    public int FROM_WHERE = 0;
    public String mCategory = "all";


    public void connectHostManager() {
        Log.d(TAG, "gearoplugin connectHostManager");
        Log.d(TAG, "gearoplugin connectHostManager");

        // This replaces whatever callback the shared instance held, and is set before init() so it
        // is already in place whenever the connection is reported.
        HostManagerInterface.getInstance().connectCallback = new BaseHostManagerInterface.ConnectCallback() {
            @Override
            public void onConnected() {
                Log.d(TAG, "gearoplugin onConnected!");
                Log.d(TAG, "gearoplugin onConnected!");
                updateSettingValue();
            }

        };
        HostManagerInterface.getInstance().init(getActivity());
    }

    /**
     * getActivity() is dereferenced directly, so the preference helpers are only usable while
     * attached; a missing key reads as false here and as an empty string in getPrefString.
     */
    public boolean getPrefBoolean(String key) {
        return this.getActivity().getSharedPreferences("gear_setting_mirroring", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public String getPrefString(String key) {
        return this.getActivity().getSharedPreferences("gear_setting_mirroring", Context.MODE_PRIVATE).getString(key, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseHostManagerInterface hostManager = BaseHostManagerInterface.getObject();
        // A missing object and one reporting not available both take the reconnect path; only an
        // available host manager refreshes values immediately.
        if (hostManager == null || hostManager.IsAvailable() == false) {
            Log.d(TAG, "Hostmanager is null");
            Log.d(TAG, "Hostmanager is null");
            connectHostManager();
        } else {
            updateSettingValue();
        }
    }

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so a
     * following getPrefBoolean already sees the value.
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

    @Override
    public void setUpButtonListener(String tag) {
        super.setUpButtonListener(tag);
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
     * Called from onResume when the host manager is available, or from the connect callback after
     * init().
     */
    public abstract void updateSettingValue();

    public abstract void updateUI();
}
