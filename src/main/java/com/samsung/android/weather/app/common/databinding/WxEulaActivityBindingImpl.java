/*
 * Concrete binding for wx_eula_activity: it finds the layout's views once, when constructed, and
 * hands them to the base class fields. A static table maps seven view ids to slots 1 through 7 of
 * the array that mapBindings fills, and the tagged root takes slot 0. One dirty bit records
 * whether a rebind is pending; nothing is bound to data, so running the bindings only clears that
 * bit.
 */
package com.samsung.android.weather.app.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.weather.app.common.R;

public class WxEulaActivityBindingImpl extends WxEulaActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are array slots; for example, R.id.toolbar maps to 3, so the
     * Toolbar arrives as bindings[3].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = null;
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.use_current_location_container_layout, 4);
        sViewsWithIds.put(R.id.use_current_location_flexible_left, 5);
        sViewsWithIds.put(R.id.use_current_location_container, 6);
        sViewsWithIds.put(R.id.use_current_location_flexible_right, 7);
    }

    /**
     * Holds pending-change bits and is read and written only while synchronized on this; any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;

    public WxEulaActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 8 slots: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WxEulaActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the base constructor, so bindings[6] becomes the FrameLayout
        // container and bindings[4] the RelativeLayout, while the root in bindings[0] becomes
        // useCurrentLocationParent.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CollapsingToolbarLayout) bindings[2], (Toolbar) bindings[3], (FrameLayout) bindings[6], (RelativeLayout) bindings[4], (View) bindings[5], (View) bindings[7], (CoordinatorLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        // Clears the root's plain tag, which mapBindings read to recognize the root, before
        // setRootTag stores this binding on the view.
        this.useCurrentLocationParent.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 set above with the single bit 1 and schedules a rebind.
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
        // Returns true for any variable id but stores nothing, since this class has no variable
        // fields.
        return true;
    }
}
