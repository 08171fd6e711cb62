/*
 * Concrete binding for wx_eula_layout_chn. mapBindings fills an eight-slot array: the root
 * LinearLayout in slot 0 and the seven id-mapped text views in slots 1 to 7. The private
 * constructor reorders those slots into the base class's alphabetical parameter order. No
 * variables or observed fields exist, so the dirty flags only mark a pending pass. invalidateAll
 * sets them and requests a rebind, and executeBindings clears them.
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

public class WxEulaLayoutChnBindingImpl extends WxEulaLayoutChnBinding  {

  /**
   * Starts at -1, with all bits set, so a new binding reports pending work until the first pass
   * clears it.
   */
  private long mDirtyFlags = -1L;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow layout order: the description, then each section's title before its
    // content.
    sViewsWithIds.put(R.id.eula_description, 1);
    sViewsWithIds.put(R.id.service_provider_title, 2);
    sViewsWithIds.put(R.id.service_provider_content, 3);
    sViewsWithIds.put(R.id.data_title, 4);
    sViewsWithIds.put(R.id.data_content, 5);
    sViewsWithIds.put(R.id.purpose_title, 6);
    sViewsWithIds.put(R.id.purpose_content, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public WxEulaLayoutChnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 8 covers the root in slot 0 plus the seven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private WxEulaLayoutChnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Maps slots to the base class's alphabetical parameters. For example, slot 5 (data content)
    // goes first as dataContent, and slot 2 (provider title) goes last as serviceProviderTitle.
    super(bindingComponent, root, 0, (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests its first rebind.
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
