/*
 * Adapts the shared location search screen for the watch plugin. It swaps in the gear search
 * provider and picks the current-location condition provider according to whether the launch came
 * from the gear plugin. It also decides where to go after a location is saved: a save from origin
 * 514 opens the gear locations screen through the deep-link mediator, and any other save returns
 * RESULT_OK and closes. A WAGActivityDelegate is created after the base onCreate and released in
 * onDestroy.
 */
package com.samsung.accessory.saweather.app.search.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.accessory.saweather.SAWeatherApp;
import com.samsung.android.weather.app.common.precondition.provider.WXGCLConditionProvider;
import com.samsung.android.weather.app.search.WXSearchProvider;
import com.samsung.android.weather.app.search.activity.WXSearchActivity;
import com.samsung.android.weather.app.search.viewModel.WXSearchViewModel;
import com.samsung.android.weather.gear.provider.app.WAGActivityDelegate;
import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLink;
import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLinkMediator;
import com.samsung.android.weather.ui.common.app.deeplink.impl.WXDeepLinkImpl;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;
import com.samsung.android.weather.ui.common.content.precondition.provider.WXCurrentLocationConditionProvider;
import com.samsung.android.weather.ui.common.content.precondition.provider.WXCurrentLocationUIProvider;

public class WXGSearchActivity extends WXSearchActivity {

    private WAGActivityDelegate mDelegate;

    @Override
    public void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(WXSearchViewModel.class);
        mViewModel.setProvider(WXSearchProvider.getGearProvider());
    }

    @Override
    public void initService() {
        WXPreconditionManager manager = new WXPreconditionManager(getApplicationContext(),
                (launchFromGearPlugIn()) ? new WXGCLConditionProvider() : new WXCurrentLocationConditionProvider(),
                new WXCurrentLocationUIProvider(this), 515);
        addPreconditionManager(1, manager);
        mViewModel.searchModel.initCLClient(manager, true);
    }

    @Override
    public void saveDone(String id, int from) {
        if (514 == from) {
            // The saved id becomes the deep-link key. FLAG_ACTIVITY_CLEAR_TOP together with
            // SINGLE_TOP is the standard Android pair for reusing an existing instance of the
            // target activity instead of stacking a new one.
            WXDeepLink link = new WXDeepLinkImpl.Builder()
                    .setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .setInternalFrom(515)
                    .setExternalFrom(getExternalFrom())
                    .setKey(id).build();
            WXDeepLinkMediator mediator = WeatherContext.getDeepLinkMediator();
            // Without a mediator nothing is launched, no result is set, and this activity stays
            // open.
            if (mediator != null) {
                Intent intent = link.getIntent("com.samsung.android.weather.gear.intent.action.internal.LOCATIONS");
                mediator.launch(this, this, intent);
            }
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void handleSearchViewModelError(Integer type) {
        // Error types 11 and 12 are dropped here and never reach the base handler; every other
        // type gets the default handling.
        if (type != 11
                && type != 12) {
            super.handleSearchViewModelError(type);
        }
    }

    @Override
    public void onBegin() {
        super.onBegin();
        // Runs the provider setup after the base onBegin. SAWeatherApp.init skips the setup when
        // WeatherContext.checkAttribute() already reports true, so a repeat call does nothing.
        SAWeatherApp.init(getApplicationContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate = new WAGActivityDelegate(this);
        mDelegate.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from failing if onCreate never created the delegate.
        // Clearing the field afterwards releases the delegate.
        if (mDelegate != null) {
            mDelegate.onDestroy();
            mDelegate = null;
        }
    }
}
