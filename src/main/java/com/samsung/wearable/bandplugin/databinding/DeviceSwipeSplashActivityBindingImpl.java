/*
 * Binds the device swipe splash layout to typed view references and has no data variables. The
 * public constructor has mapBindings walk the inflated tree into an eight-slot array. Slot 0 holds
 * the root ConstraintLayout, and slots 1 to 7 hold the ids listed in sViewsWithIds. The private
 * constructor passes those slots to the superclass and sets the dirty flag. No expressions are
 * bound, so executeBindings only clears that flag.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class DeviceSwipeSplashActivityBindingImpl extends DeviceSwipeSplashActivityBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot that mapBindings fills for that view id. The private
        // constructor reads slots by these numbers, so changing a number here means changing its
        // matching cast below as well.
        sViewsWithIds.put(R.id.devicePreviewImage, 1);
        sViewsWithIds.put(R.id.HMDeviceSwipeExpended, 2);
        sViewsWithIds.put(R.id.splashSwipeIndicator, 3);
        sViewsWithIds.put(R.id.search_button_img, 4);
        sViewsWithIds.put(R.id.HMDeviceSwipeCustom, 5);
        sViewsWithIds.put(R.id.HMDeviceSwipeSettings, 6);
        sViewsWithIds.put(R.id.splash_device_bar, 7);
    }
    // views
    private final ConstraintLayout mboundView0;

    public DeviceSwipeSplashActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 8 is the root in slot 0 plus the seven ids mapped above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DeviceSwipeSplashActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[7]
            , (LinearLayout) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag, which mapBindings used to find the root, before setRootTag
        // attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1 and requests a rebind, so
        // hasPendingBindings reports true until executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable)  {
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
