/*
 * Finds the category card's views by id in a single walk of the inflated tree and passes them to
 * the base binding's constructor. sViewsWithIds gives each of the eleven ids an array slot for
 * mapBindings, with slot 0 being the root. The layout has no variables or observed fields, so
 * mDirtyFlags is the whole binding state. invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings checks for nonzero, always under this object's lock.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class CategoryCardViewFit3SingleItemBindingImpl extends CategoryCardViewFit3SingleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutBg, 1);
        sViewsWithIds.put(R.id.categoryTitleTxt, 2);
        sViewsWithIds.put(R.id.categoryContentUpdateIcon, 3);
        sViewsWithIds.put(R.id.category_contents_layout, 4);
        sViewsWithIds.put(R.id.category_contents_layout_wrapper, 5);
        sViewsWithIds.put(R.id.categoryImgLayout, 6);
        sViewsWithIds.put(R.id.clockGridItemCardView, 7);
        sViewsWithIds.put(R.id.categoryContentsImg, 8);
        sViewsWithIds.put(R.id.downloadProgressBar, 9);
        sViewsWithIds.put(R.id.categoryImageviewBgCircle, 10);
        sViewsWithIds.put(R.id.categoryContentsDescriptionTxt, 11);
    }

    public CategoryCardViewFit3SingleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 is the root in slot 0 plus slots 1 to 11 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CategoryCardViewFit3SingleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slots, not argument position: categoryContentsDescriptionTxt is slot 11 but
        // the second view argument, and layoutBg is slot 1 but the eleventh.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.samsung.wearable.bandplugin.watchface.util.RecyclingImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Slot 0, the root RelativeLayout, is titleBackground; its tag is cleared, then setRootTag
        // attaches this binding to the root.
        this.titleBackground.setTag(null);
        setRootTag(root);
        // Sets the pending flag so the first binding pass is scheduled.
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
        // No variables: the value is dropped and true is returned for every id.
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
            // Nothing to apply, so a pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
