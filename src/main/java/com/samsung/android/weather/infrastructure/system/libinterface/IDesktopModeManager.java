/*
 * Declares queries for desktop and standalone display modes. Both take the floating-feature and
 * build services as inputs alongside the context.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IDesktopModeManager extends ISystemService {
    boolean isDesktopMode(Context context, IFloatingFeature featureMgr, IBuild buildMgr);

    boolean isStandaloneMode(Context context, IFloatingFeature featureMgr, IBuild buildMgr);
}
