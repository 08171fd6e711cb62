/*
 * Extends the shared consent screen for the watch app. On creation it attaches an activity
 * delegate and watches the privacy-policy agreement URI, so each change to that value reloads the
 * view model entity and rebuilds the fragment's views. onBegin initializes the app with the
 * application context. subscribe adds the condition provider and the direct client on top of the
 * parent's subscription, both with the same 516 value that the settings screen sends as
 * internalFrom.
 */
package com.samsung.accessory.saweather.app.setting.activity;

import android.os.Bundle;

import com.samsung.accessory.saweather.SAWeatherApp;
import com.samsung.android.weather.app.common.precondition.provider.WXGCLConditionProvider;
import com.samsung.android.weather.app.setting.activity.WXACEulaActivity;
import com.samsung.android.weather.gear.provider.app.WAGActivityDelegate;
import com.samsung.android.weather.ui.common.content.service.client.cl.WXCLDirectClient;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

public class WXGEulaActivity extends WXACEulaActivity {
    private WAGActivityDelegate mDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate is created after super.onCreate and released in onDestroy, where it is
        // nulled so a repeated destroy skips it.
        mDelegate = new WAGActivityDelegate(this);
        mDelegate.onCreate();
        registerDataObserver(WXContentUri.getPrivacyPolicyAgreementUri());
    }

    @Override
    public void onBegin() {
        super.onBegin();
        SAWeatherApp.init(getApplicationContext());

    }

    @Override
    public void subscribe() {
        super.subscribe();
        mViewModel.setPreconditionManager(this, new WXGCLConditionProvider(), 516);
        mViewModel.subscribeServiceClient(this, new WXCLDirectClient(getApplicationContext()), 516);
    }

    @Override
    public void onDataChanged() {
        // Runs on each change at the observed agreement URI; the entity reload is issued before
        // the fragment's views are rebuilt.
        mViewModel.loadEntity();
        mFragment.initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDelegate != null) {
            mDelegate.onDestroy();
            mDelegate = null;
        }
    }
}
