/*
 * Maps the Sw420dp customization-area layout into CustomizationAreaLayoutBinding. It has eleven
 * slots: the root at 0 and ten views found by ID. These include the contents layout and two
 * dividers that the Impl variant lacks, and in turn it passes null for mainInfoCustomChildLayout.
 * It carries no data, so its only state is a dirty flag that tracks one pending rebind.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class CustomizationAreaLayoutBindingSw420dpImpl extends CustomizationAreaLayoutBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers differ from the Impl table, so each variant's casts use its own indices.
        // For example, deviceSwipeCustom is slot 10 here but slot 8 there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customization_contents_layout, 1);
        sViewsWithIds.put(R.id.customization_watchface_layout, 2);
        sViewsWithIds.put(R.id.watchface_dot_badge_icon, 3);
        sViewsWithIds.put(R.id.customization_apps_layout, 4);
        sViewsWithIds.put(R.id.customization_divider_2, 5);
        sViewsWithIds.put(R.id.customization_widgets_layout, 6);
        sViewsWithIds.put(R.id.tiles_dot_badge_icon, 7);
        sViewsWithIds.put(R.id.customization_divider_3, 8);
        sViewsWithIds.put(R.id.customization_quick_settings_layout, 9);
        sViewsWithIds.put(R.id.deviceSwipeCustom, 10);
    }
    private final android.widget.RelativeLayout mboundView0;
    @Override
    public void invalidateAll() {
        // Sets the dirty bit while holding the lock, then requests a rebind, which later runs
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Accepts any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Eleven covers slots 0 through 10.
     */
    public CustomizationAreaLayoutBindingSw420dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The single null, in the ninth view position, is mainInfoCustomChildLayout. Every other view
     * parameter receives a cast slot.
     */
    private CustomizationAreaLayoutBindingSw420dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.samsung.wearable.bandplugin.maininfo.view.customization.view.CustomizationItemLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (com.samsung.wearable.bandplugin.maininfo.view.customization.view.CustomizationItemLayout) bindings[9]
            , (com.samsung.wearable.bandplugin.maininfo.view.customization.view.CustomizationItemLayout) bindings[2]
            , (com.samsung.wearable.bandplugin.maininfo.view.customization.view.CustomizationItemLayout) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , null
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's lookup tag now that the view is held in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing is evaluated here; only the flag is cleared.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
}
