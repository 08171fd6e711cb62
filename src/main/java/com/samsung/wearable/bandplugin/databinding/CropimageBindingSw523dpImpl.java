/*
 * Fills CropimageBinding's fields for the Sw523dp variant of the crop-image layout. Its ID table,
 * 25-slot count and casts match CropimageBindingImpl slot for slot, so both classes expose the
 * same views. A change to either layout's view IDs or view types needs the matching change in both
 * tables. It binds no data: it is constructed, rebinds once, and reports pending until that rebind
 * runs.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class CropimageBindingSw523dpImpl extends CropimageBinding {

    /**
     * Null tells mapBindings there are no included-layout bindings to create.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myphotoListLayoutDivider, 2);
        sViewsWithIds.put(R.id.col, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.collapsing_app_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.relative_layout_fragment_container, 7);
        sViewsWithIds.put(R.id.fragment_container, 8);
        sViewsWithIds.put(R.id.cropViewContainer, 9);
        sViewsWithIds.put(R.id.cropperView, 10);
        sViewsWithIds.put(R.id.progressCropView, 11);
        sViewsWithIds.put(R.id.cropperViewBorderBackground, 12);
        sViewsWithIds.put(R.id.cropperViewBorderCircle, 13);
        sViewsWithIds.put(R.id.cvColorCentric, 14);
        sViewsWithIds.put(R.id.galleryImageThumbnailView, 15);
        sViewsWithIds.put(R.id.filterListView, 16);
        sViewsWithIds.put(R.id.seekbarTextContainer, 17);
        sViewsWithIds.put(R.id.effectNameTextView, 18);
        sViewsWithIds.put(R.id.effectRateTextView, 19);
        sViewsWithIds.put(R.id.relativeLayout, 20);
        sViewsWithIds.put(R.id.effectSeekBar, 21);
        sViewsWithIds.put(R.id.layoutBottomButton, 22);
        sViewsWithIds.put(R.id.cancel_btn, 23);
        sViewsWithIds.put(R.id.save_btn, 24);
    }
    /**
     * The slot-1 RelativeLayout, found by its tag. It is kept here because the superclass
     * constructor takes no parameter for it.
     */
    private final android.widget.RelativeLayout mboundView1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stores nothing and reports success for any id, since the binding has no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * The superclass was given zero local fields, so nothing is observed, and no field change ever
     * marks the binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public CropimageBindingSw523dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private CropimageBindingSw523dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.samsung.wearable.bandplugin.activity.setting.items.LargeSizeTextView) bindings[23]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[9]
            , (com.fenchtose.nocropper.CropperView) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.SeslSeekBar) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[22]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.samsung.wearable.bandplugin.activity.setting.items.LargeSizeTextView) bindings[24]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.cropImageLayout.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later lookup for the same root returns it
        // instead of building another.
        setRootTag(root);
        // Called last, after every field is assigned, so the rebind it schedules sees fully set
        // views.
        invalidateAll();
    }

    /**
     * There are no expressions to evaluate, so this only clears the flag. hasPendingBindings stays
     * false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Reflects only the local flag, because this binding has no child bindings to ask.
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
