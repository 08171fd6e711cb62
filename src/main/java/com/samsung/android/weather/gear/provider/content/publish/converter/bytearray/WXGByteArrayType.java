/*
 * Source-only int codes for message types; the publisher always reports MESSAGE.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.bytearray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WXGByteArrayType {
    int MESSAGE = 1;
    int MESSAGE_LITE = 2;
}
