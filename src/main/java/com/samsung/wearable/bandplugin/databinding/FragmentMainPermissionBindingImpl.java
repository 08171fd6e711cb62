/*
 * Builds the binding for fragment_main_permission. mapBindings fills a five-slot array: slots 0
 * and 1 hold the scroll root and the content layout, which are kept privately, and slots 2 to 4
 * hold the three views with ids, which go to the parent. The layout has no variables, so the dirty
 * flag only records whether a rebind was requested; invalidateAll sets it, and executeBindings
 * clears it without updating any view.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class FragmentMainPermissionBindingImpl extends FragmentMainPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are reserved for the root and the content layout, so the views with ids
        // take slots 2, 3 and 4, all below the count of 5 passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.permission_divider, 2);
        sViewsWithIds.put(R.id.tuhm_permission, 3);
        sViewsWithIds.put(R.id.plugin_permission, 4);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public FragmentMainPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMainPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameters, not the slots: the divider is slot
        // 2, pluginPermission is slot 4 and tuhmPermission is slot 3, so the last two are passed
        // in reverse slot order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem) bindings[4]
            , (com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem) bindings[3]
            );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // The tags are cleared once the views are held in fields, so neither view keeps a binding
        // tag.
        this.rootScrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Stores this binding on the root view, so a later lookup for that view returns this
        // instance.
        setRootTag(root);
        // Sets the flag to bit 0 and requests a rebind, so executeBindings runs before the first
        // frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
