/*
 * Backs a privacy-agreement screen by holding the cached agreement state and a set of single-shot
 * events that the screen observes or fires. When the toggle event fires, the model closes any
 * running location request, stores the choice and applies it in the background through the privacy
 * use case. If the user agreed, it then starts a current-location request. A listener turns the
 * location client's callbacks into progress and result events on the main thread. Call
 * setPreconditionManager before subscribeServiceClient, and call both before any toggle or
 * location request, because the client is read without null checks.
 */
package com.samsung.android.weather.app.setting.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.weather.domain.usecase.WXUForecast;
import com.samsung.android.weather.domain.usecase.WXUPrivacyAgreement;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.content.lifecycle.WXSingleLiveEvent;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;
import com.samsung.android.weather.ui.common.content.precondition.provider.WXCurrentLocationConditionProvider;
import com.samsung.android.weather.ui.common.content.precondition.provider.WXCurrentLocationUIProvider;
import com.samsung.android.weather.ui.common.content.service.client.WXCLClientDelegate;
import com.samsung.android.weather.ui.common.content.service.client.WXServiceClient;
import com.samsung.android.weather.ui.common.content.service.client.WXServiceClientListener;

import java.io.IOException;

import javax.security.auth.DestroyFailedException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class WXACEulaViewModel extends AndroidViewModel {
    /**
     * Created by subscribeServiceClient and set back to null by unsubscribeServiceClient.
     * findCurrentLocation and cancelLocatingFlow dereference it directly, so it must be set before
     * either one runs.
     */
    WXServiceClient mCLClient;
    /**
     * Holds 1 while a location request is running. It is set to 0 on cancel, error and success.
     */
    private final WXSingleLiveEvent<Integer> progress = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Boolean> toggleAgreement = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Void> currentLocationGetter = new WXSingleLiveEvent<>();
    /**
     * Each value is a pair: index 0 holds the error code (0 on success) and index 1 holds the
     * source code.
     */
    private final WXSingleLiveEvent<int[]> currentLocationResult = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Void> notifyAgreementChanged = new WXSingleLiveEvent<>();
    /**
     * The value -1 means not loaded yet, 1 means agreed and 0 means not agreed.
     */
    private int entity = -1;
    /**
     * Each callback moves its work onto the main thread through a Maybe subscribed on
     * AndroidSchedulers.mainThread(). The events are therefore set on the main thread, whichever
     * thread the client calls back on.
     */
    WXServiceClientListener mServiceClientListener = new WXServiceClientListener() {
        @Override
        public void onCancel() {
            Maybe.fromAction(() -> resetProgress()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(WXRxObservers.toMaybe(result -> { }));
        }

        private void resetProgress() {
            progress.setValue(0);
        }

        @Override
        public void onError(int errorCode, int from) {
            SLog.d("", "getCurrentLocationCallback onError : " + errorCode + ", from=" + from);
            Maybe.fromAction(() -> handleLocationError(errorCode, from)).subscribeOn(AndroidSchedulers.mainThread()).subscribe(WXRxObservers.toMaybe(result -> { }));
        }

        private void handleLocationError(int errorCode, int from) {
            progress.setValue(0);
            int[] result = {errorCode, from};
            currentLocationResult.setValue(result);
        }

        @Override
        public void onStart() {
            SLog.d("", "getCurrentLocationCallback onStart");
            Maybe.fromAction(() -> showProgress()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(WXRxObservers.toMaybe(result -> { }));
        }

        private void showProgress() {
            progress.setValue(1);
        }

        @Override
        public void onSuccess() {
            SLog.d("", "getCurrentLocationCallback onSuccess");
            Maybe.fromAction(() -> handleLocationSuccess()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(WXRxObservers.toMaybe(result -> { }));
        }

        private void handleLocationSuccess() {
            progress.setValue(0);
            // Puts 0 in the error slot and 148 as the source. 148 is the same code that
            // findCurrentLocation passes to accept, so a success looks like the answer to that
            // request.
            int[] result = {0, 148};
            currentLocationResult.setValue(result);
        }
    };

    public WXACEulaViewModel(Application application) {
        super(application);
    }

    /**
     * Loads the value lazily, once, on the first call. A later change only shows up after
     * storeEntity or an explicit loadEntity call.
     */
    public int getEntity() {
        if (this.entity < 0) {
            loadEntity();
        }
        return this.entity;
    }

    /**
     * Reloads the value unconditionally from the privacy use case and maps true to 1 and false to
     * 0.
     */
    public void loadEntity() {
        this.entity = WXUPrivacyAgreement.get().whetherToAgree(getApplication()) ? 1 : 0;
    }

    public WXSingleLiveEvent<Integer> getProgress() {
        return this.progress;
    }

    public WXSingleLiveEvent<Void> notifyAgreementChanged() {
        return this.notifyAgreementChanged;
    }

    public WXSingleLiveEvent<Boolean> toggleAgreement() {
        return this.toggleAgreement;
    }

    public WXSingleLiveEvent<Void> getCurrentLocation() {
        return this.currentLocationGetter;
    }

    public WXSingleLiveEvent<int[]> getCurrentLocationResult() {
        return this.currentLocationResult;
    }

    public boolean hasCurrentLocation() {
        return WXUForecast.get().isExist("cityId:current");
    }

    /**
     * Only these two events get observers here. The other events are just cleared in unsubscribe.
     */
    public void subscribe(WXCompatActivity activity) {
        this.currentLocationGetter.observe(activity, value -> requestCurrentLocationIfMissing((Void) value));
        this.toggleAgreement.observe(activity, value -> runAgreementFlow((Boolean) value));
    }

    /**
     * Also destroys the location client, so a later toggle or location request needs
     * subscribeServiceClient again.
     */
    public void unsubscribe(LifecycleOwner owner) {
        this.toggleAgreement.removeObservers(owner);
        this.currentLocationGetter.removeObservers(owner);
        this.currentLocationResult.removeObservers(owner);
        this.notifyAgreementChanged.removeObservers(owner);
        unsubscribeServiceClient();
    }

    public void setPreconditionManager(WXCompatActivity activity, WXCurrentLocationConditionProvider provider, int from) {
        // Registers the manager under key 1, which subscribeServiceClient reads back, so this must
        // run first.
        activity.addPreconditionManager(1, new WXPreconditionManager(activity.getApplicationContext(), provider, new WXCurrentLocationUIProvider(activity), from));
    }

    public void subscribeServiceClient(WXCompatActivity activity, WXServiceClient client, int from) {
        this.mCLClient = new WXCLClientDelegate(activity.getPreconditionManager(1), client, from);
        this.mCLClient.setListener(this.mServiceClientListener);
    }

    /**
     * The field is nulled only when the client was live and destroy succeeded. An already
     * destroyed client stays referenced. On DestroyFailedException the error is logged and the
     * reference is kept.
     */
    public void unsubscribeServiceClient() {
        try {
            WXServiceClient client = this.mCLClient;
            if (client != null && !client.isDestroyed()) {
                this.mCLClient.destroy();
                this.mCLClient = null;
            }
        } catch (DestroyFailedException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }

    /**
     * This path runs when the toggle completes without a value. Together with notifyOnError and
     * notifyOnToggle it means every toggle ends in exactly one notifyAgreementChanged signal,
     * since a Maybe ends in only one of success, completion or error.
     */
    private void notifyOnComplete() {
        this.notifyAgreementChanged.call();
    }

    /**
     * Starts locating only when the user agreed. It always returns true, so the chain succeeds
     * whenever the toggle emitted.
     */
    private Boolean checkLocationNeeded(Boolean agreed, Integer count) {
        if (agreed.booleanValue()) {
            findCurrentLocation();
        }
        return true;
    }

    private void findCurrentLocation() {
        this.mCLClient.accept(148);
    }

    /**
     * Skips the request when a "cityId:current" forecast entry already exists.
     */
    private void requestCurrentLocationIfMissing(Void value) {
        if (!WXUForecast.get().isExist("cityId:current")) {
            findCurrentLocation();
        }
    }

    // Stops locating, stores the choice, toggles the agreement in the background and locates again if agreed.
    private void runAgreementFlow(Boolean agreed) {
        // Runs in this order: close the client on io, store the choice on main, apply the toggle
        // on io, then possibly locate. Finally it notifies on main. Closing first stops an old
        // request from reporting after the state has changed.
        Maybe.fromCallable(() -> cancelLocatingAction()).observeOn(AndroidSchedulers.mainThread()).map(value -> storeEntity(agreed, (Boolean) value))
                .observeOn(Schedulers.io()).flatMap(value -> applyAgreement(agreed, (Boolean) value))
                .map(value -> checkLocationNeeded(agreed, (Integer) value)).observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> notifyOnError((Throwable) error)).doOnSuccess(value -> notifyOnToggle((Boolean) value))
                .doOnComplete(() -> notifyOnComplete()).subscribeOn(Schedulers.io()).subscribe();
    }

    private Boolean cancelLocatingAction() {
        return cancelLocatingFlow();
    }

    /**
     * Returns true on both paths, so an IOException from close is logged but does not stop the
     * agreement flow.
     */
    private boolean cancelLocatingFlow() {
        try {
            this.mCLClient.close();
            return true;
        } catch (IOException e) {
            SLog.e("", "" + e.getLocalizedMessage());
            return true;
        }
    }

    /**
     * Updates the cache on the main thread before the background toggle. getEntity reflects the
     * new choice even if the toggle later fails.
     */
    private Boolean storeEntity(Boolean agreed, Boolean result) {
        this.entity = agreed.booleanValue() ? 1 : 0;
        return result;
    }

    /**
     * Hands back the use case's Maybe unchanged. If it completes empty, the later map is skipped
     * and notifyOnComplete fires instead of notifyOnToggle.
     */
    private MaybeSource<Integer> applyAgreement(Boolean agreed, Boolean result) {
        return WXUPrivacyAgreement.get().toggle(getApplication(), agreed);
    }

    private void notifyOnError(Throwable error) {
        this.notifyAgreementChanged.call();
    }

    private void notifyOnToggle(Boolean result) {
        this.notifyAgreementChanged.call();
    }
}
