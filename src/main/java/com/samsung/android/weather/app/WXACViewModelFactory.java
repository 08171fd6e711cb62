/*
 * Builds the settings, EULA and locations view models, each with one shared Application, and
 * offers a process-wide factory through getInstance.
 */
package com.samsung.android.weather.app;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.app.setting.viewmodel.WXACEulaViewModel;
import com.samsung.android.weather.app.setting.viewmodel.WXACSettingsViewModel;

public class WXACViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @SuppressLint({"StaticFieldLeak"})
    private static volatile WXACViewModelFactory INSTANCE;
    private final Application application;

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // isAssignableFrom also matches supertypes of these classes, so a type shared by several
        // of them receives whichever class is tested first; any other class throws.
        if (cls.isAssignableFrom(WXACSettingsViewModel.class)) {
            return (T) new WXACSettingsViewModel(this.application);
        }
        if (cls.isAssignableFrom(WXACEulaViewModel.class)) {
            return (T) new WXACEulaViewModel(this.application);
        }
        if (cls.isAssignableFrom(WXLocationsViewModel.class)) {
            return (T) new WXLocationsViewModel(this.application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + cls.getName());
    }

    public WXACViewModelFactory(Application application) {
        this.application = application;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    public static WXACViewModelFactory getInstance(Application application) {
        // The first Application passed is kept and later arguments are ignored, until
        // destroyInstance clears the field and the next call builds a fresh factory.
        if (INSTANCE == null) {
            INSTANCE = new WXACViewModelFactory(application);
        }
        return INSTANCE;
    }
}
