/*
 * Concrete binding for sos_main_fragment_v2 that keeps two views in step with SOSMainViewModelV2:
 * the fall-detect switch follows the model's fallDetectionStatus LiveData, and the layout at slot
 * 1 takes getMedicalInfoMenuVisibility. setViewModel and invalidateAll record bits in mDirtyFlags
 * and request a rebind. onFieldChange sets its bit and returns true so that ViewDataBinding
 * schedules the rebind. executeBindings then takes and clears the bits and refreshes only the
 * views they select.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.samsung.wearable.bandplugin.R;

public class SosMainFragmentV2BindingImpl extends SosMainFragmentV2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 4 to 7 are found by view id, while slots 0 to 3 are found by mapBindings from the views'
   * tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.medical_info_item, 4);
    sViewsWithIds.put(R.id.send_message_to_view_container, 5);
    sViewsWithIds.put(R.id.send_message_to_double_item, 6);
    sViewsWithIds.put(R.id.send_sos_menu_item, 7);
  }

  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;

  public SosMainFragmentV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private SosMainFragmentV2BindingImpl(DataBindingComponent bindingComponent, View root,
          Object[] bindings) {
    // One local field is reserved: id 0, for the fallDetectionStatus LiveData. Clearing the tags
    // below and then calling invalidateAll leaves flag 0x4 set, so the first pass fills every
    // view.
    super(bindingComponent, root, 1
        , (com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextWithSwitchItem) bindings[3]
        , (com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem) bindings[4]
        , (com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem) bindings[7]
        );
    this.fallDetectMenuItem.setTag(null);
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Overwrites the flags with 0x4, which passes both masks in executeBindings (0x4 & 0x7 and 0x4 &
   * 0x6 are nonzero), so every bound view is rewritten.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
   * Only id 12 is handled; any other id returns false, and a value of the wrong type throws
   * ClassCastException at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (12 == variableId) {
      setViewModel((com.samsung.wearable.bandplugin.sos.ui.v2.main.SOSMainViewModelV2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Flag 0x2 passes both masks, so a new model re-reads the visibility and re-registers the
   * observer on the new model's LiveData.
   */
  @Override
  public void setViewModel(@Nullable com.samsung.wearable.bandplugin.sos.ui.v2.main.SOSMainViewModelV2 ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelFallDetectionStatus((LiveData) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 marks flag 0x1; any other id is reported as no change.
   */
  private boolean onChangeViewModelFallDetectionStatus(LiveData ViewModelFallDetectionStatus, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Reading and zeroing the flags under the lock means a change landing during this pass sets
    // fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFallDetectionStatus = null;
    com.samsung.wearable.bandplugin.sos.ui.v2.main.SOSMainViewModelV2 viewModel = mViewModel;
    java.lang.Boolean viewModelFallDetectionStatusGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFallDetectionStatus = false;
    int viewModelGetMedicalInfoMenuVisibility = 0;

    // Any flag passes 0x7. With a null model or null LiveData the value stays null, safeUnbox
    // turns it into false, and the switch is unchecked; updateLiveDataRegistration with null drops
    // the earlier observer.
    if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.fallDetectionStatus
                viewModelFallDetectionStatus = viewModel.getFallDetectionStatus();
            }
        updateLiveDataRegistration(0, viewModelFallDetectionStatus);


        if (viewModelFallDetectionStatus != null) {
            // read viewModel.fallDetectionStatus.
            viewModelFallDetectionStatusGetValue = viewModelFallDetectionStatus.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fallDetectionStatus.)
        androidxDatabindingViewDataBindingSafeUnboxViewModelFallDetectionStatus = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFallDetectionStatusGetValue);
    }
    // Flag 0x1 alone fails 0x6. When only the LiveData changes the flags are 0x1, so the switch is
    // refreshed and the visibility is left as it was. With a null model the value stays 0, which
    // is View.VISIBLE.
    if ((dirtyFlags & 0x6L) != 0) {



            if (viewModel != null) {
                // read viewModel.getMedicalInfoMenuVisibility()
                viewModelGetMedicalInfoMenuVisibility = viewModel.getMedicalInfoMenuVisibility();
            }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

        this.fallDetectMenuItem.setChecked(androidxDatabindingViewDataBindingSafeUnboxViewModelFallDetectionStatus);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.mboundView1.setVisibility(viewModelGetMedicalInfoMenuVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.fallDetectionStatus
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
