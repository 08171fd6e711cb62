/*
 * Concrete binding for child_account_verification_fragment. mapBindings collects the root
 * ConstraintLayout and five id-tagged views into a six-slot array, and the private constructor
 * casts each slot into the parent's fields. The view model is accepted through setVariable or
 * setViewModel and is only stored. executeBindings writes no views, so mDirtyFlags is the only
 * state that the rebind cycle changes.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.oobe.sachildverification.ChildAccountVerificationViewModel;

public class ChildAccountVerificationFragmentBindingImpl extends ChildAccountVerificationFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 are keyed by id, and slot 0 is the root, which is why six slots are requested
    // below.
    sViewsWithIds.put(R.id.oobe_bottom_button_view, 1);
    sViewsWithIds.put(R.id.app_bar, 2);
    sViewsWithIds.put(R.id.page_icon, 3);
    sViewsWithIds.put(R.id.headline, 4);
    sViewsWithIds.put(R.id.short_description, 5);
  }

  private long mDirtyFlags = -1L;

  public ChildAccountVerificationFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ChildAccountVerificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, slot 2 is cast to FrameLayout for appBar, and slot 0, the root, is cast to
    // ConstraintLayout for saChildVerificationRootLayout.
    super(bindingComponent, root, 0, (FrameLayout)bindings[2], (TextView)bindings[4], (View)bindings[1], (ImageView)bindings[3], (ConstraintLayout)bindings[0], (TextView)bindings[5]);
    this.saChildVerificationRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until executeBindings clears it to 0.
        mDirtyFlags = 2;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 12 is routed to setViewModel. Any other id returns false, so the caller can see that
    // the variable was not accepted.
    if (12 == variableId) {
      setViewModel((ChildAccountVerificationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ChildAccountVerificationViewModel ViewModel) {
    // Stores the model without touching mDirtyFlags or requesting a rebind, so the views do not
    // change on assignment.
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
}
