/*
 * Permission outcome codes as int constants on a source-retained annotation: denied 0, skipped 1,
 * granted 2.
 */
package com.samsung.android.weather.ui.common.content.security;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WXPermission {
    int DENIED = 0;
    int GRANTED = 2;
    int SKIPPED = 1;
}
