/*
 * Connects the search result layout to a SearchResultViewModel and shows the noResults text only
 * while showNoResultsAvailable is true. Three change bits feed one mask (0x7): 0x1 for a LiveData
 * change, 0x2 for a new view model, and 0x4 for full invalidation. setViewModel, onFieldChange and
 * invalidateAll set these bits and request a rebind. executeBindings then consumes them,
 * re-observes the LiveData and applies VISIBLE or GONE.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class FragmentSearchResultBindingImpl extends FragmentSearchResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids go into slots 2 to 4. mapBindings fills slot 0 (the root) and slot 1
        // (noResults) from the layout, and the array length of 5 passed at construction covers all
        // of them.
        sViewsWithIds.put(R.id.corrected_query, 2);
        sViewsWithIds.put(R.id.result_recycler_view, 3);
        sViewsWithIds.put(R.id.search_progress, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, for the showNoResultsAvailable LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[4]
            );
        // The root layout is kept privately, and its tag is cleared alongside noResults.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noResults.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside 0x7, so a full invalidation reapplies noResults visibility.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is handled, and any other id returns false without side effects.
        if (12 == variableId) {
            setViewModel((com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 forces the next pass to fetch the LiveData from the new model and re-register
            // its observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Id 0 is the only registered field. Other ids return false, so they schedule no
            // rebind.
            case 0 :
                return onChangeViewModelShowNoResultsAvailable((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowNoResultsAvailable(androidx.lifecycle.LiveData ViewModelShowNoResultsAvailable, int fieldId) {
        // Only fieldId 0 sets the LiveData bit. A true result asks the base class to schedule a
        // rebind.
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
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set by concurrent changes for a later
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowNoResultsAvailable = null;
        com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel viewModel = mViewModel;
        int viewModelShowNoResultsAvailableViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowNoResultsAvailable = false;

        // Any of the three input bits leads to a fresh read of the LiveData.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.showNoResultsAvailable
                        viewModelShowNoResultsAvailable = viewModel.getShowNoResultsAvailable();
                    }
                    // Passing null (when viewModel is null) removes the previous observer, so an
                    // old model no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelShowNoResultsAvailable);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowNoResultsAvailable.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowNoResultsAvailable = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowNoResultsAvailable != null ? viewModelShowNoResultsAvailable.getValue() : null);
                    // Sets 0x10 or 0x8 in the local copy only, recording which visibility branch
                    // was taken.
                    if ((dirtyFlags & 0x7L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowNoResultsAvailable) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowNoResultsAvailable.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowNoResultsAvailableViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowNoResultsAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The mask is the same as above, so visibility is set exactly when the value was
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            this.noResults.setVisibility(viewModelShowNoResultsAvailableViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showNoResultsAvailable
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.showNoResultsAvailable ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.showNoResultsAvailable ? View.VISIBLE : View.GONE
    flag mapping end*/
}
