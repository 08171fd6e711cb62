/*
 * Builds RxJava 3 observer and subscriber objects from callbacks, to be passed to subscribe on a
 * Flowable, Maybe, Observable or Single. The shorter overloads fill in sDefaultError, which logs
 * through SLog, and an empty completion action, then delegate to the full overload. The full
 * overload checks each argument for null before constructing the observer.
 */
package com.samsung.android.weather.infrastructure.debug;

import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper;

import io.reactivex.rxjava3.internal.operators.maybe.MaybeCallbackObserver;

import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.internal.functions.Functions;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import java.util.Objects;

public class WXRxObservers {
    //Default error handler that only logs the throwable
    private static final Consumer sDefaultError =
            e -> logError((Throwable) e);


    /**
     * Overloads that take no onComplete pass Functions.EMPTY_ACTION in its place.
     */
    public static final <T> LambdaSubscriber toFlowable(
            final Consumer onNext) {
        return toFlowable(onNext, sDefaultError, Functions.EMPTY_ACTION);
    }

    public static final <T> MaybeCallbackObserver toMaybe(
            final Consumer onNext) {
        return toMaybe(onNext, sDefaultError, Functions.EMPTY_ACTION);
    }

    public static final <T> LambdaObserver toObservable(final Consumer onNext) {
        return toObservable(onNext, sDefaultError, Functions.EMPTY_ACTION);
    }

    /**
     * Single signals only success or error, so just the default error handler is added.
     */
    public static final <T> ConsumerSingleObserver toSingle(
            final Consumer onNext) {
        return toSingle(onNext, sDefaultError);
    }


    public static final <T> LambdaSubscriber toFlowable(
            final Consumer onNext,
            final Consumer<? super Throwable> onError) {

        return toFlowable(onNext, onError, Functions.EMPTY_ACTION);
    }

    public static final <T> MaybeCallbackObserver toMaybe(
            final Consumer onNext,
            final Consumer<? super Throwable> onError) {

        return toMaybe(onNext, onError, Functions.EMPTY_ACTION);
    }

    public static final <T> LambdaObserver toObservable(final Consumer onNext,
            final Consumer<? super Throwable> onError) {
        return toObservable(onNext, onError, Functions.EMPTY_ACTION);
    }
    public static final <T> ConsumerSingleObserver toSingle(
            final Consumer onNext,
            final Consumer<? super Throwable> onError) {
        // The null checks throw NullPointerException at this call rather than later at subscribe;
        // the onSuccess message refers to the onNext argument.
        Objects.requireNonNull(onNext, "onSuccess is null");
        Objects.requireNonNull(onError, "onError is null");
        // ConsumerSingleObserver passes the single success value to onNext.
        return new ConsumerSingleObserver(onNext, onError);
    }

    //for Flowable
    public static final <T> LambdaSubscriber toFlowable(
            final Consumer onNext,
            final Consumer<? super Throwable> onError,
            final Action onComplete) {
        // RequestMax makes the subscriber request Long.MAX_VALUE when subscribed, so backpressure
        // never limits upstream emission.
        Objects.requireNonNull(onNext, "onSuccess is null");
        Objects.requireNonNull(onError, "onError is null");
        Objects.requireNonNull(onComplete, "onComplete is null");
        // Unlike the Maybe and Observable variants, this one also passes FlowableInternalHelper.RequestMax.INSTANCE.
        return new LambdaSubscriber(onNext, onError, onComplete,
                FlowableInternalHelper.RequestMax.INSTANCE);
    }

    //for Maybe
    public static final <T> MaybeCallbackObserver toMaybe(
            final Consumer onNext,
            final Consumer<? super Throwable> onError,
            final Action onComplete) {
        Objects.requireNonNull(onNext, "onSuccess is null");
        Objects.requireNonNull(onError, "onError is null");
        Objects.requireNonNull(onComplete, "onComplete is null");
        // MaybeCallbackObserver calls onNext with a success value, or onComplete when the Maybe
        // finishes empty.
        return new MaybeCallbackObserver(onNext, onError, onComplete);
    }

    //for Observable
    public static final <T> LambdaObserver toObservable(final Consumer onNext,
            final Consumer<? super Throwable> onError,
            final Action onComplete) {

        Objects.requireNonNull(onNext, "onSuccess is null");
        Objects.requireNonNull(onError, "onError is null");
        Objects.requireNonNull(onComplete, "onComplete is null");
        // Functions.emptyConsumer() is the onSubscribe callback, so nothing runs when the
        // subscription starts.
        return new LambdaObserver(onNext, onError, onComplete, Functions.emptyConsumer());
    }

    /**
     * Also the target of sDefaultError, so every default error path ends here.
     */
    public static void logError(Throwable e) {
        logErrorMessage(e);
    }

    private static void logErrorMessage(Throwable e) {
        // Throwable.toString gives the class name and message, which are logged with an empty tag.
        SLog.e("", e.toString());
    }
}
