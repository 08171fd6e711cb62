/*
 * Drives the search home screen's history and suggestion cards from a SearchHomeViewModel by
 * setting each card's visibility from LiveData<Boolean> values. Each change is recorded as a bit
 * in mDirtyFlags and followed by a rebind request: setViewModel sets 0x8, observed LiveData
 * changes set 0x1, 0x2 or 0x4 through onFieldChange, and invalidateAll sets 0x10. executeBindings
 * takes and clears those bits under the lock. It then reads and re-observes only the LiveData
 * whose inputs changed, and calls setVisibility on the affected cards. The history card is VISIBLE
 * only when historyLayoutVisible and historyViewSettingsEnabled are both true, while the
 * suggestion card follows suggestionLayoutVisible alone.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class FragmentSearchHomeBindingImpl extends FragmentSearchHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The scroll view is located by its id and stored in binding slot 3. mapBindings fills
        // slots 0 to 2 from the layout, and the array length of 4 passed at construction must
        // cover all four slots.
        sViewsWithIds.put(R.id.nestedScrollView, 3);
    }

    public FragmentSearchHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSearchHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three LiveData ids (0, 1, 2) used by
        // updateLiveDataRegistration and onFieldChange. The casts take the root layout from slot
        // 0, the history card from slot 1 and the suggestion card from slot 2.
        super(bindingComponent, root, 3
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.samsung.wearable.bandplugin.searchable.ui.customview.WMSearchHistorySuggestionRecyclerCardView) bindings[1]
            , (com.samsung.wearable.bandplugin.searchable.ui.customview.WMSearchHistorySuggestionRecyclerCardView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views, so that later code can use
        // the tags freely.
        this.searchEntryLayout.setTag(null);
        this.searchHistoryLayout.setTag(null);
        this.searchSuggestionLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings computes both card visibilities
        // even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside both 0x1b (0x10|0x8|0x2|0x1) and 0x1c (0x10|0x8|0x4). A full
                // invalidation therefore recomputes and reapplies both cards.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted. Any other id returns false and changes nothing, which
        // tells the caller this binding does not hold that variable.
        if (12 == variableId) {
            setViewModel((com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls inside both visibility masks, so swapping the view model reads its
            // LiveData again and re-registers observers for the history and suggestion cards.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of property 12 before requesting the rebind that applies the new
        // model.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration. Returning true makes the
        // base class schedule a rebind, and an unknown id returns false, so no rebind is
        // scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHistoryLayoutVisible((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelHistoryViewSettingsEnabled((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelSuggestionLayoutVisible((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHistoryLayoutVisible(androidx.lifecycle.LiveData ViewModelHistoryLayoutVisible, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other fieldId returns false, so that
        // notification triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is inside 0x1b, so a change to historyLayoutVisible recomputes only the
                    // history card.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistoryViewSettingsEnabled(androidx.lifecycle.LiveData ViewModelHistoryViewSettingsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is also inside 0x1b. A change to historyViewSettingsEnabled therefore
                    // recomputes the history card, although the new value is read only when the
                    // layout flag is on.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuggestionLayoutVisible(androidx.lifecycle.LiveData ViewModelSuggestionLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is inside 0x1c only, so the history card is left untouched.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives while this method runs
        // sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHistoryLayoutVisible = null;
        com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchHomeViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHistoryLayoutVisible = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHistoryViewSettingsEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHistoryViewSettingsEnabled = false;
        boolean viewModelHistoryLayoutVisibleViewModelHistoryViewSettingsEnabledBooleanFalse = false;
        int viewModelHistoryLayoutVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSuggestionLayoutVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSuggestionLayoutVisible = false;
        int viewModelSuggestionLayoutVisibleViewVISIBLEViewGONE = 0;

        // 0x1f covers all five input bits. Derived bits above 0x10 are set only on the local copy
        // below and are never stored back into mDirtyFlags.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x1bL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.historyLayoutVisible
                            viewModelHistoryLayoutVisible = viewModel.getHistoryLayoutVisible();
                        }
                        // Registration runs even when viewModel is null. Passing null drops the
                        // observer for the old LiveData, so a replaced model stops triggering
                        // rebinds.
                        updateLiveDataRegistration(0, viewModelHistoryLayoutVisible);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelHistoryLayoutVisible.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelHistoryLayoutVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHistoryLayoutVisible != null ? viewModelHistoryLayoutVisible.getValue() : null);
                    // Records the history-layout result in the local flags: 0x400 when visible,
                    // 0x200 otherwise. Only 0x400 decides whether historyViewSettingsEnabled is
                    // read further down.
                    if ((dirtyFlags & 0x1bL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelHistoryLayoutVisible) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
                // Runs for a suggestion change (0x4), a new view model (0x8) or full invalidation
                // (0x10). safeUnbox turns a null model or a null LiveData value into false, which
                // gives GONE.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.suggestionLayoutVisible
                            viewModelSuggestionLayoutVisible = viewModel.getSuggestionLayoutVisible();
                        }
                        updateLiveDataRegistration(2, viewModelSuggestionLayoutVisible);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelSuggestionLayoutVisible.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelSuggestionLayoutVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSuggestionLayoutVisible != null ? viewModelSuggestionLayoutVisible.getValue() : null);
                    if ((dirtyFlags & 0x1cL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelSuggestionLayoutVisible) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // read viewModelSuggestionLayoutVisible ? View.VISIBLE : View.GONE
                        viewModelSuggestionLayoutVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSuggestionLayoutVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // historyViewSettingsEnabled is fetched and observed only when the history layout flag was
        // true in this pass. Example: historyLayoutVisible=false sets 0x200, this block is
        // skipped, and the settings value stays false.
        if ((dirtyFlags & 0x400L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.historyViewSettingsEnabled
                        viewModelHistoryViewSettingsEnabled = viewModel.getHistoryViewSettingsEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelHistoryViewSettingsEnabled);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelHistoryViewSettingsEnabled.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelHistoryViewSettingsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHistoryViewSettingsEnabled != null ? viewModelHistoryViewSettingsEnabled.getValue() : null);
        }

        // Combines the two history inputs. Example: visible=true with enabled=false gives false
        // and then GONE, and visible=true with enabled=true gives true and then VISIBLE.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read viewModelHistoryLayoutVisible ? viewModelHistoryViewSettingsEnabled : false
                viewModelHistoryLayoutVisibleViewModelHistoryViewSettingsEnabledBooleanFalse = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHistoryLayoutVisible) ? (androidxDatabindingViewDataBindingSafeUnboxViewModelHistoryViewSettingsEnabled) : (false));
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelHistoryLayoutVisibleViewModelHistoryViewSettingsEnabledBooleanFalse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read viewModelHistoryLayoutVisible ? viewModelHistoryViewSettingsEnabled ? View.VISIBLE : View.GONE : View.GONE
                viewModelHistoryLayoutVisibleViewVISIBLEViewGONE = ((viewModelHistoryLayoutVisibleViewModelHistoryViewSettingsEnabledBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A pass caused only by a suggestion change (0x4) skips this call, because 0x4 is outside
        // 0x1b.
        if ((dirtyFlags & 0x1bL) != 0) {

            this.searchHistoryLayout.setVisibility(viewModelHistoryLayoutVisibleViewVISIBLEViewGONE);
        }
        // A pass caused only by a history input (0x1 or 0x2) leaves the suggestion card untouched.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.searchSuggestionLayout.setVisibility(viewModelSuggestionLayoutVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.historyLayoutVisible
        flag 1 (0x2L): viewModel.historyViewSettingsEnabled
        flag 2 (0x4L): viewModel.suggestionLayoutVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.suggestionLayoutVisible ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.suggestionLayoutVisible ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModelHistoryLayoutVisible ? viewModelHistoryViewSettingsEnabled ? View.VISIBLE : View.GONE : View.GONE
        flag 8 (0x100L): viewModelHistoryLayoutVisible ? viewModelHistoryViewSettingsEnabled ? View.VISIBLE : View.GONE : View.GONE
        flag 9 (0x200L): viewModelHistoryLayoutVisible ? viewModelHistoryViewSettingsEnabled : false
        flag 10 (0x400L): viewModelHistoryLayoutVisible ? viewModelHistoryViewSettingsEnabled : false
    flag mapping end*/
}
