/*
 * Finds the list item's views by id in one walk of the inflated tree and passes them to the base
 * binding's constructor. sViewsWithIds maps each id to a slot in the array that mapBindings fills,
 * with slot 0 reserved for the root. The layout has no variables or observed fields, so the only
 * state is mDirtyFlags, which starts with all bits set. invalidateAll sets it to 0x1L,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero, all while
 * holding this object's lock.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class BandFaceListRecyclerViewItemBindingImpl extends BandFaceListRecyclerViewItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clockGridItemFrame, 1);
        sViewsWithIds.put(R.id.clockGridItemCardView, 2);
        sViewsWithIds.put(R.id.clockGridItemImageview, 3);
        sViewsWithIds.put(R.id.downloadProgressBar, 4);
        sViewsWithIds.put(R.id.clockGridItemImageviewBgCircle, 5);
        sViewsWithIds.put(R.id.clockGridItemSelectedImg, 6);
        sViewsWithIds.put(R.id.newClockItemBadge, 7);
    }

    public BandFaceListRecyclerViewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is slot 0 for the root plus the seven ids above in slots 1 to 7; adding a view
        // means a new entry and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BandFaceListRecyclerViewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base field order, not slot order: downloadProgressBar is slot 4 yet
        // the seventh view argument.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[7]
            );
        // Slot 0 is the root ConstraintLayout, stored as clockGridItemFrameWrapper; its tag is
        // cleared before setRootTag links this binding to the root.
        this.clockGridItemFrameWrapper.setTag(null);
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
