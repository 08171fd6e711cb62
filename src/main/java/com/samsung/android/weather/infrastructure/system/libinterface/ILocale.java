/*
 * Declares a system service that returns the user's locale and its language code for a context.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.ISystemService;

import java.util.Locale;

public interface ILocale extends ISystemService {
    Locale getLocale(Context context);
    String getLanguage(Context context);
}
