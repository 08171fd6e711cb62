/*
 * Builds the Android implementations of the system interfaces this ISystemConfigurator provides,
 * with one factory method per interface. Each method constructs a new object on every call and
 * keeps no reference to it, so two calls never share an instance. A caller that needs one instance
 * must hold on to what it gets back. Twenty of the products come from the android.impl package.
 * The activity manager, connectivity manager, locale and location manager come from lib.impl. The
 * only state these products share is the static sales-code cache in SystemPropertiesImpl, which
 * every instance of that class sees.
 */
package com.samsung.android.weather.infrastructure.system.android;

import com.samsung.android.weather.infrastructure.system.ISystemConfigurator;
import com.samsung.android.weather.infrastructure.system.android.impl.ActivityImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.BuildImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.ConfigurationImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.CscFeatureImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.DesktopModeManagerImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.EdgeManagerImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.FloatingFeatureImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.InputMethodManagerImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.ListViewImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.OSImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.PackageManagerImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.PowerManagerImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.ShortcutManagerImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.SmartTipImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.SystemPropertiesImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.SystemSettingImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.TelephonyManagerImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.ViewImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.WallpaperManagerImpl;
import com.samsung.android.weather.infrastructure.system.android.impl.WindowManagerImpl;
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

public class AndroidSystemConfigurator implements ISystemConfigurator {
    /**
     * The returned object reports a fixed number without querying the device, so creating one per
     * call costs nothing beyond the allocation.
     */
    @Override
    public IBuild createBuild() {
        return new BuildImpl();
    }

    /**
     * Vibration through the returned object needs a non-null Context on each call, because it
     * fetches the vibrator service from that Context every time.
     */
    @Override
    public IOS createOS() {
        return new OSImpl();
    }

    @Override
    public ISystemSetting createSystemSetting() {
        return new SystemSettingImpl();
    }

    /**
     * The returned object reads screen state from the Context passed on each call. It reports
     * false for a null Context.
     */
    @Override
    public IPowerManager createPowerManager() {
        return new PowerManagerImpl();
    }

    @Override
    public IConnectivityManager createConnectivityManager() {
        return new ConnectivityManagerImpl();
    }

    @Override
    public IWindowManager createWindowManager() {
        return new WindowManagerImpl();
    }

    @Override
    public ILocationManager createLocationManager() {
        return new LocationManagerImpl();
    }

    @Override
    public IWallpaperManager createWallpaperManager() {
        return new WallpaperManagerImpl();
    }

    @Override
    public ILocale createLocale() {
        return new LocaleImpl();
    }

    @Override
    public IActivityManager createActivityManager() {
        return new ActivityManagerImpl();
    }

    /**
     * Fresh instances still share one static sales-code cache, so the first non-null lookup made
     * through any of them serves all the others.
     */
    @Override
    public ISystemProperties createSystemProperties() {
        return new SystemPropertiesImpl();
    }

    /**
     * The returned queries take the objects made by createFloatingFeature and createBuild as
     * arguments, but they ignore them and answer false.
     */
    @Override
    public IDesktopModeManager createDesktopModeManager() {
        return new DesktopModeManagerImpl();
    }

    /**
     * Every answer from the returned object is a constant, so all instances agree.
     */
    @Override
    public ICscFeature createCscFeature() {
        return new CscFeatureImpl();
    }

    /**
     * The returned object counts any non-null activity as resumed.
     */
    @Override
    public IActivity createActivity() {
        return new ActivityImpl();
    }

    /**
     * The returned object holds no platform handle. Methods that take a Context read the package
     * manager from it on each call, so a null Context fails at call time, not here.
     */
    @Override
    public IPackageManager createPackageManager() {
        return new PackageManagerImpl();
    }

    @Override
    public ITelephonyManager createTelephonyManager() {
        return new TelephonyManagerImpl();
    }

    /**
     * The returned object keeps no tip state, so making a new one per call loses nothing.
     */
    @Override
    public ISmartTip createSmartTip() {
        return new SmartTipImpl();
    }

    /**
     * Also passed to the desktop-mode queries, which never read it.
     */
    @Override
    public IFloatingFeature createFloatingFeature() {
        return new FloatingFeatureImpl();
    }

    @Override
    public IInputMethodManager createInputMethodManager() {
        return new InputMethodManagerImpl();
    }

    @Override
    public IEdgeManager createEdgeManager() {
        return new EdgeManagerImpl();
    }

    @Override
    public IConfiguration createConfiguration() {
        return new ConfigurationImpl();
    }

    /**
     * Instances share the static shortcut id, so hasShortcut on one instance finds a shortcut
     * pinned through another.
     */
    @Override
    public IShortcutManager createShortcutManager() {
        return new ShortcutManagerImpl();
    }

    @Override
    public IListView createListView() {
        return new ListViewImpl();
    }

    @Override
    public IView createView() {
        return new ViewImpl();
    }
}
