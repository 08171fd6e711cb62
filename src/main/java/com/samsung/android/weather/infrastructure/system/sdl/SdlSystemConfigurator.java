/*
 * Maps each wrapper interface of ISystemConfigurator to a concrete class for the SDL build, so
 * other code asks this object for an IBuild, IFloatingFeature and so on instead of constructing
 * implementations itself. The products are not linked to each other: where one wrapper needs
 * another, as IDesktopModeManager takes an IFloatingFeature and an IBuild, the caller passes in
 * objects it got from this factory. The sdl.impl classes shown here keep no instance state, so a
 * fresh object per call behaves like a reused one.
 */
package com.samsung.android.weather.infrastructure.system.sdl;

import com.samsung.android.weather.infrastructure.system.ISystemConfigurator;
import com.samsung.android.weather.infrastructure.system.lib.impl.ActivityManagerImpl;
import com.samsung.android.weather.infrastructure.system.lib.impl.ConnectivityManagerImpl;
import com.samsung.android.weather.infrastructure.system.lib.impl.LocaleImpl;
import com.samsung.android.weather.infrastructure.system.lib.impl.LocationManagerImpl;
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
import com.samsung.android.weather.infrastructure.system.sdl.impl.ActivityImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.BuildImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.ConfigurationImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.CscFeatureImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.DesktopModeManagerImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.EdgeManagerImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.FloatingFeatureImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.InputMethodManagerImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.ListViewImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.OSImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.PackageManagerImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.PowerManagerImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.ShortcutManagerImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.SmartTipImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.SystemPropertiesImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.SystemSettingImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.TelephonyManagerImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.ViewImpl;
import com.samsung.android.weather.infrastructure.system.sdl.impl.WallpaperManagerImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.WindowManagerImpl;

/**
 * Factory for the SDL variant of the system wrappers. Every call builds a new instance and nothing
 * is cached, so a caller that needs one shared wrapper must keep the returned object itself. Most
 * products come from the sdl.impl package. Activity manager, connectivity, locale and location
 * come from the shared lib.impl package instead, and the window manager from android.impl, as
 * sdl.impl has none.
 */
public class SdlSystemConfigurator implements ISystemConfigurator {

    /**
     * The returned wrapper asks the given Activity only for isResumed; multi-window and
     * picture-in-picture checks report false for any Activity, and its getServiceName returns
     * null, unlike the other shown wrappers, which return a fixed name.
     */
    @Override
    public IActivity createActivity() {
        return new ActivityImpl();
    }

    @Override
    public IActivityManager createActivityManager() {
        return new ActivityManagerImpl();
    }

    /**
     * The returned wrapper answers getSemInt with the fixed value 2301 on every device rather than
     * reading it from the system.
     */
    @Override
    public IBuild createBuild() {
        return new BuildImpl();
    }

    /**
     * The returned wrapper reports display device type 0 for every Context it is given.
     */
    @Override
    public IConfiguration createConfiguration() {
        return new ConfigurationImpl();
    }

    @Override
    public IConnectivityManager createConnectivityManager() {
        return new ConnectivityManagerImpl();
    }

    /**
     * The returned wrapper reads each CSC value through CscFeature.getInstance() on every call;
     * nothing is cached, so repeated checks reach the library each time.
     */
    @Override
    public ICscFeature createCscFeature() {
        return new CscFeatureImpl();
    }

    /**
     * The returned wrapper reports false for both desktop mode and standalone mode and reads none
     * of the Context, floating-feature or build arguments.
     */
    @Override
    public IDesktopModeManager createDesktopModeManager() {
        return new DesktopModeManagerImpl();
    }

    /**
     * The returned wrapper always reports sub-area support as true.
     */
    @Override
    public IEdgeManager createEdgeManager() {
        return new EdgeManagerImpl();
    }

    /**
     * The returned wrapper reads most answers from the FloatingFeature library, but cover widget,
     * AOD, Knox desktop, flip and fold always report false and the rounded corner radius is always
     * 0.
     */
    @Override
    public IFloatingFeature createFloatingFeature() {
        return new FloatingFeatureImpl();
    }

    /**
     * The returned wrapper never minimizes the soft input and returns false for that; its
     * device-keyboard check queries running services and a system setting on each call.
     */
    @Override
    public IInputMethodManager createInputMethodManager() {
        return new InputMethodManagerImpl();
    }

    /**
     * The returned wrapper forwards only drag blocking and long-click enabling to the ListView;
     * its other setters accept their arguments and do nothing, and pointToNearPosition is always
     * 0.
     */
    @Override
    public IListView createListView() {
        return new ListViewImpl();
    }

    @Override
    public ILocale createLocale() {
        return new LocaleImpl();
    }

    @Override
    public ILocationManager createLocationManager() {
        return new LocationManagerImpl();
    }

    /**
     * The returned wrapper vibrates for a fixed 100 ms whatever effect id it gets, and reports
     * user id 0.
     */
    @Override
    public IOS createOS() {
        return new OSImpl();
    }

    /**
     * The returned wrapper turns a missing package into 0, an empty string or false instead of
     * letting NameNotFoundException reach the caller.
     */
    @Override
    public IPackageManager createPackageManager() {
        return new PackageManagerImpl();
    }

    /**
     * The returned wrapper treats a null Context as screen off instead of throwing.
     */
    @Override
    public IPowerManager createPowerManager() {
        return new PowerManagerImpl();
    }

    /**
     * The returned wrapper reports no pinned-shortcut support and no existing shortcut, and
     * addShortcut has no effect.
     */
    @Override
    public IShortcutManager createShortcutManager() {
        return new ShortcutManagerImpl();
    }

    @Override
    public ISmartTip createSmartTip() {
        return new SmartTipImpl();
    }

    @Override
    public ISystemProperties createSystemProperties() {
        return new SystemPropertiesImpl();
    }

    @Override
    public ISystemSetting createSystemSetting() {
        return new SystemSettingImpl();
    }

    @Override
    public ITelephonyManager createTelephonyManager() {
        return new TelephonyManagerImpl();
    }

    @Override
    public IView createView() {
        return new ViewImpl();
    }

    @Override
    public IWallpaperManager createWallpaperManager() {
        return new WallpaperManagerImpl();
    }

    @Override
    public IWindowManager createWindowManager() {
        return new WindowManagerImpl();
    }
}
