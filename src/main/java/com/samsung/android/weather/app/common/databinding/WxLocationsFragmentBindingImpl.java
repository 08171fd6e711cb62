/*
 * Concrete binding for the locations fragment. It keeps a bit mask of pending work. A bit is set
 * when any of the four variables is assigned, or when one of four observable fields on the view
 * model reports a change. executeBindings then passes the affected values to static
 * WXLocationsListBindings methods on the recycler view. The observables are registered under local
 * ids 0 to 3, and onFieldChange maps those ids back to flag bits 0 to 3. Bits 4 to 7 stand for the
 * variables, and bit 8 forces a full rebind. Setters and observers only record bits and request a
 * rebind, and the view updates run together in one later pass.
 */
package com.samsung.android.weather.app.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.BR;
import com.samsung.android.weather.app.locations.activity.WXLocationsActivity;
import com.samsung.android.weather.app.locations.binder.WXLocationsListListener;
import com.samsung.android.weather.app.locations.model.WXLocationsTypeModel;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;

public class WxLocationsFragmentBindingImpl extends WxLocationsFragmentBinding {

  /**
   * No included layouts and no extra id-only views, so mapBindings collects only the tagged bound
   * view.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts with every bit set, so a binding is pending from construction; every read and write of
   * the mask is synchronized on this instance.
   */
  private long mDirtyFlags = -1L;

  public WxLocationsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns an array of one slot, and the private constructor casts slot 0 to the
    // recycler view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private WxLocationsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of local observable fields, matching ids 0 to 3 used by updateRegistration
    // and onFieldChange.
    super(bindingComponent, root, 4
        , (com.samsung.android.weather.app.locations.view.WXLocationsRecyclerView) bindings[0]
        );
    // Clears the tag mapBindings used to find the view, then setRootTag attaches this binding to
    // the root.
    this.locationsList.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to take every branch, because 0x100 lies inside each mask
    // tested there.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, since bit 8 alone already selects every update.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any leftover bit, including an unexecuted variable change, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Routes a generic BR id to the typed setter; an unknown id returns false and changes nothing,
   * while a value of the wrong type fails at the cast.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.typeModel == variableId) {
      setTypeModel((com.samsung.android.weather.app.locations.model.WXLocationsTypeModel) variable);
    }
    else if (BR.listListener == variableId) {
      setListListener((com.samsung.android.weather.app.locations.binder.WXLocationsListListener) variable);
    }
    else if (BR.activity == variableId) {
      setActivity((com.samsung.android.weather.app.locations.activity.WXLocationsActivity) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable WXLocationsActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      // Bit 6 falls only in the 0x1f0 mask, so a new activity re-runs bindLocationsRecyclerView
      // and no other adapter call.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }
  @Override
  public void setListListener(@Nullable WXLocationsListListener ListListener) {
    this.mListListener = ListListener;
    synchronized(this) {
      // Bit 5 also reaches only the 0x1f0 branch.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.listListener);
    super.requestRebind();
  }
  @Override
  public void setTypeModel(@Nullable WXLocationsTypeModel TypeModel) {
    this.mTypeModel = TypeModel;
    synchronized(this) {
      // Bit 4 also reaches only the 0x1f0 branch.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.typeModel);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable WXLocationsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 7 is in every mask, because all four observables are read through the view model;
      // replacing it re-reads and re-registers each of them and re-runs every adapter call.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id given to updateRegistration in executeBindings; returning true tells
    // the base class to request a rebind, and an unknown id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLocationsItems((androidx.databinding.ObservableList) object, fieldId);
      case 1 :
        return onChangeViewModelCurrentLocHeaderState((androidx.databinding.ObservableInt) object, fieldId);
      case 2 :
        return onChangeViewModelLocationsItemsEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeViewModelActionModeEventStatus((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLocationsItems(androidx.databinding.ObservableList ViewModelLocationsItems, int fieldId) {
    // Only a whole-object notification (BR._all) marks bit 0; any other property id is ignored and
    // returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCurrentLocHeaderState(androidx.databinding.ObservableInt ViewModelCurrentLocHeaderState, int fieldId) {
    // Same rule for the header state, setting bit 1.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLocationsItemsEmpty(androidx.databinding.ObservableBoolean ViewModelLocationsItemsEmpty, int fieldId) {
    // Same rule for the empty flag, setting bit 2.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelActionModeEventStatus(androidx.databinding.ObservableInt ViewModelActionModeEventStatus, int fieldId) {
    // Same rule for the action mode status, setting bit 3.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the mask under the lock, so a change reported during this pass sets fresh
    // bits for a later pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each variable is read once into a local, and the whole pass uses that copy.
    com.samsung.android.weather.app.locations.model.WXLocationsTypeModel typeModel = mTypeModel;
    androidx.databinding.ObservableList viewModelLocationsItems = null;
    com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel viewModel = mViewModel;
    com.samsung.android.weather.app.locations.binder.WXLocationsListListener listListener = mListListener;
    androidx.databinding.ObservableInt viewModelCurrentLocHeaderState = null;
    com.samsung.android.weather.app.locations.activity.WXLocationsActivity activity = mActivity;
    androidx.databinding.ObservableBoolean viewModelLocationsItemsEmpty = null;
    androidx.databinding.ObservableInt viewModelActionModeEventStatus = null;
    // Defaults used when the view model or an observable is null: the adapters then receive false
    // or 0.
    boolean ViewModelLocationsItemsEmptyGet = false;
    int ViewModelActionModeEventStatusGet = 0;
    int ViewModelCurrentLocHeaderStateGet = 0;

    // 0x1ff covers all nine bits. Each inner test pairs one observable bit with bit 7 and bit 8.
    // Example: a mask of 0x4 after locationsItemsEmpty changes matches only 0x184, so only that
    // value is re-read.
    if ((dirtyFlags & 0x1ffL) != 0) {


      if ((dirtyFlags & 0x181L) != 0) {
        // read viewModel != null ? viewModel.locationsItems : null
        viewModelLocationsItems = (viewModel != null) ? viewModel.locationsItems : null;
        // Moves local id 0's listener to the current list and drops the one on any earlier list;
        // with no view model it registers null, so nothing is observed.
        updateRegistration(0, viewModelLocationsItems);
      }
      if ((dirtyFlags & 0x182L) != 0) {
        // read viewModel != null ? viewModel.currentLocHeaderState : null
        viewModelCurrentLocHeaderState = (viewModel != null) ? viewModel.currentLocHeaderState : null;
        updateRegistration(1, viewModelCurrentLocHeaderState);


        // Keeps the default 0 when the field is absent.
        if (viewModelCurrentLocHeaderState != null) {
          // read viewModel.currentLocHeaderState.get()
          ViewModelCurrentLocHeaderStateGet = viewModelCurrentLocHeaderState.get();
        }
      }
      if ((dirtyFlags & 0x184L) != 0) {
        // read viewModel != null ? viewModel.locationsItemsEmpty : null
        viewModelLocationsItemsEmpty = (viewModel != null) ? viewModel.locationsItemsEmpty : null;
        updateRegistration(2, viewModelLocationsItemsEmpty);


        if (viewModelLocationsItemsEmpty != null) {
          // read viewModel.locationsItemsEmpty.get()
          ViewModelLocationsItemsEmptyGet = viewModelLocationsItemsEmpty.get();
        }
      }
      if ((dirtyFlags & 0x188L) != 0) {
        // read viewModel != null ? viewModel.actionModeEventStatus : null
        viewModelActionModeEventStatus = (viewModel != null) ? viewModel.actionModeEventStatus : null;
        updateRegistration(3, viewModelActionModeEventStatus);


        if (viewModelActionModeEventStatus != null) {
          // read viewModel.actionModeEventStatus.get()
          ViewModelActionModeEventStatusGet = viewModelActionModeEventStatus.get();
        }
      }
    }
    // The adapter calls use the same masks as the reads above, so each one receives a value that
    // was just refreshed.
    if ((dirtyFlags & 0x188L) != 0) {

      com.samsung.android.weather.app.locations.binder.WXLocationsListBindings.bindActionModeEvent(this.locationsList, ViewModelActionModeEventStatusGet);
    }
    if ((dirtyFlags & 0x184L) != 0) {

      com.samsung.android.weather.app.locations.binder.WXLocationsListBindings.bindClearLocationsItems(this.locationsList, ViewModelLocationsItemsEmptyGet);
    }
    if ((dirtyFlags & 0x182L) != 0) {

      com.samsung.android.weather.app.locations.binder.WXLocationsListBindings.bindHeaderState(this.locationsList, ViewModelCurrentLocHeaderStateGet);
    }
    if ((dirtyFlags & 0x181L) != 0) {

      com.samsung.android.weather.app.locations.binder.WXLocationsListBindings.bindLocationsItems(this.locationsList, viewModelLocationsItems);
    }
    // 0x1f0 is bits 4 to 8: any variable change or a full rebind. Example: 0x20 from
    // setListListener matches only this mask, so bindLocationsRecyclerView is the single call run.
    if ((dirtyFlags & 0x1f0L) != 0) {

      com.samsung.android.weather.app.locations.binder.WXLocationsListBindings.bindLocationsRecyclerView(this.locationsList, activity, viewModel, listListener, typeModel);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.locationsItems
      flag 1 (0x2L): viewModel.currentLocHeaderState
      flag 2 (0x4L): viewModel.locationsItemsEmpty
      flag 3 (0x8L): viewModel.actionModeEventStatus
      flag 4 (0x10L): typeModel
      flag 5 (0x20L): listListener
      flag 6 (0x40L): activity
      flag 7 (0x80L): viewModel
      flag 8 (0x100L): null
    flag mapping end*/
}
