/*
 * Holds references to the quick panel layout's root RelativeLayout and its 18 id-bearing views,
 * found once at construction by mapping the view tree through sViewsWithIds. Its only state is the
 * dirty-flag word. Construction and invalidateAll set that word and request a rebind,
 * executeBindings clears it, and hasPendingBindings reads it. No variables or observable fields
 * are bound, so a rebind changes no view.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class QuickPanelMainLayoutBindingImpl extends QuickPanelMainLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its slot in the bindings array, and slot 0 is kept for the root, which
        // needs no id, so the ids fill slots 1 through 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quick_panel_scrollview, 1);
        sViewsWithIds.put(R.id.loading_progress_layout, 2);
        sViewsWithIds.put(R.id.quick_panel_progress_bar_circle, 3);
        sViewsWithIds.put(R.id.quick_panel_layout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.indicator_frame, 6);
        sViewsWithIds.put(R.id.bottom_container, 7);
        sViewsWithIds.put(R.id.quick_panel_helper_text_container, 8);
        sViewsWithIds.put(R.id.tv_quick_settings_user_helper_text, 9);
        sViewsWithIds.put(R.id.card_view_quick_settings, 10);
        sViewsWithIds.put(R.id.tv_add_quick_settings_text, 11);
        sViewsWithIds.put(R.id.rv_available_items, 12);
        sViewsWithIds.put(R.id.tv_qp_no_available_item_text, 13);
        sViewsWithIds.put(R.id.bottom_button_container, 14);
        sViewsWithIds.put(R.id.cancel_changes_layout, 15);
        sViewsWithIds.put(R.id.cancel_text_view, 16);
        sViewsWithIds.put(R.id.apply_changes_layout, 17);
        sViewsWithIds.put(R.id.apply_text_view, 18);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public QuickPanelMainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: the root in slot 0 plus the 18 slots mapped in sViewsWithIds. A
        // new id needs both the map and this count updated.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private QuickPanelMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example,
        // bindings[17], the R.id.apply_changes_layout view, comes first. A slot paired with the
        // wrong argument fails the cast or binds the wrong view, and the 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (com.samsung.wearable.bandplugin.activity.quickpanel.view.QuickPanelGridViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag. setRootTag then stores this binding on root so it can be
        // found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit of mDirtyFlags. This call narrows it to
        // 0x1 and schedules the first executeBindings.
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
        // Stores nothing and accepts any id, as there is no variable field to hold the value.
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
            // Only clears the flags, since no expression updates a view; hasPendingBindings then
            // reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
