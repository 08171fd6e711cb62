/*
 * Preference list for the watch weather settings. loadEntity runs on each resume and from the
 * host's onDataChanged. It reads whether the UI is in standalone mode and fills five rows:
 * temperature unit, auto refresh and use-current-location appear only in standalone mode, the
 * settings link only outside it, and locations depending on whether only current location is
 * supported. Value changes write into view model live data or launch a deep link, and clicks fire
 * view model commands that the host activity turns into navigation. The view model comes from the
 * host activity in onCreateView, so both share one instance.
 */
package com.samsung.accessory.saweather.app.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.samsung.accessory.saweather.R;
import com.samsung.accessory.saweather.app.setting.activity.WXGSettingsActivity;
import com.samsung.accessory.saweather.app.setting.preference.WXGDropDownPreference;
import com.samsung.accessory.saweather.app.setting.viewmodel.WXGSettingsViewModel;
import com.samsung.accessory.saweather.common.SAWeatherUtils;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLink;
import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLinkMediator;
import com.samsung.android.weather.ui.common.app.deeplink.impl.WXDeepLinkImpl;
import com.samsung.android.weather.ui.common.app.gear.WXGUIModeProvider;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.resource.WXTextProvider;
import com.samsung.android.weather.ui.common.widget.preference.WXPreference;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.core.content.ContextCompat;

public class WXGSettingsFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Rows are found by these keys, so each must equal a key in the preference XML; if a key is
     * missing there, findPreference returns null and that row is skipped.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PreferenceKey {
        String GEAR_AUTO_REFRESH = "GEAR_AUTO_REFRESH";
        String GEAR_UNIT = "GEAR_UNIT";
        String GEAR_USE_CURRENT_LOCATION = "GEAR_USE_CURRENT_LOCATION";
        String GEAR_GO_TO_LOCATIONS = "GEAR_GO_TO_LOCATIONS";
        String GEAR_GO_TO_SETTINS = "GEAR_GO_TO_SETTINS";
    }
    String LOG_TAG = "WXGSettingsFragment";
    private WXGSettingsViewModel viewModel = null;

    /**
     * Only an agreement value of exactly 1 picks the agree button text; any other value, including
     * 0, picks the disagree text. The result is a string resource id used as the summary of the
     * use-current-location row.
     */
    private int getUclSummary() {
        int agreeBtnResId = WXTextProvider.getAgreeBtnResId(getContext(), WeatherContext.getConfiguration());
        int disagreeBtnResId = WXTextProvider.getDisagreeBtnResId(getContext(), WeatherContext.getConfiguration());
        return (1 != viewModel.getPrivacyPolicyAgreement()) ? disagreeBtnResId : agreeBtnResId;
    }

    /**
     * Blocks the calling thread until the setting store emits. The stored value is then used
     * directly as a list index in loadAutoRefreshPeriod.
     */
    public int getAutoRefreshPeriod() {
        return WXUSetting.get()
                .getRxValue("AUTO_REFRESH_TIME")
                .cast(Integer.class)
                .blockingGet();
    }

    /**
     * Scale 1 maps to index 0 and any other scale to index 1; onPreferenceChange applies the
     * inverse (index 0 gives 1, others give 0). The summary is set after the index, so getEntry
     * returns the newly selected entry.
     */
    private void loadTempScale(boolean isStandalone) {
        WXGDropDownPreference pref = (WXGDropDownPreference) findPreference(PreferenceKey.GEAR_UNIT);
        if (pref != null) {
            int value = (1 == viewModel.getTempScale()) ? 0 : 1;

            pref.setTitleTextColor(R.color.description_text_color);
            pref.setValueIndex(value);
            pref.setSummary(pref.getEntry());
            pref.setSummaryTextColor(R.color.weather_color_primary);
            pref.setOnPreferenceChangeListener(this);
            pref.setVisible(isStandalone);
        }
    }

    /**
     * The stored period is itself the selected index, for example a stored 2 selects the third
     * entry, so it must fall within the entry list. The summary is read after setValueIndex so it
     * matches the selection.
     */
    private void loadAutoRefreshPeriod(boolean isStandalone) {
        WXGDropDownPreference pref = (WXGDropDownPreference) findPreference(PreferenceKey.GEAR_AUTO_REFRESH);
        if (pref != null) {
            int autoRefreshPeriod = getAutoRefreshPeriod();
            SLog.d(LOG_TAG, "load autoRefreshPeriod: " + autoRefreshPeriod);
            pref.setTitleTextColor(R.color.description_text_color);
            pref.setValueIndex(autoRefreshPeriod);
            pref.setSummaryTextColor(R.color.weather_color_primary);
            pref.setSummary(pref.getEntry());
            pref.setOnPreferenceChangeListener(this);
            pref.setVisible(isStandalone);
        }
    }

    /**
     * This row gets both listeners: a click fires the use-current-location command, and a value
     * change launches the deep link in onPreferenceChange.
     */
    private void loadUseCurrentLocation(boolean isStandalone) {
        WXPreference pref = (WXPreference) findPreference(PreferenceKey.GEAR_USE_CURRENT_LOCATION);
        if (pref != null) {
            pref.setTitleTextColor(R.color.description_text_color);
            pref.setSummary(getUclSummary());
            pref.setSummaryTextColor(R.color.weather_color_primary);
            pref.setOnPreferenceChangeListener(this);
            pref.setOnPreferenceClickListener(this);
            pref.setVisible(isStandalone);
        }
    }

    /**
     * Visibility here ignores standalone mode; the row is hidden only when the app supports only
     * current location.
     */
    private void setLocations(boolean isVisible) {
        WXPreference pref = (WXPreference) findPreference(PreferenceKey.GEAR_GO_TO_LOCATIONS);
        if (pref != null) {
            pref.setTitleTextColor(R.color.description_text_color);
            pref.setOnPreferenceClickListener(this);
            pref.setVisible(isVisible);
        }
    }

    /**
     * Shown exactly when the three standalone rows are hidden, because loadEntity passes the
     * negated standalone flag.
     */
    private void setSettings(boolean isVisible) {
        WXPreference pref = (WXPreference) findPreference(PreferenceKey.GEAR_GO_TO_SETTINS);
        if (pref != null) {
            pref.setTitleTextColor(R.color.description_text_color);
            pref.setSummary(com.samsung.android.weather.gear.provider.R.string.weather_provider_setting_constrains);
            pref.setSummaryTextColor(R.color.summary_text_color);
            pref.setOnPreferenceClickListener(this);
            pref.setVisible(isVisible);
        }
    }

    public static WXGSettingsFragment newInstance() {
        return new WXGSettingsFragment();
    }

    /**
     * Called from onDestroy so that none of the preferences keep this fragment as a listener.
     */
    private void removeAllPreferenceListener() {
        removePreferenceListener(findPreference(PreferenceKey.GEAR_UNIT));
        removePreferenceListener(findPreference(PreferenceKey.GEAR_AUTO_REFRESH));
        removePreferenceListener(findPreference(PreferenceKey.GEAR_USE_CURRENT_LOCATION));
        removePreferenceListener(findPreference(PreferenceKey.GEAR_GO_TO_LOCATIONS));
        removePreferenceListener(findPreference(PreferenceKey.GEAR_GO_TO_SETTINS));
    }

    private void removePreferenceListener(Preference preference) {
        if (preference != null && preference.getOnPreferenceChangeListener() != null) {
            preference.setOnPreferenceChangeListener(null);
        }
        if (preference != null && preference.getOnPreferenceClickListener() != null) {
            preference.setOnPreferenceClickListener(null);
        }
    }

    /**
     * Standalone mode is checked again on every call, so a mode change shows up on the next resume
     * or data change.
     */
    public void loadEntity() {
        boolean isStandalone = new WXGUIModeProvider(WeatherContext.getConfiguration())
                .isStandAlone(getContext());
        SLog.d("", "isStandAlone : " + isStandalone);

        loadTempScale(isStandalone);
        loadAutoRefreshPeriod(isStandalone);
        loadUseCurrentLocation(isStandalone);
        setLocations(!SAWeatherUtils.isSupportOnlyCurrentLocation(getContext()));
        setSettings(!isStandalone);
    }

    /**
     * The rows must be inflated here before loadEntity looks them up by key. Rounded corners are
     * requested by calling a method by name through reflection.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.wxg_settings_preference);
        ReflectUtil.callMethod(this, "seslSetRoundedCorner", true);
    }

    /**
     * The cast requires the host to be a WXCompatActivity. onResume runs after this, so viewModel
     * is set by the time loadEntity reads it.
     */
    @Override
    public View onCreateView(LayoutInflater flater, ViewGroup group, Bundle savedInstance) {
        View view = super.onCreateView(flater, group, savedInstance);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_common_contents_bg_color));
        viewModel = WXGSettingsActivity.obtainViewModel((WXCompatActivity) getActivity());
        viewModel.subscribe(getActivity());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeAllPreferenceListener();

        if (viewModel != null) {
            viewModel = null;
        }
    }

    /**
     * Returning true lets the preference keep the new value, and false rejects it; null values and
     * unknown keys are rejected. Unit index 0 becomes scale 1 and any other index becomes scale 0.
     * For example, choosing index 1 writes 0. The refresh value is parsed and posted unchanged.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (newValue == null) {
            SLog.e(LOG_TAG, "item value could not be null");
            return false;
        }

        WXDeepLinkMediator linkMediator;

        switch (preference.getKey()) {
            case PreferenceKey.GEAR_UNIT:
                int item = Integer.parseInt((String) newValue);
                viewModel.changeTempScale().setValue((item == 0) ? 1 : 0);
                break;

            case PreferenceKey.GEAR_AUTO_REFRESH:
                int newAutoRefreshPeriod = Integer.parseInt((String) newValue);
                int prevAutoRefreshPeriod = viewModel.getAutoRefreshPeriod();
                SLog.d(LOG_TAG, "autoRefreshPeriod changed:" + prevAutoRefreshPeriod + " > " + newAutoRefreshPeriod);
                viewModel.changeAutoRefreshPeriod().setValue(newAutoRefreshPeriod);
                break;

            case PreferenceKey.GEAR_USE_CURRENT_LOCATION:
                // The intent carries the clear-top and single-top flags and the same origin
                // values, 516 and 264, that the host activity uses. It is launched only when a
                // mediator exists, but the change is accepted either way.
                WXDeepLink link = new WXDeepLinkImpl.Builder()
                        .setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .setInternalFrom(516)
                        .setExternalFrom(264)
                        .build();
                linkMediator = WeatherContext.getDeepLinkMediator();
                if (linkMediator != null) {
                    linkMediator.launch(
                            getActivity(),
                            link.getIntent("com.samsung.android.weather.intent.action.USE_CURRENT_LOCATION"));
                }
                break;

            default:
                SLog.e(LOG_TAG, "there is no handle keys : " + preference.getKey());
                return false;
        }
        return true;
    }

    /**
     * Each known key fires its command, which the host activity observes and turns into
     * navigation; true marks the click as handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (preference.getKey()) {
            case PreferenceKey.GEAR_USE_CURRENT_LOCATION:
                viewModel.getUseCurrentLocationCommand().call();
                break;
            case PreferenceKey.GEAR_GO_TO_LOCATIONS:
                viewModel.getLocationsCommand().call();
                break;
            case PreferenceKey.GEAR_GO_TO_SETTINS:
                viewModel.getSettingsCommand().call();
                break;
            default:
                SLog.e(LOG_TAG, "there is no handle keys : " + preference.getKey());
                return false;
        }
        return true;
    }

    /**
     * Refreshes every row on each resume, so values changed on another screen show when the user
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadEntity();
    }
}
