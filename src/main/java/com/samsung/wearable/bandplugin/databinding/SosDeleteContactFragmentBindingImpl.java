/*
 * Concrete binding for the delete-contact layout. A static table gives the list, button and text
 * fixed slots, and mapBindings fills a four-entry array from the view tree. The constructor passes
 * those views to the parent, then marks everything dirty. The dirty flag only signals pending
 * work: executeBindings writes nothing to the views and just resets it.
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
import com.samsung.wearable.bandplugin.sos.common.features.deletecontact.SOSDeleteContactViewModel;

public class SosDeleteContactFragmentBindingImpl extends SosDeleteContactFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sos_delete_contact_list_view, 1);
        sViewsWithIds.put(R.id.sos_delete_contact_delete_button, 2);
        sViewsWithIds.put(R.id.sos_delete_contact_delete_text, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public SosDeleteContactFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SosDeleteContactFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order: the button is slot 2, the text slot 3 and the list
        // slot 1. The casts must follow the table.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag has served its purpose in mapBindings, so it is cleared.
        // setRootTag then ties this binding to the root view.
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
        // Accepts only id 0x0c, cast to the delete view model. An object of another type throws
        // ClassCastException, null clears the model, and any other id returns false.
        switch (variableId) {
            case 0x0c:
                setViewModel((com.samsung.wearable.bandplugin.sos.common.features.deletecontact.SOSDeleteContactViewModel) variable);
                variableSet = true;
                break;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SOSDeleteContactViewModel ViewModel) {
        // Stores the model without marking it dirty or requesting a rebind, so no view updates
        // follow.
        this.mViewModel = ViewModel;
    }

}
