/*
 * A view model for a screen that lists saved weather locations. It loads all weather entries from
 * WXUForecast, maps them to list entities and publishes them through data-binding observables and
 * single-fire events for the screen to consume. Loads start in initialize, on any change to the
 * added, deleted or updated weather URIs, after a refresh succeeds and after a partial delete;
 * each load goes through refreshListItems, which rebuilds locationsItems, and through setHeader,
 * which decides the current-location header. Two service clients, set through setCLServiceClient
 * and setRefreshServiceClient, report progress through listeners that drive
 * findCurrentLocationStatus and refreshStatus. onCleared unregisters the observer and destroys
 * both clients.
 */
package com.samsung.android.weather.app.locations.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.weather.app.WXACViewModel;
import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.WXTTSInfo;
import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;
import com.samsung.android.weather.app.locations.entity.WXLocationsUIMapper;
import com.samsung.android.weather.app.util.WXAppUtils;
import com.samsung.android.weather.domain.content.policy.WXOrderSupplier;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.usecase.WXUDelete;
import com.samsung.android.weather.domain.usecase.WXUForecast;
import com.samsung.android.weather.domain.usecase.WXUOrder;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.infrastructure.analytics.Tracking.WXLocationsTracking;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.infrastructure.system.lib.WXViewInterface;
import com.samsung.android.weather.ui.common.WXErrorHandler;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.lifecycle.WXSingleLiveEvent;
import com.samsung.android.weather.ui.common.content.service.client.WXCLClientDelegate;
import com.samsung.android.weather.ui.common.content.service.client.WXRefreshClientDelegate;
import com.samsung.android.weather.ui.common.content.service.client.WXServiceClient;
import com.samsung.android.weather.ui.common.content.service.client.WXServiceClientListener;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;
import com.samsung.android.weather.ui.common.widget.WXToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.security.auth.DestroyFailedException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class WXLocationsViewModel extends WXACViewModel {
    static final String LOG_TAG = WXLocationsViewModel.class.getSimpleName();
    /**
     * Guards loadData against overlapping loads: set at the start of a load and cleared in its
     * doFinally. deleteLocations also holds it during a partial delete, so content-change reloads
     * are dropped until the delete ends and triggers one reload itself.
     */
    private boolean isLoading = false;
    /**
     * Set by onRestoreInstanceState when the saved action mode was on. The next refreshListItems
     * reads it to reselect items and restart action mode, then clears it through resetRestoreFlag,
     * or through handleListError on failure.
     */
    private boolean isRestoreActionMode = false;
    /**
     * Keys that were selected when state was saved; read only while isRestoreActionMode is true,
     * and may be null.
     */
    private List<String> restoreSelectKeys;

    /**
     * The list the screen shows. countItems and updateOrder always replace it as a whole (clear,
     * then addAll) rather than editing single entries.
     */
    public final ObservableList<WXLocationsEntity> locationsItems = new ObservableArrayList<>();
    public final ObservableBoolean locationsItemsEmpty = new ObservableBoolean();
    public final ObservableField<String> widgetSelectKey = new ObservableField<>();
    /**
     * 0 means action mode is on and 1 means off (see isInActionMode); it starts off.
     */
    public final ObservableInt actionMode = new ObservableInt(1);
    /**
     * -1 when nothing has been signalled; onActionModeEvent sets 1 when action mode starts and 2
     * when it is destroyed.
     */
    public final ObservableInt actionModeEventStatus = new ObservableInt(-1);
    /**
     * Code chosen by updateActionItemStatus: 0, 1, 3 or 4, depending on how many items are
     * selected and whether they are favorites only.
     */
    public final ObservableInt actionItemStatus = new ObservableInt(0);
    /**
     * 0 means multi-select is on and 1 means off, per the log in setMultiSelectMode.
     */
    public final ObservableInt multiSelectMode = new ObservableInt(1);
    private final WXSingleLiveEvent<Boolean> mActionModeEvent = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Void> mFinishActionModeEvent = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Boolean> mActionBarHomeAsUpEvent = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Boolean> mListItemClickEvent = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<WXLocationsEntity> mShiftClickEntityEvent = new WXSingleLiveEvent<>();
    /**
     * 0 idle, 1 lookup running, per the log in findCurrentLocation. The CL listener sets 1 on
     * start and returns it to 0 on success, error or cancel; clearUiState also returns it to 0.
     */
    public final ObservableInt findCurrentLocationStatus = new ObservableInt(0);
    /**
     * -1 while being re-evaluated, 1 when a current-location weather exists, 0 when it does not.
     */
    public final ObservableInt currentLocHeaderState = new ObservableInt(-1);
    public final ObservableBoolean currentLocHeaderClickable = new ObservableBoolean(true);
    /**
     * Seeded during construction by a blocking settings read (getLocationService), then kept
     * current by refreshList on every refreshListItems.
     */
    public final ObservableBoolean enableLocationService = new ObservableBoolean(getLocationService());
    private final WXSingleLiveEvent<Void> mCLStateMachineEvent = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Void> mFindCurrentLocationEvent = new WXSingleLiveEvent<>();
    /**
     * Carries the pair {errorCode, from} from the CL listener's onError.
     */
    final WXSingleLiveEvent<int[]> mCurrentLocationErrorEvent = new WXSingleLiveEvent<>();
    public final ObservableBoolean shiftPressed = new ObservableBoolean(false);
    public final ObservableInt shiftStartPosition = new ObservableInt(-1);
    public final ObservableField<String> selectedCount = new ObservableField<>();
    public final ObservableBoolean selectAllCheckStatus = new ObservableBoolean(false);
    public final ObservableField<String> selectAllCheckDescription = new ObservableField<>();
    public final WXSingleLiveEvent<Void> mUpdateOptionsMenuEvent = new WXSingleLiveEvent<>();
    public final ObservableField<String> toolbarTitle = new ObservableField<>("");
    public final ObservableField<String> collapsingTitle = new ObservableField<>();
    public final ObservableFloat selectCountTxtAlpha = new ObservableFloat(1.0f);
    /**
     * 0 idle, 1 refreshing, 2 ended, 3 external refresh, per the log strings. handleUIState never
     * overwrites 3.
     */
    public final ObservableInt refreshStatus = new ObservableInt(0);
    private final WXSingleLiveEvent<Weather> mStatusIndicatorUpdateEvent = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Boolean> mStartSearchEvent = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Void> mStartActionModeEvent = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<WXLocationsEntity> mStartDetailOrHome = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Void> mStartHelpFavoriteLocation = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<String> mStartWebPage = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<String> mShowFavoriteHelpDialog = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<String> callFavoriteChangeUI = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<String> setFavoriteLocation = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Boolean> mAppBarExpanded = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Boolean> mRunningAnimation = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Integer> mRefreshResultEvent = new WXSingleLiveEvent<>();
    private String defaultTitle;

    WXServiceClient mCLClient;
    /**
     * Runs on the main looper. Any change to the three weather URIs registered in initObserver
     * calls loadData, which returns at once if a load is already running.
     */
    private ContentObserver weatherInfoChangeObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            loadData(getApplication());
        }
    };
    /**
     * While a current-location lookup runs, the header is not clickable; every terminal callback
     * restores status 0 and clickability.
     */
    private WXServiceClientListener mCLServiceListener = new WXServiceClientListener() {
        @Override
        public void onStart() {
            SLog.d(LOG_TAG, "mCLServiceListener] onStart");
            findCurrentLocationStatus.set(1);
            currentLocHeaderClickable.set(false);
        }

        @Override
        public void onSuccess() {
            SLog.d(LOG_TAG, "mCLServiceListener] onSuccess");
            // Re-reads all weather rather than a single entry, so the list and the header are both
            // rebuilt with the new current location.
            WXUForecast.get().getInfos()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(WXRxObservers.toMaybe(weathers -> onSuccess((List<Weather>) weathers)));
        }

        private void onSuccess(List<Weather> weathers) {
            refreshListItems(getApplication(), weathers);
            setHeader(getApplication());
            findCurrentLocationStatus.set(0);
            currentLocHeaderClickable.set(true);
        }

        @Override
        public void onError(int errorCode, int from) {
            SLog.d(LOG_TAG, "mCLServiceListener] onError : " + errorCode + ", from=" + from);
            int[] array = {errorCode, from};
            mCurrentLocationErrorEvent.postValue(array);
            findCurrentLocationStatus.set(0);
            currentLocHeaderClickable.set(true);
        }

        @Override
        public void onCancel() {
            SLog.d(LOG_TAG, "mCLServiceListener] onCancel");
            findCurrentLocationStatus.set(0);
            currentLocHeaderClickable.set(true);
        }
    };

    WXServiceClient mRefreshClient;
    private WXServiceClientListener mRefreshServiceListener = new WXServiceClientListener() {
        @Override
        public void onStart() {
            SLog.d(LOG_TAG, "mRefreshServiceListener] start!!");
            showIndicatorProgress();
        }

        @Override
        public void onSuccess() {
            SLog.d(LOG_TAG, "mRefreshServiceListener] success");
            dismissIndicatorProgress();
            // 0 signals success; onError posts the error code itself, so observers tell the two
            // apart by value.
            mRefreshResultEvent.postValue(0);
            // Reloads after a successful refresh so the list picks up the new data even if no
            // content notification arrives during the load.
            loadData(getApplication());
        }

        @Override
        public void onError(int error, int from) {
            SLog.d(LOG_TAG, "mRefreshServiceListener] error=" + error);
            // Error code 258 is handled as still running: the indicator is shown again and no
            // result is posted. Every other code ends the indicator and posts that code.
            if (error == 258) {
                showIndicatorProgress();
            } else {
                dismissIndicatorProgress();
                mRefreshResultEvent.postValue(error);
            }
        }

        @Override
        public void onCancel() {
            SLog.d(LOG_TAG, "mRefreshServiceListener] cancel!!");
        }
    };

    public WXLocationsViewModel(Application application) {
        super(application);
    }

    /**
     * Registers the content observer before the first load; call this once after construction,
     * since the constructor does neither.
     */
    public void initialize() {
        initObserver();
        initData();
    }

    private void initObserver() {
        ContentResolver contentResolver = getApplication().getContentResolver();
        // notifyForDescendants is true, so changes to any URI under each of these roots also
        // trigger a reload.
        contentResolver.registerContentObserver(WXContentUri.getWeatherInfoAddedUri(),
                true,
                weatherInfoChangeObserver);
        contentResolver.registerContentObserver(WXContentUri.getWeatherInfoDeletedUri(),
                true,
                weatherInfoChangeObserver);
        contentResolver.registerContentObserver(WXContentUri.getWeatherInfoUpdatedUri(),
                true,
                weatherInfoChangeObserver);
    }

    private void initData() {
        loadData(getApplication().getApplicationContext());
    }

    public WXSingleLiveEvent<Void> getUpdateOptionsMenuEvent() {
        return mUpdateOptionsMenuEvent;
    }

    public void setDefaultTitle(String title) {
        this.defaultTitle = title;
    }

    /**
     * If the privacy agreement setting is not 1, the filter empties the chain and flatMap is
     * skipped. That case and a missing current-location entry both fall to switchIfEmpty, which
     * supplies a weather with no location, so the header becomes 0. The doOnSuccess resets the
     * header to -1 before updateHeaderState sets the final value; it runs before observeOn, so on
     * the upstream thread.
     */
    final void setHeader(Context context) {
        WXUSetting.get().getRxValue("PRIVACY_POLICY_AGREEMENT")
                .filter(o -> (int) o == 1)
                .flatMap(o -> WXUForecast.get().getInfo("cityId:current"))
                // no current location: continue with an empty weather
                .switchIfEmpty((MaybeSource<Weather>) observer -> observer.onSuccess(new Weather.Builder().build()))
                .doOnSuccess(this::setHeader)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WXRxObservers.toMaybe(weather -> updateHeaderState((Weather) weather),
                        throwable -> SLog.e(LOG_TAG, "setHeader] error=" + throwable.getLocalizedMessage())));
    }

    /**
     * Runs in this order: store the location-service flag, map weathers to entities, reselect
     * items, restart action mode if restoring, replace locationsItems, count selections, update
     * titles and refresh status. Then resetRestoreFlag filters the chain, so the delayed title
     * reset happens only on the pass that consumed a restore. For example, after a restore with 3
     * items and 2 saved keys, 2 items come back selected, action mode restarts, the flag clears
     * and the default title returns after 300 ms.
     */
    final void refreshListItems(Context context, List<Weather> weathers) {
        SLog.d(LOG_TAG, "refreshListItems] " + weathers.size());
        WXUSetting.get().getRxValue("LOCATION_SERVICES").cast(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::refreshList)
                .map(enable -> WXLocationsUIMapper.convert2UIEntity(context, weathers, enable))
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::restoreList)
                .doOnSuccess(this::toggleRestoreFlag)
                .doOnSuccess(items -> countItems(weathers, items))
                .map(this::updateSelectedCount)
                .doOnSuccess(count -> handleUIState(weathers, count))
                .filter(count -> resetRestoreFlag())
                .doOnSuccess(count -> resetTitleAndHomeAsUp())
                .subscribe(WXRxObservers.toMaybe(empty -> conditionalAction(),
                        this::handleListError));
    }

    private boolean getLocationService() {
        // Blocks the calling thread until the setting is read; 1 means location services are
        // enabled.
        return 1 == (int) WXUSetting.get().getRxValue("LOCATION_SERVICES").cast(Integer.class).blockingGet();
    }

    private void refreshList(Integer locationService) {
        enableLocationService.set(1 == locationService);
    }

    /**
     * The first pass marks items whose keys were saved before a restore. The second pass, used
     * when action mode is already on, copies each item's selection from the current locationsItems
     * by key, so selections survive a reload. When both apply, the second pass wins for keys found
     * in the current list. Items whose keys are new keep the selection set by the mapper.
     */
    private List<WXLocationsEntity> restoreList(List<WXLocationsEntity> items) {
        if (isRestoreActionMode && restoreSelectKeys != null && !restoreSelectKeys.isEmpty()) {
            SLog.d(LOG_TAG, "refreshListItems] in RestoreActionMode, check restoreSelectKeys");
            for (WXLocationsEntity entity : items) {
                for (String key : restoreSelectKeys) {
                    if (entity.getKey().equals(key)) {
                        entity.setSelected(true);
                        break;
                    }
                }
            }
        }

        if (isInActionMode()) {
            for (WXLocationsEntity uiEntity : items) {
                for (WXLocationsEntity savedEntity : locationsItems) {
                    if (uiEntity.getKey().equals(savedEntity.getKey())) {
                        uiEntity.setSelected(savedEntity.isSelected());
                        break;
                    }
                }
            }
        }
        return items;
    }

    private void toggleRestoreFlag(List<WXLocationsEntity> items) {
        if (isRestoreActionMode) {
            SLog.d(LOG_TAG, "refreshListItems] in RestoreActionMode, start ActionMode");
            mStartActionModeEvent.call();
        }
    }

    private void countItems(List<Weather> weathers, List<WXLocationsEntity> items) {
        locationsItems.clear();
        locationsItems.addAll(items);
        locationsItemsEmpty.set(locationsItems.isEmpty());
        // The status indicator gets the first weather, or null when there are none.
        updateStatusIndicatorStatus(weathers.isEmpty() ? null : weathers.get(0));
    }

    /**
     * Counts selected items only in action mode or during a restore; otherwise it returns 0
     * whatever the entities say.
     */
    private int updateSelectedCount(List<WXLocationsEntity> items) {
        int count = 0;
        if (isInActionMode() || isRestoreActionMode) {
            for (WXLocationsEntity entity : items) {
                if (entity.isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Keeps the selection title in action mode and resets it otherwise. refreshStatus 3 is left as
     * it is; otherwise, for example, 4 weathers with status 1 give 2, and an empty list gives 0.
     */
    private void handleUIState(List<Weather> weathers, Integer locationCount) {
        if (!isInActionMode()) {
            collapsingTitle.set(defaultTitle);
        }
        mUpdateOptionsMenuEvent.call();
        if (refreshStatus.get() == 3) {
            return;
        }
        refreshStatus.set(weathers.isEmpty() ? 0 : 2);
    }

    // Clears the restore flag and returns its previous value.
    private boolean resetRestoreFlag() {
        // Used as the filter in refreshListItems: it returns true only on the one pass that
        // consumed a restore, and clears the flag either way.
        boolean wasRestoreActionMode = isRestoreActionMode;
        isRestoreActionMode = false;
        return wasRestoreActionMode;
    }

    private void handleListError(Throwable throwable) {
        SLog.e(LOG_TAG, "refreshListItems] error=" + throwable.getLocalizedMessage());
        // A failed refresh during a restore still clears the flag and brings back the default
        // title, since onRestoreInstanceState blanked it.
        if (isRestoreActionMode) {
            isRestoreActionMode = false;
            resetTitleAndHomeAsUp();
        }
    }

    private void conditionalAction() {
        //Nothing to do
    }

    private void clearUiState() {
        // Runs on clear so that a lookup still marked as running does not leave the header
        // disabled.
        if (findCurrentLocationStatus.get() != 0) {
            findCurrentLocationStatus.set(0);
            currentLocHeaderClickable.set(true);
        }
    }

    private void unregisterWeatherInfoObserver() {
        ContentResolver contentResolver = getApplication().getContentResolver();
        contentResolver.unregisterContentObserver(weatherInfoChangeObserver);
    }

    /**
     * The null and isDestroyed checks avoid destroying the client twice. The field is nulled only
     * after a successful destroy; on DestroyFailedException the failure is logged and the
     * reference kept.
     */
    private void releaseCLServiceClient() {
        try {
            if (mCLClient != null && !mCLClient.isDestroyed()) {
                mCLClient.destroy();
                mCLClient = null;
            }
        } catch (DestroyFailedException e) {
            SLog.e(LOG_TAG, "releaseCLServiceClient] Release failed : " + e.getMessage());
        }
    }

    private void releaseRefreshServiceClient() {
        try {
            if (mRefreshClient != null && !mRefreshClient.isDestroyed()) {
                mRefreshClient.destroy();
                mRefreshClient = null;
            }
        } catch (DestroyFailedException e) {
            SLog.e(LOG_TAG, "releaseRefreshServiceClient] Release failed : " + e.getMessage());
        }
    }

    private void resetTitleAndHomeAsUp() {
        // delay runs the value on RxJava's computation scheduler by default, which is why the
        // overload below uses postValue rather than setValue; errors are ignored.
        Maybe.just(true)
                .delay(300L, TimeUnit.MILLISECONDS)
                .subscribe(WXRxObservers.toMaybe(value -> resetTitleAndHomeAsUp((Boolean) value), throwable -> {
                }));
    }

    private void resetTitleAndHomeAsUp(Boolean aBoolean) {
        SLog.d(LOG_TAG, "resetTitleAndHomeAsUp] ");
        toolbarTitle.set(defaultTitle);
        mActionBarHomeAsUpEvent.postValue(aBoolean);
    }

    private void setHeader(Weather weather) {
        // Setting -1 first makes the final 0 or 1 a change that ObservableInt notifies, even when
        // it equals the previous state.
        currentLocHeaderState.set(-1);
    }

    private void updateHeaderState(Weather weather) {
        // The placeholder weather from setHeader has no location, so both the "no agreement" and
        // "no current location" cases give 0.
        if (weather.getLocation() != null) {
            SLog.d(LOG_TAG, "setHeader] REMOVE!! " + currentLocHeaderState.get());
            currentLocHeaderState.set(1);
        } else {
            SLog.d(LOG_TAG, "setHeader] ADD!! " + currentLocHeaderState.get());
            currentLocHeaderState.set(0);
        }
    }

    public void setCLServiceClient(WXCompatActivity activity, WXServiceClient client, int from) {
        // Wraps the raw client in a delegate holding precondition manager 1. This must run before
        // findCurrentLocation, which uses mCLClient without a null check.
        mCLClient = new WXCLClientDelegate(activity.getPreconditionManager(1), client, from);
        mCLClient.setListener(mCLServiceListener);
    }

    public void setRefreshServiceClient(WXCompatActivity activity, WXServiceClient client, int from) {
        // Like setCLServiceClient, but the delegate gets precondition managers 1 and 2. This must
        // run before doRefresh, which uses mRefreshClient without a null check.
        mRefreshClient = new WXRefreshClientDelegate(activity.getPreconditionManager(1),
                activity.getPreconditionManager(2),
                client,
                from);
        mRefreshClient.setListener(mRefreshServiceListener);
    }

    /**
     * isValid is only logged; the request code passed to accept is the same one doRefresh uses.
     */
    public void findCurrentLocation(boolean isValid) {
        SLog.d(LOG_TAG, "findCurrentLocation] start, " + findCurrentLocationStatus.get() +
                " (0:IDLE, 1:ING), CLProcedure result=" + isValid);
        mCLClient.accept(145);
    }

    public void showIndicatorProgress() {
        SLog.d(LOG_TAG, "showIndicatorProgress] current=" + refreshStatus.get() +
                " (0:IDLE, 1:ING, 2:END, 3:EXTERNAL_ING)");
        // Sets 1 regardless of the current value, including 3.
        refreshStatus.set(1);
    }

    public void dismissIndicatorProgress() {
        SLog.d(LOG_TAG, "dismissIndicatorProgress] current=" + refreshStatus.get() +
                " (0:IDLE, 1:ING, 2:END, 3:EXTERNAL_ING)");
        // Sets 2 regardless of the current value, including 3.
        refreshStatus.set(2);
    }

    public void doRefresh(Context context) {
        SLog.d(LOG_TAG, "doRefresh] refresh start");
        mRefreshClient.accept(145);
    }

    public WXSingleLiveEvent<Boolean> getActionBarHomeAsUpEvent() {
        return mActionBarHomeAsUpEvent;
    }

    public WXSingleLiveEvent<Void> getFinishActionModeEvent() {
        return mFinishActionModeEvent;
    }

    public WXSingleLiveEvent<Boolean> getActionModeEvent() {
        return mActionModeEvent;
    }

    public WXSingleLiveEvent<Boolean> getAppBarExpanded() {
        return mAppBarExpanded;
    }

    public WXSingleLiveEvent<Boolean> getListItemClickEvent() {
        return mListItemClickEvent;
    }

    public WXSingleLiveEvent<WXLocationsEntity> getShiftClickEntityEvent() {
        return mShiftClickEntityEvent;
    }

    public WXSingleLiveEvent<Boolean> getRunningAnimation() {
        // Seeds false lazily, so onItemClickListener can unbox getValue without meeting null.
        if (mRunningAnimation.getValue() == null) {
            mRunningAnimation.setValue(false);
        }
        return mRunningAnimation;
    }

    public WXSingleLiveEvent<Void> getCLStateMachineEvent() {
        return mCLStateMachineEvent;
    }

    public WXSingleLiveEvent<Void> getStartActionModeEvent() {
        return mStartActionModeEvent;
    }

    public WXSingleLiveEvent<Void> getStartHelpFavoriteLocation() {
        return mStartHelpFavoriteLocation;
    }

    public WXSingleLiveEvent<Boolean> getStartSearchEvent() {
        return mStartSearchEvent;
    }

    public WXSingleLiveEvent<Void> getFindCurrentLocationEvent() {
        return mFindCurrentLocationEvent;
    }

    public WXSingleLiveEvent<WXLocationsEntity> getStartDetailOrHome() {
        return mStartDetailOrHome;
    }

    public WXSingleLiveEvent<int[]> getCurrentLocationErrorEvent() {
        return mCurrentLocationErrorEvent;
    }

    public WXSingleLiveEvent<String> getStartWebPage() {
        return mStartWebPage;
    }

    public WXSingleLiveEvent<Weather> getStatusIndicatorUpdateEvent() {
        return mStatusIndicatorUpdateEvent;
    }

    public WXSingleLiveEvent<String> showFavoriteHelpDialog() {
        return mShowFavoriteHelpDialog;
    }

    public WXSingleLiveEvent<String> callFavoriteChangeUI() {
        return callFavoriteChangeUI;
    }

    public WXSingleLiveEvent<String> setFavoriteLocation() {
        return setFavoriteLocation;
    }

    public WXSingleLiveEvent<Integer> getRefreshResultEvent() {
        return mRefreshResultEvent;
    }

    public boolean isInActionMode() {
        // The value is inverted: 0 is on.
        return actionMode.get() == 0;
    }

    public boolean isInMultiSelectMode() {
        return multiSelectMode.get() == 0;
    }

    public boolean isRestoreActionMode() {
        return isRestoreActionMode;
    }

    public void startSearch(Context context) {
        // When the location store is full, a toast shows the limit of 10, passed as both the
        // plural quantity and the format argument. Otherwise the search event fires with false;
        // loadData fires it with true when no locations are saved.
        if (WXUForecast.get().isFull()) {
            WXToast.makeText(context, context.getResources().getQuantityString(R.plurals.cant_add_more_than_location,
                    10,
                    10))
                    .show();
        } else {
            mStartSearchEvent.setValue(false);
        }
    }

    /**
     * An empty weather list is filtered out, so doOnComplete opens search and every doOnSuccess
     * step is skipped. For a non-empty list, the chain refreshes the list, titles and header. If
     * WXAppUtils.checkRefreshCondition accepts the first entry's update time, onManualRefresh
     * starts a refresh. doFinally clears isLoading on success, empty or error.
     */
    public void loadData(Context context) {
        SLog.d(LOG_TAG, "loadData] isLoading=" + isLoading);
        if (isLoading) {
            return;
        }
        isLoading = true;

        WXUForecast.get().getInfos()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(weatherList -> !weatherList.isEmpty())
                .doOnComplete(this::startSearchForEmptyLocations)
                .doOnSuccess(weatherList -> refreshListItems(context, weatherList))
                .doOnSuccess(this::resetDefaultTitle)
                .doOnSuccess(weatherList -> setHeader(context))
                .filter(weatherList -> WXAppUtils.checkRefreshCondition(weatherList.get(0).getCurrentObservation().getTime().getUpdateTime()))
                .doOnSuccess(weatherList -> onManualRefresh(context))
                .doFinally(this::finishLoading)
                .subscribe(WXRxObservers.toMaybe(list -> {
                }, throwable -> SLog.e(LOG_TAG, "loadData] throwable=" + throwable.getLocalizedMessage())));
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The bundle must be non-null. A saved actionMode of 0 means action mode was on; a missing
        // key defaults to 1, meaning off.
        isRestoreActionMode = savedInstanceState.getInt("actionMode", 1) == 0;

        SLog.d(LOG_TAG, "onRestoreInstanceState] isRestoreActionMode=" + isRestoreActionMode);
        if (isRestoreActionMode) {
            restoreSelectKeys = savedInstanceState.getStringArrayList("selectKeys");
            //reset Title
            toolbarTitle.set("");
            mActionBarHomeAsUpEvent.setValue(false);
            mUpdateOptionsMenuEvent.call();
        }
    }

    private void startSearchForEmptyLocations() {
        SLog.d(LOG_TAG, "loadData] saved location is empty, start search");
        mStartSearchEvent.setValue(true);
    }

    private void resetDefaultTitle(List<Weather> weather) {
        // Skipped during action mode or a restore, so the selection title is not overwritten.
        if (!isRestoreActionMode && !isInActionMode()) {
            toolbarTitle.set(defaultTitle);
            collapsingTitle.set(defaultTitle);
        }
    }

    private void finishLoading() {
        isLoading = false;
    }

    public void onActionModeEvent(int status) {
        SLog.d(LOG_TAG, "onActionModeEvent] status=" + status + ", current status=" + actionModeEventStatus.get());
        // ObservableInt notifies only on change, so a repeated status first goes to -1. For
        // example, starting twice gives the sequence 1, -1, 1, and observers see the second start.
        if (status == actionModeEventStatus.get()) {
            actionModeEventStatus.set(-1);
        }
        actionModeEventStatus.set(status);
    }

    @Override
    public void subscribe(LifecycleOwner owner) {
        super.subscribe(owner);
    }

    @Override
    public void unsubscribe(LifecycleOwner owner) {
        super.unsubscribe(owner);
    }

    @Override
    public void onCleared() {
        SLog.d(LOG_TAG, "onCleared]");
        super.onCleared();
        clearUiState();
        unregisterWeatherInfoObserver();
        releaseCLServiceClient();
        releaseRefreshServiceClient();
    }

    public ObservableField<String> getWidgetSelectKey() {
        return widgetSelectKey;
    }

    public void setWidgetSelectKey(String selectKey) {
        widgetSelectKey.set(selectKey);
    }

    public boolean getShiftPressed() {
        return shiftPressed.get();
    }

    public void setShiftPressed(boolean shiftPressed) {
        this.shiftPressed.set(shiftPressed);
    }

    public int getShiftStartPosition() {
        return shiftStartPosition.get();
    }

    public void setShiftStartPosition(int position) {
        this.shiftStartPosition.set(position);
    }

    public void setMultiSelectMode(int mode) {
        SLog.d(LOG_TAG, "setMultiSelectMode] mode=" + mode + "(0:ON, 1:OFF)");
        multiSelectMode.set(mode);
    }

    public void startActionMode(Context context) {
        SLog.d(LOG_TAG, "startActionMode]");
        // The mode is set before the events fire, so observers that read isInActionMode already
        // see it on. Select-all is reset with a count of 0.
        actionMode.set(0);
        updateSelectAllCheckbox(context, false, 0);
        onActionModeEvent(1);
        mActionModeEvent.setValue(true);
        mUpdateOptionsMenuEvent.call();
    }

    public void setActionModeOff(Context context) {
        SLog.d(LOG_TAG, "setActionModeOff] ");
        actionMode.set(1);
        mUpdateOptionsMenuEvent.call();
        // Restores the default title, which updateSelectedCount replaced with the selection count
        // while the mode was on.
        collapsingTitle.set(defaultTitle);
        updateSelectAllCheckbox(context, false, 0);
    }

    public void destroyActionMode() {
        SLog.d(LOG_TAG, "destroyActionMode] current Mode=" + mActionModeEvent.getValue());
        mActionModeEvent.setValue(false);
        // With a selected count of 0, this gives 0 when the list has items but 4 when
        // locationsItems is empty, because the all-selected check runs first.
        updateActionItemStatus(0, false, false);
        onActionModeEvent(2);
    }

    public void setSelectCountTxtAlpha(float alpha) {
        selectCountTxtAlpha.set(alpha);
    }

    public void updateSelectAllCheckbox(Context context, boolean isAllItemsSelected, int itemCount) {
        selectAllCheckStatus.set(isAllItemsSelected);
        // The spoken description tracks the checkbox state and the item count, so both change
        // together.
        selectAllCheckDescription.set(WXTTSInfo.getSelectAllCheckBoxTTS(context, isAllItemsSelected, itemCount));
    }

    public void updateSelectedCount(int selectedItemCount, int adapterItemCount) {
        SLog.d(LOG_TAG, "updateSelectedCount] checkedCount=" + selectedItemCount + ", adapterItemCount=" + adapterItemCount);
        Context context = getApplication();
        // The box is checked only when at least one item is selected and all are; for example 3 of
        // 3 checks it, while 0 of 0 does not.
        updateSelectAllCheckbox(context, (selectedItemCount != 0 && selectedItemCount == adapterItemCount), selectedItemCount);
        String title;
        // With no selection, the title asks the user to select locations; otherwise a plural
        // "selected" message uses the count.
        if (selectedItemCount == 0) {
            title = context.getResources().getString(R.string.select_locations);
        } else {
            title = context.getResources().getQuantityString(R.plurals.selected_count_msg, selectedItemCount, selectedItemCount);
        }
        selectedCount.set(title);
        collapsingTitle.set(title);
    }

    public void updateActionItemStatus(int selectedItemCount, boolean isOnlySelectFavorite, boolean isFinishActionMode) {
        SLog.d(LOG_TAG, "updateActionItemStatus] selectCount=" + selectedItemCount + ", isOnlySelectFavorite=" + isOnlySelectFavorite);
        // The all-selected case is checked first, so a one-item list with that item selected gives
        // 4, not 1.
        if (locationsItems.size() == selectedItemCount) {
            actionItemStatus.set(4);
            return;
        }

        // Exactly one selected outside a finishing action mode gives 1, or 3 if only favorites are
        // selected. Otherwise 0 selected gives 0 and any other count gives 3; for example 2 of 5
        // gives 3.
        if (!isFinishActionMode && selectedItemCount == 1) {
            actionItemStatus.set(isOnlySelectFavorite ? 3 : 1);
        } else {
            actionItemStatus.set(selectedItemCount <= 0 ? 0 : 3);
        }
    }

    /**
     * subscribeOn(io) moves the whole upstream, including the settings write and
     * WXUOrder.updateOrder, onto the io scheduler. The list is replaced on the main thread, and
     * the finish event fires on main only when finishActionMode is true; otherwise the chain
     * completes empty and the success log is not printed. locationsItems takes the caller's order,
     * not the supplier's result.
     */
    public void updateOrder(List<WXLocationsEntity> items, boolean updateLastSelectLocation, boolean finishActionMode) {
        SLog.d(LOG_TAG, "updateOrder] updateLastSelectLocation=" + updateLastSelectLocation + ", finishActionMode=" + finishActionMode);
        WXLocationsTracking.sendReorderEvent(getApplication());
        Maybe.just(items)
                .flatMap(ignored -> {
                    if (updateLastSelectLocation) {
                        SLog.d(LOG_TAG, "updateOrder] update LastSelectLocation >> " + items.get(0).getKey());
                        // Stores the first item's key as the last selected location; this needs a
                        // non-empty items list.
                        return WXUSetting.get().setRxValue("LAST_SEL_LOCATION", items.get(0).getKey());
                    }
                    return Maybe.just(-1);
                })
                .map(ignored -> {
                    List<Weather> weathers = new ArrayList<>();
                    for (WXLocationsEntity item : items) {
                        Weather weather = new Weather.Builder()
                                .setLocation(new WXLocation.Builder()
                                        .setKey(item.getKey())
                                        .setPriority(items.indexOf(item))
                                        .build())
                                .build();
                        weathers.add(weather);
                    }
                    return weathers;
                })
                .flatMap(weathers -> {
                    // An order supplier, if present, may rearrange the weathers before they are
                    // saved; without one they pass through unchanged.
                    WXOrderSupplier orderSupplier = WeatherContext.getOrderSupplier();
                    if (orderSupplier != null) {
                        return orderSupplier.rearrange(weathers);
                    }
                    return Maybe.just(weathers);
                })
                .map(result -> {
                    WXUOrder.get().updateOrder(result);
                    return items;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(newList -> {
                    locationsItems.clear();
                    locationsItems.addAll(newList);
                    if (updateLastSelectLocation) {
                        updateStatusIndicatorStatus(locationsItems.get(0).getWeather());
                    }
                })
                .observeOn(Schedulers.io())
                .filter(newList -> finishActionMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(newList -> getFinishActionModeEvent().call())
                .subscribe(WXRxObservers.toMaybe(list -> {
                            SLog.d(LOG_TAG, "updateOrder] success, result=" + list);
                        },
                        throwable -> {
                            SLog.e(LOG_TAG, "updateOrder] error=" + throwable.getLocalizedMessage());
                        }));
    }

    private void updateStatusIndicatorStatus(Weather weather) {
        mStatusIndicatorUpdateEvent.setValue(weather);
    }

    public void deleteLocations(Context context, List<WXLocationsEntity> items) {
        // When the number of items equals the stored count, deleteAll is used and no reload is
        // started here. Otherwise the selected items are deleted, isLoading blocks observer
        // reloads meanwhile, and doFinally reloads once. For example, deleting 5 of 5 uses
        // deleteAll, while 2 of 5 uses delete.
        SLog.d(LOG_TAG, "deleteLocations] " + (items != null ? items.size() : "empty"));
        if (items == null || items.isEmpty()) {
            return;
        }
        if (WXUForecast.get().getCount() == items.size()) {
            // case : delete All is called
            WXUDelete.get().deleteAll()
                    .doOnError(throwable -> WXErrorHandler.handleError((Throwable) throwable))
                    .subscribe();
        } else {
            WXUDelete.get().delete(WXLocationsUIMapper.convert2Weather(items))
                    .doOnSubscribe(disposable -> isLoading = true)
                    .doOnError(throwable -> WXErrorHandler.handleError((Throwable) throwable))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        isLoading = false;
                        loadData(context);
                    })
                    .subscribe();
        }
    }

    public void onItemSelectListener(WXLocationsEntity item) {
        // Records the key for widget selection and opens the item directly, without reading the
        // temperature scale.
        widgetSelectKey.set(item.getKey());
        mStartDetailOrHome.setValue(item);
    }

    /**
     * Checks run in order: null is ignored; a held shift key sends the item as a shift-click;
     * action mode with no running animation sends a selection click (true). Every other case sends
     * false, sets the item's temperature scale from settings and opens the item.
     */
    public void onItemClickListener(Context context, WXLocationsEntity clicked) {
        SLog.d(LOG_TAG, "onItemClickListener] ");
        if (clicked == null) {
            SLog.d(LOG_TAG, "onItemClickListener] item is null");
            return;
        }

        if (shiftPressed.get()) {
            mShiftClickEntityEvent.setValue(clicked);
            return;
        }

        if (isInActionMode() && !getRunningAnimation().getValue()) {
            mListItemClickEvent.setValue(true);
        } else {
            mListItemClickEvent.setValue(false);
            WXUSetting.get().getRxValue("TEMP_SCALE").observeOn(AndroidSchedulers.mainThread())
                    .map(scale -> {
                        clicked.setTempScale((Integer) scale);
                        return clicked;
                    })
                    .subscribe(WXRxObservers.toMaybe(item -> startDetailOrHome((WXLocationsEntity) item), throwable -> SLog.e(LOG_TAG, "onItemClickListener] error=" + throwable.getLocalizedMessage())));
        }
    }

    private void startDetailOrHome(WXLocationsEntity item) {
        mStartDetailOrHome.setValue(item);
    }

    public void onManualRefresh(Context context) {
        SLog.d(LOG_TAG, "onManualRefresh]");
        // zipWith completes empty if either source is empty, which leads to a plain refresh. A
        // result of true needs the agreement to be 1 and a current-location entry; it fires the CL
        // state-machine event, while false starts a plain refresh. Errors show a common toast.
        WXUSetting.get().getRxValue("PRIVACY_POLICY_AGREEMENT")
                .zipWith(WXUForecast.get().getInfo("cityId:current"),
                        (result, location) -> (int) result == 1 && location != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> refreshOnEmpty(context))
                .doOnSuccess(existCurrentLocation -> this.refreshByCurrentLocation(context, existCurrentLocation))
                .doOnError(throwable -> {
                    WXAppUtils.showCommonErrorToast(context);
                    SLog.e(LOG_TAG, "onManualRefresh] Error=" + throwable.getLocalizedMessage());
                })
                .subscribe();
    }

    private void refreshOnEmpty(Context context) {
        doRefresh(context);
    }

    private void refreshByCurrentLocation(Context context, Boolean existCurrentLocation) {
        SLog.d(LOG_TAG, "onManualRefresh] existCurrentLocation=" + existCurrentLocation);
        if (existCurrentLocation) {
            mCLStateMachineEvent.call();
        } else {
            doRefresh(context);
        }
    }

    public void goToCpHome(Activity activity, View cpInfo, String link) {
        SLog.d(LOG_TAG, "goToCpHome]");
        if (activity == null || TextUtils.isEmpty(link)) {
            return;
        }
        // Clears accessibility focus on the provider view before leaving, if it holds it.
        if (cpInfo != null && cpInfo.isAccessibilityFocused()) {
            WXViewInterface.get().clearAccessibilityFocus(cpInfo);
        }
        // runOnUiThread is used because setValue must be called on the main thread.
        activity.runOnUiThread(() -> mStartWebPage.setValue(link));
    }
}
