/*
 * Concrete binding for the settings activity layout. The static table maps each view id to a slot
 * index, and mapBindings fills a five-slot array from the root view; slot 0 is the root
 * CoordinatorLayout. The layout has no bound expressions. Because of this, executeBindings only
 * clears the dirty flags, and setViewModel only stores the value. The synchronized blocks guard
 * mDirtyFlags between the thread that invalidates and the one that runs the rebind.
 */
package com.samsung.accessory.saweather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.accessory.saweather.BR;
import com.samsung.accessory.saweather.R;
import com.samsung.accessory.saweather.app.setting.viewmodel.WXGSettingsViewModel;

public class WxgSettingsActivityBindingImpl extends WxgSettingsActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Indices 1 to 4 must match the casts in the private constructor: 1 is the app bar, 2 the
        // collapsing app bar, 3 the toolbar and 4 the container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_app_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.container, 4);
    }

    private final CoordinatorLayout mboundView0;
    private long mDirtyFlags;

    public WxgSettingsActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WxgSettingsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is passed before slot 3 because the superclass takes the container before the
        // toolbar.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CollapsingToolbarLayout) bindings[2], (FrameLayout) bindings[4], (Toolbar) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout tag that mapBindings read, so the root view is not mapped again.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so DataBindingUtil can later find it from the view.
        setRootTag(root);
        // Sets the flags to 2 and schedules a rebind, replacing the -1 set just above.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks everything dirty; requestRebind then schedules executeBindings, which
            // resets the flags to 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false so the caller knows the
        // variable was not set.
        if (BR.viewModel == variableId) {
            setViewModel((WXGSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(WXGSettingsViewModel ViewModel) {
        // Nothing is marked dirty and no rebind is requested, since no view in the layout reads
        // the view model.
        this.mViewModel = ViewModel;
    }
}
