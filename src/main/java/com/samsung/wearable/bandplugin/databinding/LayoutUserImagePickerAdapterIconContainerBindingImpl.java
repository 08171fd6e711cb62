/*
 * Implements the icon-container binding for a layout with no variables or expressions. The
 * constructor collects the five views into an array, passes them up, and leaves one dirty bit set
 * so that a rebind is requested. executeBindings only clears that bit, so hasPendingBindings
 * returns false after the first pass.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class LayoutUserImagePickerAdapterIconContainerBindingImpl
        extends LayoutUserImagePickerAdapterIconContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for the four views found by id; slot 0 is the root FrameLayout, which becomes
     * userImagePickerAdapterIconLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_image_picker_adapter_icon_container, 1);
        sViewsWithIds.put(R.id.user_image_picker_adapter_icon_image_view, 2);
        sViewsWithIds.put(R.id.user_image_picker_adapter_icon_text_view, 3);
        sViewsWithIds.put(R.id.user_image_picker_adapter_item_overlay, 4);
    }

    public LayoutUserImagePickerAdapterIconContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutUserImagePickerAdapterIconContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slots arrive as 1, 2, 0, 3, 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the layout tag the root carried for mapBindings; setRootTag then links the view
        // back to this binding so the binding can be found from the root.
        this.userImagePickerAdapterIconLayout.setTag(null);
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
