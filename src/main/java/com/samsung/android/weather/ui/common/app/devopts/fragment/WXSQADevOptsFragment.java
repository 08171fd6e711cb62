/*
 * A reduced variant of the developer-options screen. It inflates the same preference XML and
 * builds the presenter and delegation the same way in onCreateView, but binds with level 2 and a
 * false flag for the delegation loaders. Only the Init, ForecastProviders and GalaxyStore keys are
 * handled: a change writes to the presenter's entity or its enable state, saves, and for Init and
 * GalaxyStore rebinds the screen. loadPreferences runs on every resume and needs onCreateView to
 * have run first.
 */
package com.samsung.android.weather.ui.common.app.devopts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.weather.domain.configuration.WXConfigurator;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXDevOpts;
import com.samsung.android.weather.ui.common.R;
import com.samsung.android.weather.ui.common.app.devopts.WXDevOptsPresenter;

public class WXSQADevOptsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Passed to the presenter in onCreateView; it is null when the no-argument constructor is
     * used, as happens on framework re-creation.
     */
    protected WXConfigurator mDefaultConfigurator;

    protected WXDevOptsDelegation mDelegation;

    protected WXDevOptsPresenter mPresenter;

    public static WXSQADevOptsFragment newInstance(WXConfigurator defaultConfigurator) {
        return new WXSQADevOptsFragment(defaultConfigurator);
    }

    /**
     * Same shape as the full screen's binding, but level 2 and false are fixed for the category,
     * system, resource and data loaders, while the debug-feature loader gets the current enabled
     * state instead of true.
     */
    private void loadPreferences(boolean enable, Preference.OnPreferenceClickListener psuedeListener, Preference.OnPreferenceChangeListener listener) {
        SwitchPreferenceCompat initPref = (SwitchPreferenceCompat) findPreference("Init");
        if (initPref != null) {
            initPref.setTitle(enable ? "ON" : "OFF");
            initPref.setChecked(enable);
            initPref.setOnPreferenceChangeListener(listener);
        }

        mDelegation.loadCategories(2, false);
        mDelegation.loadDebugFeaturePreference(enable, psuedeListener, listener);
        mDelegation.loadSystemFeaturePreference(2, false, psuedeListener, listener);
        mDelegation.loadResourcePreferences(false, psuedeListener, listener);
        mDelegation.loadDataPreferences(false, psuedeListener, listener);
    }

    private void loadPreferences() {
        // Reads the enabled state from WXDevOpts on each call and uses this fragment as both
        // listeners.
        loadPreferences(WXDevOpts.isEnabled(), this, this);
    }

    public WXSQADevOptsFragment() {
    }

    public WXSQADevOptsFragment(WXConfigurator defaultConfigurator) {
        this.mDefaultConfigurator = defaultConfigurator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SLog.d("", "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        SLog.d("", "onCreatePreferences");
        addPreferencesFromResource(R.xml.wx_devopts_preference);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d("", "onCreateView");
        View view =  super.onCreateView(inflater, container, savedInstanceState);

        if (this.getListView() != null)
            this.getListView().seslSetLastRoundedCorner(false);

        // Order matters here: the entity is loaded before the delegation is built from this
        // fragment and the presenter.
        mPresenter = new WXDevOptsPresenter(getContext(), mDefaultConfigurator);
        mPresenter.loadEntity(getContext());
        mDelegation = new WXDevOptsDelegation(this, mPresenter);

        return view;
    }

    @Override
    public void onDestroy() {
        SLog.d("", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Null values are rejected, so the framework does not store them.
        if (newValue == null) {
            SLog.e("", "unit item value could not be null");
            return false;
        }

        boolean result = true;
        // Keys outside these three fall to default, are logged and return false, so the preference
        // keeps its old value.
        switch (preference.getKey()) {
            case "Init":
                mPresenter.setEnable(getContext(), (boolean) newValue);
                loadPreferences();
                break;
            case "ForecastProviders":
                mPresenter.getEntity().setForecastProvider((String) newValue);
                mPresenter.saveToJson(getContext());
                break;
            case "GalaxyStore":
                mPresenter.getEntity().setGalaxyStoreServerType((boolean) newValue);
                mPresenter.saveToJson(getContext());
                loadPreferences();
                break;
            default:
                SLog.e("", "there is no handle keys : " + preference.getKey());
                result = false;
                break;
        }

        return result;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean result = true;
        switch (preference.getKey()) {
            // empty body
            case "ForecastProviders":
            // Clicks on the two list items are consumed here; their values arrive through
            // onPreferenceChange.
            case "GalaxyStore":
                break;
            default:
                SLog.e("", "there is no handle keys : " + preference.getKey());
                result = false;
                break;
        }

        return result;
    }

    @Override
    public void onResume() {
        SLog.d("", "onResume");
        super.onResume();
        // Rebinds the screen on each resume, after onCreateView has set mDelegation.
        loadPreferences();
    }
}
