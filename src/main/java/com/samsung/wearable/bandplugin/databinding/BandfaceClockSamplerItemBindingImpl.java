/*
 * Locates the sampler item's views by id while walking the inflated tree once, then passes them to
 * the base binding's constructor. The static sViewsWithIds table assigns each id an array slot for
 * mapBindings, with slot 0 going to the root. No variables or observed fields exist, so
 * mDirtyFlags alone tracks pending work. invalidateAll sets it, executeBindings resets it to zero
 * and hasPendingBindings checks it, each inside a lock on this object.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class BandfaceClockSamplerItemBindingImpl extends BandfaceClockSamplerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categoryImgLayout, 1);
        sViewsWithIds.put(R.id.clockGridItemCardView, 2);
        sViewsWithIds.put(R.id.clockSamplerBorder, 3);
        sViewsWithIds.put(R.id.clockHandStyleProgressbar, 4);
        sViewsWithIds.put(R.id.clockSamplerItemImageviewOverlay, 5);
        sViewsWithIds.put(R.id.samplerImageview, 6);
        sViewsWithIds.put(R.id.samplerTopTransparentView, 7);
        sViewsWithIds.put(R.id.samplerLanguageView, 8);
    }

    public BandfaceClockSamplerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 9 covers the root in slot 0 and the eight ids above in slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BandfaceClockSamplerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match slots, not argument order: clockHandStyleProgressbar is slot 4 but the
        // third view argument, and samplerLanguageView (slot 8) comes before
        // samplerTopTransparentView (slot 7).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView) bindings[6]
            , (com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView) bindings[8]
            , (com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView) bindings[7]
            );
        // Slot 0, the root FrameLayout, is clockSamplerFrame; its tag is cleared before setRootTag
        // records the binding on the root.
        this.clockSamplerFrame.setTag(null);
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
        // Holds no variables: the value is ignored and true is returned for any id.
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
