/*
 * Contract for rearranging Weather cities through an RxJava Maybe, and for an int lookup of one
 * city in a list.
 */
package com.samsung.android.weather.domain.content.policy;

import com.samsung.android.weather.domain.entity.Weather;

import java.util.List;

import io.reactivex.rxjava3.core.Maybe;

public interface WXOrderSupplier {
    Maybe<List<Weather>> rearrange(List<Weather> cities);

    int get(List<Weather> cities, Weather city);
}
