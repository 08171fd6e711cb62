/*
 * Runs app-update checks on demand and exposes their progress and outcome to data binding. After
 * subscribe(owner), each Boolean posted to checkAppUpdateCommand starts a check, forced when the
 * value is true. checkAppUpdateRunningState reads 1 while a check runs. The result code lands in
 * checkAppUpdateResult on the main thread, and code 3 also fires showAppUpdateDialogCommand.
 * Pending checks are held in checkDisposables and cancelled in onCleared.
 */
package com.samsung.android.weather.app;

import android.app.Application;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.weather.app.common.usecase.WXUAppUpdate;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.WXErrorHandler;
import com.samsung.android.weather.ui.common.content.lifecycle.WXSingleLiveEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class WXACViewModel extends AndroidViewModel {
    public final ObservableInt checkAppUpdateRunningState = new ObservableInt(0);
    public final ObservableInt checkAppUpdateResult = new ObservableInt(0);
    protected final WXSingleLiveEvent<Boolean> checkAppUpdateCommand = new WXSingleLiveEvent<>();
    protected final WXSingleLiveEvent<Void> showAppUpdateDialogCommand = new WXSingleLiveEvent<>();
    protected LifecycleOwner owner;
    private final CompositeDisposable checkDisposables = new CompositeDisposable();

    /**
     * These are the values written to checkAppUpdateRunningState; SOURCE retention keeps the
     * annotation out of the class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckAppUpdateState {
        public static final int IDLE = 0;
        public static final int RUNNING = 1;
    }

    public WXACViewModel(Application context) {
        super(context);
    }

    public LifecycleOwner getOwner() {
        return this.owner;
    }

    private Single<Integer> getAppUpdateChecker(boolean isForce) {
        Application context = getApplication();
        if (isForce) {
            return WXUAppUpdate.forced(context);
        }
        return WXUAppUpdate.check(context);
    }

    private void checkUpdate(boolean isForce) {
        // The running state is set to 1 when the checker is subscribed and reset to 0 by the
        // callback passed to doFinally.
        getAppUpdateChecker(isForce).doOnSubscribe(disposable -> setRunning((Disposable) disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> clearRunning())
                .doOnSubscribe(d -> checkDisposables.add(d))
                .subscribe(WXRxObservers.toSingle(value -> handleData((Integer) value),
                        throwable -> handleError((Throwable) throwable)));
    }

    public WXSingleLiveEvent<Boolean> checkAppUpdate() {
        return this.checkAppUpdateCommand;
    }

    /**
     * checkUpdate is reached only through this observer, so no check starts until an owner has
     * subscribed.
     */
    public void subscribe(LifecycleOwner owner) {
        this.owner = owner;
        this.checkAppUpdateCommand.observe(owner, value -> checkUpdate((Boolean) value));
    }

    public void unsubscribe(LifecycleOwner owner) {
        this.checkAppUpdateCommand.removeObservers(owner);
        // Clears this owner's observers on both events, including any added to
        // showAppUpdateDialogCommand from outside, and then drops the owner reference.
        this.showAppUpdateDialogCommand.removeObservers(owner);
        this.owner = null;
    }

    @Override
    public void onCleared() {
        checkDisposables.dispose();
        super.onCleared();
    }

    public WXSingleLiveEvent<Void> showAppUpdateDialogCommand() {
        return this.showAppUpdateDialogCommand;
    }

    private void setRunning(Disposable d) {
        this.checkAppUpdateRunningState.set(1);
    }

    private void clearRunning() {
        this.checkAppUpdateRunningState.set(0);
    }

    private void handleData(Integer value) {
        // Code 3 fires the dialog event before the result is stored; the code is stored in every
        // case.
        if (3 == value.intValue()) {
            this.showAppUpdateDialogCommand.call();
        }
        this.checkAppUpdateResult.set(value);
    }

    private void handleError(Throwable throwable) {
        this.checkAppUpdateResult.set(WXErrorHandler.handleError(throwable));
        // ObservableInt.set notifies only when the value changes, so notifyChange forces a
        // callback even when the same error code repeats.
        this.checkAppUpdateResult.notifyChange();
    }

    public void start(LifecycleOwner owner) {
    }
}
