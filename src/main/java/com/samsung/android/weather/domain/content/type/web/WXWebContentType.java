/*
 * Holds int codes for kinds of web content; source retention keeps uses of the annotation out of
 * compiled classes.
 */
package com.samsung.android.weather.domain.content.type.web;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 ************************************************
 *
 * @Class Purpose 웹 컨텐츠 타입
 *
 ************************************************
 */

@Retention(RetentionPolicy.SOURCE)
public @interface WXWebContentType {

    /**
     * Codes run from 1 to 4, so 0 matches no kind.
     */
    int VIDEO = 1;
    int LIFE_CONTENT = 2;
    int MEMBERS_BANNER = 3;
    int LIFE_CONTENT_BANNER = 4;
}
