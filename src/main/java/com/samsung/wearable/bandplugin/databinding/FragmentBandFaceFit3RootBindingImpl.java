/*
 * Concrete binding for the root layout. It registers five view ids in slots 1 to 5, lets
 * mapBindings collect them with the root in slot 0, and casts each slot to its view type for the
 * superclass. With nothing to bind, the remaining methods only track and clear a single
 * pending-rebind flag.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.wearable.bandplugin.R;

public class FragmentBandFaceFit3RootBindingImpl extends FragmentBandFaceFit3RootBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Id to slot table; slot 0 is reserved for the root, which is why the array size passed below
     * is 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categoryListLeftTopRound, 1);
        sViewsWithIds.put(R.id.categoryListRightTopRound, 2);
        sViewsWithIds.put(R.id.clockCategoryListLayout, 3);
        sViewsWithIds.put(R.id.watchFaceCategoryView, 4);
        sViewsWithIds.put(R.id.progressWatchFaceForCategory, 5);
    }

    public FragmentBandFaceFit3RootBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBandFaceFit3RootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parameter list. For example,
        // R.id.progressWatchFaceForCategory is slot 5 and becomes the fourth view argument, while
        // the root at slot 0 becomes scrollInnerLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Empties the root's tag, then setRootTag records this binding on the root.
        this.scrollInnerLayout.setTag(null);
        setRootTag(root);
        // Sets the pending flag so that hasPendingBindings is true until executeBindings has run
        // once.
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
        // Nothing is stored; the call returns true whatever the id.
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
            // With no expressions, resetting the flags completes the binding pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Holds all ones only until the constructor's invalidateAll sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
