/*
 * Supplies view models for the watch-side app. It delegates to the shared WXACViewModelFactory and
 * builds WXGSettingsViewModel itself only when that factory rejects a class with
 * IllegalArgumentException. A lazily created process-wide instance comes from getInstance and can
 * be dropped with destroyInstance, after which the next getInstance builds a new factory.
 */
package com.samsung.accessory.saweather.app;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.samsung.accessory.saweather.app.setting.viewmodel.WXGSettingsViewModel;
import com.samsung.android.weather.app.WXACViewModelFactory;

public class WXGViewModelFactory extends WXACViewModelFactory {

    @SuppressLint("StaticFieldLeak")
    private static volatile WXGViewModelFactory INSTANCE;
    private final Application application;

    public WXGViewModelFactory(Application application) {
        super(application);
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        T t;
        try {
            t = super.create(modelClass);
        } catch (IllegalArgumentException e) {
            // Because of isAssignableFrom, a request for WXGSettingsViewModel, or for any of its
            // supertypes, that reaches this branch gets a settings view model. Any other class is
            // rethrown as unknown.
            if (modelClass.isAssignableFrom(WXGSettingsViewModel.class)) {
                return (T) new WXGSettingsViewModel(application);
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
            }
        }
        return t;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    public static WXGViewModelFactory getInstance(Application app) {
        // Double-checked locking on the volatile field. The unlocked read skips the lock once an
        // instance exists, and the second check inside the lock stops two threads from both
        // creating one. The app passed on later calls is ignored.
        if (INSTANCE == null) {
            synchronized (WXGViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WXGViewModelFactory(app);
                }
            }
        }
        return INSTANCE;
    }
}
