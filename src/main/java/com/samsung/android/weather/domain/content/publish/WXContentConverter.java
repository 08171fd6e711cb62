/*
 * Contract turning a source value, or an int error code, into output.
 */
package com.samsung.android.weather.domain.content.publish;

public interface WXContentConverter<R, T> {
    R convert(T cp);
    R getError(int error);
}
