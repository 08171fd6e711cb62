/*
 * Concrete binding for clock_customize_common_recycler_grid_layout, whose root is the RecyclerView
 * itself. With no ids to look up, mapBindings returns a one-slot array holding the root. The
 * remaining methods only maintain mDirtyFlags, because the layout has no variables.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ClockCustomizeCommonRecyclerGridLayoutBindingImpl extends ClockCustomizeCommonRecyclerGridLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Null because the only bound view is the root, which mapBindings locates by its tag.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public ClockCustomizeCommonRecyclerGridLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ClockCustomizeCommonRecyclerGridLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView)bindings[0]);
    // Clears the root's layout tag after mapping, and setRootTag then tags the root with this
    // binding.
    this.gridView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
      // Every id is reported as set, although nothing is stored.
      return true;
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
