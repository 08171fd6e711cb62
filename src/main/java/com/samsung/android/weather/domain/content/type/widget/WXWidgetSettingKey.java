/*
 * Holds the string keys for widget settings, under an annotation kept only in source.
 */
package com.samsung.android.weather.domain.content.type.widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 ************************************************
 *
 * @Class Purpose 위젯 설정 키
 *
 ************************************************
 */

@Retention(RetentionPolicy.SOURCE)
public @interface WXWidgetSettingKey {

    /**
     * Each key's value is exactly its constant name, so a stored key reads the same as it does in
     * code.
     */
    String BG_COLOR = "BG_COLOR";
    String BG_TRANSPARENCY = "BG_TRANSPARENCY";
    String NIGHT_MODE = "NIGHT_MODE";
    String RESTORE_MODE = "RESTORE_MODE";
    String WEATHER_KEY = "WEATHER_KEY";
    String ADDED_IN_DCM_LAUNCHER = "ADDED_IN_DCM_LAUNCHER";
}
