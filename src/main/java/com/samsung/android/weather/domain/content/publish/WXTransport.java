/*
 * Contract for sending a value and returning an int result.
 */
package com.samsung.android.weather.domain.content.publish;

public interface WXTransport<T> {
    int send(T cp);
}
