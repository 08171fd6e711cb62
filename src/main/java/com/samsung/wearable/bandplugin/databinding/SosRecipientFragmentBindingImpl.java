/*
 * Concrete binding for sos_recipient_fragment that only collects views. Its ten-slot bindings
 * array holds the root at slot 0 and nine views found by id, and nothing in executeBindings reads
 * the view model. setViewModel stores the model for getViewModel without marking anything dirty,
 * and executeBindings merely clears the flags that invalidateAll set.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class SosRecipientFragmentBindingImpl extends SosRecipientFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots 1 to 9; slot 0 is the root, which mapBindings fills.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.contact_exist_layout, 1);
    sViewsWithIds.put(R.id.sos_send_message_to_contact_list, 2);
    sViewsWithIds.put(R.id.contact_not_exist_layout, 3);
    sViewsWithIds.put(R.id.middle_view, 4);
    sViewsWithIds.put(R.id.button_layout, 5);
    sViewsWithIds.put(R.id.sos_send_message_to_delete_button, 6);
    sViewsWithIds.put(R.id.sos_send_message_delete_text, 7);
    sViewsWithIds.put(R.id.sos_send_message_to_add_button, 8);
    sViewsWithIds.put(R.id.sos_send_message_add_text, 9);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public SosRecipientFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SosRecipientFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
          Object[] bindings) {
    // No values are observed, so the local field count is 0.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Flag 0x2 is the only bit used here; it keeps hasPendingBindings true until executeBindings
   * runs.
   */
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

  /**
   * Id 12 goes to setViewModel, and any other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (12 == variableId) {
      setViewModel((com.samsung.wearable.bandplugin.sos.common.features.sosrecipient.SOSRecipientViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model only, with no flag, no property notification and no rebind, since no view
   * here depends on it.
   */
  @Override
  public void setViewModel(@Nullable com.samsung.wearable.bandplugin.sos.common.features.sosrecipient.SOSRecipientViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Clears the flags without touching any view, which is the whole pass for this layout.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
