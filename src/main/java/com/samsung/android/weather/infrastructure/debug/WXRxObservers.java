package com.samsung.android.weather.infrastructure.debug;

import al.k_2;

import bl.b_2;

import hl.c_2;

import uk.f_2;

import wk.a_2;

import yk.h_2;

/**
 * Factory helpers that build subscribers from callbacks.
 */
public class WXRxObservers {
    //Default error handler that only logs the throwable
    private static final f_2 sDefaultError =
            e -> logError((Throwable) e);


    /**
     * Overloads that take no onComplete pass a_2.c in its place.
     */
    public static final <T> c_2 toFlowable(
            final f_2 onNext) {
        return toFlowable(onNext, sDefaultError, a_2.c);
    }

    public static final <T> b_2 toMaybe(
            final f_2 onNext) {
        return toMaybe(onNext, sDefaultError, a_2.c);
    }

    public static final <T> h_2 toObservable(final f_2 onNext) {
        return toObservable(onNext, sDefaultError, a_2.c);
    }

    public static final <T> yk.f_2 toSingle(
            final f_2 onNext) {
        return toSingle(onNext, sDefaultError);
    }


    public static final <T> c_2 toFlowable(
            final f_2 onNext,
            final f_2 onError) {

        return toFlowable(onNext, onError, a_2.c);
    }

    public static final <T> b_2 toMaybe(
            final f_2 onNext,
            final f_2 onError) {

        return toMaybe(onNext, onError, a_2.c);
    }

    public static final <T> h_2 toObservable(final f_2 onNext,
            final f_2 onError) {
        return toObservable(onNext, onError, a_2.c);
    }
    public static final <T> yk.f_2 toSingle(
            final f_2 onNext,
            final f_2 onError) {
        // Each callback is passed to wk.b_2.d with its message before the subscriber is built. The
        // messages say onSuccess even where the argument is onNext.
        wk.b_2.d(onNext, "onSuccess is null");
        wk.b_2.d(onError, "onError is null");
        return new yk.f_2(onNext, onError);
    }

    //for Flowable
    public static final <T> c_2 toFlowable(
            final f_2 onNext,
            final f_2 onError,
            final uk.a_2 onComplete) {
        wk.b_2.d(onNext, "onSuccess is null");
        wk.b_2.d(onError, "onError is null");
        wk.b_2.d(onComplete, "onComplete is null");
        // Unlike the Maybe and Observable variants, this one also passes k_2.INSTANCE.
        return new c_2(onNext, onError, onComplete,
                k_2.INSTANCE);
    }

    //for Maybe
    public static final <T> b_2 toMaybe(
            final f_2 onNext,
            final f_2 onError,
            final uk.a_2 onComplete) {
        wk.b_2.d(onNext, "onSuccess is null");
        wk.b_2.d(onError, "onError is null");
        wk.b_2.d(onComplete, "onComplete is null");
        return new b_2(onNext, onError, onComplete);
    }

    //for Observable
    public static final <T> h_2 toObservable(final f_2 onNext,
            final f_2 onError,
            final uk.a_2 onComplete) {

        wk.b_2.d(onNext, "onSuccess is null");
        wk.b_2.d(onError, "onError is null");
        wk.b_2.d(onComplete, "onComplete is null");
        return new h_2(onNext, onError, onComplete, a_2.b());
    }

    public static void logError(Throwable e) {
        logErrorMessage(e);
    }

    private static void logErrorMessage(Throwable e) {
        SLog.e("", e.toString());
    }
}
