/*
 * Connects the SOS permission layout's views to its binding. The constructor collects the three
 * mapped views, passes two of them to the parent, and keeps the root privately. It then marks the
 * binding dirty, and executeBindings only clears that mark because nothing in this layout is bound
 * to data.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class FragmentSetupWizardSosPermissionBindingImpl extends FragmentSetupWizardSosPermissionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The subtitle takes slot 1 and the container takes slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.location_permission_sub_title, 1);
        sViewsWithIds.put(R.id.location_permission, 2);
    }
    public FragmentSetupWizardSosPermissionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSetupWizardSosPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the container first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.permissionRootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag now that mapping has found it.
        this.permissionRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This class uses bit 0x1; the value only has to be nonzero for hasPendingBindings
                // to return true.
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing, since this binding declares no variables.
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

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    private final android.widget.LinearLayout permissionRootLayout;
}
