/*
 * Concrete binding for the image-container layout, which has no data variables. Construction maps
 * nine views into an array, the root plus eight found by id. It gives eight to the parent, keeps
 * the root FrameLayout privately, and requests a rebind. The dirty flag is the only mutable state
 * and is guarded by the instance lock; executeBindings just resets it.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class LayoutUserImagePickerAdapterImageContainerBindingImpl
        extends LayoutUserImagePickerAdapterImageContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table running from the item layout at 1 to the progress view at 8; slot 0 is left
     * for the tagged root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_image_picker_adapter_item_layout, 1);
        sViewsWithIds.put(R.id.cvClockImage, 2);
        sViewsWithIds.put(R.id.user_image_picker_adapter_user_image_item, 3);
        sViewsWithIds.put(R.id.user_image_picker_adapter_item_gif_badge, 4);
        sViewsWithIds.put(R.id.user_image_picker_itemBG, 5);
        sViewsWithIds.put(R.id.user_image_picker_adapter_item_delete_button, 6);
        sViewsWithIds.put(R.id.deleteActionButtonArea, 7);
        sViewsWithIds.put(R.id.user_image_picker_adapter_item_progress_view, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutUserImagePickerAdapterImageContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutUserImagePickerAdapterImageContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order: 2, 7, 6, 4, 1, 8, 3, 5.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One set bit marks the single pending pass; hasPendingBindings reports true until
                // executeBindings writes 0.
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
        // Every variable id is reported as set, and nothing is stored.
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
