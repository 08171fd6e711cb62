/*
 * Connects the SOS setup-wizard layout's views to its binding and tracks whether a rebind is
 * pending. The constructor collects each mapped view into an array, hands the views to the parent
 * binding, and then calls invalidateAll, which sets a dirty bit and requests a rebind.
 * executeBindings later clears that bit without writing anything to the views, so a view model
 * passed through setVariable or setViewModel is stored but not read here. Every read and write of
 * mDirtyFlags happens under the lock on this.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.oobe.sos.SetupWizardSOSViewModel;

public class FragmentSetupWizardSosBindingImpl extends FragmentSetupWizardSosBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource id to its slot in the bindings array. Slot 0 is not listed here and
     * holds the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.oobe_bottom_button_view, 1);
        sViewsWithIds.put(R.id.top_view, 2);
        sViewsWithIds.put(R.id.tnc_scrollView, 3);
        sViewsWithIds.put(R.id.connection_status_complete_layout, 4);
        sViewsWithIds.put(R.id.tnc_header_icon, 5);
        sViewsWithIds.put(R.id.sos_setup_wizard_title, 6);
        sViewsWithIds.put(R.id.setup_wizard_sos_iv, 7);
        sViewsWithIds.put(R.id.sos_setup_wizard_description, 8);
        sViewsWithIds.put(R.id.sos_setupwizard_permission_link, 9);
    }
    public FragmentSetupWizardSosBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 10 covers slots 0 through 9, the highest slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSetupWizardSosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, so onFieldChange never has anything to handle. Views
        // reach the parent in its parameter order, not slot order; for example,
        // sos_setupwizard_permission_link sits in slot 9 but is the seventh view argument.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ScrollView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Clears the binding tag on the root view now that mapping has used it.
        this.sosSetupWizardRootLayout.setTag(null);
        // Stores this binding on the root view so a later bind call on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true. executeBindings resets
                // it to zero.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 12 is the id of the viewModel variable
        if (12 == variableId) {
            // The cast throws ClassCastException if the object is not a SetupWizardSOSViewModel.
            setViewModel((SetupWizardSOSViewModel) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SetupWizardSOSViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because zero local fields were registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, so a binding is pending until the constructor's invalidateAll
     * narrows the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
