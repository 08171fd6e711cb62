/*
 * Holds int codes for kinds of web insight, under an annotation kept only in source.
 */
package com.samsung.android.weather.domain.content.type.web;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 ************************************************
 *
 * @Class Purpose 웹 인사이트 타입
 *
 ************************************************
 */

@Retention(RetentionPolicy.SOURCE)
public @interface WXWebInsightType {

    int NORMAL = 1;
    /**
     * The two codes are distinct, and 0 matches neither.
     */
    int COVID19 = 2;
}
