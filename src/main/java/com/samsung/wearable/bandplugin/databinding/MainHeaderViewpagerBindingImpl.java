/*
 * Concrete main header binding with no variables. The constructor maps the root LinearLayout and
 * watchfaceArea into a two-slot array, passes both up, tags the root and requests one rebind. The
 * dirty flag is the only state and is read and written under the instance lock; executeBindings
 * clears it without touching any view.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class MainHeaderViewpagerBindingImpl
        extends MainHeaderViewpagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * watchfaceArea maps to slot 1, and slot 0 is the root, mainInfoExpandedContentLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.watchfaceArea, 1);
    }

    public MainHeaderViewpagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MainHeaderViewpagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[1]
            );
        this.mainInfoExpandedContentLayout.setTag(null);
        setRootTag(root);
        // Called last so the rebind is requested only after the views and root tag are in place;
        // it replaces the all-ones initial flag with 1.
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
