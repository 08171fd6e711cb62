/*
 * Concrete binding for main_info_expanded_layout that locates all its views in one pass over the
 * tree and hands them to the parent constructor. It keeps a dirty flag that the binding framework
 * checks before it runs executeBindings. The layout declares no variables or observable fields, so
 * a rebind only clears that flag.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class MainInfoExpandedLayoutBindingImpl extends MainInfoExpandedLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array built by mapBindings. For example, slot 8 is
    // filled by the view with id status_textview, which is then passed to the parent as
    // statusTextview. Slots 0 and 1 have no id entry, and the library finds those views by the
    // tags it placed on them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.battery_icon_layout, 2);
    sViewsWithIds.put(R.id.mainInfoExpandedChildLayout, 3);
    sViewsWithIds.put(R.id.main_info_model_name, 4);
    sViewsWithIds.put(R.id.watch_device_battery, 5);
    sViewsWithIds.put(R.id.watch_device_battery_bar, 6);
    sViewsWithIds.put(R.id.watch_device_battery_subtxt, 7);
    sViewsWithIds.put(R.id.status_textview, 8);
    sViewsWithIds.put(R.id.header_connect_layout, 9);
    sViewsWithIds.put(R.id.main_connect_help_btn, 10);
    sViewsWithIds.put(R.id.main_connect_btn, 11);
    sViewsWithIds.put(R.id.deviceSwipeExpended, 12);
  }

  /**
   * Starts with every bit set so the binding reports pending work until executeBindings first
   * runs.
   */
  private long mDirtyFlags = -1L;

  public MainInfoExpandedLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the slot count: the root plus the views indexed 1 to 12 above. A new view with a
    // higher index needs this number raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private MainInfoExpandedLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[9]
        , (com.samsung.wearable.bandplugin.ui.LoadingProgressButton) bindings[11]
        , (com.samsung.wearable.bandplugin.ui.LoadingProgressButton) bindings[10]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    // Clearing the lookup tags on the two views found by tag leaves those tags free for ordinary
    // use.
    this.mainInfoBatteryLayout.setTag(null);
    this.mainInfoExpandedAreaLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so the first pass is scheduled right after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag this binding uses.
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
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all a rebind does here. After it, hasPendingBindings returns false
      // until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
