/*
 * Binds the when-to-detect-falls layout. The constructor maps the tree into four slots, passes the
 * three radio-button rows to the parent, keeps the NestedScrollView root and then marks the
 * binding dirty. setVariable and setViewModel only store the view model, and executeBindings just
 * clears the flags, so this class writes nothing to the views.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class SosDfWhenToDetectFallsBindingImpl extends SosDfWhenToDetectFallsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each row id gets its own slot from 1 to 3; slot 0 holds the root, which matches the
        // casts in the private constructor.
        sViewsWithIds.put(R.id.always, 1);
        sViewsWithIds.put(R.id.during_physical_activities, 2);
        sViewsWithIds.put(R.id.only_during_workouts, 3);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public SosDfWhenToDetectFallsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus three rows, so index 3 is the highest one read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SosDfWhenToDetectFallsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.samsung.wearable.bandplugin.sos.common.ui.SingleTextItemWithRadioButton) bindings[1]
            , (com.samsung.wearable.bandplugin.sos.common.ui.DoubleTextItemWithRadioButton) bindings[2]
            , (com.samsung.wearable.bandplugin.sos.common.ui.DoubleTextItemWithRadioButton) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L replaces whatever flags were set before, including the all-ones start value
                // of mDirtyFlags.
                mDirtyFlags = 0x2L;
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
        // 12 is the only accepted variable id; the cast throws ClassCastException for an object of
        // another type, while null passes through.
        if (12 == variableId) {
            setViewModel((com.samsung.wearable.bandplugin.sos.ui.whentodetectfalls.SOSDFWhenToDetectFallsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.wearable.bandplugin.sos.ui.whentodetectfalls.SOSDFWhenToDetectFallsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change is ever reported.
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
