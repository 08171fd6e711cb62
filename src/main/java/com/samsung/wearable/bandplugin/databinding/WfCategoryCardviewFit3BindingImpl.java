/*
 * Binds the category card layout, which has no variables or observed fields. The constructor maps
 * the tree into six slots, passes the five child views to the abstract binding and keeps the root
 * RelativeLayout privately. The dirty-flag cycle then only tracks whether the first pass has run.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class WfCategoryCardviewFit3BindingImpl extends WfCategoryCardviewFit3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBackground, 1);
        sViewsWithIds.put(R.id.layoutBg, 2);
        sViewsWithIds.put(R.id.categoryTitleTxt, 3);
        sViewsWithIds.put(R.id.categoryContentUpdateIcon, 4);
        // All five child views are found by id; the root sits in slot 0 with no entry.
        sViewsWithIds.put(R.id.categoryContentsGridview, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public WfCategoryCardviewFit3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root and the five ids above; the highest index used is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WfCategoryCardviewFit3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parameter order of the abstract constructor: icon 4, contents list 5,
        // title 3, background 2, title background 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that inflation left on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the one 0x1 bit, so a first pass is pending until executeBindings clears it.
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
        // Any variable id is reported as set and ignored, because none is declared.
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
            // Only the flags are cleared; the layout has no expressions to apply.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
