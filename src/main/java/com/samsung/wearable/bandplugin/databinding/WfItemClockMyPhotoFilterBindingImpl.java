/*
 * Concrete binding for the photo filter item. It finds the RelativeLayout root and two children in
 * one pass. It gives the children to the base class, keeps the root itself and schedules a first
 * rebind. Nothing is bound, so the dirty flag is its only changing state.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.samsung.wearable.bandplugin.R;

public class WfItemClockMyPhotoFilterBindingImpl extends WfItemClockMyPhotoFilterBinding  {
    private static final IncludedLayouts sIncludes = null;

    /**
     * The ids map to slots 1 and 2. Slot 0 is the root, which makes three slots in total.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.filterImageAreaBGBlack, 1);
        sViewsWithIds.put(R.id.filterImageBG, 2);
    }

    private long mDirtyFlags = -1L;

    @androidx.annotation.NonNull
    private final RelativeLayout rootLayout;

    public WfItemClockMyPhotoFilterBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WfItemClockMyPhotoFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty until executeBindings runs, so hasPendingBindings reports true
        // right after construction.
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
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
}
