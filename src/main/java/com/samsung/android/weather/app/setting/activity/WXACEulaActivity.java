/*
 * Hosts the current-location agreement screen. onCreate sets up the data-bound layout and toolbar,
 * gets the shared view model, loads its entity and subscribes to it, then places the agreement
 * fragment in the container. Two observers turn view-model events into analytics and activity
 * results. Agreement changes send tracking events. Current-location results are switched on the
 * code in the first array slot, and the second slot decides whether a toast or a retry popup
 * appears. The flexible side spacing is recomputed on configuration changes and on global layout
 * changes.
 */
package com.samsung.android.weather.app.setting.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.weather.app.WXACViewModelFactory;
import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.databinding.WxEulaActivityBinding;
import com.samsung.android.weather.app.setting.fragment.WXACEulaFragment;
import com.samsung.android.weather.app.setting.navigator.WXACEulaNavigator;
import com.samsung.android.weather.app.setting.viewmodel.WXACEulaViewModel;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.infrastructure.analytics.Tracking.WXSettingTracking;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXActivityInterface;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.util.WXDialogBuilder;
import com.samsung.android.weather.ui.common.widget.WXToast;

public class WXACEulaActivity extends WXCompatActivity implements WXACEulaNavigator {
    protected WxEulaActivityBinding mBinder;
    protected WXACEulaViewModel mViewModel;
    protected WXACEulaFragment mFragment;

    private void removeFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(fragment);
    }

    private void subscribeToNavigationChanges(WXACEulaViewModel viewModel) {
        // Every agreement change sends the status event, passing whether the entity equals 1. The
        // add-location event is sent only when the entity is 1.
        viewModel.notifyAgreementChanged().observe(this, result -> {
            if (1 == viewModel.getEntity()) {
                WXSettingTracking.sendAddCurrentLocationEvent();
            }
            WXSettingTracking.sendUseCurrentLocationEventNStatus(getApplicationContext(), 1 == viewModel.getEntity(), true);
        });

        viewModel.getCurrentLocationResult().observe(this, value -> {
            // The value is read as an int array: slot 0 holds the result code, and slot 1 is a
            // secondary code that only some branches check, so the array needs at least two
            // entries there.
            int res[] = (int[])value;

            switch (res[0]) {
                case 0:
                     // Code 0 is the only branch that sets RESULT_OK.
                     setResult(Activity.RESULT_OK);
                    break;

                case 1:
                    break;

                // Code 598 first writes 0 under LOCATION_SERVICES and blocks until that write
                // finishes, then continues into code 2's handling.
                case 598:
                    WXUSetting.get()
                            .setRxValue("LOCATION_SERVICES", 0)
                            .blockingGet();
                    // falls through

                case 2:
                    // The toast appears only when the secondary code is 148 and the activity is
                    // resumed. The result is set to canceled either way.
                    if (res[1] == 148 && WXActivityInterface.get().isResumed(this)) {
                        WXToast.makeText(this, R.string.message_couldnt_add_cities).show();
                    }
                    setResult(Activity.RESULT_CANCELED);
                    break;

                // These codes, like code 1, leave the activity result unchanged.
                case 4:
                case 5:
                case 6:
                case 258:
                    break;

                default:
                    // For any other code, a secondary code of 148 while resumed opens the retry
                    // popup instead of canceling at once. Otherwise the result is set to canceled.
                    if (res[1] == 148 && WXActivityInterface.get().isResumed(this)) {
                        showRetryPopup();
                    } else {
                        setResult(Activity.RESULT_CANCELED);
                    }
                    break;
            }
        });
    }

    /**
     * This method is static so the fragment can call it too. A ViewModelProvider keyed on the
     * activity's ViewModelStore returns the same WXACEulaViewModel for the same activity, so the
     * fragment and this activity's observers share one view model.
     */
    public static WXACEulaViewModel obtainViewModel(WXACEulaActivity activity) {
        SLog.d("", "obtainViewFragment");
        WXACViewModelFactory factory = WXACViewModelFactory.getInstance(activity.getApplication());
        return new ViewModelProvider(activity.getViewModelStore(), factory).get(WXACEulaViewModel.class);
    }

    public WXACEulaFragment obtainViewFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // A fragment already in the container is reused, so a second copy is not added. Only when
        // the container is empty is a new one committed.
        WXACEulaFragment fragment = (WXACEulaFragment) manager.findFragmentById(mBinder.useCurrentLocationContainer.getId());
        if (fragment == null) {
            fragment = WXACEulaFragment.newInstance();
            replaceFragmentInActivity(getSupportFragmentManager(), fragment, mBinder.useCurrentLocationContainer.getId());
        }

        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the same spacing as onGlobalLayoutChanged and also refreshes the status bar
        // state.
        int FlexibleSpacing = getFlexibleSpacing();
        setFlexiblePadding(mBinder.useCurrentLocationContainer, FlexibleSpacing);
        setFlexibleWidth(mBinder.useCurrentLocationFlexibleLeft, FlexibleSpacing);
        setFlexibleWidth(mBinder.useCurrentLocationFlexibleRight, FlexibleSpacing);
        setStatusBarState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding has to exist before setupActionBar looks up the toolbar and before
        // obtainViewFragment reads the container id.
        setContentView();
        setStatusBarState();
        setupActionBar();

        // The view model has to exist before subscribeToNavigationChanges registers its observers,
        // which are tied to this activity's lifecycle.
        mViewModel = obtainViewModel(this);
        mViewModel.loadEntity();
        mViewModel.subscribe(this);
        subscribe();
        subscribeToNavigationChanges(mViewModel);
        mFragment = obtainViewFragment();
    }

    @Override
    public void onDestroy() {
        if (null != mViewModel) {
            // Unsubscribes with the same activity that was passed to subscribe in onCreate.
            mViewModel.unsubscribe(this);
            mViewModel = null;
        }

        super.onDestroy();

        if (null != mBinder)  {
            mBinder = null;
        }

        if (null != mFragment) {
            removeFragment(mFragment);
            mFragment = null;
        }
    }

    @Override
    public void onGlobalLayoutChanged(int width, int height) {
        int flexibleSpacing = getFlexibleSpacing();
        setFlexiblePadding(mBinder.useCurrentLocationContainer, flexibleSpacing);
        setFlexibleWidth(mBinder.useCurrentLocationFlexibleLeft, flexibleSpacing);
        setFlexibleWidth(mBinder.useCurrentLocationFlexibleRight, flexibleSpacing);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        // Only the Up arrow is handled, and it finishes the activity. Every other item returns
        // false after the superclass has seen it.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void replaceFragmentInActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment);
        transaction.commit();
    }

    public void setContentView() {
        mBinder = (WxEulaActivityBinding) DataBindingUtil.setContentView(this, R.layout.wx_eula_activity);
        if (null != mBinder) {
            mBinder.collapsingToolbar.setTitle(getString(R.string.menu_current_city_show));
        }
    }

    public void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (null != ab) {
            // Shows the Up arrow, hides the logo and any custom view, and uses the same title as
            // the collapsing toolbar.
            ab.setDisplayShowHomeEnabled(false);
            ab.setDisplayUseLogoEnabled(false);
            ab.setDisplayShowTitleEnabled(true);
            ab.setDisplayShowCustomEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(getString(R.string.menu_current_city_show));
        }
    }

    @Override
    public void showRetryPopup() {
        WXDialogBuilder.createCurrentLocationRetryPopup(this, (dialog, whichButton) -> {
            if (DialogInterface.BUTTON_POSITIVE == whichButton) {
                // The positive button sends true into toggleAgreement, the same value the
                // fragment's switch sends when it is turned on. Any other button cancels the
                // result.
                mViewModel.toggleAgreement().setValue(true);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
        }).show();
    }

    /**
     * An empty hook that onCreate calls before the navigation observers are registered; subclasses
     * can override it.
     */
    public void subscribe() {}
}
