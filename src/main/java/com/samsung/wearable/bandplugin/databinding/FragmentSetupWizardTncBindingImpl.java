/*
 * Connects the terms layout's twenty views to the terms binding and keeps a dirty flag for
 * rebinds. The constructor has mapBindings fill a twenty-slot array from sViewsWithIds plus the
 * root at slot 0. It then passes the views to the parent out of slot order, clears the root's
 * binding tag and registers itself on the root. invalidateAll sets a dirty bit and requests a
 * rebind, and executeBindings clears the bit without touching any view. The model given to
 * setViewModel is only stored, and the lock on this guards every access to mDirtyFlags.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.oobe.tnc.SetupWizardTncViewModel;

public class FragmentSetupWizardTncBindingImpl extends FragmentSetupWizardTncBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 19. Slot 0 is the root ConstraintLayout, which has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.oobe_bottom_button_view, 1);
        sViewsWithIds.put(R.id.tnc_scrollView, 2);
        sViewsWithIds.put(R.id.tnc_scrollView_child, 3);
        sViewsWithIds.put(R.id.top_view, 4);
        sViewsWithIds.put(R.id.tnc_header_icon, 5);
        sViewsWithIds.put(R.id.tnc_heading, 6);
        sViewsWithIds.put(R.id.tnc_age_cb_china, 7);
        sViewsWithIds.put(R.id.tnc_view_phrase1, 8);
        sViewsWithIds.put(R.id.tnc_description_phrase1, 9);
        sViewsWithIds.put(R.id.tnc_description_phrase2, 10);
        sViewsWithIds.put(R.id.tnc_description_phrase3, 11);
        sViewsWithIds.put(R.id.tnc_dot_top, 12);
        sViewsWithIds.put(R.id.tnc_cb1_layout, 13);
        sViewsWithIds.put(R.id.tnc_cb2_layout, 14);
        sViewsWithIds.put(R.id.tnc_cb3_layout, 15);
        sViewsWithIds.put(R.id.tnc_cb4_layout, 16);
        sViewsWithIds.put(R.id.tnc_cb5_layout, 17);
        sViewsWithIds.put(R.id.tnc_dot_bottom, 18);
        sViewsWithIds.put(R.id.tnc_cb6_layout, 19);
    }
    public FragmentSetupWizardTncBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty slots, numbered 0 through 19. Any slot added past 19 needs this count raised to
        // match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentSetupWizardTncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. For example, tnc_cb6_layout is slot 19 but the
        // ninth argument, right after tncCb5Layout in slot 17, while tnc_dot_bottom in slot 18
        // comes later as the thirteenth argument.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.samsung.wearable.bandplugin.oobe.utils.ui.CustomCheckBoxTextView) bindings[7]
            , (com.samsung.wearable.bandplugin.oobe.utils.ui.CustomCheckBoxTextView) bindings[13]
            , (com.samsung.wearable.bandplugin.oobe.utils.ui.CustomCheckBoxTextView) bindings[14]
            , (com.samsung.wearable.bandplugin.oobe.utils.ui.CustomCheckBoxTextView) bindings[15]
            , (com.samsung.wearable.bandplugin.oobe.utils.ui.CustomCheckBoxTextView) bindings[16]
            , (com.samsung.wearable.bandplugin.oobe.utils.ui.CustomCheckBoxTextView) bindings[17]
            , (com.samsung.wearable.bandplugin.oobe.utils.ui.CustomCheckBoxTextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.samsung.wearable.bandplugin.oobe.utils.DotSubHeader) bindings[18]
            , (com.samsung.wearable.bandplugin.oobe.utils.DotSubHeader) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[4]
            );
        // parentView is slot 0, the root, and its binding tag is cleared once mapping is done.
        this.parentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value reports a pending binding; 0x2 is the only bit this class
                // sets.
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
            // Throws ClassCastException if the object is not a SetupWizardTncViewModel.
            setViewModel((SetupWizardTncViewModel) variable);
        }
        else {
            // Returning false signals that the id is not a variable of this binding.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SetupWizardTncViewModel ViewModel) {
        // Stores the model only; executeBindings does not read it, so no view changes follow.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because zero local fields were registered, so there is nothing to observe.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the value to zero makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll lowers the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
