/*
 * Maps a Throwable from a network call to an int result.
 */
package com.samsung.android.weather.domain.source.remote;

public interface WXNetworkErrorHandler {
    int handleError(Throwable throwable);
}
