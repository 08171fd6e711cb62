/*
 * Hilt base for the application class. It lazily builds the singleton component from an
 * ApplicationContextModule wrapping this Application and injects HostManagerApplication's fields
 * once, from onCreate. A subclass that calls super.onCreate therefore has its fields set once that
 * call returns.
 */
package com.samsung.wearable.bandplugin;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_HostManagerApplication extends Application implements GeneratedComponentManagerHolder {

    /**
     * The supplier runs only when the component is first requested, so the component is built on
     * the first generatedComponent call, not at construction.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerHostManagerApplication_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(Hilt_HostManagerApplication.this)).build();
        }
    });

    public GeneratedComponentManager<Object> componentManager() {
        return getComponentManagerField();
    }

    public final ApplicationComponentManager getComponentManagerField() {
        return componentManager;
    }

    public Hilt_HostManagerApplication() {}

    @Override
    public final Object generatedComponent() {
        return getComponentManagerField().generatedComponent();
    }

    private boolean injected = false;

    public void hiltInternalInject() {
        // The flag limits injection to one run even if hiltInternalInject is called again.
        if (!injected) {
            injected = true;
            ((HostManagerApplication_GeneratedInjector) generatedComponent()).injectHostManagerApplication((HostManagerApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection comes before Application.onCreate runs.
        hiltInternalInject();
        super.onCreate();
    }
}
