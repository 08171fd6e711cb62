/*
 * Connects the sync layout's eleven mapped views to the sync binding and tracks pending rebinds.
 * Three views have no entry in sViewsWithIds: the nested scroll view, its constraint layout and
 * the waiting frame. They fill slots 0 to 2 through their binding tags, and the other eight views
 * come from the id map. After mapping, the constructor clears those three tags, registers the
 * binding on the root and marks it dirty. executeBindings then only resets the dirty bit, so the
 * view model stored by setViewModel is held but never pushed into views here.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.oobe.sync.SetupWizardSyncViewModel;

public class FragmentSetupWizardSyncBindingImpl extends FragmentSetupWizardSyncBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 3 because slots 0, 1 and 2 are taken by tagged views.
        sViewsWithIds.put(R.id.vi_particle, 3);
        sViewsWithIds.put(R.id.sync_footer, 4);
        sViewsWithIds.put(R.id.tnc_header_icon, 5);
        sViewsWithIds.put(R.id.headline, 6);
        sViewsWithIds.put(R.id.short_description, 7);
        sViewsWithIds.put(R.id.oobeWatchMockup, 8);
        sViewsWithIds.put(R.id.sync_complete_completed_text, 9);
        sViewsWithIds.put(R.id.sync_waiting_bottom_desc_text, 10);
    }
    public FragmentSetupWizardSyncBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, numbered 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSetupWizardSyncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order. For example, headline is slot 6 but the
        // first view argument, and waitingViLayout is slot 2 but is passed last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Slots 0 and 1 are kept only in this class, since the parent declares no fields for them.
        this.syncScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.syncScrollView.setTag(null);
        this.syncLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.syncLayout.setTag(null);
        // The tag is cleared on the parent's field after super has assigned it.
        this.waitingViLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value marks a pending rebind. requestRebind schedules executeBindings,
                // which sets the value back to 0.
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
            // An object that is not a SetupWizardSyncViewModel makes this cast throw
            // ClassCastException.
            setViewModel((SetupWizardSyncViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SetupWizardSyncViewModel ViewModel) {
        // Stores the model only; executeBindings does not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because zero local fields were registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll lowers the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    private final androidx.core.widget.NestedScrollView syncScrollView;
    private final androidx.constraintlayout.widget.ConstraintLayout syncLayout;
}
