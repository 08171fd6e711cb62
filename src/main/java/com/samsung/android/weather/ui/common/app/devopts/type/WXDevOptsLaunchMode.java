/*
 * Source-retained int constants naming two launch modes: DEV is 1 and SQA is 2.
 */
package com.samsung.android.weather.ui.common.app.devopts.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WXDevOptsLaunchMode {
    //Launch Mode
    int DEV = 1;
    int SQA = 2;
}
