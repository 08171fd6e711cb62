/*
 * Base page for a "mode turned on" panel with an icon, a title, a sub-title, two description
 * blocks and a button. Subclasses supply the mode key, the display name, extra view setup and the
 * turn-off action. onCreateView inflates the shared layout, binds the views, sets the title and
 * then calls initView, so the protected views are usable only from initView onward. The button
 * calls turnOffMode, and a subclass reports success through sendModeTurnedOffCallback, which
 * passes getMode() to the registered FragmentCallback. The class also caches whether the connected
 * wearable has a speaker.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.aidl.AdvancedFeatures;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

public abstract class AdditionalInfoFragment extends Fragment {
    /**
     * Mode keys that subclasses return from getMode; they reach FragmentCallback.modeTurnedOff
     * unchanged.
     */
    public static final String DND_MODE = "dnd_mode";
    public static final String GN_MODE = "gn_mode";

    // implement this method inside sub class
    abstract public String getLogTag();

    abstract public String getMode();

    // implement this method inside sub class
    abstract public String getModeToDisplay();

    abstract public void initView();

    private View fragmentView;
    protected ImageView modeIcon;
    protected TextView subTitleView;
    protected LinearLayout description2;
    protected LinearLayout description3;
    protected RelativeLayout button;
    private TextView titleView;

    /**
     * Lazy cache for isSoundSupported; the second flag records that the lookup has already run.
     */
    private boolean isSoundSupported = false;
    private boolean isSoundSupportedInitDone = false;

    private FragmentCallback fragmentCallback;

    /**
     * Must run after fragmentView has been inflated, because every lookup goes through it.
     */
    private void loadView() {
        modeIcon = fragmentView.findViewById(R.id.mode_icon);
        titleView = fragmentView.findViewById(R.id.info_title);
        subTitleView = fragmentView.findViewById(R.id.info_sub_title);
        description2 = fragmentView.findViewById(R.id.description2);
        description3 = fragmentView.findViewById(R.id.description3);
        button = fragmentView.findViewById(R.id.info_button);
        button.setOnClickListener((view) -> turnOffMode());
    }

    private void setTitle() {
        // Fills the mode_turned_on format string with the subclass's display name.
        titleView.setText(getResources().getString(R.string.mode_turned_on, getModeToDisplay()));
    }

    public AdvancedFeatures getAdvancedFeatures() {
        return HostManagerInterface.getInstance().getAdvancedFeatures();
    }

    /**
     * Meaningful only after onCreateView has run and a layout pass has measured the view.
     */
    public int getMeasuredHeight() {
        return fragmentView.getMeasuredHeight();
    }

    /**
     * Computes the answer once per fragment instance. When the host framework is available, it
     * queries the current device's "speaker" feature and saves the result. Otherwise it falls back
     * to the last saved value, or false if none was saved. Later calls return the cached field
     * even if the connection state changes.
     */
    public boolean isSoundSupported() {
        if(isSoundSupportedInitDone){
            return isSoundSupported;
        }
        isSoundSupportedInitDone = true;

        // Needs the fragment to be attached, because the preferences come from getContext().
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("featureSet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        BaseHostManagerInterface baseHostManagerInterface = BaseHostManagerInterface.getObject();
        if (baseHostManagerInterface != null && baseHostManagerInterface.IsAvailable()) {
            boolean isSpeakerSupported = Utilities.isSupportFeatureWearable(
                    HostManagerUtils.getCurrentDeviceID(getContext()),
                    "speaker");

            // Persisting the answer lets later lookups made while disconnected reuse it.
            editor.putBoolean("speaker", isSpeakerSupported);
            editor.apply();
            isSoundSupported = isSpeakerSupported;
        } else {
            isSoundSupported = sharedPreferences.getBoolean("speaker", false);
        }

        return isSoundSupported;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(getLogTag(), "onCreateView: ");
        fragmentView = inflater.inflate(R.layout.additional_info_general_fragment, container, false);
        loadView();
        setTitle();
        // initView runs last so that subclasses see bound views and a title that is already set.
        initView();

        return fragmentView;
    }

    abstract public void turnOffMode();

    /**
     * When no callback has been registered, the notification is only logged and then dropped.
     */
    public void sendModeTurnedOffCallback() {
        if (fragmentCallback != null) {
            fragmentCallback.modeTurnedOff(getMode());
        } else {
            Log.d(getLogTag(), "sendModeTurnedOffCallback: fragment callback null!");
        }
    }

    public interface FragmentCallback {
        void modeTurnedOff(String mode);
    }

    public void setFragmentCallback(FragmentCallback callback){
        fragmentCallback = callback;
    }
}
