/*
 * Binds the search action bar layout (a root RelativeLayout with a title TextView and a
 * SearchView) to a WXSearchViewModel. Setting the view model, or a change in either observed
 * LiveData (currentTab in slot 0, themeModel.themeTitle in slot 1), sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose inputs changed. The title text follows themeTitle, while currentTab decides
 * which view shows: 0 shows the search view, 1 shows the title.
 */
package com.samsung.android.weather.app.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class WxSearchActionbarBindingImpl extends WxSearchActionbarBinding {

    /**
     * Both tables are null because the layout has no included layouts and no id-only views, so
     * mapBindings finds the three views by index alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Bits: 0x1 currentTab changed, 0x2 themeTitle changed, 0x4 view model replaced, 0x8 full
     * invalidation; it starts nonzero so hasPendingBindings reports work before the first pass.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings fills a three-slot array: 0 is the root layout, 1 the title, 2 the search view,
     * matching the casts in the private constructor.
     */
    public WxSearchActionbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WxSearchActionbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields, matching the LiveData slots 0 and 1 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1]
                , (androidx.appcompat.widget.SearchView) bindings[2]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags served only to locate the views during mapBindings, so they are cleared once
        // the views are resolved.
        this.mboundView0.setTag(null);
        this.searchActionbarTitle.setTag(null);
        this.searchSearchView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets text and visibility even if no
        // view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone gives a full rebind because both masks tested in executeBindings, 0xe and
            // 0xd, include it.
            mDirtyFlags = 8L;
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
        // Returns true only for BR.viewModel; any other id leaves the binding unchanged and
        // returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.weather.app.search.viewModel.WXSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.weather.app.search.viewModel.WXSearchViewModel ViewModel) {
        // Bit 0x4 is in both masks, so a new view model refreshes title and visibility and
        // re-registers both LiveData observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for currentTab, 1 for
        // themeTitle; returning true tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentTab((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelThemeModelThemeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentTab(androidx.lifecycle.LiveData ViewModelCurrentTab, int fieldId) {
        // LiveData changes arrive with BR._all, so only that id sets bit 0x1; other ids return
        // false and request nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThemeModelThemeTitle(androidx. lifecycle. LiveData<java. lang. String> ViewModelThemeModelThemeTitle, int fieldId) {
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
        // Flags are copied and reset under the lock, so a change arriving during the update sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelThemeModelThemeTitleGetValue = null;
        androidx. lifecycle. LiveData<java. lang. Integer> viewModelCurrentTab = null;
        androidx. lifecycle. LiveData<java. lang. String> viewModelThemeModelThemeTitle = null;
        boolean viewModelCurrentTabIntOne = false;
        boolean viewModelCurrentTabIntZero = false;
        com.samsung.android.weather.app.search.viewModel.WXSearchThemeModel viewModelThemeModel = null;
        int viewModelCurrentTabInt = 0;
        java.lang.Integer viewModelCurrentTabGetValue = null;
        com.samsung.android.weather.app.search.viewModel.WXSearchViewModel viewModel = mViewModel;
        int viewModelCurrentTabIntOneViewVISIBLEViewGONE = 0;
        int viewModelCurrentTabIntZeroViewVISIBLEViewGONE = 0;

        // 0xf covers every input bit; the later view writes test 0xe and 0xd, both subsets of it.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xe = themeTitle (0x2), view model (0x4) or full invalidation (0x8); e.g. flags 0x1
            // give 0x1 & 0xe = 0, so a tab change alone leaves the title untouched.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.themeModel
                    viewModelThemeModel = viewModel.themeModel;
                }


                if (viewModelThemeModel != null) {
                    // read viewModel.themeModel.themeTitle
                    viewModelThemeModelThemeTitle = viewModelThemeModel.themeTitle;
                }
                // Points observer slot 1 at the current themeTitle LiveData, or at nothing when
                // the chain is broken, so later title changes return through onFieldChange case 1.
                updateLiveDataRegistration(1, viewModelThemeModelThemeTitle);


                if (viewModelThemeModelThemeTitle != null) {
                    // read viewModel.themeModel.themeTitle.getValue()
                    viewModelThemeModelThemeTitleGetValue = viewModelThemeModelThemeTitle.getValue();
                }
            }
            // 0xd = currentTab (0x1), view model (0x4) or full invalidation (0x8); a title change
            // alone (0x2) skips the tab work.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentTab
                    viewModelCurrentTab = viewModel.currentTab;
                }
                // Same re-pointing as slot 1, here for currentTab, so tab changes come back
                // through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelCurrentTab);


                if (viewModelCurrentTab != null) {
                    // read viewModel.currentTab.getValue()
                    viewModelCurrentTabGetValue = viewModelCurrentTab.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentTab.getValue())
                viewModelCurrentTabInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentTabGetValue);
                // tab 0 shows the search view
                viewModelCurrentTabIntZero = viewModelCurrentTabInt == 0;
                // tab 1 shows the title
                viewModelCurrentTabIntOne = viewModelCurrentTabInt == 1;
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelCurrentTabIntZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelCurrentTabIntOne) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // Any tab other than 0 or 1 hides both views; e.g. tab 2 makes both flags false,
                // so both get View.GONE.
                viewModelCurrentTabIntZeroViewVISIBLEViewGONE = viewModelCurrentTabIntZero ? View.VISIBLE : View.GONE;
                viewModelCurrentTabIntOneViewVISIBLEViewGONE = viewModelCurrentTabIntOne ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs only under mask 0xe and uses the value read above, which stays null when any
            // link in viewModel.themeModel.themeTitle is missing.
            TextViewBindingAdapter.setText(this.searchActionbarTitle, viewModelThemeModelThemeTitleGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Both visibilities are written together, so for tab 0 or 1 exactly one of the two
            // views shows.
            this.searchActionbarTitle.setVisibility(viewModelCurrentTabIntOneViewVISIBLEViewGONE);
            this.searchSearchView.setVisibility(viewModelCurrentTabIntZeroViewVISIBLEViewGONE);
        }
    }
}
