/*
 * Lets HMSecondFragmentActivity receive its injected members through Hilt. The constructor
 * registers a callback, and that callback later calls inject, which asks the activity component to
 * fill the subclass's fields. The component manager is built lazily and at most once, using
 * double-checked locking on a volatile field. The default ViewModel factory is wrapped so that
 * ViewModels can also come from the same component.
 */
package com.samsung.wearable.bandplugin.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.wearable.uhm.framework.ui.base.GeneralActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Hilt base class that injects {@link HMSecondFragmentActivity} once a context is available.
 */
abstract class Hilt_HMSecondFragmentActivity extends GeneralActivity
    implements GeneratedComponentManagerHolder {
  /**
   * This field is volatile so that the double-checked locking in componentManagerInternal gives
   * other threads a fully built manager, never a partly constructed one.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public GeneratedComponentManager<?> componentManager() {
    return componentManagerInternal();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /**
   * Injection is deferred to this callback rather than done in the constructor body, so it happens
   * only once the activity has a context.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * inject is public and is also reached from the callback. This flag makes only the first call
   * inject; later calls do nothing.
   */
  private boolean injected = false;

  public Hilt_HMSecondFragmentActivity() {
    _initHiltInternal();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((HMSecondFragmentActivity_GeneratedInjector) generatedComponent())
          .injectHMSecondFragmentActivity((HMSecondFragmentActivity) UnsafeCasts.<HMSecondFragmentActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The Hilt factory supplies ViewModels that are known to the component and falls back to the
    // factory from super for all others.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
