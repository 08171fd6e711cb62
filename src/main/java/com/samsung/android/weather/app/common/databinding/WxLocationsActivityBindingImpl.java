/*
 * Binds the locations activity layout to a WXLocationsViewModel. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind, and executeBindings later reads
 * actionItemStatus, toolbarTitle and collapsingTitle and pushes them to the action menu, toolbar
 * and collapsing toolbar. The bits are 0x1 status indicator, 0x2 actionItemStatus, 0x4
 * toolbarTitle, 0x8 collapsingTitle, 0x10 view model and 0x20 full invalidation. The included
 * status indicator binding is invalidated, rebound and given the lifecycle owner together with
 * this one, and every access to mDirtyFlags holds the instance lock.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.weather.app.common.BR;
import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.locations.binder.WXLocationsBindings;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;

//CHECKSTYLE:OFF
public class WxLocationsActivityBindingImpl extends WxLocationsActivityBinding {
    //CHECKSTYLE:ON
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The 9 is the size of the bindings array that mapBindings fills, index 0 through 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Says that the view at index 3 (the bottom ConstraintLayout) includes
        // wx_locations_status_indicator, whose binding is stored at index 5.
        sIncludes.setIncludes(3, new String[]{"wx_locations_status_indicator"}, new int[]{5}, new int[]{R.layout.wx_locations_status_indicator});
        // These views have ids but no expressions, so they are located by id and stored at indices
        // 6, 7 and 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.locations_coordinator_layout, 6);
        sViewsWithIds.put(R.id.locations_app_bar, 7);
        sViewsWithIds.put(R.id.locations_fragment_container, 8);
    }

    /**
     * The root LinearLayout at index 0, kept only so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x20
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public WxLocationsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private WxLocationsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, ids 0 to 3, that onFieldChange and
        // updateRegistration use. Each cast takes the element at the index fixed by the static
        // tables.
        super(bindingComponent, root, 4
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
                , (com.google.android.material.appbar.AppBarLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[8]
                , (WxLocationsStatusIndicatorBinding) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        // Clears the tags that marked bound views in the layout, now that their references are
        // held in fields.
        this.collapsingToolbar.setTag(null);
        this.locationsActionMenu.setTag(null);
        this.locationsBottomView.setTag(null);
        // Links the included binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.locationsStatusIndicatorContainer);
        this.locationsToolbar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 is in every mask executeBindings tests, so all
            // expressions are re-read anyway.
            mDirtyFlags = 0x20L;
        }
        // The included binding has its own flags and must be invalidated separately.
        locationsStatusIndicatorContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings always runs it.
        if (locationsStatusIndicatorContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // not accepted.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WXLocationsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WXLocationsViewModel ViewModel) {
        // Only stores the view model and marks it dirty; the views change on the next
        // executeBindings.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of the @Bindable viewModel property on this binding.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so lifecycle-aware values in the included layout follow the same
        // lifecycle.
        locationsStatusIndicatorContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The localFieldId is the slot given to updateRegistration: 0 is the included binding, and
        // 1 to 3 are the view model's observables.
        switch (localFieldId) {
            case 0:
                return onChangeLocationsStatusIndicatorContainer((WxLocationsStatusIndicatorBinding) object, fieldId);
            case 1:
                return onChangeViewModelActionItemStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelToolbarTitle((androidx.databinding.ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelCollapsingTitle((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLocationsStatusIndicatorContainer(WxLocationsStatusIndicatorBinding locationsStatusIndicatorContainer, int fieldId) {
        // Only BR._all marks the slot dirty. Returning true makes the base class request a rebind,
        // while any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelActionItemStatus(androidx.databinding.ObservableInt Status, int fieldId) {
        // An ObservableInt reports a new value with BR._all, so this catches every set of
        // actionItemStatus.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelToolbarTitle(androidx.databinding.ObservableField Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCollapsingTitle(androidx.databinding.ObservableField Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and clears them in one locked step. A change that arrives while the
            // views are being bound then sets new bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelToolbarTitle = null;
        int viewModelActionItemStatus = 0;
        androidx.databinding.ObservableInt viewModelActionItemStatusAndroidxDatabindingObservableInt = null;
        androidx.databinding.ObservableField viewModelToolbarTitleAndroidxDatabindingObservableField = null;
        java.lang.String viewModelCollapsingTitle = null;
        com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField viewModelCollapsingTitleAndroidxDatabindingObservableField = null;

        // 0x3e covers bits 0x2 to 0x20, so a pass triggered only by the status indicator bit 0x1
        // reads nothing from the view model.
        if ((dirtyFlags & 0x3eL) != 0) {


            // 0x32 is actionItemStatus, view model or full invalidation. For example, if only
            // toolbarTitle changed (0x4), this block is skipped and the action menu status is left
            // alone.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.actionItemStatus
                    viewModelActionItemStatusAndroidxDatabindingObservableInt = viewModel.actionItemStatus;
                }
                // Moves the listener for slot 1 to the current observable. With a null view model
                // it passes null and listening stops, and the status stays 0.
                updateRegistration(1, viewModelActionItemStatusAndroidxDatabindingObservableInt);


                if (viewModelActionItemStatusAndroidxDatabindingObservableInt != null) {
                    // read viewModel.actionItemStatus.get()
                    viewModelActionItemStatus = viewModelActionItemStatusAndroidxDatabindingObservableInt.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.toolbarTitle
                    viewModelToolbarTitleAndroidxDatabindingObservableField = viewModel.toolbarTitle;
                }
                // When the view model changes, the old toolbarTitle observable is replaced in slot
                // 2, so its later changes no longer reach this binding.
                updateRegistration(2, viewModelToolbarTitleAndroidxDatabindingObservableField);


                if (viewModelToolbarTitleAndroidxDatabindingObservableField != null) {
                    // read viewModel.toolbarTitle.get()
                    viewModelToolbarTitle = (java.lang.String) viewModelToolbarTitleAndroidxDatabindingObservableField.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.collapsingTitle
                    viewModelCollapsingTitleAndroidxDatabindingObservableField = viewModel.collapsingTitle;
                }
                // Slot 3 tracks collapsingTitle the same way, so a set on it only raises bit 0x8.
                updateRegistration(3, viewModelCollapsingTitleAndroidxDatabindingObservableField);


                if (viewModelCollapsingTitleAndroidxDatabindingObservableField != null) {
                    // read viewModel.collapsingTitle.get()
                    viewModelCollapsingTitle = (java.lang.String) viewModelCollapsingTitleAndroidxDatabindingObservableField.get();
                }
            }
        }
        // The write masks match the read masks, so a local left at its default is never written to
        // a view.
        if ((dirtyFlags & 0x38L) != 0) {

            this.collapsingToolbar.setTitle(viewModelCollapsingTitle);
        }
        // Runs only for a new view model or a full invalidation, not when one of the observables
        // changes. It is passed the view model itself, which may be null.
        if ((dirtyFlags & 0x30L) != 0) {

            WXLocationsBindings.bindActionMenu(this.locationsActionMenu, viewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The status goes in separately, after bindActionMenu, so a status change alone (0x2)
            // updates the menu without binding it again.
            WXLocationsBindings.bindActionMenuStatus(this.locationsActionMenu, viewModelActionItemStatus);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null view model or a null title sets a null toolbar title.
            this.locationsToolbar.setTitle(viewModelToolbarTitle);
        }
        // Runs the included binding's pending work on every pass, whatever bits this binding had.
        executeBindingsOn(locationsStatusIndicatorContainer);
    }

}
