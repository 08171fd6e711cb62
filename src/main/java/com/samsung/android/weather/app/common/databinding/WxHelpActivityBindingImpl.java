/*
 * Concrete binding for wx_help_activity: it locates seven id-tagged views and the root once, at
 * construction, keeping the root in a private field because the base class has no field for it. A
 * single dirty bit records a pending rebind. executeBindings only clears that bit, since no data
 * is bound.
 */
package com.samsung.android.weather.app.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.weather.app.common.R;

public class WxHelpActivityBindingImpl extends WxHelpActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id to slot; for example, R.id.help_favorite_location_description maps to 6, so the
     * TextView is bindings[6].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = null;
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.help_flexible_left, 4);
        sViewsWithIds.put(R.id.help_container, 5);
        sViewsWithIds.put(R.id.help_favorite_location_description, 6);
        sViewsWithIds.put(R.id.help_flexible_right, 7);
    }

    /**
     * Pending-change bits, guarded by synchronized (this); nonzero means a rebind is outstanding.
     */
    private long mDirtyFlags;
    /**
     * Root view held here because the base class exposes no field for it.
     */
    private final CoordinatorLayout mboundView0;

    public WxHelpActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 8 slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WxHelpActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered for the base constructor: helpContainer gets bindings[5], the left
        // and right flexible views bindings[4] and bindings[7], and the toolbar bindings[3].
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CollapsingToolbarLayout) bindings[2], (NestedScrollView) bindings[5], (TextView) bindings[6], (View) bindings[4], (View) bindings[7], (Toolbar) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings used to identify it, before setRootTag
        // stores this binding.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 with bit 1 and schedules a rebind.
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
        // Returns true for every variable id while keeping nothing, since no variable fields
        // exist.
        return true;
    }
}
