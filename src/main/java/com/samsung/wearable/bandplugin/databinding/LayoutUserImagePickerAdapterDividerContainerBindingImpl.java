/*
 * Backs the divider-container layout with a binding that exposes its views and binds no data. The
 * constructor maps the inflated tree into a three-slot array, passes the views to the parent
 * binding, tags the root and marks itself dirty. The dirty flag is the only mutable state:
 * invalidateAll sets it and executeBindings clears it, because there are no expressions to
 * evaluate.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class LayoutUserImagePickerAdapterDividerContainerBindingImpl
        extends LayoutUserImagePickerAdapterDividerContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots for mapBindings: slot 0 is kept for the tagged root,
     * dividerText goes to 1 and dividedView to 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dividerText, 1);
        sViewsWithIds.put(R.id.dividedView, 2);
    }

    public LayoutUserImagePickerAdapterDividerContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 3 counts the root plus the two id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutUserImagePickerAdapterDividerContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order rather than slot order: 2,
        // then the root at 0, then 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.dividerFrame.setTag(null);
        setRootTag(root);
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
