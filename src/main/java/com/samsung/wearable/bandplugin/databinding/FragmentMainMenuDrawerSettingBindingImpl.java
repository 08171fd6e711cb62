/*
 * Builds the binding for fragment_main_menu_drawer_setting. mapBindings fills a fourteen-slot
 * array from the inflated hierarchy: slots 0 to 2 hold the root and two section layouts, which are
 * kept privately, and slots 3 to 13 hold the eleven views with ids, which go to the parent's
 * public fields. The layout declares no variables, so the dirty flag only records that a rebind
 * was requested. invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears
 * it, each under the instance lock.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class FragmentMainMenuDrawerSettingBindingImpl extends FragmentMainMenuDrawerSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 2 belong to the root and the two sections, so the ids take slots 3 to 13, and
        // adding an id here needs a new slot below a higher count in the mapBindings call.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_double_text_item_auto_update_divider, 3);
        sViewsWithIds.put(R.id.contact_us_divider2, 4);
        sViewsWithIds.put(R.id.contact_us_divider, 5);
        sViewsWithIds.put(R.id.setting_double_text_item_auto_update, 6);
        sViewsWithIds.put(R.id.auto_switch, 7);
        sViewsWithIds.put(R.id.drawer_setting_header_privacy_text_view, 8);
        sViewsWithIds.put(R.id.permissions, 9);
        sViewsWithIds.put(R.id.drawer_setting_header_general_text_view, 10);
        sViewsWithIds.put(R.id.setting_single_text_item_notification, 11);
        sViewsWithIds.put(R.id.setting_single_text_item_about_galaxy_wearable, 12);
        sViewsWithIds.put(R.id.setting_single_text_item_contact_us, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout firstSection;
    @NonNull
    private final android.widget.LinearLayout secondSection;

    public FragmentMainMenuDrawerSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 is the array length, which is one more than the highest slot, 13, used in
        // the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMainMenuDrawerSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order; for example,
        // autoSwitch gets slot 7, the two dividers get slots 5 and 4, and the notification item,
        // which comes last, gets slot 11. The casts have to match the view classes in the layout,
        // or construction throws a ClassCastException.
        super(bindingComponent, root, 0
            , (com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem) bindings[9]
            , (com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem) bindings[6]
            , (android.view.View) bindings[3]
            , (com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextWithBadgeItem) bindings[12]
            , (com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem) bindings[13]
            , (com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem) bindings[11]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Each section's tag is cleared once the view is held in a field, so none of these views
        // keeps a binding tag.
        this.rootLayout.setTag(null);
        this.firstSection = (android.widget.LinearLayout) bindings[1];
        this.firstSection.setTag(null);
        this.secondSection = (android.widget.LinearLayout) bindings[2];
        this.secondSection.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is the same monitor that hasPendingBindings and executeBindings use, so
        // setting, reading and clearing the flag cannot interleave across threads.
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
