/*
 * Concrete binding for the customise preview layout. mapBindings fills four slots, with the root
 * ConstraintLayout at 0 and the three views with ids at 1 to 3. The constructor casts every slot,
 * root included, into the base class fields. A dirty mask guarded by the instance lock marks a
 * pending rebind, and executeBindings only clears it because no expression writes to a view.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class FragmentWfCustomisePreviewBindingImpl extends FragmentWfCustomisePreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number fixes a constructor index. watchFacePreview is 1, so bindings[1] is
        // cast to WatchfaceView.
        sViewsWithIds.put(R.id.watchFacePreview, 1);
        sViewsWithIds.put(R.id.imageBG, 2);
        sViewsWithIds.put(R.id.previewFocusFrame, 3);
    }

    public FragmentWfCustomisePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and three ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWfCustomisePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order: slot 2 (imageBG) comes first, then slot 0 as
        // previewContainer. A view type that differs from its cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (com.samsung.android.watch.watchface.WatchfaceView) bindings[1]
            );
        // Clears the library's tag on the root. setRootTag then stores this binding there.
        this.previewContainer.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so the all-ones mask becomes 0x1 and the first rebind
        // is scheduled.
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
                // Nonzero means a rebind is pending. The mask is 0x1 after construction and 0
                // after executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing, since this class has no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the mask is reset; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
