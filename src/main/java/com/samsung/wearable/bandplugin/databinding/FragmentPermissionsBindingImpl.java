/*
 * Concrete binding for the permissions layout. It resolves each id-bearing view once, hands them
 * to the parent constructor, then schedules a binding pass that has no expressions to evaluate.
 * mapBindings walks the view tree and fills a 27-slot array using sViewsWithIds, where slot 0 is
 * the root RelativeLayout. A dirty-flag word, guarded by this object's lock, records whether a
 * rebind is pending. invalidateAll sets that flag and schedules a rebind, hasPendingBindings tests
 * it, and executeBindings clears it.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class FragmentPermissionsBindingImpl extends FragmentPermissionsBinding {
  /**
   * Null because the layout has no included layouts needing their own bindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. The constructor's casts must use the same
   * slots: for example, calender_permission is put at 14, and the constructor passes bindings[14]
   * as calenderPermission.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.bmanagerScrollView, 1);
    sViewsWithIds.put(R.id.legal_body, 2);
    sViewsWithIds.put(R.id.location_permission, 3);
    sViewsWithIds.put(R.id.permission_title_1, 4);
    sViewsWithIds.put(R.id.storage_permission, 5);
    sViewsWithIds.put(R.id.permission_title_2, 6);
    sViewsWithIds.put(R.id.photo_video_permission, 7);
    sViewsWithIds.put(R.id.phone_permission, 8);
    sViewsWithIds.put(R.id.permission_title_3, 9);
    sViewsWithIds.put(R.id.contacts_permission, 10);
    sViewsWithIds.put(R.id.permission_title_4, 11);
    sViewsWithIds.put(R.id.sms_permission, 12);
    sViewsWithIds.put(R.id.permission_title_5, 13);
    sViewsWithIds.put(R.id.calender_permission, 14);
    sViewsWithIds.put(R.id.permission_title_6, 15);
    sViewsWithIds.put(R.id.call_logs_permission, 16);
    sViewsWithIds.put(R.id.permission_title_7, 17);
    sViewsWithIds.put(R.id.nearby_devices_permission, 18);
    sViewsWithIds.put(R.id.permission_title_11, 19);
    sViewsWithIds.put(R.id.permission_description_11, 20);
    sViewsWithIds.put(R.id.system_alert_window_permission, 21);
    sViewsWithIds.put(R.id.permission_title_8, 22);
    sViewsWithIds.put(R.id.notification_listener_permission, 23);
    sViewsWithIds.put(R.id.permission_title_9, 24);
    sViewsWithIds.put(R.id.camera_permission, 25);
    sViewsWithIds.put(R.id.permission_title_10, 26);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  public FragmentPermissionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 is root slot 0 plus the 26 ids registered above. A smaller count would leave some indexes
    // out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private FragmentPermissionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Zero observed local fields, which is why onFieldChange returns false. Each cast index pairs
    // with sViewsWithIds; for example, bindings[20] is permission_description_11.
    super(bindingComponent, root, 0
      , (androidx.core.widget.NestedScrollView) bindings[1]
      , (android.widget.LinearLayout) bindings[14]
      , (android.widget.LinearLayout) bindings[16]
      , (android.widget.LinearLayout) bindings[25]
      , (android.widget.LinearLayout) bindings[10]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.LinearLayout) bindings[18]
      , (android.widget.LinearLayout) bindings[23]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[26]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[22]
      , (android.widget.TextView) bindings[24]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.LinearLayout) bindings[21]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Resets the root view's tag to null once mapBindings has read the views.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so later lookups on that view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used. Any nonzero value makes hasPendingBindings report true until
        // executeBindings runs.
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
    // Stores nothing and reports true whatever variableId is.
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
      // Clearing the flags is the whole binding pass, since no expressions are bound.
      mDirtyFlags = 0x0L;
    }
  }

  /**
   * This initializer runs before the constructor body, so the constructor's invalidateAll
   * immediately narrows the value to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
