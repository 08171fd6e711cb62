/*
 * Concrete binding for the fall detection layout. It maps the switch bar and setting item to slots
 * 1 and 2, with the scroll-view root in slot 0, and passes them to the parent in the parent's
 * order. A long of dirty bits only tells the library that a rebind is pending. executeBindings
 * writes nothing and resets it, and no view here reads the stored view model.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.sos.ui.detectfalls.SOSDetectFallsViewModel;

public class SosDetectFallFragmentBindingImpl extends SosDetectFallFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_switch_item, 1);
        sViewsWithIds.put(R.id.fd_when_to_detect_fall_double_item, 2);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final NestedScrollView mboundView0;

    public SosDetectFallFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SosDetectFallFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (the setting item) is passed first and slot 1 (the switch bar) second. This
        // matches the parent's constructor rather than the table order.
        super(bindingComponent, root, 0
            , (com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem) bindings[2]
            , (androidx.appcompat.widget.SeslSwitchBar) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // Only 0x0c is recognised. The value is cast to the fall detection view model, which
        // throws ClassCastException on an object of another type. Any other id returns false.
        switch (variableId) {
            case 0x0c:
                setViewModel((com.samsung.wearable.bandplugin.sos.ui.detectfalls.SOSDetectFallsViewModel) variable);
                variableSet = true;
                break;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SOSDetectFallsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

}
