/*
 * Concrete binding for the category layout. mapBindings places the root RelativeLayout at slot 0
 * and the three views with ids at slots 1 to 3, and the constructor casts those slots into the
 * base class fields. invalidateAll sets a dirty mask and schedules a rebind, and executeBindings
 * only clears it, since no view value is bound.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class FragmentWfCategoryViewFit3BindingImpl extends FragmentWfCategoryViewFit3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers fix the constructor's indices: uninstallProgressBar is 2 and
        // progressWatchFaceListLoading is 3, matching bindings[2] and bindings[3] below.
        sViewsWithIds.put(R.id.categoryRecyclerView, 1);
        sViewsWithIds.put(R.id.uninstallProgressBar, 2);
        sViewsWithIds.put(R.id.progressWatchFaceListLoading, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentWfCategoryViewFit3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWfCategoryViewFit3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Root from slot 0, kept privately because the base class declares no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's library tag so that setRootTag can store this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so the mask becomes 0x1, hasPendingBindings reports
        // true, and a rebind is scheduled.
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
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the mask is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
