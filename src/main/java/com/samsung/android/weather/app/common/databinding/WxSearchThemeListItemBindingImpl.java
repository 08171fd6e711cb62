/*
 * Concrete binding for one theme list row. It shows the entity's category, region or place name
 * according to viewModel.themeModel.themeStep, and shows the row's progress bar only when the
 * model's selectedItemPosition equals this row's position. Clicks on the row go to
 * themeModel.onThemeItemClicked. The setters and two observed fields (the themeStep LiveData in
 * slot 0 and the selectedItemPosition ObservableInt in slot 1) set dirty bits, and executeBindings
 * recomputes only the views whose inputs changed.
 */
package com.samsung.android.weather.app.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.samsung.android.weather.app.common.BR;
import com.samsung.android.weather.app.search.entity.WXThemeEntity;
import com.samsung.android.weather.app.search.viewModel.WXSearchThemeModel;
import com.samsung.android.weather.app.search.viewModel.WXSearchViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class WxSearchThemeListItemBindingImpl extends WxSearchThemeListItemBinding implements com.samsung.android.weather.app.common.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static  {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback4;

  /**
   * Bits: 0x1 themeStep, 0x2 selectedItemPosition, 0x4 position, 0x8 entity, 0x10 view model, 0x20
   * full invalidation; higher bits are set only on a local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;

  public WxSearchThemeListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: 0 the row RelativeLayout, 1 the name TextView, 2 the progress bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private WxSearchThemeListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        );
    this.searchListItemLayout.setTag(null);
    this.searchListItemName.setTag(null);
    this.searchListItemProgress.setTag(null);
    setRootTag(root);
    // A single listener, built with this binding as its target and source id 1, is created up
    // front and attached to the row on the first full pass.
    mCallback4 = new com.samsung.android.weather.app.common.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is the only bit that installs the click listener again, so a rebind after a single
      // variable change leaves it in place.
      mDirtyFlags = 0x20L;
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
    if (BR.position == variableId) {
      // The value must be an Integer: a null or any other type fails when it is cast and unboxed.
      setPosition((int) variable);
    }
    else if (BR.entity == variableId) {
      setEntity((WXThemeEntity) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((WXSearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setPosition(int Position) {
    this.mPosition = Position;
    synchronized(this) {
      // Position feeds only the progress visibility (mask 0x36), not the row text.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }
  public void setEntity(@Nullable WXThemeEntity Entity) {
    this.mEntity = Entity;
    synchronized(this) {
      // Entity feeds only the row text (mask 0x39).
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.entity);
    super.requestRebind();
  }
  public void setViewModel(@Nullable WXSearchViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // A new view model affects both masks, since the theme model chain is read again from it.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelThemeModelThemeStep((LiveData) object, fieldId);
      case 1:
        return onChangeViewModelThemeModelSelectedItemPosition((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelThemeModelThemeStep(LiveData ViewModelThemeModelThemeStep,
      int fieldId) {
    // Only a whole-value change sets the bit; returning true lets the framework schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelThemeModelSelectedItemPosition(ObservableInt ViewModelThemeModelSelectedItemPosition,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copied and cleared under the lock, so changes that arrive during the pass set new bits and
      // cause another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int position = mPosition;
    WXThemeEntity entity = mEntity;
    WXSearchViewModel viewModel = mViewModel;
    String viewModelThemeModelThemeStepEQUAL0EntityGetCategoryNameEntityGetPlaceName = null;
    String viewModelThemeModelThemeStepEQUALInt1EntityGetRegionNameEntityGetPlaceName = null;
    ObservableInt viewModelThemeModelSelectedItemPosition = null;
    int viewModelThemeModelSelectedItemPositionGet = 0;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelThemeModelThemeStep = 0;
    LiveData<Integer> viewModelThemeModelThemeStep = null;
    Integer viewModelThemeModelThemeStepGetValue = null;
    boolean viewModelThemeModelSelectedItemPositionEQUAL = false;
    String entityGetCategoryName = null;
    String entityGetRegionName = null;
    String entityGetPlaceName = null;
    boolean viewModelThemeModelThemeStepEQUAL0Int0 = false;
    boolean viewModelThemeModelThemeStepEQUALInt1 = false;
    WXSearchThemeModel viewModelThemeModel = null;
    int viewModelThemeModelSelectedItemPositionViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x3fL) != 0) {
        if (viewModel != null) {
            // read viewModel.themeModel
            viewModelThemeModel = viewModel.themeModel;
        }
        // 0x39 covers themeStep, entity, view model and full invalidation, which are the inputs of
        // the row text.
        if ((dirtyFlags & 0x39L) != 0) {
            if (viewModelThemeModel != null) {
                // read viewModel.themeModel.themeStep
                viewModelThemeModelThemeStep = viewModelThemeModel.themeStep;
            }
            // Points slot 0 at the current themeStep LiveData and drops observation of any earlier
            // one; a null stops observing.
            updateLiveDataRegistration(0, viewModelThemeModelThemeStep);

            if (viewModelThemeModelThemeStep != null) {
                // read viewModel.themeModel.themeStep.getValue()
                viewModelThemeModelThemeStepGetValue = viewModelThemeModelThemeStep.getValue();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.themeModel.themeStep.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelThemeModelThemeStep = ViewDataBinding.safeUnbox(viewModelThemeModelThemeStepGetValue);

            // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.themeModel.themeStep.getValue())) == (0)
            viewModelThemeModelThemeStepEQUAL0Int0 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelThemeModelThemeStep) == (0));
            // safeUnbox turns a null or missing step into 0, so such a row shows the category
            // name. 0x200 marks step 0 and 0x100 marks any other step, which then needs the step-1
            // test below.
            if((dirtyFlags & 0x39L) != 0) {
                if(viewModelThemeModelThemeStepEQUAL0Int0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // 0x36 covers selectedItemPosition, position, view model and full invalidation, which are
        // the inputs of the progress visibility.
        if ((dirtyFlags & 0x36L) != 0) {
            if (viewModelThemeModel != null) {
                // read viewModel.themeModel.selectedItemPosition
                viewModelThemeModelSelectedItemPosition = viewModelThemeModel.selectedItemPosition;
            }
            // Does the same for slot 1; an ObservableInt uses updateRegistration rather than the
            // LiveData variant.
            updateRegistration(1, viewModelThemeModelSelectedItemPosition);

            if (viewModelThemeModelSelectedItemPosition != null) {
                // read viewModel.themeModel.selectedItemPosition.get()
                viewModelThemeModelSelectedItemPositionGet = viewModelThemeModelSelectedItemPosition.get();
            }

            // read (viewModel.themeModel.selectedItemPosition.get()) == (position)
            viewModelThemeModelSelectedItemPositionEQUAL = ((viewModelThemeModelSelectedItemPositionGet) == (position));
            // Example: selected 3 with position 3 gives VISIBLE and position 4 gives GONE. With no
            // view model or theme model the read stays 0, so only the row at position 0 shows its
            // bar. 0x800 and 0x400 record equal and unequal.
            if((dirtyFlags & 0x36L) != 0) {
                if(viewModelThemeModelSelectedItemPositionEQUAL) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // read (viewModel.themeModel.selectedItemPosition.get()) == (position) ? View.VISIBLE : View.GONE
            viewModelThemeModelSelectedItemPositionViewVISIBLEViewGONE = ((viewModelThemeModelSelectedItemPositionEQUAL) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }

    // Reached only for steps other than 0: step 1 sets 0x80 and picks the region name, while any
    // other step sets 0x40 and picks the place name.
    if ((dirtyFlags & 0x100L) != 0) {
        // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.themeModel.themeStep.getValue())) == (1)
        viewModelThemeModelThemeStepEQUALInt1 = (androidxDatabindingViewDataBindingSafeUnboxViewModelThemeModelThemeStep) == (1);
        if((dirtyFlags & 0x100L) != 0) {
            if (viewModelThemeModelThemeStepEQUALInt1) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }
    }

    // Each name getter is called only for the branch that will use it, and a null entity leaves
    // the name null.
    if ((dirtyFlags & 0x200L) != 0) {
        if (entity != null) {
            // read entity.getCategoryName()
            entityGetCategoryName = entity.getCategoryName();
        }
    }
    if ((dirtyFlags & 0x80L) != 0) {
        if (entity != null) {
            // read entity.getRegionName()
            entityGetRegionName = entity.getRegionName();
        }
    }
    if ((dirtyFlags & 0x40L) != 0) {
        if (entity != null) {
            // read entity.getPlaceName()
            entityGetPlaceName = entity.getPlaceName();
        }
    }
    if ((dirtyFlags & 0x100L) != 0) {
        // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.themeModel.themeStep.getValue())) == (1) ? entity.getRegionName() : entity.getPlaceName()
        viewModelThemeModelThemeStepEQUALInt1EntityGetRegionNameEntityGetPlaceName = ((viewModelThemeModelThemeStepEQUALInt1) ? (entityGetRegionName) : (entityGetPlaceName));
    }
    // Worked values: step 0 gives the category name, step 1 the region name, step 2 the place
    // name.
    if ((dirtyFlags & 0x39L) != 0) {
        // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.themeModel.themeStep.getValue())) == (0) ? entity.getCategoryName() : (... == (1) ? entity.getRegionName() : entity.getPlaceName())
        viewModelThemeModelThemeStepEQUAL0EntityGetCategoryNameEntityGetPlaceName = ((viewModelThemeModelThemeStepEQUAL0Int0) ? (entityGetCategoryName) : (viewModelThemeModelThemeStepEQUALInt1EntityGetRegionNameEntityGetPlaceName));
    }

        if ((dirtyFlags & 0x39L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged.
            TextViewBindingAdapter.setText(this.searchListItemName, viewModelThemeModelThemeStepEQUAL0EntityGetCategoryNameEntityGetPlaceName);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.searchListItemLayout.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            this.searchListItemProgress.setVisibility(viewModelThemeModelSelectedItemPositionViewVISIBLEViewGONE);
        }
  }

  /**
   * Reads position, entity and view model at click time, so the handler gets the latest values
   * even while a rebind is still pending; sourceId is not checked because this binding creates
   * only one callback.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel.themeModel
    WXSearchThemeModel viewModelThemeModel = null;
    // position
    int position = mPosition;
    // viewModel.themeModel != null
    boolean viewModelThemeModelJavaLangObjectNull = false;
    // entity
    WXThemeEntity entity = mEntity;
    // viewModel
    WXSearchViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no view model or no theme model, the click has no effect.
    if (viewModelJavaLangObjectNull) {
        viewModelThemeModel = viewModel.themeModel;

        viewModelThemeModelJavaLangObjectNull = (viewModelThemeModel) != (null);
        if (viewModelThemeModelJavaLangObjectNull) {
            viewModelThemeModel.onThemeItemClicked(callbackArg_0, position, entity);
        }
    }
  }
}
