/*
 * Concrete binding for the theme fragment that swaps the theme list and the progress layout
 * according to viewModel.themeModel.isDataLoading. A change reaches it in one of three ways:
 * setViewModel marks bit 0x2, the isDataLoading LiveData observed through slot 0 marks bit 0x1 via
 * onFieldChange, and invalidateAll sets 0x4. Each change requests a rebind. executeBindings then
 * takes and clears the flags under the lock, reads the chain from the view model again and sets
 * both visibilities.
 */
package com.samsung.android.weather.app.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.samsung.android.weather.app.common.BR;
import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.search.viewModel.WXSearchThemeModel;
import com.samsung.android.weather.app.search.viewModel.WXSearchViewModel;

public class WxSearchThemeFragmentBindingImpl extends WxSearchThemeFragmentBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The progress bar has an id but no expression, so it is mapped to slot 3 by id alone.
    sViewsWithIds.put(R.id.search_theme_progress, 3);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Bits: 0x1 isDataLoading changed, 0x2 view model replaced, 0x4 full invalidation; the initial
   * -1 keeps hasPendingBindings true until the first pass.
   */
  private long mDirtyFlags = -1L;

  public WxSearchThemeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 the root FrameLayout, 1 the list, 2 the progress layout, 3 the progress bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WxSearchThemeFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.searchThemeList.setTag(null);
    this.searchThemeProgressLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false and changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel((WXSearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable WXSearchViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelThemeModelIsDataLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelThemeModelIsDataLoading(LiveData<Boolean> ViewModelThemeModelIsDataLoading,
      int fieldId) {
    // Only a whole-value change (BR._all) sets 0x1; returning true lets the framework schedule a
    // rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a change that arrives mid-pass sets fresh
      // bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<Boolean> viewModelThemeModelIsDataLoading = null;
    int viewModelThemeModelIsDataLoadingViewVISIBLEViewGONE = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelThemeModelIsDataLoading = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelThemeModelIsDataLoadingNot = false;
    Boolean viewModelThemeModelIsDataLoadingGetValue = null;
    WXSearchThemeModel viewModelThemeModel = null;
    int viewModelThemeModelIsDataLoadingViewGONEViewVISIBLE = 0;
    WXSearchViewModel viewModel = mViewModel;

    // Any of the three bits means the whole null-guarded chain viewModel.themeModel.isDataLoading
    // is read again.
    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            // read viewModel.themeModel
            viewModelThemeModel = viewModel.themeModel;
        }
        if (viewModelThemeModel != null) {
            // read viewModel.themeModel.isDataLoading
            viewModelThemeModelIsDataLoading = viewModelThemeModel.isDataLoading;
        }
        // Points slot 0 at the current LiveData, so a new view model or theme model is observed in
        // place of the old one; a null here stops observing.
        updateLiveDataRegistration(0, viewModelThemeModelIsDataLoading);

        if (viewModelThemeModelIsDataLoading != null) {
            // read viewModel.themeModel.isDataLoading.getValue()
            viewModelThemeModelIsDataLoadingGetValue = viewModelThemeModelIsDataLoading.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.themeModel.isDataLoading.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelThemeModelIsDataLoading = ViewDataBinding.safeUnbox(viewModelThemeModelIsDataLoadingGetValue);
        // These bits record, on the local copy of the flags only, which branch was taken: 0x40
        // loading, 0x20 not loading.
        if((dirtyFlags & 0x7L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelThemeModelIsDataLoading) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.themeModel.isDataLoading.getValue()) ? View.VISIBLE : View.GONE
        viewModelThemeModelIsDataLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelThemeModelIsDataLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.themeModel.isDataLoading.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelThemeModelIsDataLoadingNot = !androidxDatabindingViewDataBindingSafeUnboxViewModelThemeModelIsDataLoading;
        // The same record for the negated value: 0x10 when not loading, 0x8 when loading.
        if((dirtyFlags & 0x7L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelThemeModelIsDataLoadingNot) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // safeUnbox turns a missing or null value into false, so with no loading value the list is
        // VISIBLE and the progress layout GONE; with true the two are swapped.
        viewModelThemeModelIsDataLoadingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelThemeModelIsDataLoadingNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    if ((dirtyFlags & 0x7L) != 0) {
        this.searchThemeList.setVisibility(viewModelThemeModelIsDataLoadingViewGONEViewVISIBLE);
        this.searchThemeProgressLayout.setVisibility(viewModelThemeModelIsDataLoadingViewVISIBLEViewGONE);
    }
  }
}
