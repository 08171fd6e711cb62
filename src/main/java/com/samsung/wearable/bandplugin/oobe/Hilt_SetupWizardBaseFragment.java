/*
 * Adds Hilt injection to SetupWizardBaseFragment. On attach, it builds a context wrapper tied to
 * this fragment over the host context, once, and then injects the fragment through the lazily
 * created FragmentComponentManager. getContext and the layout inflater both hand out that wrapper
 * in place of the raw host context, so lookups and views made through them resolve against the
 * fragment's component.
 */
package com.samsung.wearable.bandplugin.oobe;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that sets up the component context and injects the fragment once it is attached.
 */
public abstract class Hilt_SetupWizardBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and then kept; getContext and the re-attach check both read it.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Read once, together with the wrapper; when true, getContext keeps returning the wrapper after
   * the host context is gone.
   */
  private boolean disableGetContextFix;

  public GeneratedComponentManager<?> componentManager() {
    return lazyComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean sameContext;
    // The first attach has no wrapper yet and always passes; a later attach passes only if it is
    // to the same activity the wrapper was built over.
    if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
      sameContext = false;
    } else {
      sameContext = true;
    }
    // Throws IllegalStateException when a retained fragment is attached to a new activity, because
    // the wrapper and component still point at the old one.
    Preconditions.checkState(
        sameContext,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  /**
   * Creates the component manager; called once, the first time it is needed.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Built only while componentContext is null, so repeated attaches reuse the first wrapper.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public Hilt_SetupWizardBaseFragment() {
    super();
  }

  public Hilt_SetupWizardBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // After detach the host context is null; unless the flag is set, return null as a plain
    // fragment would, rather than the stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public void inject() {
    // Only the first call injects; later attaches leave the fields as they are.
    if (!injected) {
      injected = true;
      ((SetupWizardBaseFragment_GeneratedInjector) generatedComponent()).injectSetupWizardBaseFragment((SetupWizardBaseFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a fresh wrapper lets views inflated by this fragment reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
