/*
 * Supplies Hilt injection for the secondary China terms details fragment: on first attach it
 * builds a ContextWrapper tied to the fragment's component and then injects the fragment's members
 * once. The Context and Activity onAttach overloads share one sequence: framework attach, lazy
 * wrapper setup, inject. The wrapper and the get-context flag are shared by getContext and
 * onAttach and never replaced once set. onGetLayoutInflater clones the inflater over a separate
 * wrapper so inflated views reach the same component.
 */
package com.samsung.wearable.bandplugin.oobe.tncchinasecondary;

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

public abstract class Hilt_SetupWizardTncChinaDetailsFragment extends SetupWizardBaseFragment {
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
    // Only a repeat attach to the activity already behind the stored wrapper passes; a retained
    // fragment attached to a different activity makes this throw.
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
    // The null check keeps the first wrapper and flag; nothing later rebuilds them, even after the
    // host changes.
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
    // A detached fragment with the fix disabled reaches this point and gets the wrapper from its
    // earlier attach.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void inject() {
    if (!injected) {
      // The flag goes up before the injector runs, so repeated attach callbacks never assign the
      // factory field a second time.
      injected = true;
      ((SetupWizardTncChinaDetailsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectSetupWizardTncChinaDetailsFragment((SetupWizardTncChinaDetailsFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
