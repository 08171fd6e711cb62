/*
 * Int constants from 0 to 4 for publish content kinds; the IntDef lets lint flag other values
 * where applied and is not kept after compilation.
 */
package com.samsung.android.weather.domain.content.publish;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({WXPublishContentType.DATA_SYNC, WXPublishContentType.BYTE_ARRAY, WXPublishContentType.NOTIFICATION_CREATE, WXPublishContentType.NOTIFICATION_REMOVE
, WXPublishContentType.GEAR})
@Retention(RetentionPolicy.SOURCE)
public @interface WXPublishContentType {

    int DATA_SYNC = 0;
    int BYTE_ARRAY = 1;
    int NOTIFICATION_CREATE = 2;
    int NOTIFICATION_REMOVE = 3;
    int GEAR = 4;

}
