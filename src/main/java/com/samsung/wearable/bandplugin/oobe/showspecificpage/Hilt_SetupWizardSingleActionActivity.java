package com.samsung.wearable.bandplugin.oobe.showspecificpage;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.wearable.bandplugin.oobe.SetupWizardBaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SetupWizardSingleActionActivity extends SetupWizardBaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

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

  /**
   * Double-checked locking creates at most one manager, and later callers avoid the lock entirely.
   */
  public final ActivityComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  public Hilt_SetupWizardSingleActionActivity() {
    // Injection is deferred to the context-available callback, not done during construction.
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
  return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  /**
   * Runs at most once per instance. The flag is set first, so a failed injection is not retried.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((SetupWizardSingleActionActivity_GeneratedInjector) generatedComponent()).injectSetupWizardSingleActionActivity((SetupWizardSingleActionActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
