/*
 * Hosts the developer or SQA options screen for the gear weather provider. onCreate initializes
 * the provider with a default device entity and reads the launch mode from the intent. It then
 * inflates the layout and action bar and places a preference fragment in the container. The launch
 * mode stored in appLaunchMode decides both the toolbar title and which fragment class is built.
 * onBegin separately builds an injection from the configurator the factory picks and sets up a
 * dev-options application with it. The fragment field is filled once by obtainViewFragment and
 * cleared in onDestroy.
 */
package com.samsung.android.weather.gear.provider.app.devopts;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.weather.gear.provider.R;
import com.samsung.android.weather.gear.provider.WXGInjectionImpl;
import com.samsung.android.weather.gear.provider.app.WXGProvider;
import com.samsung.android.weather.gear.provider.configuration.WXGConfigurator;
import com.samsung.android.weather.gear.provider.configuration.WXGConfiguratorFactory;
import com.samsung.android.weather.gear.provider.entity.WXGDeviceEntity;
import com.samsung.android.weather.infrastructure.analytics.Tracking.WXSettingTracking;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.app.devopts.fragment.WXDevOptsFragment;
import com.samsung.android.weather.ui.common.app.devopts.fragment.WXSQADevOptsFragment;
import com.samsung.android.weather.ui.common.app.devopts.security.WXDevOptsKeyValidation;

public class WXGDevOptsActivity extends WXCompatActivity {
    /**
     * Cached options fragment; null until obtainViewFragment builds it, and null again after
     * onDestroy.
     */
    PreferenceFragmentCompat fragment;
    /**
     * Launch mode from the "app_launch_mode" intent extra, default 1. The value 2 selects the SQA
     * fragment, and any value other than 1 selects the SQA title.
     */
    int appLaunchMode = 1;

    private PreferenceFragmentCompat obtainViewFragment() {
        SLog.d("", "obtainViewFragment");
        // Builds and attaches the fragment only on the first call. Later calls return the cached
        // instance without a new transaction, so the container is not replaced twice.
        if (this.fragment == null) {
            if (2 == this.appLaunchMode) {
                this.fragment = WXSQADevOptsFragment.newInstance(new WXGConfigurator(this.getApplicationContext()));
            } else {
                this.fragment = WXDevOptsFragment.newInstance(new WXGConfigurator(this.getApplicationContext()));
            }

            this.replaceFragmentInActivity(this.getSupportFragmentManager(), this.fragment, R.id.container);
        }

        return this.fragment;
    }

    private void removeFragment(PreferenceFragmentCompat fragment) {
        this.getSupportFragmentManager().beginTransaction().remove(fragment);
    }

    private void setupActionBar() {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The title goes to both the collapsing toolbar and the plain toolbar. Mode 1 gives the
        // Dev text and every other mode gives the SQA text.
        String title;
        if (1 == this.appLaunchMode) {
            title = "Weather Gear Options for Dev";
        } else {
            title = "Weather Gear Options for SQA";
        }

        ((CollapsingToolbarLayout) this.findViewById(R.id.collapsing_toolbar)).setTitle(title);
        toolbar.setTitle(title);
    }

    @Override
    public void onBegin() {
        super.onBegin();
        // A fresh injection is built from whichever configurator WXGConfiguratorFactory picks at
        // this moment and passed to a new WXGDevOptsApplication, which is initialized and not kept
        // after this method returns.
        WXGInjectionImpl injectionImpl = new WXGInjectionImpl(this.getApplicationContext(), WXGConfiguratorFactory.getConfigurator(this.getApplicationContext()));
        WXGDevOptsApplication application = new WXGDevOptsApplication(this.getApplicationContext(), "[WEATHER_GEAR]", injectionImpl);
        application.initialize();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SLog.d("", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Container padding is recomputed from the flexible spacing on every configuration change;
        // onGlobalLayoutChanged repeats the same step after layout changes.
        this.setFlexiblePadding(this.findViewById(R.id.container), this.getFlexibleSpacing());
        this.setStatusBarState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SLog.d("", "onCreate");
        super.onCreate(savedInstanceState);
        // The provider is initialized with an empty sales code and current-only off before any
        // view or fragment is created.
        WXGDeviceEntity entity = (new WXGDeviceEntity.Builder()).setSalesCode("").setCurrentOnly(false).build();
        WXGProvider.initialize(this.getApplicationContext(), entity, true);
        // The launch mode must be read before setupActionBar and obtainViewFragment, because both
        // of them branch on it.
        this.appLaunchMode = this.getIntent().getIntExtra("app_launch_mode", 1);
        this.setContentView(R.layout.wxg_devopts_a);
        this.setStatusBarState();
        this.setupActionBar();
        this.fragment = this.obtainViewFragment();
        // The key check runs only after the layout, action bar and fragment are already set up. If
        // it fails, the activity is finished.
        if (!WXDevOptsKeyValidation.checkValidation(this)) {
            this.finish();
        }

    }

    @Override
    public void onDestroy() {
        SLog.d("", "onDestroy");
        super.onDestroy();
        // Dropping the cached reference means a later obtainViewFragment call would build and
        // attach a new fragment.
        if (this.fragment != null) {
            this.removeFragment(this.fragment);
            this.fragment = null;
        }

    }

    @Override
    public void onGlobalLayoutChanged(int width, int height) {
        this.setFlexiblePadding(this.findViewById(R.id.container), this.getFlexibleSpacing());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored. Only the Up button (android.R.id.home) is handled
        // here, by sending a navigation-up event and closing the screen; every other item returns
        // false.
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id != android.R.id.home) {
            return false;
        } else {
            WXSettingTracking.sendNavigationUpEvent();
            this.finish();
            return true;
        }
    }

    @Override
    public void onResume() {
        SLog.d("", "onResume");
        super.onResume();
    }

    /**
     * Replaces whatever occupies frameId with the given fragment and commits. A plain commit is
     * asynchronous in the fragment library, so the fragment attaches later on the main thread.
     */
    public void replaceFragmentInActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment);
        transaction.commit();
    }
}
