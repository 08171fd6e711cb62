/*
 * Runs the city search screen. onCreate first closes the screen when there is no network or the
 * forecast list is full. Otherwise it builds the view model, the current-location precondition
 * service, the views and then the observers, in that order, because each later step reads the view
 * model. Content observers and LiveData events from the view model feed back into it, or into
 * toasts, a retry popup and the action bar. When the view model reports a saved city, saveDone
 * either sets the city and result for a widget or hands off to another screen by deep link.
 */
package com.samsung.android.weather.app.search.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.databinding.WxSearchActionbarBinding;
import com.samsung.android.weather.app.common.databinding.WxSearchActivityBinding;
import com.samsung.android.weather.app.common.precondition.provider.WXGCLConditionProvider;
import com.samsung.android.weather.app.search.WXSearchProvider;
import com.samsung.android.weather.app.search.WXSearchUtil;
import com.samsung.android.weather.app.search.viewModel.WXSearchViewModel;
import com.samsung.android.weather.app.util.WXAppUtils;
import com.samsung.android.weather.domain.usecase.WXUForecast;
import com.samsung.android.weather.domain.usecase.WXUWidget;
import com.samsung.android.weather.infrastructure.analytics.Tracking.WXSearchTracking;
import com.samsung.android.weather.infrastructure.content.launcher.LauncherQueryHelper;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXActivityInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXConnectivityInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXTelephonyInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXWindowInterface;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLink;
import com.samsung.android.weather.ui.common.app.deeplink.impl.WXAppStartDeepLinkImpl;
import com.samsung.android.weather.ui.common.app.deeplink.impl.WXDeepLinkImpl;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;
import com.samsung.android.weather.ui.common.content.precondition.provider.WXCurrentLocationConditionProvider;
import com.samsung.android.weather.ui.common.content.precondition.provider.WXCurrentLocationUIProvider;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;
import com.samsung.android.weather.ui.common.util.WXDialogBuilder;
import com.samsung.android.weather.ui.common.widget.WXToast;

import java.util.ArrayList;

public class WXSearchActivity extends WXCompatActivity {
    private static final String LOG_TAG = "SEARCH";

    /**
     * Layout binding for the activity content; it is set in initView, so it stays null when
     * onCreate finishes early.
     */
    private WxSearchActivityBinding binding;
    /**
     * Wraps the search view from the custom action bar; it is created at the end of setupActionBar
     * and stays null if that method returns early.
     */
    private WXSearchViewManager mSearchViewManager;
    /**
     * Shared with the action bar binding and every observer; it is set in initViewModel and
     * cleared in onDestroy, which is why the observers check it for null.
     */
    protected WXSearchViewModel mViewModel;

    /**
     * Reloads recommended items when the recommend update time changes. It is registered with
     * descendants included, yet only a notification for that exact URI passes the equality check,
     * and only when the provider supports recommendations. The main-looper handler delivers the
     * callback on the UI thread.
     */
    private ContentObserver recommendUpdateObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, @Nullable Uri uri) {
            super.onChange(selfChange, uri);
            SLog.d(LOG_TAG, "recommendUpdateObserver] uri : " + uri + ", selfChange : " + selfChange);
            if (mViewModel != null && WXContentUri.getRecommendUpdateTimeUri().equals(uri)
                    && mViewModel.getProvider().isSupportRecommend()) {
                mViewModel.searchModel.loadRecommendItems();
            }
        }
    };

    /**
     * Re-initializes the current location on any notification, with no URI filter; it is
     * registered twice, for the current-location add URI and for the delete URI.
     */
    private ContentObserver currentLocationObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, @Nullable Uri uri) {
            super.onChange(selfChange, uri);
            SLog.d(LOG_TAG, "currentLocationObserver] uri : " + uri + ", selfChange : " + selfChange);
            if (mViewModel != null) {
                mViewModel.searchModel.initCurrentLocation();
            }
        }
    };
    /**
     * Last toast shown; showToast cancels it before making a new one, so at most one of these
     * toasts is pending, and onDestroy cancels it too.
     */
    private Toast toast;

    /**
     * Sets the pager adapter and ties the tab strip to the pager; setupWithViewPager gets false,
     * so the tabs are not rebuilt automatically when the adapter changes. Page and tab listeners
     * are added only when themes are supported; otherwise the strip is hidden and the adapter
     * holds one page.
     */
    private void initTab() {
        WXSearchPagerAdapter adapter = new WXSearchPagerAdapter(getSupportFragmentManager(), getApplicationContext());
        binding.searchPager.setAdapter(adapter);
        binding.searchTab.setupWithViewPager(binding.searchPager, false);

        if (mViewModel.getProvider().isSupportTheme()) {
            binding.searchTab.setVisibility(View.VISIBLE);
            binding.searchPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    SLog.d(LOG_TAG, "bindViewPagerTabs] OnPageChangeListener_onPageSelected > position="
                            + position);
                    // Each page selection is forwarded to the view model.
                    mViewModel.onPageChangeListener(position);
                }
            });
            binding.searchTab.addOnTabSelectedListener(
                    new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                            // Reselecting the active tab scrolls that tab's fragment to its top;
                            // selecting or unselecting a tab needs no action here.
                            adapter.setScrollToTop(tab.getPosition());
                        }
                    });
        } else {
            binding.searchTab.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters here. The window flag and status bar state are set before the content
     * view. setSupportActionBar must come before setupActionBar, which reads getSupportActionBar.
     * initTab needs the binding created here.
     */
    private void initView() {
        WXWindowInterface.get().addExtensionFlags(getWindow().getAttributes(),
                WXWindowInterface.get().getResizeFullScreenWindowOnSoftInputFlag());
        setStatusBarState();
        binding = DataBindingUtil.setContentView(this, R.layout.wx_search_activity);
        setSupportActionBar(binding.searchToolbar);
        setupActionBar();
        initTab();
    }

    /**
     * Replaces the default action bar content with the custom search layout. It binds that layout
     * to the view model with this activity as lifecycle owner, so its LiveData-backed fields
     * update.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.wx_search_actionbar);

        ((Toolbar) actionBar.getCustomView().getParent()).setContentInsetsAbsolute(0, 0);
        // This local binding shadows the activity field and covers only the action bar view; if
        // binding fails, the search view manager is never created.
        WxSearchActionbarBinding binding = DataBindingUtil.bind(actionBar.getCustomView());
        if (binding == null) {
            return;
        }

        binding.setLifecycleOwner(this);
        binding.setViewModel(mViewModel);

        // Set upper limit to font size
        if (mViewModel.getProvider().isSupportTheme()) {
            // Example: a fontScale of 1.5 is capped to 1.3. A 42 px title at scaledDensity 3.0 is
            // 14 units, so the title becomes 14 × 1.3 = 18.2 dip.
            float size = getResources().getConfiguration().fontScale;
            if (size > 1.3f) {
                size = 1.3f;
            }

            TextView titleView = binding.searchActionbarTitle;
            float pixelTextSize = titleView.getTextSize();
            float displayDensity = getResources().getDisplayMetrics().scaledDensity;
            float currentTextSize = pixelTextSize / displayDensity;

            float newScaledTextSize = currentTextSize * size;
            // Dip units are scaled by display density only, so the system font scale is not
            // applied again on top of the capped factor.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, newScaledTextSize);
        }

        this.mSearchViewManager = new WXSearchViewManager(this, binding.searchSearchView);
    }

    /**
     * The positive button retries loading the current location; the other buttons return focus to
     * the search view.
     */
    private void showCurrentLocationRetryPopup() {
        WXDialogBuilder
                .createCurrentLocationRetryPopup(this,
                        (dialog, which) -> {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                mViewModel.searchModel.loadCurrentLocation();
                            } else {
                                mViewModel.searchModel.focusSearchView();
                            }

                        })
                .show();
    }

    /**
     * Shows one message toast. When avoidSoftInput is true, the toast is anchored to the bottom
     * with a resource offset, raised further by the minimized input height when that mode is
     * supported.
     */
    private void showToast(int message, boolean avoidSoftInput) {
        if (toast != null) {
            toast.cancel();
        }

        toast = WXToast.makeText(getApplicationContext(), message);

        if (avoidSoftInput) {
            Resources resources = getResources();
            int yOffset = resources.getDimensionPixelOffset(R.dimen.search_toast_y_offset);

            // Keep the toast above the minimized soft input
            if (WeatherContext.getConfiguration().isSupportMinimizedSIP()) {
                yOffset += resources.getInteger(R.integer.minimize_soft_input_height);
            }
            toast.setGravity(Gravity.BOTTOM, 0, yOffset);
        }

        toast.show();
    }

    /**
     * The LiveData observers use this activity as lifecycle owner, so they stop with it, while the
     * content observers must be unregistered by hand in onDestroy.
     */
    private void subscribeEventObserver() {
        getContentResolver().registerContentObserver(
                WXContentUri.getRecommendUpdateTimeUri(), true, recommendUpdateObserver);

        getContentResolver().registerContentObserver(
                WXContentUri.getWeatherInfoAddedUri("cityId:current"), true, currentLocationObserver);

        getContentResolver().registerContentObserver(
                WXContentUri.getWeatherInfoDeletedUri(), true, currentLocationObserver);

        // Home-as-up appears only while the second tab, position 1, is current.
        mViewModel.currentTab.observe(this, position -> updateActionBarHomeAsUp((Integer) position == 1));

        // Each saved city key, together with this launch's internal origin, drives saveDone.
        mViewModel.saveDoneEvent.observe(this, cityKey -> saveDone((String) cityKey, getInternalFrom()));

        mViewModel.searchViewModelError.observe(this, code -> handleSearchViewModelError((Integer) code));
    }

    private void updateActionBarHomeAsUp(boolean visible) {
        if (getSupportActionBar() != null) {
            SLog.d(LOG_TAG, "updateActionBarHomeAsUp] update ActionBarHomeAsUp Visible=" + visible);
            getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
        }
    }

    /**
     * Recomputes flexible side padding for both the content and the toolbar; it is called on
     * configuration and global layout changes.
     */
    private void updateContentPadding() {
        setFlexiblePadding(binding.searchContentLayout, getFlexibleSpacing());
        setFlexiblePadding(binding.searchToolbar, getFlexibleSpacing());
    }

    /**
     * Errors are ignored unless the activity is resumed, so no toast or popup appears while it is
     * in the background. Codes 11 to 16 map to one action each; code 12 opens the retry popup
     * instead of a toast, and only code 16 lifts its toast above the soft input. Other codes are
     * dropped after logging.
     */
    public void handleSearchViewModelError(Integer errorCode) {
        if (!WXActivityInterface.get().isResumed(this)) {
            return;
        }

        SLog.e(LOG_TAG, "handleSearchViewModelError] code=" + errorCode);

        switch (errorCode) {

        case 11:
            showToast(R.string.message_couldnt_add_cities, false);
            break;

        case 12:
            showCurrentLocationRetryPopup();
            break;

        case 13:
            showToast(R.string.service_is_not_available_temporarily, false);
            break;

        case 14:
            showToast(R.string.no_network_connection, false);
            break;

        case 15:
            showToast(R.string.error_text_input_filled, false);
            break;

        case 16:
            showToast(R.string.already_registered_message, true);
            break;

        default:
            break;
        }
    }

    /**
     * Uses WXGCLConditionProvider when launchFromGearPlugIn() is true, otherwise
     * WXCurrentLocationConditionProvider. It registers the manager under key 1 and hands it to the
     * view model's location client, so it must run after initViewModel.
     */
    public void initService() {
        WXPreconditionManager preConditionMgr = new WXPreconditionManager(getApplicationContext(),
                launchFromGearPlugIn() ? new WXGCLConditionProvider() : new WXCurrentLocationConditionProvider(),
                new WXCurrentLocationUIProvider(this), 146);
        addPreconditionManager(1, preConditionMgr);
        mViewModel.searchModel.initCLClient(preConditionMgr, false);
    }

    /**
     * SavedStateViewModelFactory scopes the view model to this activity with saved-state support,
     * so the same instance survives configuration changes; the provider is set again on every
     * creation.
     */
    public void initViewModel() {
        mViewModel = new ViewModelProvider(this, new SavedStateViewModelFactory(
                this.getApplication(), this)).get(WXSearchViewModel.class);
        mViewModel.setProvider(WXSearchProvider.getProvider());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is ignored, including the result of the speech request.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 1202: speech-to-text request
        if (data != null && requestCode == 1202) {
            // When the recognizer returns candidates, the first one is put in the search view and
            // searched for; a null or empty list changes nothing.
            ArrayList<String> mResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (mResult != null && !mResult.isEmpty()) {
                // The first index is most likely the best one.
                String searchWrd = mResult.get(0);
                SLog.v("", "speech to text output-->" + searchWrd);
                mSearchViewManager.setQueryWithoutListener(searchWrd);
                // The search is started explicitly here rather than left to the search view.
                mViewModel.searchModel.loadSearchResults(searchWrd);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SLog.d(LOG_TAG, "onConfigurationChanged]");
        // Padding and status bar state both depend on the configuration, so both are reapplied.
        updateContentPadding();
        setStatusBarState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In widget select mode the result starts as cancelled, so leaving without a save reports
        // cancel; saveDone later sets RESULT_OK.
        if (WXSearchUtil.isWidgetSelectMode(this)) {
            setResult(Activity.RESULT_CANCELED);
        }

        boolean isConnected = WXConnectivityInterface.get()
                .checkNetworkConnected(getApplicationContext(), WXTelephonyInterface.get());
        // Without a network connection the screen closes before any view model or observer exists.
        if (!isConnected) {
            WXToast.makeText(this, getString(R.string.message_couldnt_add_location)).show();
            finish();
            return;
        }

        // A full forecast list also closes the screen; the plural message uses maxCount 10 as both
        // quantity and format argument.
        if (WXUForecast.get().isFull()) {
            int maxCount = 10;
            WXToast.makeText(this,
                    getResources().getQuantityString(R.plurals.cant_add_more_than_location, maxCount,
                            maxCount), 10).show();
            finish();
            return;
        }

        // This order is required: initService, initView and subscribeEventObserver all read
        // mViewModel, and subscribeEventObserver observes LiveData owned by it.
        initViewModel();
        initService();
        initView();
        subscribeEventObserver();
    }

    @Override
    public void onDestroy() {
        SLog.d(LOG_TAG, "onDestroy]");
        // Cleanup releases the location client, drops the view model, cancels the toast and
        // unregisters both content observers. An early finish in onCreate leaves mViewModel null,
        // hence the check, and exceptions from unregistering are swallowed so destroy completes.
        super.onDestroy();
        if (mViewModel != null) {
            mViewModel.searchModel.releaseCLClient();
            mViewModel = null;
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        try {
            getContentResolver().unregisterContentObserver(recommendUpdateObserver);
            getContentResolver().unregisterContentObserver(currentLocationObserver);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onGlobalLayoutChanged(int softInputHeight, int appliedHeight) {
        // Both size arguments are unused; any layout change just recomputes the padding.
        updateContentPadding();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        // Only search intents are handled: the query extra is shown in the search view and
        // searched at once, as with a speech result.
        if (Intent.ACTION_SEARCH.equals(action)) {
            SLog.d(LOG_TAG, "onNewIntent] voice search");
            String query = intent.getStringExtra(SearchManager.QUERY);
            mSearchViewManager.setQueryWithoutListener(query);
            mViewModel.searchModel.loadSearchResults(query);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home-as-up button acts as back and is reported to tracking; other items fall through
        // to the superclass.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            WXSearchTracking.sendNavigationUpEvent();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        SLog.d(LOG_TAG, "onPause]");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        SLog.d(LOG_TAG, "onResume]");
    }

    @Override
    public void onStop() {
        SLog.d(LOG_TAG, "onStop]");
        super.onStop();
    }

    /**
     * Chooses where to go after a city is saved. Widget select mode is checked first, then an
     * internal origin of 145, then the settings hand-off condition, and otherwise the app starts
     * at the saved city. Each deep link carries internal origin 146, the caller's external origin,
     * and the CLEAR_TOP and SINGLE_TOP flags.
     */
    public void saveDone(String cityKey, int internalFrom) {
        int externalFrom = getExternalFrom();
        if (WXSearchUtil.isWidgetSelectMode(this)) {
            SLog.d(LOG_TAG, "saveDone] #1 SELECT_CITY, Location=" + cityKey
                    + ", internalFrom=" + internalFrom);
            int appWidgetId = getWidgetId();
            // Widget info may be null for an unknown id; null, or any category other than cover,
            // takes the registration path.
            AppWidgetProviderInfo info = AppWidgetManager.getInstance(getApplicationContext()).getAppWidgetInfo(
                    appWidgetId);
            // Cover widgets are not registered
            if (info == null ||
                    info.widgetCategory != getResources().getInteger(R.integer.widget_category_type_cover)) {
                // A new widget record is added only for a positive id that has none yet; the city
                // key is written either way.
                if (appWidgetId > 0 && !WXUWidget.get().isExist(appWidgetId)) {
                    WXUWidget.get().addWidgetInfo(appWidgetId, cityKey, 0, 0.0f,
                            LauncherQueryHelper.isDCMHomeScreen(this) ? 1 : 0);
                }
                WXUWidget.get().updateWeatherKey(appWidgetId, cityKey);

                // The launching intent is returned as an OK result; cover widgets skip this and
                // keep the cancelled result set in onCreate.
                setResult(RESULT_OK, getIntent());
            }
            // With a non-empty key and the view model asking for it, the device sync dialog is
            // shown instead of finishing here.
            if (mViewModel.isNeedToShowTopSyncPopUp() && !TextUtils.isEmpty(cityKey)) {
                WXAppUtils.showTopDeviceSyncDialog(this, cityKey, true, appWidgetId);
            } else {
                finish();
            }
        } else if (145 == internalFrom) {
            SLog.d(LOG_TAG, "saveDone] #2 LOCATIONS Location=" + cityKey + ", externalFrom=" + externalFrom);
            // Returns to the locations screen with the new city key.
            WXDeepLink deepLink = new WXDeepLinkImpl.Builder()
                    .setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .setInternalFrom(146)
                    .setExternalFrom(getExternalFrom())
                    .setKey(cityKey)
                    .build();
            WeatherContext.getDeepLinkMediator().launch(this, this, deepLink
                    .getIntent("com.samsung.android.weather.intent.action.internal.LOCATIONS"));
        } else if (!isGearLinkage() && (isCalendarLinkage() || !TextUtils.isEmpty(getInteractionPackageName()))) {
            SLog.d(LOG_TAG, "saveDone] #3 go SETTINGS, internalFrom=" + internalFrom +
                    ", externalFrom=" + externalFrom);
            // The settings hand-off passes the interaction package name instead of the city key.
            WXDeepLink deepLink = new WXDeepLinkImpl.Builder()
                    .setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .setInternalFrom(146)
                    .setExternalFrom(getExternalFrom())
                    .setPackageName(getInteractionPackageName())
                    .build();
            WeatherContext.getDeepLinkMediator().launch(this, this, deepLink
                    .getIntent("com.samsung.android.weather.intent.action.internal.SETTING"));
        } else {
            SLog.d(LOG_TAG, "saveDone] #4 Particulars Location=" + cityKey +
                    ", internalFrom=" + internalFrom + ", externalFrom=" + externalFrom);
            // The fallback path uses the app-start deep link type with the city key.
            WXDeepLink deepLink = new WXAppStartDeepLinkImpl.Builder()
                    .setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .setInternalFrom(146)
                    .setExternalFrom(getExternalFrom())
                    .setKey(cityKey)
                    .build();
            WeatherContext.getDeepLinkMediator().launch(this, this, deepLink.getIntent(""));
        }
    }
}
