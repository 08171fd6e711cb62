/*
 * Runs the screen that lists saved weather locations, in a normal mode or a select mode that picks
 * a location for a home-screen widget. onCreate builds the view model, reads the two models from
 * WXLocationsModelFactory, registers precondition managers and service clients, inflates the
 * layout, then subscribes observers so that view-model events drive the toolbar, the multi-select
 * action mode, toasts, dialogs and navigation. The activity is the view model's navigator:
 * navigation requests come back as observed events and are routed to the on* methods. The view
 * model must exist before anything else in onCreate, because nearly every later step calls it, and
 * onDestroy releases what onCreate acquired.
 */
package com.samsung.android.weather.app.locations.activity;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.view.ActionMode;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.databinding.WxLocationsActivityBinding;
import com.samsung.android.weather.app.common.databinding.WxLocationsSelectAllBinding;
import com.samsung.android.weather.app.locations.adapter.AbsWXLocationsRecyclerAdapter;
import com.samsung.android.weather.app.locations.adapter.WXLocationsRecyclerAdapter;
import com.samsung.android.weather.app.locations.adapter.WXLocationsSelectRecyclerAdapter;
import com.samsung.android.weather.app.locations.binder.WXLocationsListListener;
import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;
import com.samsung.android.weather.app.locations.entity.WXStatusIndicatorUIMapper;
import com.samsung.android.weather.app.locations.fragment.AbsWXLocationsFragment;
import com.samsung.android.weather.app.locations.fragment.WXLocationsFragment;
import com.samsung.android.weather.app.locations.fragment.WXLocationsSelectFragment;
import com.samsung.android.weather.app.locations.model.WXLocationsModel;
import com.samsung.android.weather.app.locations.model.WXLocationsModelFactory;
import com.samsung.android.weather.app.locations.model.WXLocationsTypeModel;
import com.samsung.android.weather.app.locations.navigator.WXLocationsNavigator;
import com.samsung.android.weather.app.locations.view.WXFavoriteGuidePopup;
import com.samsung.android.weather.app.locations.view.WXStatusIndicatorView;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.app.util.WXAppUtils;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.domain.usecase.WXUWidget;
import com.samsung.android.weather.infrastructure.analytics.Tracking.WXLocationsTracking;
import com.samsung.android.weather.infrastructure.content.launcher.LauncherQueryHelper;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXActivityInterface;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLink;
import com.samsung.android.weather.ui.common.app.deeplink.impl.WXAppStartDeepLinkImpl;
import com.samsung.android.weather.ui.common.app.deeplink.impl.WXDeepLinkImpl;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;
import com.samsung.android.weather.ui.common.content.precondition.provider.WXCurrentLocationConditionProvider;
import com.samsung.android.weather.ui.common.content.precondition.provider.WXCurrentLocationUIProvider;
import com.samsung.android.weather.ui.common.content.precondition.provider.WXRefreshConditionProvider;
import com.samsung.android.weather.ui.common.content.precondition.provider.WXRefreshUIProvider;
import com.samsung.android.weather.ui.common.content.service.client.cl.WXCLRemoteClient;
import com.samsung.android.weather.ui.common.content.service.client.refresh.WXRefreshRemoteClient;
import com.samsung.android.weather.ui.common.util.WXDialogBuilder;
import com.samsung.android.weather.ui.common.util.WXSafetyIntent;
import com.samsung.android.weather.ui.common.widget.WXToast;

import java.util.ArrayList;

/**
 * Implements WXLocationsNavigator, but navigation requests reach it as LiveData events wired in
 * subscribeNavigatorObserver rather than as direct calls from the view model.
 */
public class WXLocationsActivity extends WXCompatActivity implements WXLocationsNavigator {

    private static final String LOG_TAG = "LOCATIONS";

    protected WxLocationsActivityBinding mBinding;
    protected WxLocationsSelectAllBinding mSelectAllBinding;

    protected WXLocationsViewModel mViewModel;

    protected AppBarLayout mAppBarLayout;
    private WXFavoriteGuidePopup mFavoriteGuidePopup;

    protected ActionMode mActionMode;
    protected AbsWXLocationsFragment mLocationsFragment;

    protected WXLocationsModel mModel;
    protected WXLocationsTypeModel mTypeModel;

    /**
     * Holds the subscription made when a refresh fails. It is cleared in onDestroy so that a chain
     * still running cannot reach the nulled view model or the finished activity.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable mDisposables =
            new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /**
     * Called on every scroll step of the app bar. The bar's Y moves from 0 toward minus its total
     * scroll range as it collapses, so the ratio runs from 0 to -1. For example, a range of 200
     * and a Y of -100 give -0.5, and the select-count text gets alpha 0.5.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            float alpha = appBarLayout.getY() / appBarLayout.getTotalScrollRange();
            if (mSelectAllBinding != null && mViewModel != null) {
                mViewModel.setSelectCountTxtAlpha(alpha * -1); // need inverse of alpha result
            }
        }
    };

    /**
     * Drives the multi-select action mode. Its title area is the select-all layout, and no menu
     * items are used.
     */
    private ActionMode.Callback mMultiSelectActionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            SLog.d(LOG_TAG, "onCreateActionMode] ");

            // The mode is kept so that the FinishActionModeEvent observer can close it later.
            mActionMode = mode;
            // The binding is nulled in onDestroy, so it is inflated again here if needed, but only
            // while the activity is not finishing.
            if (mSelectAllBinding == null && !isFinishing()) {
                mSelectAllBinding = WxLocationsSelectAllBinding.inflate(getLayoutInflater());
            }
            if (mSelectAllBinding != null) {
                mode.setCustomView(mSelectAllBinding.getRoot());

                mSelectAllBinding.setViewModel(mViewModel);
                // The listener toggles the checkbox itself, then reports the new state to the view
                // model: 4 when checked, 5 when unchecked.
                mSelectAllBinding.setListener((v, checkBox) -> {
                    checkBox.toggle();
                    boolean isChecked = checkBox.isChecked();

                    v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                    mViewModel.onActionModeEvent(isChecked ? 4 : 5);
                });

                // Focus moves to the select-all row when the mode opens.
                mSelectAllBinding.selectAllLayout.requestFocus();

                return true;
            }

            // Returning false means the action mode is not created.
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            SLog.d(LOG_TAG, "onDestroyActionMode] ");

            // Keeps the view model's action-mode state in step when the mode closes by any route,
            // including back or the finish event.
            mViewModel.destroyActionMode();
        }
    };

    /**
     * Shared model lookup, delegated to the factory with the given context.
     */
    public static WXLocationsModel obtainModel(Context context) {
        return WXLocationsModelFactory.getModel(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first: the type-model title, subscribe and initService all use mViewModel.
        initViewModel();

        mModel = obtainModel(this);
        mTypeModel = obtainTypeModel(this);
        SLog.d(LOG_TAG, "onCreate] model=" + mModel + ", typeModel=" + mTypeModel);

        // The title comes from the type model's resource id. It is applied to the activity and
        // also stored as the view model's default title.
        String title = getString(mTypeModel.getDefaultTitle());
        setTitle(title);
        mViewModel.setDefaultTitle(title);
        // Pairs with unsubscribe(this) in onDestroy.
        mViewModel.subscribe(this);

        initService();

        mViewModel.checkAppUpdate().setValue(false);

        // The content view is bound after the services are set up, and before the observers,
        // because several observers read mBinding.
        mBinding = (WxLocationsActivityBinding) DataBindingUtil.setContentView(this, R.layout.wx_locations_activity);
        mBinding.setViewModel(mViewModel);

        // Inflated up front so that the action-mode callback can reuse it rather than inflate it
        // on each start.
        mSelectAllBinding = WxLocationsSelectAllBinding.inflate(getLayoutInflater());
        subscribeEventObserver(); // for view
        subscribeNavigatorObserver(); // for navigator

        WXAppUtils.setRoundedCorners(getApplicationContext(), getWindow().getDecorView(), 0);

        setStatusBarState();

        // Both of these need the content view, because they look views up by id.
        initActionBar();
        initView();
    }

    private void initActionBar() {
        setSupportActionBar(findViewById(R.id.locations_toolbar));
        // Up navigation is shown unless the configuration is a mass device that is not a tablet.
        getSupportActionBar().setDisplayHomeAsUpEnabled(!WeatherContext.getConfiguration().isMassDevice() ||
                WeatherContext.getConfiguration().isTablet());
        mAppBarLayout = findViewById(R.id.locations_app_bar);
        // Removed again in onDestroy before the field is nulled.
        mAppBarLayout.addOnOffsetChangedListener(mOffsetChangedListener);
    }

    private void initViewModel() {
        // ViewModelProvider returns the same instance across configuration changes. initialize
        // still runs on every onCreate.
        mViewModel = new ViewModelProvider(this).get(WXLocationsViewModel.class);
        mViewModel.initialize();
    }

    private void initView() {
        SLog.d(LOG_TAG, "initView]");

        // Reuses a fragment the fragment manager may already have restored, instead of adding a
        // second one.
        mLocationsFragment = obtainViewFragment();

        // The coordinator layout and the fragment container get rounded corners, each filled with
        // the common background color.
        WXAppUtils.setRoundedCornersNColor(mBinding.locationsCoordinatorLayout, 12,
                androidx.core.content.ContextCompat.getColor(
                        getApplicationContext(), R.color.col_common_bg_color));

        WXAppUtils.setRoundedCornersNColor(mBinding.locationsFragmentContainer, 15,
                androidx.core.content.ContextCompat.getColor(
                        getApplicationContext(), R.color.col_common_bg_color));

        // The status indicator is first built from a null status plus mModel. Later states arrive
        // through getStatusIndicatorUpdateEvent, which calls modifyView.
        WXStatusIndicatorView.getInstance().createView(this, this,
                mBinding.getRoot(),
                mViewModel,
                WXStatusIndicatorUIMapper.convert2UIEntity(null, getApplicationContext(), mModel));

        // Used by the showFavoriteHelpDialog observer and repositioned in onConfigurationChanged.
        mFavoriteGuidePopup = new WXFavoriteGuidePopup();
    }

    private AbsWXLocationsFragment obtainViewFragment() {
        // After recreation the fragment is already attached in the container, so a new one is
        // created only when the lookup returns null.
        AbsWXLocationsFragment locationsFragment = (AbsWXLocationsFragment) getSupportFragmentManager().findFragmentById(
                R.id.locations_fragment_container);
        if (locationsFragment == null) {
            // The choice matches getRecyclerAdapter: the select fragment in select mode, otherwise
            // the normal list. A null type model also gives the normal list.
            if (mTypeModel != null && mTypeModel.isSelectMode()) {
                locationsFragment = WXLocationsSelectFragment.newInstance();
            } else {
                locationsFragment = WXLocationsFragment.newInstance();
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.locations_fragment_container, locationsFragment);
            // commitNow attaches the fragment before this method returns. The state-loss variant
            // does not throw if state was already saved.
            transaction.commitNowAllowingStateLoss();
        }

        return locationsFragment;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The view model restores its own state only when it exists and a bundle was given.
        if (mViewModel != null && savedInstanceState != null) {
            mViewModel.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mViewModel != null) {
            // Clearing drops any entries already in the bundle. The framework's own state is still
            // written by the super call at the end.
            outState.clear();
            // The action-mode value is always saved, but selected keys only when that value is 0.
            // For example, with three items of which two are selected, "selectKeys" holds those
            // two keys.
            outState.putInt("actionMode", mViewModel.actionMode.get());
            if (mViewModel.actionMode.get() == 0) {
                ArrayList<String> selectItems = new ArrayList<>();
                for (WXLocationsEntity item : mViewModel.locationsItems) {
                    if (item.isSelected()) {
                        selectItems.add(item.getKey());
                    }
                }
                SLog.d(LOG_TAG, "onSaveInstanceState] selectItems size=" + selectItems.size());
                outState.putStringArrayList("selectKeys", selectItems);
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        SLog.d(LOG_TAG, "onPause]");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        SLog.d(LOG_TAG, "onDestroy]");
        super.onDestroy();

        // Disposes any pending LOCATION_SERVICES update before the fields it touches are nulled.
        mDisposables.clear();

        if (mViewModel != null) {
            // Besides unsubscribing, onCleared is called directly and the reference dropped, so
            // later callbacks find mViewModel null.
            mViewModel.unsubscribe(this);
            mViewModel.onCleared();
            mViewModel = null;
        }

        if (mAppBarLayout != null) {
            mAppBarLayout.removeOnOffsetChangedListener(mOffsetChangedListener);
            mAppBarLayout = null;
            mOffsetChangedListener = null;
        }

        // Needs mBinding's root, so it must run before mBinding is nulled below.
        WXStatusIndicatorView.getInstance().destroyView(this, mBinding.getRoot());

        if (mLocationsFragment != null) {
            // The state-loss commit is used because the activity is already past the point where
            // state may have been saved.
            getSupportFragmentManager().beginTransaction().remove(mLocationsFragment).commitAllowingStateLoss();
            mLocationsFragment = null;
        }

        if (mFavoriteGuidePopup != null) {
            mFavoriteGuidePopup.destroy();
            mFavoriteGuidePopup = null;
        }

        // Everything is nulled, so code running after onDestroy must null-check these fields.
        mModel = null;
        mTypeModel = null;
        mBinding = null;
        mSelectAllBinding = null;
        mActionMode = null;
    }

    @Override
    public void onGlobalLayoutChanged(int diff, int keypadHeight) {
        // Recomputes the side padding of the list and the bottom view whenever the global layout
        // changes.
        setFlexiblePadding(mBinding.locationsFragmentContainer, getFlexibleSpacing());
        setFlexiblePadding(mBinding.locationsBottomView, getFlexibleSpacing());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        setFlexiblePadding(mBinding.locationsFragmentContainer, getFlexibleSpacing());
        setFlexiblePadding(mBinding.locationsBottomView, getFlexibleSpacing());

        // The status bar state and the favorite popup's anchor position both depend on the
        // configuration, so they are reapplied.
        setStatusBarState();
        if(mFavoriteGuidePopup != null) {
            mFavoriteGuidePopup.rotate(mViewModel,
                    mBinding.locationsActionMenu.findViewById(R.id.menu_locations_set_favorite));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        if (menu != null) {
            // Clears existing items so that a repeated call does not inflate duplicate entries.
            if (menu.size() != 0) {
                menu.clear();
            }

            getMenuInflater().inflate(R.menu.wx_menu_locations, menu);

            return true;
        }
        // A null menu returns false, and no menu is shown.
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem locationsAddMenuItem = menu.findItem(R.id.menu_locations_add);
        MenuItem locationsEditMenuItem = menu.findItem(R.id.menu_locations_edit);

        boolean isInActionMode = false;
        // An action mode that is only being restored counts as active, so the menu is already
        // hidden while the mode is recreated.
        if (mViewModel.isRestoreActionMode() || mViewModel.isInActionMode()) {
            isInActionMode = true;
        }

        boolean isShowEditMenu = false;
        // Edit is shown only outside action mode and when the type model supports the options
        // menu. Add (search) follows the same rule with search support. A null type model hides
        // both.
        if (!isInActionMode && mTypeModel != null && mTypeModel.isSupportOptionsMenu()) {
            isShowEditMenu = true;
        }

        boolean isShowSearchMenu = false;
        if (isInActionMode == false && mTypeModel != null && mTypeModel.isSupportSearchMenu()) {
            isShowSearchMenu = true;
        }

        SLog.d(LOG_TAG, "onPrepareOptionsMenu] inActionMode=" + isInActionMode
                + ", option=" + isShowEditMenu + ", search=" + isShowSearchMenu);
        locationsAddMenuItem.setVisible(isShowSearchMenu);
        // The edit item may be absent from the inflated menu and is null-checked. The add item is
        // used without a check.
        if (locationsEditMenuItem != null) {
            locationsEditMenuItem.setVisible(isShowEditMenu);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home sends tracking and finishes. Edit fires the start-action-mode event, which
        // onStartActionMode handles. Add starts search. Each path still returns super's result.
        if (android.R.id.home == item.getItemId()) {
            WXLocationsTracking.sendNavigationUpEvent();
            finish();
        } else if (R.id.menu_locations_edit == item.getItemId()) {
            mViewModel.getStartActionModeEvent().call();
        } else if (R.id.menu_locations_add == item.getItemId()) {
            mViewModel.startSearch(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        final int action = event.getAction();
        // List keys go to the fragment, and its answer is returned, so these keys skip both the
        // search shortcut and super. For Ctrl+F, the Ctrl key goes to the fragment, but F is not a
        // list key and reaches the search check below.
        if (mLocationsFragment != null && isListKeyEvent(keyCode)) {
            return mLocationsFragment.onKeyListener(keyCode, action, event);
        }

        // Search opens on key release of the Search key or Ctrl+F. If the view model is gone, the
        // event falls through to super.
        if (action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_SEARCH
                || (event.isCtrlPressed() && keyCode == KeyEvent.KEYCODE_F))) {
            if (mViewModel != null) {
                mViewModel.startSearch(this);
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    // Keys that are handled by the locations list itself
    private boolean isListKeyEvent(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_A:
            case KeyEvent.KEYCODE_D:
            case KeyEvent.KEYCODE_DEL:
            case KeyEvent.KEYCODE_SHIFT_LEFT:
            case KeyEvent.KEYCODE_SHIFT_RIGHT:
            case KeyEvent.KEYCODE_FORWARD_DEL:
            case KeyEvent.KEYCODE_CTRL_LEFT:
            case KeyEvent.KEYCODE_CTRL_RIGHT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Type-model lookup, delegated to the factory with this activity.
     */
    public static WXLocationsTypeModel obtainTypeModel(WXLocationsActivity activity) {
        return WXLocationsModelFactory.getTypeModel(activity);
    }

    /**
     * The adapter type mirrors obtainViewFragment: the select adapter in select mode, otherwise
     * the normal one. Both start with an empty list and share mViewModel and the given listener.
     */
    public AbsWXLocationsRecyclerAdapter getRecyclerAdapter(WXLocationsTypeModel typeModel, WXLocationsListListener adapterListener) {

        AbsWXLocationsRecyclerAdapter recyclerAdapter;

        if (typeModel != null && typeModel.isSelectMode()) {
            recyclerAdapter = new WXLocationsSelectRecyclerAdapter(getApplicationContext(),
                    new ArrayList<>(),
                    mViewModel,
                    adapterListener);
        } else {
            recyclerAdapter = new WXLocationsRecyclerAdapter(getApplicationContext(),
                    new ArrayList<>(),
                    mViewModel,
                    adapterListener);
        }
        return recyclerAdapter;
    }

    /**
     * Registers two precondition managers under keys 1 and 2, one for current location and one for
     * refresh, each with origin value 145. The same value is given to the two remote clients bound
     * to this activity.
     */
    public void initService() {
        addPreconditionManager(1,
                new WXPreconditionManager(getApplicationContext(),
                        new WXCurrentLocationConditionProvider(),
                        new WXCurrentLocationUIProvider(this), 145));

        addPreconditionManager(2,
                new WXPreconditionManager(getApplicationContext(),
                        new WXRefreshConditionProvider(),
                        new WXRefreshUIProvider(), 145));

        mViewModel.setCLServiceClient(this, new WXCLRemoteClient(getApplicationContext()), 145);
        mViewModel.setRefreshServiceClient(this, new WXRefreshRemoteClient(getApplicationContext()), 145);
    }

    private void subscribeEventObserver() {

        // Each state-machine event from the current-location client triggers a refresh.
        mViewModel.getCLStateMachineEvent().observe(this, value -> {
            mViewModel.doRefresh(getApplicationContext());
        });
        mViewModel.getUpdateOptionsMenuEvent().observe(this, value -> {
            invalidateOptionsMenu();
        });
        mViewModel.getFindCurrentLocationEvent().observe(this, value -> {
            mViewModel.findCurrentLocation(true);
        });
        mViewModel.getCurrentLocationErrorEvent().observe(this, value -> {
            onCurrentLocationError(value);
        });
        // 0 and 258 are only logged. Any other code sets LOCATION_SERVICES to 0, clears
        // enableLocationService, then shows a toast through showErrorToast. The first observeOn
        // keeps the flag update and the toast on the main thread. For example, code 2 ends in the
        // no-network toast.
        mViewModel.getRefreshResultEvent().observe(this, value -> {
            if (value.intValue() == 0) {
                SLog.d(LOG_TAG, "Refresh success");
            } else if (258 == value.intValue()) {
                SLog.d(LOG_TAG, "Refresh running");
            } else {
                mDisposables.add(WXUSetting.get().setRxValue("LOCATION_SERVICES", 0)
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSuccess(location -> {
                            mViewModel.enableLocationService.set(false);
                        })
                        .flatMap(result -> io.reactivex.rxjava3.core.Maybe.fromCallable(() -> showErrorToast(value)))
                        .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .subscribe(shown -> { },
                                e -> SLog.e(LOG_TAG, "LOCATION_SERVICES update failed: " + e)));
            }
        });
        // Each status change is mapped to a UI entity and pushed into the indicator view.
        mViewModel.getStatusIndicatorUpdateEvent().observe(this, value -> {
            WXStatusIndicatorView.getInstance().modifyView(mBinding.getRoot(),
                    WXStatusIndicatorUIMapper.convert2UIEntity(value, getApplicationContext(), mModel));
        });


        // Only true starts the mode (see setActionMode). Ending goes through
        // FinishActionModeEvent.
        mViewModel.getActionModeEvent().observe(this, value -> {
            setActionMode(value);

        });

        // Finishing calls onDestroyActionMode, which tells the view model. The reference is then
        // dropped so the mode is not finished twice.
        mViewModel.getFinishActionModeEvent().observe(this, value -> {
            if (mActionMode != null) {
                mActionMode.finish();
                mActionMode = null;
            } else {
                SLog.d(LOG_TAG, "subscribeEventObserver] FinishActionModeEvent Observer, ActionMode is null");
            }
        });

       // Lets the view model hide or show Up, for example while another mode is on screen.
       mViewModel.getActionBarHomeAsUpEvent().observe(this, value -> {
            updateActionBarHomeAsUp(value);

        });

        // Expands or collapses the app bar on the view model's request.
        mViewModel.getAppBarExpanded().observe(this, expanded -> {
            mBinding.locationsAppBar.setExpanded(expanded);
        });

        // The guide popup is anchored to the set-favorite item in the locations action menu.
        mViewModel.showFavoriteHelpDialog().observe(this, value -> {
            mFavoriteGuidePopup.show(this,
                    mViewModel,
                    mBinding.locationsActionMenu.findViewById(R.id.menu_locations_set_favorite), value);
        });
    }

    private void updateActionBarHomeAsUp(boolean showAsUp) {
        // The support action bar may be absent, so it is null-checked.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showAsUp);
        }
    }

    /**
     * result[0] is the error code and result[1] is where the request came from. Codes 1, 4, 5, 6
     * and 258 are ignored. 598 first writes LOCATION_SERVICES = 0 and then shares case 2's
     * no-network toast. Any other code offers a retry dialog. Feedback appears only when the
     * origin is 145 and the activity is resumed.
     */
    private void onCurrentLocationError(int[] result) {
        int errCode = result[0];
        int from = result[1];
        SLog.e(LOG_TAG, "onCurrentLocationError] code=" + errCode + ", from=" + from);
        switch (errCode) {
            case 1:
            case 4:
            case 5:
            case 6:
            case 258:
                //do nothing
                break;
            case 598:
                // blockingGet waits for the setting write to finish before the toast below is
                // shown.
                WXUSetting.get().setRxValue("LOCATION_SERVICES", 0)
                        .blockingGet();
                // fall through
            case 2:
                if (from == 145 && WXActivityInterface.get().isResumed(this)) {
                    WXToast.makeText(this, R.string.no_network_connection).show();
                }
                break;
            default:
                if (from == 145 && WXActivityInterface.get().isResumed(this)) {
                    WXDialogBuilder.createCurrentLocationRetryPopup(this, (dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Retrying re-fires the find event, whose observer calls
                            // findCurrentLocation(true).
                            mViewModel.getFindCurrentLocationEvent().call();
                        }
                    }).show();
                }
        }
    }

    /**
     * false does nothing here. Closing the mode happens through the finish event instead.
     */
    private void setActionMode(boolean actionModeOn) {
        SLog.d(LOG_TAG, "setActionMode] actionModeOn=" + actionModeOn);
        if (actionModeOn) {
            if (!isFinishing()) {
                startSupportActionMode(mMultiSelectActionModeCallback);
            }
        }
    }

    /**
     * Every branch shows a toast and returns true. 2 and 598 give the no-network message, and all
     * other codes give service-not-available. The true value lets the Maybe emit.
     */
    private boolean showErrorToast(int errCode) {
        switch (errCode) {
            case 1:
            case 4:
            case 5:
            case 6:
                WXToast.makeText(this, R.string.message_service_not_available).show();
                return true;
            case 2:
            case 598:
                WXToast.makeText(this, R.string.no_network_connection).show();
                return true;
            default:
                WXToast.makeText(this, R.string.message_service_not_available).show();
                return true;
        }
    }

    @Override
    public void onStartSearch(boolean needFinish) {
        SLog.d(LOG_TAG, "onStartSearch] finish=" + needFinish);

        // The origin is 145 by default, or 275 when this screen was itself opened with 271.
        int internalFrom = 145;
        if(getInternalFrom() == 271) {
            internalFrom = 275;
        }

        // Search launches when needFinish is false, or on a mass device or a gear launch. With
        // needFinish true on any other device, the activity only finishes.
        if (!needFinish || WeatherContext.getConfiguration().isMassDevice() || isGearLinkage()
                || launchFromGearPlugIn()) {

            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity. The
            // external origin and the widget id are forwarded.
            WXDeepLink deepLink = new WXDeepLinkImpl.Builder()
                    .setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .setInternalFrom(internalFrom)
                    .setExternalFrom(getExternalFrom())
                    .setWidgetId(getWidgetId())
                    .build();
            WeatherContext.getDeepLinkMediator().launch(this, deepLink.getIntent("com.samsung.android.weather.intent.action.internal.SEARCH"), 12000);
        }

        if (needFinish) {
            finish();
        }
    }

    @Override
    public void onStartActionMode() {
        WXLocationsTracking.sendMoreEditButtonClickEvent();

        // The view model starts the mode, and it is opened on screen when its ActionModeEvent
        // arrives with true.
        mViewModel.startActionMode(getApplicationContext());
    }


    @Override
    public void onStartWebPage(String url) {
        SLog.d("", "onStartWebPage]");
        // A null or empty url opens nothing. Otherwise the active provider builds the page URI
        // from the url, the stored temperature scale (read synchronously) and the sales code.
        if (!TextUtils.isEmpty(url)) {
            int tempScale = (Integer) WXUSetting.get().getRxValue("TEMP_SCALE").blockingGet();
            Uri uri = WeatherContext.getActiveProvider().getHomeUri(url,
                    tempScale, WeatherContext.getConfiguration().getSalesCode());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            WXSafetyIntent.startActivity(this, intent);
        }
    }

    @Override
    public void onStartHelpFavoriteLocation() {
        // Opens the favorite-location help screen through the deep-link mediator with origin 145.
        WXDeepLink deepLink = new WXDeepLinkImpl.Builder()
                .setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .setInternalFrom(145)
                .build();
        Intent intent = deepLink.getIntent("com.samsung.android.weather.intent.action.internal.HELP_FAVORITE_LOCATION");
        WeatherContext.getDeepLinkMediator().launch(this, intent);
    }

    @Override
    public void onStartDetailOrHome(WXLocationsEntity cityEntity) {
        // Mass devices and gear launches open the city's web page. Select mode completes the
        // widget selection. Otherwise the detail screen opens for the city's key through a start
        // deep link.
        if (WeatherContext.getConfiguration().isMassDevice() || isGearLinkage() || launchFromGearPlugIn()) {
            SLog.d(LOG_TAG, "onStartDetailOrHome] launchHome");
            onStartWebPage(cityEntity.getUrl());
        } else {
            if (mTypeModel != null && mTypeModel.isSelectMode()) {
                SLog.d(LOG_TAG, "onStartDetailOrHome] SelectType");

                doneLocationSelectMode(cityEntity);
            } else {
                SLog.d(LOG_TAG, "onStartDetailOrHome] startDetail And finish");

                WXLocationsTracking.sendGoToDetailEvent();

                WXDeepLink deepLink = new WXAppStartDeepLinkImpl.Builder()
                        .setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .setInternalFrom(145)
                        .setExternalFrom(getExternalFrom())
                        .setWidgetId(getWidgetId())
                        .setKey(cityEntity.getKey())
                        .build();

                WeatherContext.getDeepLinkMediator().launch(this, this, deepLink.getIntent(""));
            }
        }
    }

    /**
     * Completes select mode for a widget. Nothing happens outside select mode, or when the
     * widget's category equals the cover category; in that case no result is set and the activity
     * stays open. The widget store is written off the main thread, and finish runs on the main
     * thread after that work completes.
     */
    public void doneLocationSelectMode(WXLocationsEntity cityEntity) {
        if (mTypeModel != null && mTypeModel.isSelectMode()) {
            SLog.d(LOG_TAG, "onStartDetailOrHome] SelectType");

            int widgetId = getWidgetId();
            AppWidgetProviderInfo appWidgetInfo = AppWidgetManager.getInstance(getApplicationContext()).getAppWidgetInfo(widgetId);

            if (appWidgetInfo != null && appWidgetInfo.widgetCategory == getResources().getInteger(R.integer.widget_category_type_cover)) {
                return;
            }
            io.reactivex.rxjava3.core.Completable.fromAction(() -> {
                // A widget id above 0 that is not yet stored is added with the city key, and the
                // last argument is 1 when LauncherQueryHelper.isDCMHomeScreen reports true.
                if(widgetId > 0 && !WXUWidget.get().isExistSync(widgetId)) {
                    WXUWidget.get().addWidgetInfoSync(widgetId, cityEntity.getKey(), 0, 0.0F, LauncherQueryHelper.isDCMHomeScreen(this) ? 1 : 0);
                }
                // From origin 271 with a widget that already has a key, the key is only returned
                // in "location_key" and the widget is left unchanged. Otherwise the widget's key
                // is overwritten and the launch intent is returned. For example, origin 271 with
                // widget 7 already keyed returns the chosen key as an extra.
                if(getInternalFrom() == 271
                        && WXUWidget.get().getWidgetInfoSync(widgetId).getWeatherKey() != null) {
                    setResult(RESULT_OK, getIntent().putExtra("location_key", cityEntity.getKey()));
                } else {
                    WXUWidget.get().updateWeatherKeySync(widgetId, cityEntity.getKey());
                    setResult(RESULT_OK, getIntent());
                }

            }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::finish);
        }
    }

    /**
     * Routes each navigation event to its navigator method, and the app-update command to
     * showAppUpdateDialog.
     */
    public void subscribeNavigatorObserver() {
        mViewModel.getStartSearchEvent().observe(this, value -> onStartSearch(value));
        mViewModel.getStartActionModeEvent().observe(this, value -> onStartActionMode());
        mViewModel.getStartDetailOrHome().observe(this, value -> onStartDetailOrHome(value));
        mViewModel.getStartWebPage().observe(this, value -> onStartWebPage(value));
        mViewModel.getStartHelpFavoriteLocation().observe(this, value -> onStartHelpFavoriteLocation());
        mViewModel.showAppUpdateDialogCommand().observe(this, value -> showAppUpdateDialog());
    }
}
