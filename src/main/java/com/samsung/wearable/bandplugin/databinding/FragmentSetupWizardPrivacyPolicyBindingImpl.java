/*
 * Fills the privacy policy binding from an inflated tree. mapBindings walks it once into a
 * six-slot array, with slot 0 for the root ConstraintLayout and slots 1 to 5 for the views listed
 * in sViewsWithIds. The private constructor hands those slots to the base in its parameter order,
 * then tags the root and schedules a first pass. The view model enters through setVariable with id
 * 12 or through setViewModel, but executeBindings reads nothing from it.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.oobe.privacy.SetupWizardPrivacyPolicyViewModel;

public class FragmentSetupWizardPrivacyPolicyBindingImpl extends FragmentSetupWizardPrivacyPolicyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tnc_required_privacy_icon, 1);
    sViewsWithIds.put(R.id.tnc_privacy_detail_heading, 2);
    sViewsWithIds.put(R.id.tnc_scrollView_parent, 3);
    sViewsWithIds.put(R.id.tnc_scrollView, 4);
    sViewsWithIds.put(R.id.tnc_privacy_txt, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentSetupWizardPrivacyPolicyBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 6 is root slot 0 plus five mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentSetupWizardPrivacyPolicyBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The order follows the base signature: heading (slot 2), body text (5), icon (1), scroll view
    // (4), parent layout (3).
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (ImageView) bindings[1]
        , (ScrollView) bindings[4]
        , (RelativeLayout) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root after the views are in place.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is non-zero, so hasPendingBindings is true from here until executeBindings runs.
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
    // A value for id 12 must be a SetupWizardPrivacyPolicyViewModel or null, or the cast throws;
    // other ids return false and change nothing.
    if (12 == variableId) {
      setViewModel((SetupWizardPrivacyPolicyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SetupWizardPrivacyPolicyViewModel ViewModel) {
    // Only stores the reference; no flag is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // The model is never read, so the five views keep what the layout gave them.
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
