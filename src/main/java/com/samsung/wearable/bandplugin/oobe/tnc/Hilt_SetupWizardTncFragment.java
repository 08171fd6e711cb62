/*
 * Gives the terms-and-conditions setup fragment Hilt injection by creating, on first attach, a
 * ContextWrapper bound to the fragment's component and then injecting its members once. Each
 * onAttach overload calls the framework first, then builds the wrapper if missing, then injects.
 * The wrapper and the get-context flag are fixed at first creation. The inflater returned by
 * onGetLayoutInflater is cloned over a new wrapper, so views it inflates resolve the same
 * component.
 */
package com.samsung.wearable.bandplugin.oobe.tnc;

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

public abstract class Hilt_SetupWizardTncFragment extends SetupWizardBaseFragment {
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
    // Reattaching is tolerated only when the stored wrapper still resolves to this same activity;
    // attaching a kept instance to another activity throws here, before any state is replaced.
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
    // Guarded so the wrapper and the flag are captured once, from the context present at first
    // attach or first getContext call.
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
    // If detached and the fix is disabled, the earlier wrapper is still returned instead of null.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void inject() {
    // Setting the flag first means the two onAttach overloads, which may both run on one attach,
    // inject only once.
    if (!injected) {
      injected = true;
      ((SetupWizardTncFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectSetupWizardTncFragment((SetupWizardTncFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
