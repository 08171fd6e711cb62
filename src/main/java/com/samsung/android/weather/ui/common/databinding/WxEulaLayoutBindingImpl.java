/*
 * Concrete binding for wx_eula_layout. The public constructor has mapBindings collect the root
 * LinearLayout into slot 0 and the id-mapped description view into slot 1. The private constructor
 * then hands those views to the base class. The layout has no variables or observed fields, so
 * dirty flags only record whether a binding pass is pending. invalidateAll sets them and requests
 * a rebind, and executeBindings clears them.
 */
package com.samsung.android.weather.ui.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.ui.common.R;

public class WxEulaLayoutBindingImpl extends WxEulaLayoutBinding  {

  /**
   * Starts at -1, with all bits set, so a new binding reports pending work; invalidateAll narrows
   * it to the one bit in use, and executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps the description view's id to slot 1 of the bindings array; slot 0 holds the root.
    sViewsWithIds.put(R.id.eula_description, 1);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public WxEulaLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 2 covers the root plus the one id-mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private WxEulaLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's own tag, then setRootTag marks the root with this binding.
    this.mboundView0.setTag(null);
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
    // Returns true for every id without storing anything, since the layout declares no variables.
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
      // No data is bound, so a pass only clears the flags, and hasPendingBindings stays false
      // until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
