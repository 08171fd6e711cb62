/*
 * Binds the clock-type item layout to six views found once at construction, and tracks one dirty
 * flag for the data binding runtime. The public constructor walks the root view tree with
 * mapBindings, which fills a six-slot array using the id table below. The private constructor
 * casts each slot into a base class field, tags the root with this binding and marks it dirty.
 * Nothing is bound, so setVariable keeps nothing and executeBindings only clears the flag.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.wearable.bandplugin.R;

public class WfCustomizeBasicTypeItemLayoutBindingImpl extends WfCustomizeBasicTypeItemLayoutBinding  {
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its array slot. Slot 0 is reserved for the root, which is why ids start
     * at 1 and mapBindings is asked for 6 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clockTypeImageViewContainer, 1);
        sViewsWithIds.put(R.id.clockTypeImageView, 2);
        sViewsWithIds.put(R.id.clock_hand_style_progressbar, 3);
        sViewsWithIds.put(R.id.clockTypeLayoutBorder, 4);
        sViewsWithIds.put(R.id.clockTypeSelectedBorderImageViewOverlay, 5);
    }

    private long mDirtyFlags = -1L;

    public WfCustomizeBasicTypeItemLayoutBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WfCustomizeBasicTypeItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the tag that mapBindings used to find this root view. setRootTag then stores this
        // binding on the root so a later bind call can reuse it.
        this.clockBigIconFrame.setTag(null);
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
