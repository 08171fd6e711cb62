/*
 * Fills the sleep binding from an inflated tree. mapBindings collects the root and sleep_root_view
 * into a two-slot array, and the private constructor passes slot 1 to the base. A long dirty flag
 * is set by invalidateAll, reported by hasPendingBindings and cleared by executeBindings. No
 * binding expression reads the view model, so a pass changes no view.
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
import com.samsung.wearable.bandplugin.oobe.sleep.SetupWizardSleepViewModel;

public class FragmentSetupWizardSleepBindingImpl extends FragmentSetupWizardSleepBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is reserved for the root, so sleep_root_view is numbered 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.sleep_root_view, 1);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentSetupWizardSleepBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 2 holds the root in slot 0 and sleep_root_view in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentSetupWizardSleepBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root tag is cleared only after mapBindings has used the tree.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The non-zero flag keeps hasPendingBindings true until the scheduled pass runs.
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
    // Only id 12 reaches setViewModel; other ids return false, and a value of the wrong type makes
    // the cast throw.
    if (12 == variableId) {
      setViewModel((SetupWizardSleepViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SetupWizardSleepViewModel ViewModel) {
    // Keeps the reference only; it neither marks the binding dirty nor requests a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing to 0 is the pass's only effect, which makes hasPendingBindings false.
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
