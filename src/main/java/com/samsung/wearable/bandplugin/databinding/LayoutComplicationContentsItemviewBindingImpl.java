/*
 * Binds the views of the complication contents item layout to typed fields; the layout has no
 * variables or expressions. The constructor maps the inflated tree into an array and hands each
 * slot to the base class. It then stores this binding on the root and marks it dirty. A later
 * executeBindings only clears that dirty state, because nothing is written into the views.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class LayoutComplicationContentsItemviewBindingImpl extends LayoutComplicationContentsItemviewBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
     * these nine ids fill slots 1 to 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.upperViewLayout, 1);
        sViewsWithIds.put(R.id.complicationImageFrame, 2);
        sViewsWithIds.put(R.id.dialStyleComplication, 3);
        sViewsWithIds.put(R.id.thirdPartyIconImage, 4);
        sViewsWithIds.put(R.id.dialStyleComplicationOverlay, 5);
        sViewsWithIds.put(R.id.complicationEditButton, 6);
        sViewsWithIds.put(R.id.dialStyleProgressbar, 7);
        sViewsWithIds.put(R.id.complicationGridItemTextViewContainer, 8);
        sViewsWithIds.put(R.id.complicationNameTextView, 9);
    }

    public LayoutComplicationContentsItemviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are needed: the root at 0 plus the nine mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutComplicationContentsItemviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder slots into the base constructor's parameter order. For example, the
        // second argument, the edit button, comes from slot 6 because complicationEditButton was
        // put at 6. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Drops the root container's tag before setRootTag stores this binding on the root view,
        // so the binding can later be found from that view.
        this.complicationContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit under the lock; requestRebind then schedules
                // executeBindings.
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
        // The layout declares no variables, so this returns true for any id without storing the
        // value.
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
            // There are no expressions to apply, so a rebind only resets the flags, and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
