/*
 * Defines two int modes, deep link and stand-alone, as constants of a source-only annotation.
 */
package com.samsung.android.weather.ui.common.content.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WXGMode {
    int DEEP_LINK = 0;
    int STAND_ALONE = 1;
}
