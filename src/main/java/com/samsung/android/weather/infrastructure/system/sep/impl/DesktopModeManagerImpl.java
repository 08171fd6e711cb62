/*
 * Reports whether the app runs in desktop mode or in standalone desktop mode, gating both on
 * getDeXFeature from IFloatingFeature. Desktop mode is read from the resource configuration;
 * standalone mode also needs SEM_INT of at least 2701 and asks SemDesktopModeManager for the
 * display type. A NoSuchMethodError in either path yields false.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.samsung.android.desktopmode.SemDesktopModeManager;
import com.samsung.android.weather.infrastructure.system.libinterface.IBuild;
import com.samsung.android.weather.infrastructure.system.libinterface.IDesktopModeManager;
import com.samsung.android.weather.infrastructure.system.libinterface.IFloatingFeature;

public class DesktopModeManagerImpl implements IDesktopModeManager {
    @Override
    public String getServiceName() {
        return "desktop_mode_manager";
    }

    @Override
    public boolean isDesktopMode(Context context, IFloatingFeature sysMgrFeatureTool, IBuild sysMgrBuildTool) {
        try {
            if (!sysMgrFeatureTool.getDeXFeature())
                return false;

            // Only the value 1 counts as enabled; any other value gives false.
            return (context.getResources().getConfiguration().semDesktopModeEnabled == 1);
        } catch (NoSuchMethodError e) {
            return false;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isStandaloneMode(Context context, IFloatingFeature sysMgrFeatureTool, IBuild sysMgrBuildTool) {
        try {
            if (!sysMgrFeatureTool.getDeXFeature())
                return false;

            if (sysMgrBuildTool.getSemInt() < 2701)
                return false;

            // A missing manager service yields false through the null test before
            // getDesktopModeState is called.
            SemDesktopModeManager desktopModeManager = context
                    .getSystemService(SemDesktopModeManager.class);
            // 101: standalone desktop display type
            return desktopModeManager != null
                    && desktopModeManager.getDesktopModeState().getDisplayType() == 101;

        } catch (NoSuchMethodError e) {
            return false;
        }
    }
}
