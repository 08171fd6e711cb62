/*
 * Adds Hilt member injection to the sync setup fragment by wrapping its host context in a
 * component-aware ContextWrapper on first attach and then injecting once. Both onAttach overloads
 * run the same order: framework attach, then lazy creation of the wrapper, then inject. The
 * wrapper and the get-context flag are set together and kept for the fragment's lifetime. The
 * layout inflater is cloned over its own wrapper, so inflated views also see the fragment's
 * component.
 */
package com.samsung.wearable.bandplugin.oobe.sync;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.samsung.wearable.bandplugin.oobe.SetupWizardBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SetupWizardSyncFragment extends SetupWizardBaseFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach is accepted only for the activity the stored wrapper already resolves to; a
    // retained fragment reattached to a new activity would keep a wrapper around the old one, so
    // the check throws instead.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initializeComponentContext() {
    // Runs once: later calls, including those from getContext, keep the first wrapper and the flag
    // read at that time.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Returns null while detached, unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // When detached with the fix disabled, this hands back the wrapper kept from the earlier
    // attach rather than null.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void inject() {
    // The flag is set before injecting, so the second onAttach overload, or any later call, skips
    // injection and the factory field is written once.
    if (!injected) {
      injected = true;
      ((SetupWizardSyncFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectSetupWizardSyncFragment((SetupWizardSyncFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
