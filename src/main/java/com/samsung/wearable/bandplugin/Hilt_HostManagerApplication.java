package com.samsung.wearable.bandplugin;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import lk.a_2;
import mk.b_2;
import mk.c_2;
import mk.e_2;

/**
 * Base class that builds the Hilt singleton component and injects this instance as
 * HostManagerApplication.
 */
abstract class Hilt_HostManagerApplication extends Application implements c_2 {

    /**
     * ApplicationComponentManager calls this supplier on first use, so the component is not built
     * during construction.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerHostManagerApplication_HiltComponents_SingletonC.builder().applicationContextModule(new a_2(Hilt_HostManagerApplication.this)).build();
        }
    });

    public b_2 componentManager() {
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

    /**
     * The flag makes repeated calls inject only once. The cast fails unless this instance is a
     * HostManagerApplication.
     */
    public void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((HostManagerApplication_GeneratedInjector) generatedComponent()).injectHostManagerApplication((HostManagerApplication) e_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before Application.onCreate, so injected fields are set by the time the
        // subclass's super.onCreate() returns.
        hiltInternalInject();
        super.onCreate();
    }
}
