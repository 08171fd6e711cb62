/*
 * Fills the heart-rate binding from an inflated tree. mapBindings walks it once into a two-slot
 * array, and the private constructor hands slot 1 to the base as heartRateRootView. A long dirty
 * flag tracks whether a pass is pending: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it. Nothing here reads the view model, so a pass only clears the
 * flag.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.oobe.heartrateguidance.SetupWizardHeartRateViewModel;

public class FragmentSetupWizardHeartRateBindingImpl extends FragmentSetupWizardHeartRateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots for mapBindings. Slot 0 belongs to the root, so
   * heart_rate_root_view takes slot 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.heart_rate_root_view, 1);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentSetupWizardHeartRateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 2 covers slot 0 (root ConstraintLayout) and slot 1 (heart_rate_root_view).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentSetupWizardHeartRateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The tag is cleared only after mapBindings has already located the views.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Makes mDirtyFlags non-zero and schedules a first pass, so hasPendingBindings is true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 12 is accepted; any other id returns false and stores nothing. A non-null value of
    // another type makes the cast throw ClassCastException.
    if (12 == variableId) {
      setViewModel((SetupWizardHeartRateViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SetupWizardHeartRateViewModel ViewModel) {
    // Stores the reference only: no dirty bit is set, no rebind is requested, and executeBindings
    // never reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
