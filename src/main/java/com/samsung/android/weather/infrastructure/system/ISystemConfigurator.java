/*
 * Defines the factory interface behind which every platform facility the app uses is hidden: each
 * create method returns a wrapper interface rather than a platform class, so callers work the same
 * way on any device. A caller obtains one implementation through WXSystemFactory.getConfigurator
 * and asks it for the wrappers it needs. The choice of implementation is made once per process by
 * WXSystemFactory, so all wrappers a caller receives come from the same implementation.
 */
package com.samsung.android.weather.infrastructure.system;

import com.samsung.android.weather.infrastructure.system.libinterface.IActivity;
import com.samsung.android.weather.infrastructure.system.libinterface.IActivityManager;
import com.samsung.android.weather.infrastructure.system.libinterface.IBuild;
import com.samsung.android.weather.infrastructure.system.libinterface.IConfiguration;
import com.samsung.android.weather.infrastructure.system.libinterface.IConnectivityManager;
import com.samsung.android.weather.infrastructure.system.libinterface.ICscFeature;
import com.samsung.android.weather.infrastructure.system.libinterface.IDesktopModeManager;
import com.samsung.android.weather.infrastructure.system.libinterface.IEdgeManager;
import com.samsung.android.weather.infrastructure.system.libinterface.IFloatingFeature;
import com.samsung.android.weather.infrastructure.system.libinterface.IInputMethodManager;
import com.samsung.android.weather.infrastructure.system.libinterface.IListView;
import com.samsung.android.weather.infrastructure.system.libinterface.ILocale;
import com.samsung.android.weather.infrastructure.system.libinterface.ILocationManager;
import com.samsung.android.weather.infrastructure.system.libinterface.IOS;
import com.samsung.android.weather.infrastructure.system.libinterface.IPackageManager;
import com.samsung.android.weather.infrastructure.system.libinterface.IPowerManager;
import com.samsung.android.weather.infrastructure.system.libinterface.IShortcutManager;
import com.samsung.android.weather.infrastructure.system.libinterface.ISmartTip;
import com.samsung.android.weather.infrastructure.system.libinterface.ISystemProperties;
import com.samsung.android.weather.infrastructure.system.libinterface.ISystemSetting;
import com.samsung.android.weather.infrastructure.system.libinterface.ITelephonyManager;
import com.samsung.android.weather.infrastructure.system.libinterface.IView;
import com.samsung.android.weather.infrastructure.system.libinterface.IWallpaperManager;
import com.samsung.android.weather.infrastructure.system.libinterface.IWindowManager;

/**
 * Three implementations are chosen among by WXSystemConfiguratorFactory: the SEP one when the
 * device reports the SEP or SEP lite system feature, the SDL one for other devices that pass
 * WXSystemFeature.isSamsungDevice, and AndroidSystemConfigurator otherwise.
 * AndroidSystemConfigurator is also used whenever the SEP or SDL class cannot be loaded or
 * constructed by reflection.
 */
public interface ISystemConfigurator {
    ILocale createLocale();
    IConfiguration createConfiguration();

    IView createView();
    IListView createListView();

    IActivity createActivity();
    IActivityManager createActivityManager();

    ISystemSetting createSystemSetting();

    ITelephonyManager createTelephonyManager();

    IPackageManager createPackageManager();

    IBuild createBuild();
    IOS createOS();
    ISystemProperties createSystemProperties();

    IConnectivityManager createConnectivityManager();
    ILocationManager createLocationManager();
    IPowerManager createPowerManager();

    ISmartTip createSmartTip();

    IFloatingFeature createFloatingFeature();
    IEdgeManager createEdgeManager();

    IDesktopModeManager createDesktopModeManager();
    IShortcutManager createShortcutManager();

    IInputMethodManager createInputMethodManager();

    IWindowManager createWindowManager();
    IWallpaperManager createWallpaperManager();

    ICscFeature createCscFeature();
}
