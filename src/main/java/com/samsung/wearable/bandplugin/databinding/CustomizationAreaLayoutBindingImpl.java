/*
 * Maps the customization-area layout's views into CustomizationAreaLayoutBinding for the Impl
 * variant. This variant has nine binding slots: the root at slot 0, found by its tag, and eight
 * views found by ID. Views this variant lacks are passed to the superclass as null. With no
 * variables, the binding only tracks whether its single rebind has run.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class CustomizationAreaLayoutBindingImpl extends CustomizationAreaLayoutBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at the start, so the binding reads as pending until executeBindings clears
     * the flag.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainInfoCustomChildLayout, 1);
        sViewsWithIds.put(R.id.customization_watchface_layout, 2);
        sViewsWithIds.put(R.id.watchface_dot_badge_icon, 3);
        sViewsWithIds.put(R.id.customization_apps_layout, 4);
        sViewsWithIds.put(R.id.customization_widgets_layout, 5);
        sViewsWithIds.put(R.id.tiles_dot_badge_icon, 6);
        sViewsWithIds.put(R.id.customization_quick_settings_layout, 7);
        sViewsWithIds.put(R.id.deviceSwipeCustom, 8);
    }
    /**
     * The root RelativeLayout from slot 0; its lookup tag is cleared in the constructor.
     */
    private final android.widget.RelativeLayout mboundView0;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nine slots hold the root at 0 and IDs 1 to 8. Raising the table's top index requires raising
     * this count.
     */
    public CustomizationAreaLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The three nulls fill customizationContentsLayout, customizationDivider2 and
     * customizationDivider3, for which this table has no ID. mainInfoCustomChildLayout, for
     * example, comes from slot 1.
     */
    private CustomizationAreaLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.samsung.wearable.bandplugin.maininfo.view.customization.view.CustomizationItemLayout) bindings[4]
            , null
            , null
            , null
            , (com.samsung.wearable.bandplugin.maininfo.view.customization.view.CustomizationItemLayout) bindings[7]
            , (com.samsung.wearable.bandplugin.maininfo.view.customization.view.CustomizationItemLayout) bindings[2]
            , (com.samsung.wearable.bandplugin.maininfo.view.customization.view.CustomizationItemLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * True until the first executeBindings, and again after each invalidateAll.
     */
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
