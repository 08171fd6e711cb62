/*
 * Connects the crop-image screen's inflated views to the typed fields of CropimageBinding. The
 * public constructor has ViewDataBinding.mapBindings walk the root and fill a 25-slot array. Slots
 * 2 to 24 are found through the static ID table, and slots 0 and 1 through the views' binding
 * tags. The private constructor then casts each slot to the type its superclass parameter expects.
 * There are no variables or observable fields, so the only state is one dirty flag: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class CropimageBindingImpl extends CropimageBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view ID to its index in the bindings array. For example, R.id.cropperView lands in
     * slot 10, which the private constructor casts to CropperView.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs. After construction, each read and write holds the lock on this.
     */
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
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Sets the one dirty bit under the lock, then calls requestRebind after releasing it, so the
     * library schedules executeBindings.
     */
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
     * The count 25 covers slots 0 through 24. It must exceed the highest index in the ID table, or
     * the casts below would read past the array.
     */
    public CropimageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the observable field count, then each slot in the order the superclass
     * constructor declares. If a view in the inflated layout has a class different from its cast,
     * construction throws ClassCastException here.
     */
    private CropimageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The tags that let mapBindings find the slot-0 and slot-1 views are cleared once those
        // views are held in fields.
        this.cropImageLayout.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
