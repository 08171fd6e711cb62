/*
 * Concrete binding for the color chip item. mapBindings fills a five-slot array from the root
 * FrameLayout and four child ids. The private constructor casts each slot into a base class field,
 * then tags the root and marks the binding dirty. Nothing is bound, so setVariable ignores its
 * input, onFieldChange never asks for a rebind and executeBindings only clears the flag.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.wearable.bandplugin.R;

public class WfItemClockColorChipBindingImpl extends WfItemClockColorChipBinding  {
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clockColorChipImage, 1);
        sViewsWithIds.put(R.id.wfColorComplicationBorder, 2);
        sViewsWithIds.put(R.id.clockColorChipImageOverlay, 3);
        sViewsWithIds.put(R.id.clock_color_chip_progressbar, 4);
    }

    private long mDirtyFlags = -1L;

    public WfItemClockColorChipBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WfItemClockColorChipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ. For example, the overlay comes from slot 3 but is
        // the second view passed, and the root in slot 0 becomes clockIconFrame.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        this.clockIconFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the binding runtime instead of running it here.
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
