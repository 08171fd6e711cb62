/*
 * Concrete binding for the TnC details layout. A static table maps view ids to slots, mapBindings
 * fills an array with the views found in the root, and the private constructor casts those slots
 * into the base class's typed fields. One long of dirty flags, guarded by the instance lock,
 * records whether a rebind is pending: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it. No expression writes to any view, so a rebind only resets the flags.
 * The view model passed through setVariable or setViewModel is only stored.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class FragmentSetupWizardTncChinaDetailsBindingImpl extends FragmentSetupWizardTncChinaDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only this layout's own views are mapped.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
        // the library finds through its layout tag rather than through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.oobe_bottom_button_view, 1);
        sViewsWithIds.put(R.id.tnc_china_secondary_sv, 2);
        sViewsWithIds.put(R.id.tnc_scrollView_child, 3);
        sViewsWithIds.put(R.id.tnc_header_icon, 4);
        sViewsWithIds.put(R.id.main_title_view, 5);
        sViewsWithIds.put(R.id.tnc_china_bnr_header, 6);
        sViewsWithIds.put(R.id.tnc_china_bnr_cb, 7);
        sViewsWithIds.put(R.id.tnc_china_sos_header, 8);
        sViewsWithIds.put(R.id.tnc_china_sos_cb1, 9);
        sViewsWithIds.put(R.id.tnc_china_sos_cb2, 10);
        sViewsWithIds.put(R.id.tnc_china_sos_cb_all, 11);
        sViewsWithIds.put(R.id.tnc_china_dd_header, 12);
        sViewsWithIds.put(R.id.tnc_china_diagnostic_data_cb, 13);
        sViewsWithIds.put(R.id.tnc_dot_bottom, 14);
        sViewsWithIds.put(R.id.tnc_china_final_checkbox_all, 15);
    }

    /**
     * The array has 16 slots: the root at 0 plus the 15 ids listed above, numbered 1 to 15.
     */
    public FragmentSetupWizardTncChinaDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Indices must match sViewsWithIds. For example, main_title_view maps to 5, so bindings[5]
     * becomes mainTitleView. A view of another type under that id would make the cast throw
     * ClassCastException.
     */
    private FragmentSetupWizardTncChinaDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.samsung.wearable.bandplugin.oobe.utils.ui.CustomCheckBoxTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (com.samsung.wearable.bandplugin.oobe.utils.ui.CustomCheckBoxTextView) bindings[13]
            , (com.samsung.wearable.bandplugin.oobe.utils.ui.CustomCheckBoxTextView) bindings[15]
            , (android.widget.ScrollView) bindings[2]
            , (com.samsung.wearable.bandplugin.oobe.utils.ui.CustomCheckBoxTextView) bindings[9]
            , (com.samsung.wearable.bandplugin.oobe.utils.ui.CustomCheckBoxTextView) bindings[10]
            , (com.samsung.wearable.bandplugin.oobe.utils.ui.CustomCheckBoxTextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (com.samsung.wearable.bandplugin.oobe.utils.DotSubHeader) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the tag the library placed on the root. setRootTag then stores this binding on
        // the root so the binding can be found from the view later.
        this.parentView.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so it replaces the initial all-ones mask with
        // 0x2 and schedules the first rebind.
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
            // Any nonzero bit means a rebind is pending. Just after construction the mask is 0x2,
            // so this returns true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is handled. Any other id returns false and changes nothing.
        if (12 == variableId) {
            setViewModel((com.samsung.wearable.bandplugin.oobe.tncchinasecondary.SetupWizardTncChinaDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.wearable.bandplugin.oobe.tncchinasecondary.SetupWizardTncChinaDetailsViewModel ViewModel) {
        // Stores the reference without setting a dirty flag or requesting a rebind, so no view
        // changes because of this call.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so no observed field exists and no change triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the mask is the only work done; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
