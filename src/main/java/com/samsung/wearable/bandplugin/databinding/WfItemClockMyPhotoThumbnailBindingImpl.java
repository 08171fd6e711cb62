/*
 * Concrete binding for the photo thumbnail item. mapBindings fills an eight-slot array from the
 * ConstraintLayout root and seven child ids. The private constructor casts each slot into its base
 * class field, in the base constructor's order, then tags the root and marks the binding dirty.
 * With no bound expressions or observable fields, the other overrides only set, report or clear
 * the dirty flag.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.wearable.bandplugin.R;

public class WfItemClockMyPhotoThumbnailBindingImpl extends WfItemClockMyPhotoThumbnailBinding  {
    private static final IncludedLayouts sIncludes = null;

    /**
     * The seven ids take slots 1 to 7 and the root takes slot 0, which gives the array size of 8
     * passed below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clockGridItemFrame, 1);
        sViewsWithIds.put(R.id.clockGridItemCardView, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.gifBadge, 4);
        sViewsWithIds.put(R.id.thumbnailProgressView, 5);
        sViewsWithIds.put(R.id.imageBG, 6);
        sViewsWithIds.put(R.id.selectedBG, 7);
    }

    private long mDirtyFlags = -1L;

    public WfItemClockMyPhotoThumbnailBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WfItemClockMyPhotoThumbnailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: imageBG sits in slot 6 but is the fifth view argument, and
        // the root in slot 0 is passed last as thumbnailViewContainer.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.thumbnailViewContainer.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and discards the value, so callers always see success.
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
