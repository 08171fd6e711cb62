/*
 * Builds the binding for fragment_manage_bandfaces_fit3. mapBindings fills a four-slot array in
 * which slot 0 is the root RelativeLayout, kept privately, and slots 1 to 3 are the views with
 * ids, which go to the parent's fields. The layout has no variables, so the dirty flag only
 * records that a rebind was requested; invalidateAll sets it, and executeBindings clears it
 * without writing to any view.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class FragmentManageBandfacesFit3BindingImpl extends FragmentManageBandfacesFit3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the root takes a reserved slot, so the views with ids start at slot 1, and all
        // three indices stay below the count of 4 passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinnerContainer, 1);
        sViewsWithIds.put(R.id.orderSpinner, 2);
        sViewsWithIds.put(R.id.shownClockGridview, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentManageBandfacesFit3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentManageBandfacesFit3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter order, so the spinner at slot 2
        // comes first, then the list at slot 3, and then the container at slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared once it is held in a field, so it keeps no binding tag.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later lookup for that view returns this
        // instance.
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
