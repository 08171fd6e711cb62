package com.samsung.wearable.bandplugin.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.wearable.uhm.framework.ui.base.GeneralActivity;

import mk.b_2;

/**
 * Hilt base class that injects {@link HMSecondFragmentActivity} once a context is available.
 */
abstract class Hilt_HMSecondFragmentActivity extends GeneralActivity
    implements mk.c_2 {
  /**
   * Volatile so the double-checked read below never sees a partly built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public b_2 componentManager() {
    return componentManagerInternal();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInternal() {
    // Double-checked locking: the unlocked check keeps the common path cheap, and the locked check
    // stops two threads from each creating a manager.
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

  private void _initHiltInternal() {
    addOnContextAvailableListener(new f.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Guards against injecting twice if the context-available callback fires more than once.
   */
  private boolean injected = false;

  public Hilt_HMSecondFragmentActivity() {
    _initHiltInternal();
  }

  /**
   * Runs once per instance. Later calls are no-ops even if they come from outside the listener.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((HMSecondFragmentActivity_GeneratedInjector) generatedComponent())
          .injectHMSecondFragmentActivity((HMSecondFragmentActivity) mk.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return kk.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
