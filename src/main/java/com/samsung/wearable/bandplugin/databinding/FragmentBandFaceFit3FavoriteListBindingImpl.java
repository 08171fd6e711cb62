/*
 * Concrete binding for the favorite-list layout. A static table gives each identified view a slot,
 * mapBindings scans the inflated tree into a 13-slot array, and the constructor passes those slots
 * to the superclass in its parameter order. No expressions or variables are bound, so the dirty
 * flag only records whether a rebind is pending, and executeBindings just clears it.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.wearable.bandplugin.R;

public class FragmentBandFaceFit3FavoriteListBindingImpl extends FragmentBandFaceFit3FavoriteListBinding {

    /**
     * No included layouts are declared, so mapBindings has no include slots to fill.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view id to array slot; slot 0 is kept for the root view, so these ids occupy slots 1 to
     * 12.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myFavoriteHeaderText, 1);
        sViewsWithIds.put(R.id.myWatch, 2);
        sViewsWithIds.put(R.id.manageMyWatchFacesButton, 3);
        sViewsWithIds.put(R.id.favoriteListWrapper, 4);
        sViewsWithIds.put(R.id.layoutFrame, 5);
        sViewsWithIds.put(R.id.myWatchFacesRecyclerView, 6);
        sViewsWithIds.put(R.id.myWatchFacesProgressBar, 7);
        sViewsWithIds.put(R.id.progressWatchFaceListLoading, 8);
        sViewsWithIds.put(R.id.tvWatchFaceListLoading, 9);
        sViewsWithIds.put(R.id.watchFaceCustomizationButtonWrapper, 10);
        sViewsWithIds.put(R.id.watchFaceCustomizationButton, 11);
        sViewsWithIds.put(R.id.myWatchFacesPreviewDim, 12);
    }

    public FragmentBandFaceFit3FavoriteListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentBandFaceFit3FavoriteListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // R.id.favoriteListWrapper is slot 4, so bindings[4] becomes the second view argument,
        // while the root in bindings[0] becomes clockPreviewContainer.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (com.samsung.wearable.bandplugin.watchface.layout.SnappingRecyclerView) bindings[6]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            );
        // Clears the root's own tag before setRootTag stores this binding on the root.
        this.clockPreviewContainer.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used; any nonzero value means bindings are pending.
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
        // No variable is stored here; every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so field changes
        // never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so clearing the flags is the whole update.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1 before
     * construction finishes.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
