package com.samsung.wearable.bandplugin.oobe.connect;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.samsung.wearable.bandplugin.oobe.SetupWizardBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import hk.a_2;

import mk.c_2;
import mk.d_2;
import mk.e_2;

/**
 * Keeps its own wrapper and flags because the parent's are private, so each level builds its own
 * wrapper on attach.
 */
public abstract class Hilt_LoadingFragment extends SetupWizardBaseFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  private boolean disableGetContextFix;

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
    // False only if this level's wrapper already belongs to a different activity.
    if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
      sameContext = false;
    } else {
      sameContext = true;
    }
    d_2.c(
        sameContext,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Overrides the parent's inject, so the parent's onAttach already runs this version and the flag
   * turns the later call here into a no-op. The component is taken from the parent's
   * generatedComponent, not from a manager of its own.
   */
  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((LoadingFragment_GeneratedInjector) ((c_2) e_2.a(this)).generatedComponent()).injectLoadingFragment((LoadingFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
