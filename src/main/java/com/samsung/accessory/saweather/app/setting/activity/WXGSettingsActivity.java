/*
 * Hosts the watch weather settings screen. It builds the settings view model, binds it to the
 * layout, places a settings preference fragment in the container and sets up the collapsing
 * toolbar. It observes three content URIs (privacy agreement, temperature scale, auto refresh
 * period), so a change at any of them reloads the fragment's rows. The fragment's clicks fire view
 * model commands, which this activity observes and turns into navigation: an in-package consent
 * screen, a locations request sent through the action manager, or the external weather settings
 * screen.
 */
package com.samsung.accessory.saweather.app.setting.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.accessory.saweather.R;
import com.samsung.accessory.saweather.SAWeatherApp;
import com.samsung.accessory.saweather.app.WXGViewModelFactory;
import com.samsung.accessory.saweather.app.setting.fragment.WXGSettingsFragment;
import com.samsung.accessory.saweather.app.setting.navigator.WXGSettingsNavigator;
import com.samsung.accessory.saweather.app.setting.viewmodel.WXGSettingsViewModel;
import com.samsung.accessory.saweather.databinding.WxgSettingsActivityBinding;
import com.samsung.android.weather.domain.content.action.WXActionManager;
import com.samsung.android.weather.gear.provider.app.WAGActivityDelegate;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

public class WXGSettingsActivity extends WXCompatActivity implements WXGSettingsNavigator {

    WXGSettingsViewModel viewModel;
    WxgSettingsActivityBinding binder;
    WXGSettingsFragment fragment;
    private WAGActivityDelegate mDelegate;

    /**
     * Scoped to the activity, so the fragment, which calls this with its host activity, gets the
     * same view model instance that the activity binds to its layout and observes.
     */
    public static WXGSettingsViewModel obtainViewModel(WXCompatActivity activity) {
        WXGViewModelFactory.getInstance(activity.getApplication());
        return new ViewModelProvider(activity).get(WXGSettingsViewModel.class);
    }

    /**
     * replace removes any fragment already in frameId before adding the new one; commit is
     * asynchronous, so the fragment only becomes findable by id once the transaction runs.
     */
    public void replaceFragmentInActivity(FragmentManager fragmentManager,
            Fragment fragment, int frameId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(frameId, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Returns the fragment found in the container, or creates one and replaces it into the
     * container when the lookup gives null.
     */
    private WXGSettingsFragment obtainViewFragment() {
        SLog.d("", "obtainViewFragment");
        WXGSettingsFragment fragment = (WXGSettingsFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = WXGSettingsFragment.newInstance();
            replaceFragmentInActivity(getSupportFragmentManager(), fragment, R.id.container);
        }
        return fragment;
    }

    private void removeFragment(WXGSettingsFragment settingFragment) {
        getSupportFragmentManager().beginTransaction().remove(settingFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model has to exist before it is bound to the layout and before its commands are
        // observed below.
        viewModel = obtainViewModel(this);
        binder = DataBindingUtil.setContentView(this, R.layout.wxg_settings_activity);
        binder.setViewModel(viewModel);
        subscribeToNavigationChanges(viewModel);

        // Only on a fresh start; after recreation the fragment manager restores the fragment that
        // was in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction().add(R.id.container, new WXGSettingsFragment()).commit();
        }

        mDelegate = new WAGActivityDelegate(this);
        mDelegate.onCreate();
        setupActionBar();

        // Assigned before the data observers are registered, because onDataChanged dereferences
        // this field.
        fragment = obtainViewFragment();

        // A change at any of these three URIs triggers onDataChanged, which reloads every
        // preference row.
        registerDataObserver(WXContentUri.getPrivacyPolicyAgreementUri());
        registerDataObserver(WXContentUri.getTempScaleUri());
        registerDataObserver(WXContentUri.getAutoRefreshPeriodUri());
    }

    /**
     * The same title is set on the toolbar and on the collapsing layout, and the navigation icon
     * acts as back. getSupportActionBar is non-null here because setSupportActionBar ran first.
     */
    private void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(com.samsung.wearable.hostmanager.R.string.weather));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayUseLogoEnabled(false);
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayShowCustomEnabled(false);
        ab.setDisplayHomeAsUpEnabled(true);
        CollapsingToolbarLayout collapsingToolbarLayout =
                findViewById(R.id.collapsing_app_bar);
        collapsingToolbarLayout.setTitle(getString(com.samsung.wearable.hostmanager.R.string.weather));
    }

    @Override
    public void onBegin() {
        super.onBegin();
        SAWeatherApp.init(getApplicationContext());
    }

    /**
     * Each command maps to one navigator method; the fragment fires these commands from its click
     * handler, and observing with this activity as owner ties them to its lifecycle.
     */
    private void subscribeToNavigationChanges(WXGSettingsViewModel viewModel) {
        viewModel.getUseCurrentLocationCommand().observe(this, v -> onStartUseCurrentLocation());
        viewModel.getLocationsCommand().observe(this, v -> onStartLocations());
        viewModel.getSettingsCommand().observe(this, v -> onStartSettings());
    }

    @Override
    public void onDataChanged() {
        fragment.loadEntity();
    }

    /**
     * The view model is unsubscribed before super.onDestroy. Each field is nulled after release,
     * so a repeated call skips the steps already done.
     */
    @Override
    public void onDestroy() {
        SLog.d("", "onDestroy");
        if (viewModel != null) {
            viewModel.unsubscribe(this);
            viewModel = null;
        }
        super.onDestroy();
        if (mDelegate != null) {
            mDelegate.onDestroy();
            mDelegate = null;
        }
        if (fragment != null) {
            removeFragment(fragment);
            fragment = null;
        }
        if (binder != null) {
            binder = null;
        }
    }

    /**
     * setPackage limits resolution of the implicit action to components in this app. CLEAR_TOP
     * with SINGLE_TOP reuses an existing instance of the target instead of stacking another.
     * internalFrom is 516.
     */
    @Override
    public void onStartUseCurrentLocation() {
        SLog.d("", "onStartUseCurrentLocation");
        Intent loadIntent = new Intent("com.samsung.accessory.saweather.eula");
        loadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        loadIntent.putExtra("internalFrom", 516);
        loadIntent.setPackage(getPackageName());
        startActivity(loadIntent);
    }

    /**
     * Nothing happens when the action manager is absent; otherwise the locations launch is
     * requested through it by event name.
     */
    @Override
    public void onStartLocations() {
        SLog.d("", "onStartLocations");
        WXActionManager actionManager = WeatherContext.getActionManager();
        if (actionManager != null) {
            actionManager.subscribe("gear_provider_gear_request_launch_locations");
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK clears the target's task before it starts. No package is set, so
     * any app declaring this action can resolve it. externalFrom is 264.
     */
    @Override
    public void onStartSettings() {
        SLog.d("", "onStartSettings");
        Intent intent = new Intent("com.sec.android.daemonapp.weather.setting");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("externalFrom", 264);
        startActivity(intent);
    }
}
