/*
 * Concrete binding for fragment_wf_customize_split_view. It maps six view ids to array slots 1 to
 * 6 and lets ViewDataBinding.mapBindings fill a seven-slot array from the inflated tree. It passes
 * each slot to the parent constructor in field order and keeps slot 0 as the RelativeLayout root.
 * With no bound variables, invalidateAll, hasPendingBindings and executeBindings only set, test
 * and clear one dirty flag under the instance lock.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class FragmentWfCustomizeSplitViewBindingImpl extends FragmentWfCustomizeSplitViewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is the slot the private constructor casts; changing one here without changing
    // the matching cast puts the wrong view in a field.
    sViewsWithIds.put(R.id.scrollView, 1);
    sViewsWithIds.put(R.id.full_layout, 2);
    sViewsWithIds.put(R.id.wf_setting_preview_fragment, 3);
    sViewsWithIds.put(R.id.detail_setting, 4);
    sViewsWithIds.put(R.id.customizeProgressBar, 5);
    sViewsWithIds.put(R.id.progressWatchFaceListLoading, 6);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentWfCustomizeSplitViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentWfCustomizeSplitViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered here to fit the parent's parameter list; for example, slot 5 becomes
    // customizeProgressBar and slot 1 becomes scrollView.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.appcompat.widget.SeslProgressBar) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (android.widget.FrameLayout) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view, so a later bind call on root finds it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Reports any variable id as set without storing anything, as this class has no variable
    // fields.
    boolean variableSet = true;
      return variableSet;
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
