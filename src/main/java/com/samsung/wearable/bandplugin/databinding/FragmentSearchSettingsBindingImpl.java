/*
 * Wires the search settings layout's views into the binding fields but binds no data from the
 * SearchSettingsViewModel. There are no observed fields, onFieldChange always returns false, and
 * executeBindings only clears the dirty flags. setViewModel stores the model without marking
 * anything dirty or requesting a rebind, so callers must read it from getViewModel themselves.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class FragmentSearchSettingsBindingImpl extends FragmentSearchSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four child views are found by id in slots 1 to 4. mapBindings fills slot 0 (the root
        // FrameLayout) from the layout, and the array length of 5 passed at construction covers
        // slots 0 to 4.
        sViewsWithIds.put(R.id.show_recent_searches, 1);
        sViewsWithIds.put(R.id.switch_layout, 2);
        sViewsWithIds.put(R.id.switch_button, 3);
        sViewsWithIds.put(R.id.hidden_view, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSearchSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSearchSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable is ever registered.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.SeslToggleSwitch) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 makes hasPendingBindings true until the next executeBindings clears
                // it.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted, and any other id returns false.
        if (12 == variableId) {
            setViewModel((com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchSettingsViewModel ViewModel) {
        // No flag is set and no rebind is requested, because nothing in executeBindings reads the
        // model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole pass, and afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
