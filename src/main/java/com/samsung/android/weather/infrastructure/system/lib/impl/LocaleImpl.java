/*
 * Resolves the user's locale from the context's resource configuration, taking its first locale,
 * or from the JVM default when the context is null. It also derives a lowercase language code from
 * that locale.
 */
package com.samsung.android.weather.infrastructure.system.lib.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.samsung.android.weather.infrastructure.system.libinterface.ILocale;

import java.util.Locale;

public class LocaleImpl implements ILocale {
    @Override
    public String getLanguage(Context context) {
        Locale locale = getLocale(context);
        // toLowerCase() uses the default locale's case rules, which can differ from root-locale
        // rules for some languages.
        return locale.getLanguage().toLowerCase();
    }

    @Override
    public Locale getLocale(Context context) {
        // A null context falls back to the JVM default locale instead of failing.
        if (null == context) {
            return Locale.getDefault();
        } else {
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            // Index 0 is the primary entry of the configuration's locale list.
            return config.getLocales().get(0);
        }
    }

    @Override
    public String getServiceName() {
        return "locale";
    }
}
