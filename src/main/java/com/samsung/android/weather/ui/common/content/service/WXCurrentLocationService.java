/*
 * Bound service that detects the current location and saves it through the current-location use
 * case, reporting progress to remote callbacks and by broadcast. A client binds, registers an
 * IWXCurrentLocationCallback and calls detect. The flow checks the network, claims the shared
 * status flag so that only one detection runs, saves the location on the io scheduler, then
 * reports start, success, error or cancel. The disposable, the callback list and the status flag
 * are static, so every service instance and every bound client share one detection. Outcomes reach
 * clients only through callbacks and broadcasts.
 */
package com.samsung.android.weather.ui.common.content.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.usecase.WXUCurrentLocation;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXConnectivityInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXTelephonyInterface;
import com.samsung.android.weather.ui.common.WXErrorHandler;
import com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationCallback;
import com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService;
import com.samsung.android.weather.ui.common.util.WXIntentBuilder;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

public class WXCurrentLocationService extends Service {
    /**
     * Handle of the running detection, used by cancel; it is null when no detection is running or
     * after one ends.
     */
    private static Disposable disposable;
    private static final RemoteCallbackList<IWXCurrentLocationCallback> sCallbacks = new RemoteCallbackList<>();
    /**
     * 0 when idle and 1 while a detection holds the slot; it returns to 0 whenever the save stream
     * ends or is disposed.
     */
    private static final AtomicInteger sStatus = new AtomicInteger(0);
    protected final IWXCurrentLocationService.Stub binder = new IWXCurrentLocationService.Stub() {
        // Returns false when no detection handle is stored. Disposing runs the save stream's
        // doFinally, which frees the status slot for a new detect, and then callbacks get
        // onCanceled. No end broadcast is sent on this path.
        @Override
        public boolean cancel() {
            if (WXCurrentLocationService.disposable == null) {
                return false;
            }
            SLog.d("", "get current location was canceled");
            WXCurrentLocationService.disposable.dispose();
            WXCurrentLocationService.notifyCancel();
            return true;
        }

        @Override
        public boolean detect(int from) {
            SLog.d("", "Service detect from :" + from);
            // self and ended close a race in which the stream finishes, possibly on another
            // thread, before subscribe returns d. Under the shared lock, d is published only if
            // the stream has not ended. doFinally clears the field only if it still holds this
            // run's handle, so a finished run leaves no stale handle and never wipes a newer run's
            // handle.
            final Disposable[] self = new Disposable[1];
            final boolean[] ended = new boolean[1];
            // Values and errors are ignored here because every outcome is already reported inside
            // the stream. The error consumer keeps failures from reaching RxJava's global error
            // handler.
            Disposable d = WXCurrentLocationService.getCurrentLocationDirect(WXCurrentLocationService.this.getApplicationContext(), from)
                    .doFinally(() -> {
                        synchronized (self) {
                            ended[0] = true;
                            if (self[0] != null && WXCurrentLocationService.disposable == self[0]) {
                                WXCurrentLocationService.disposable = null;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(weather -> {
                    }, error -> {
                    });
            synchronized (self) {
                self[0] = d;
                if (!ended[0]) {
                    WXCurrentLocationService.disposable = d;
                }
            }
            // Returns true even when the network check or the busy check ends the stream with an
            // error callback.
            return true;
        }

        @Override
        public int getStatus() {
            return WXCurrentLocationService.getDetectStatus();
        }

        // The list is static, so a client receives events from detections started by any client.
        @Override
        public void registerCallback(IWXCurrentLocationCallback callback) {
            WXCurrentLocationService.sCallbacks.register(callback);
        }

        @Override
        public void unregisterCallback(IWXCurrentLocationCallback callback) {
            WXCurrentLocationService.sCallbacks.unregister(callback);
        }
    };

    /**
     * On the main thread, success notifies callbacks and broadcasts an end intent with true and 0.
     * An error is mapped by WXErrorHandler to a code that goes to both callbacks and broadcast,
     * and finishing with no location reports code 16. resetStatus then runs on every path,
     * including dispose.
     */
    private static MaybeSource saveLocation(final Context context, final int from, Boolean started) {
        return WXUCurrentLocation.get().save(context).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> onSubscribe((Disposable) subscription))
                .doOnSuccess(weather -> onLocationFound(context, (Weather) weather))
                .doOnError(error -> onLocationError(from, context, (Throwable) error))
                .doOnComplete(() -> onLocationUnavailable(from, context))
                .doFinally(() -> resetStatus())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    private static void onSubscribe(Disposable subscription) {
    }

    /**
     * The network check runs at subscription, not at this call. Example: with no network, the
     * filter drops false, callbacks get error 598 with from, and the Maybe completes empty without
     * a broadcast or claiming the status slot.
     */
    public static Maybe<Weather> getCurrentLocationDirect(Context context, int from) {
        SLog.d("", "doRefreshDirect from :" + from);
        return Maybe.fromCallable(() -> checkNetworkConnected(context))
                .filter(connected -> isTrue((Boolean) connected))
                .doOnComplete(() -> notifyError(598, from))
                .flatMap(connected -> getCurrentLocationInternal(context, from));
    }

    /**
     * compareAndSet(0, 1) claims the slot. If another detection holds it, callbacks get error 258
     * and this Maybe completes empty without touching the status. On success, notifyStart runs
     * before the save is subscribed.
     */
    private static Maybe<Weather> getCurrentLocationInternal(Context context, int from) {
        // Only one detection may run at a time
        return Maybe.just(sStatus.compareAndSet(0, 1))
                .filter(started -> isTrue((Boolean) started))
                .doOnComplete(() -> notifyError(258, from))
                .doOnSuccess(started -> notifyStart())
                .flatMap(started -> saveLocation(context, from, (Boolean) started));
    }

    public static int getDetectStatus() {
        return sStatus.get();
    }

    private static Boolean checkNetworkConnected(Context context) {
        return Boolean.valueOf(WXConnectivityInterface.get().checkNetworkConnected(context, WXTelephonyInterface.get()));
    }

    private static boolean isTrue(Boolean bool) {
        return bool.booleanValue();
    }

    private static void onLocationFound(Context context, Weather weather) {
        SLog.d("", "get current location success!!");
        notifyResponse();
        context.sendBroadcast(WXIntentBuilder.getCurrentLocationEndIntent(true, 0));
    }

    private static void onLocationError(int from, Context context, Throwable error) {
        int handleError = WXErrorHandler.handleError(error);
        notifyError(handleError, from);
        context.sendBroadcast(WXIntentBuilder.getCurrentLocationEndIntent(false, handleError));
    }

    private static void onLocationUnavailable(int from, Context context) {
        notifyError(16, from);
        context.sendBroadcast(WXIntentBuilder.getCurrentLocationEndIntent(false, 16));
    }

    private static void resetStatus() {
        sStatus.set(0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        SLog.i("", "onBind");
        return this.binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        SLog.i("", "onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * beginBroadcast must always be paired with finishBroadcast, hence the finally block. The
     * class lock keeps a second broadcast from starting while one is active, which
     * RemoteCallbackList rejects with IllegalStateException. A RemoteException from one callback is
     * logged and the loop goes on to the remaining callbacks.
     */
    public static synchronized void notifyStart() {
        synchronized (WXCurrentLocationService.class) {
            SLog.d("", "notifyStart called");
            try {
                try {
                    int beginBroadcast = sCallbacks.beginBroadcast();
                    for (int i = 0; i < beginBroadcast; i++) {
                        try {
                            sCallbacks.getBroadcastItem(i).onStart();
                        } catch (RemoteException e) {
                            SLog.e("", "notifyStart] RemoteException " + e.getLocalizedMessage());
                        }
                    }
                } catch (IllegalStateException e2) {
                    SLog.e("", "notifyStart] IllegalStateException " + e2.getLocalizedMessage());
                }
            } finally {
                sCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * Same begin/finish broadcast pattern as notifyStart, delivering onSuccess to each registered
     * callback.
     */
    public static synchronized void notifyResponse() {
        synchronized (WXCurrentLocationService.class) {
            SLog.d("", "notifyResponse called");
            try {
                try {
                    int beginBroadcast = sCallbacks.beginBroadcast();
                    for (int i = 0; i < beginBroadcast; i++) {
                        try {
                            sCallbacks.getBroadcastItem(i).onSuccess();
                        } catch (RemoteException e) {
                            SLog.e("", "notifyResponse] RemoteException " + e.getLocalizedMessage());
                        }
                    }
                } catch (IllegalStateException e2) {
                    SLog.e("", "notifyResponse] IllegalStateException " + e2.getLocalizedMessage());
                }
            } finally {
                sCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * Used for the no-network (598), busy (258), no-location (16) and mapped-error paths; from is
     * passed unchanged to each callback.
     */
    public static synchronized void notifyError(int errorCode, int from) {
        synchronized (WXCurrentLocationService.class) {
            SLog.d("", "notifyError called :" + errorCode + ", from=" + from);
            try {
                try {
                    int beginBroadcast = sCallbacks.beginBroadcast();
                    for (int i = 0; i < beginBroadcast; i++) {
                        try {
                            sCallbacks.getBroadcastItem(i).onError(errorCode, from);
                        } catch (RemoteException e) {
                            SLog.e("", "notifyError] RemoteException " + e.getLocalizedMessage());
                        }
                    }
                } catch (IllegalStateException e2) {
                    SLog.e("", "notifyError] IllegalStateException " + e2.getLocalizedMessage());
                }
            } finally {
                sCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * Delivers onCanceled to each registered callback and is called only from the binder's cancel.
     */
    public static synchronized void notifyCancel() {
        synchronized (WXCurrentLocationService.class) {
            SLog.d("", "notifyError canceled");
            try {
                try {
                    int beginBroadcast = sCallbacks.beginBroadcast();
                    for (int i = 0; i < beginBroadcast; i++) {
                        try {
                            sCallbacks.getBroadcastItem(i).onCanceled();
                        } catch (RemoteException e) {
                            SLog.e("", "notifyError] RemoteException " + e.getLocalizedMessage());
                        }
                    }
                } catch (IllegalStateException e2) {
                    SLog.e("", "notifyError] IllegalStateException " + e2.getLocalizedMessage());
                }
            } finally {
                sCallbacks.finishBroadcast();
            }
        }
    }
}
