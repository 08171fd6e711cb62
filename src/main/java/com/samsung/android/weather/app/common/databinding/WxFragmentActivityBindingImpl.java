/*
 * Concrete binding for wx_fragment_activity: it locates four id-tagged views and the root once,
 * when constructed, and stores them in the base fields. One dirty bit marks a pending rebind. With
 * no data bound, executing the bindings simply resets that bit.
 */
package com.samsung.android.weather.app.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.weather.app.common.R;

public class WxFragmentActivityBindingImpl extends WxFragmentActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View id to slot index; for example, R.id.container maps to 4, so the FrameLayout comes from
     * bindings[4].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = null;
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.container, 4);
    }

    /**
     * Pending-change bits, touched only under synchronized (this); any nonzero value means a
     * rebind is pending.
     */
    private long mDirtyFlags;

    public WxFragmentActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Requests 5 slots: the root plus four registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WxFragmentActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered for the base constructor: container takes bindings[4], toolbar
        // bindings[3], and the root in bindings[0] becomes fragmentContainerParent.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CollapsingToolbarLayout) bindings[2], (FrameLayout) bindings[4], (CoordinatorLayout) bindings[0], (Toolbar) bindings[3]);
        this.mDirtyFlags = -1L;
        // Clears the plain tag mapBindings used to spot the root, before setRootTag stores this
        // binding there.
        this.fragmentContainerParent.setTag(null);
        this.setRootTag(root);
        // Turns the -1 into the single bit 1 and asks for a rebind.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as handled although nothing is stored, as there are no variable
        // fields.
        return true;
    }
}
