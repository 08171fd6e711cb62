/*
 * Concrete binding for fragment_wf_customize. The static table maps four view ids to slots 1 to 4,
 * and the constructor has ViewDataBinding.mapBindings fill a five-slot array from the view tree.
 * It hands those slots to the parent's fields and keeps slot 0 as the RelativeLayout root. No
 * variables are bound, so the cycle of invalidateAll, requestRebind and executeBindings only sets
 * and clears one flag.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class FragmentWfCustomizeBindingImpl extends FragmentWfCustomizeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers here must match the indexes cast in the private constructor; slot 0 is left for
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.wf_setting_preview_fragment, 1);
    sViewsWithIds.put(R.id.detail_setting, 2);
    sViewsWithIds.put(R.id.customizeProgressBar, 3);
    sViewsWithIds.put(R.id.progressWatchFaceListLoading, 4);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentWfCustomizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 5 is the array size: the root plus four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentWfCustomizeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.appcompat.widget.SeslProgressBar) bindings[4]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than OR-ed, since one bit covers all state; hasPendingBindings then
        // returns true until executeBindings zeroes it.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Lock on this instance so the flag written here and in invalidateAll is read consistently by
    // hasPendingBindings on any thread.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
