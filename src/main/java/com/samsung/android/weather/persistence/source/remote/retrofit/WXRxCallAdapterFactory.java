package com.samsung.android.weather.persistence.source.remote.retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * The Rx call adapter of the weather services: calls run on the I/O scheduler, and every failure
 * reaches the subscriber as a WXRetrofitException (HTTP, network or unexpected).
 */
public class WXRxCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava3CallAdapterFactory mOriginal;

    private WXRxCallAdapterFactory() {
        mOriginal = RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io());
    }

    public static CallAdapter.Factory create() {
        return new WXRxCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = mOriginal.get(returnType, annotations, retrofit);
        return adapter == null ? null : new RxCallAdapterWrapper<>(adapter);
    }

    static WXRetrofitException asRetrofitException(Throwable throwable) {
        if (throwable instanceof WXRetrofitException) {
            return (WXRetrofitException) throwable;
        }
        if (throwable instanceof HttpException) {
            return WXRetrofitException.httpError(((HttpException) throwable).response());
        }
        if (throwable instanceof IOException) {
            return WXRetrofitException.networkError((IOException) throwable);
        }
        return WXRetrofitException.unexpectedError(throwable);
    }

    private static final class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, ?> mWrapped;

        @SuppressWarnings("unchecked")
        RxCallAdapterWrapper(CallAdapter<?, ?> wrapped) {
            mWrapped = (CallAdapter<R, ?>) wrapped;
        }

        @Override
        public Type responseType() {
            return mWrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object result = mWrapped.adapt(call);
            if (result instanceof Single) {
                return ((Single<?>) result).onErrorResumeNext(t -> Single.error(asRetrofitException(t)));
            }
            if (result instanceof Observable) {
                return ((Observable<?>) result).onErrorResumeNext(t -> Observable.error(asRetrofitException(t)));
            }
            if (result instanceof Maybe) {
                return ((Maybe<?>) result).onErrorResumeNext(t -> Maybe.error(asRetrofitException(t)));
            }
            if (result instanceof Flowable) {
                return ((Flowable<?>) result).onErrorResumeNext(t -> Flowable.error(asRetrofitException(t)));
            }
            if (result instanceof Completable) {
                return ((Completable) result).onErrorResumeNext(t -> Completable.error(asRetrofitException(t)));
            }
            return result;
        }
    }
}
