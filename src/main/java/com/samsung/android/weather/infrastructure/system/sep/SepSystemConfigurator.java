/*
 * Acts as a factory that hands out the platform-access objects behind each library interface,
 * pairing each interface with one concrete implementation class. Most implementations come from
 * the sep.impl package, while the activity-manager, locale and location-manager objects come from
 * the lib.impl package. Each create method builds a fresh instance on every call, so nothing is
 * cached or shared between callers, and a caller that wants a single instance must hold on to what
 * it receives. No call order is required; createEdgeManager simply calls createSystemProperties
 * itself.
 */
package com.samsung.android.weather.infrastructure.system.sep;

import com.samsung.android.weather.infrastructure.system.ISystemConfigurator;
import com.samsung.android.weather.infrastructure.system.lib.impl.ActivityManagerImpl;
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
import com.samsung.android.weather.infrastructure.system.sep.impl.ActivityImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.BuildImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.ConfigurationImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.ConnectivityManagerImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.CscFeatureImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.DesktopModeManagerImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.EdgeManagerImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.FloatingFeatureImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.InputMethodManagerImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.ListViewImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.OSImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.PackageManagerImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.PowerManagerImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.ShortcutManagerImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.SmartTipImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.SystemPropertiesImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.SystemSettingImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.TelephonyManagerImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.ViewImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.WallpaperManagerImpl;
import com.samsung.android.weather.infrastructure.system.sep.impl.WindowManagerImpl;

/**
 * Holds no fields, so one configurator can serve any number of callers and repeated calls return
 * independent objects.
 */
public class SepSystemConfigurator implements ISystemConfigurator {

    @Override
    public IActivity createActivity() {
        return new ActivityImpl();
    }

    @Override
    public IActivityManager createActivityManager() {
        // Takes the lib.impl version rather than a sep.impl one, unlike the activity object above.
        return new ActivityManagerImpl();
    }

    @Override
    public IBuild createBuild() {
        return new BuildImpl();
    }

    @Override
    public IConfiguration createConfiguration() {
        return new ConfigurationImpl();
    }

    @Override
    public IConnectivityManager createConnectivityManager() {
        return new ConnectivityManagerImpl();
    }

    @Override
    public ICscFeature createCscFeature() {
        return new CscFeatureImpl();
    }

    @Override
    public IDesktopModeManager createDesktopModeManager() {
        return new DesktopModeManagerImpl();
    }

    @Override
    public IEdgeManager createEdgeManager() {
        // Builds its own properties object through createSystemProperties, so the edge manager
        // gets an instance separate from any the caller obtained, and a subclass overriding
        // createSystemProperties also changes what the edge manager receives.
        return new EdgeManagerImpl(createSystemProperties());
    }

    @Override
    public IFloatingFeature createFloatingFeature() {
        return new FloatingFeatureImpl();
    }

    @Override
    public IInputMethodManager createInputMethodManager() {
        return new InputMethodManagerImpl();
    }

    @Override
    public IListView createListView() {
        return new ListViewImpl();
    }

    @Override
    public ILocale createLocale() {
        // Comes from lib.impl, like the activity manager and the location manager.
        return new LocaleImpl();
    }

    @Override
    public ILocationManager createLocationManager() {
        // Also taken from lib.impl rather than sep.impl.
        return new LocationManagerImpl();
    }

    @Override
    public IOS createOS() {
        return new OSImpl();
    }

    @Override
    public IPackageManager createPackageManager() {
        return new PackageManagerImpl();
    }

    @Override
    public IPowerManager createPowerManager() {
        return new PowerManagerImpl();
    }

    @Override
    public IShortcutManager createShortcutManager() {
        return new ShortcutManagerImpl();
    }

    @Override
    public ISmartTip createSmartTip() {
        // Returns the sep.impl smart tip, not the no-op sdl.impl class of the same name.
        return new SmartTipImpl();
    }

    @Override
    public ISystemProperties createSystemProperties() {
        // Returns the sep.impl properties class, not the sdl.impl one, and this same factory
        // method supplies the instance handed to the edge manager.
        return new SystemPropertiesImpl();
    }

    @Override
    public ISystemSetting createSystemSetting() {
        // Returns the sep.impl settings class; the sdl.impl class with the same name is not used
        // here.
        return new SystemSettingImpl();
    }

    @Override
    public ITelephonyManager createTelephonyManager() {
        // Returns the sep.impl telephony class rather than the sdl.impl wrapper of the same name.
        return new TelephonyManagerImpl();
    }

    @Override
    public IView createView() {
        // Returns the sep.impl view helper, not the no-op sdl.impl one.
        return new ViewImpl();
    }

    @Override
    public IWallpaperManager createWallpaperManager() {
        // Returns the sep.impl wallpaper manager, not the sdl.impl one whose font color is fixed
        // at 0.
        return new WallpaperManagerImpl();
    }

    @Override
    public IWindowManager createWindowManager() {
        // Like every other factory method here, creates a new object per call with no arguments or
        // shared state.
        return new WindowManagerImpl();
    }
}
