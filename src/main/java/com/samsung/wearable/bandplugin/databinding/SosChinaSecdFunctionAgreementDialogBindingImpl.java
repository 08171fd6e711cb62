/*
 * Binds the agreement dialog layout's views to fields. A static table gives each view with an id a
 * slot in a seven-entry array, and the constructor fills the inherited view fields from those
 * slots. The dirty-flag methods only track whether a rebind is pending. No variable or observable
 * value feeds the views, so executeBindings has nothing to write and only clears the flags.
 * Construction always ends with invalidateAll, so a new binding reports pending work until its
 * first executeBindings.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.CardFrameLayout;

public class SosChinaSecdFunctionAgreementDialogBindingImpl extends SosChinaSecdFunctionAgreementDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are indexes into the bindings array. Slot 0 is kept for the root card,
        // which is why mapBindings is given an array size of 7: six ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agreement_cond1, 1);
        sViewsWithIds.put(R.id.agreement_cond2, 2);
        sViewsWithIds.put(R.id.agree_all_conditions, 3);
        sViewsWithIds.put(R.id.sos_legal_pop_up_button, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
        sViewsWithIds.put(R.id.agree_button, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CardFrameLayout mboundView0;

    public SosChinaSecdFunctionAgreementDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SosChinaSecdFunctionAgreementDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own parameter order, not slot order: slot 3 comes
        // first, then slots 6, 1, 2, 5 and 4. If a slot changes in the table above, the matching
        // cast here must change too.
        super(bindingComponent, root, 0
            , (com.samsung.wearable.bandplugin.sos.common.ui.SingleTextCheckBoxView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.samsung.wearable.bandplugin.sos.common.ui.SingleTextCheckBoxView) bindings[1]
            , (com.samsung.wearable.bandplugin.sos.common.ui.SingleTextCheckBoxView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (com.samsung.wearable.bandplugin.activity.setting.items.CardFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        return variableSet;
    }

}
