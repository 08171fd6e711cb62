/*
 * Concrete binding for the create-contact layout. It finds the scroll-view root and the two text
 * fields through a static id-to-slot table and hands the fields to the parent. It keeps a dirty
 * flag so the library knows when a rebind is pending. The view model is stored when set, but no
 * view reads it here, so executeBindings only clears the flag.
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
import com.samsung.wearable.bandplugin.sos.common.features.createcontact.SosCreateContactViewModel;

public class SosCreateContactFragmentLayoutBindingImpl extends SosCreateContactFragmentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sos_create_contact_name, 1);
        sViewsWithIds.put(R.id.sos_create_contact_number, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final NestedScrollView mboundView0;

    public SosCreateContactFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the scroll root, and 1 and 2 for the name and number fields from the
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SosCreateContactFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value works here. It only has to keep hasPendingBindings true until
                // requestRebind leads to executeBindings clearing it.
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
        // Only id 0x0c is taken. The cast throws ClassCastException for an object of another type,
        // while null passes and clears the view model. Every other id returns false.
        switch (variableId) {
            case 0x0c:
                setViewModel((com.samsung.wearable.bandplugin.sos.common.features.createcontact.SosCreateContactViewModel) variable);
                variableSet = true;
                break;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SosCreateContactViewModel ViewModel) {
        // Only stores the reference. No flag is set and no rebind is requested, so the views do
        // not change.
        this.mViewModel = ViewModel;
    }

}
