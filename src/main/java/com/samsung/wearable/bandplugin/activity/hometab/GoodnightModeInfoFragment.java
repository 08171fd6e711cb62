/*
 * Supplies the goodnight-mode variant of the additional-info screen: the mode key, its display
 * name and icon, and how to turn the mode off. When the mode is turned off, a log entry is
 * recorded through SALogUtil, goodNightMode is synced to the band as "false", and the superclass
 * callback is then sent. On resume, the subtitle stays visible only when Runestone is available
 * and the content provider reports both an "OK" rubin state and that the mode is enabled in
 * supported apps; any exception during these checks also hides it.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.RunestoneUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.SALogUtil;

public class GoodnightModeInfoFragment extends AdditionalInfoFragment {

    private static final String TAG = "GoodnightModeInfoFragment";

    @Override
    public void initView() {
        modeIcon.setImageResource(R.drawable.moment_bar_ic_goodnight);
        // The second description line is hidden when the superclass reports that sound is not
        // supported.
        if(!isSoundSupported()) {
            description2.setVisibility(View.GONE);
        }
    }

    @Override
    public String getMode() {
        // This is the key that identifies the mode, while getModeToDisplay supplies the localized
        // label.
        return "gn_mode";
    }

    @Override
    public String getModeToDisplay() {
        return getResources().getString(R.string.gn_mode);
    }

    @Override
    public void turnOffMode() {
        SALogUtil.insertSALog("102", 1903L,
                "AdditionalInfo_Goodnight_TurnOff");
        // The value is sent as the string "false", not as a boolean.
        HostManagerInterface.getInstance().settingSync(21,
                "goodNightMode", "advancedFeatures", String.valueOf(false));
        sendModeTurnedOffCallback();
    }

    /**
     * Queries the Runestone content provider with "getRubinState". A null bundle, or a missing or
     * empty state, gives false; only the exact string "OK" gives true.
     */
    private boolean isCustomizationServiceEnabled() {
        Bundle rubinStateBundle = getActivity().getContentResolver().call(RunestoneUtils.AUTHORITY_URI,
                "getRubinState", null, null);
        if (rubinStateBundle == null) {
            Log.d(TAG, "isCustomizationServiceEnabled: rubinState null!");
            return false;
        }
        String rubinState = rubinStateBundle.getString("currentRubinState");
        return !TextUtils.isEmpty(rubinState) && rubinState.equals("OK");
    }

    private boolean isSupportedAppsEnabled() {
        Bundle rubinStateBundle = getActivity().getContentResolver().call(RunestoneUtils.AUTHORITY_URI,
                "getRubinState", null, null);
        // Makes a separate provider call; if the key is missing, Bundle.getBoolean returns false,
        // so the result is false then as well.
        return rubinStateBundle != null && rubinStateBundle.getBoolean("isEnabledInSupportedApps");
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            boolean runesToneAvailable = RunestoneUtils.checkRunestoneAvailability(getContext());
            Log.d(TAG, "onResume: runesToneAvailable: " + runesToneAvailable);
            if (!runesToneAvailable) {
                subTitleView.setVisibility(View.GONE);
                return;
            }
            boolean customizationServiceEnabled = isCustomizationServiceEnabled();
            boolean supportedAppsEnabled = isSupportedAppsEnabled();
            Log.d(TAG, "onResume: customizationServiceEnabled: " + customizationServiceEnabled + ", supportedAppsEnabled: " + supportedAppsEnabled);
            // The subtitle is hidden unless both checks pass; when they do, it keeps whatever
            // visibility it already had.
            if (!customizationServiceEnabled || !supportedAppsEnabled) {
                subTitleView.setVisibility(View.GONE);
            } else {
                Log.d(TAG, "onResume: conditions satisfy!");
            }

        } catch (Exception e) {
            Log.e(TAG, "onResume: error : ", e);
            subTitleView.setVisibility(View.GONE);
        }
    }
}
