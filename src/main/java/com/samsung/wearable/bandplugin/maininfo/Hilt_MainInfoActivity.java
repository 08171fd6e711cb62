/*
 * Adds Hilt injection to MainInfoActivity. The constructor registers a listener, and once the
 * activity has a context that listener injects the activity's fields through the component held by
 * a lazily built ActivityComponentManager. The injection happens at most once. View model lookups
 * go through Hilt's activity factory, so Hilt view models can be built alongside plain ones.
 */
package com.samsung.wearable.bandplugin.maininfo;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.wearable.bandplugin.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainInfoActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked lock in lazyComponentManager hands other threads a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject, so a second context-available callback does not inject the fields twice.
   */
  private boolean injected = false;

  public GeneratedComponentManager<?> componentManager() {
    return lazyComponentManager();
  }

  /**
   * Creates the component manager; called once, the first time it is needed.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager lazyComponentManager() {
    // Once the manager exists, this check skips the lock; the second null check inside the lock
    // stops two racing threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  public Hilt_MainInfoActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  // Hilt's factory wraps the plain default, which stays as the fallback for view models Hilt does
  // not build.
  return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((MainInfoActivity_GeneratedInjector) generatedComponent()).injectMainInfoActivity((MainInfoActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
