/*
 * Keeps the checked state of the ssCountDownItem switch on the send-SOS screen in step with the
 * view model's countdown-status LiveData. setViewModel, a LiveData change or invalidateAll sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes those bits and clears
 * them, re-reads the LiveData and pushes its value to the item. The flag word is shared state, and
 * each read or write of it holds synchronized(this).
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class SosSendSosesFragmentBindingImpl extends SosSendSosesFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The main switch bar has an id but no expression, so this table places it in slot 2. Slot
        // 0 is the root, and slot 1 (the countdown item) has no entry here.
        sViewsWithIds.put(R.id.send_soses_sos_main_switch, 2);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public SosSendSosesFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a three-slot array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SosSendSosesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, which matches the single LiveData that executeBindings
        // registers under id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SeslSwitchBar) bindings[2]
            , (com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextWithSwitchItem) bindings[1]
            );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.ssCountDownItem.setTag(null);
        setRootTag(root);
        // The first pass runs even before a view model is set; with none, the item ends up
        // unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the bits rather than ORing them in. 0x4 alone is enough because
                // executeBindings treats all three bits alike.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted, and it is routed to setViewModel. Any other id returns
        // false and changes nothing.
        if (12 == variableId) {
            setViewModel((com.samsung.wearable.bandplugin.sos.ui.sendsos.SOSSendSosesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.wearable.bandplugin.sos.ui.sendsos.SOSSendSosesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 makes the next pass call getSsCountDownStatus on the new view model and
            // move the observation over to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSsCountDownStatus((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSsCountDownStatus(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSsCountDownStatus, int fieldId) {
        // Only a whole-value change (field id 0) sets flag 0x1, and the true result reports that
        // the binding is stale.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under one lock, so a change that lands mid-pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSsCountDownStatus = null;
        java.lang.Boolean viewModelSsCountDownStatusGetValue = false;
        com.samsung.wearable.bandplugin.sos.ui.sendsos.SOSSendSosesViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getSsCountDownStatus()
                    viewModelSsCountDownStatus = viewModel.getSsCountDownStatus();
                }
                // This runs even when the view model or its getter gives null, so slot 0 drops the
                // LiveData it observed before.
                updateLiveDataRegistration(0, viewModelSsCountDownStatus);


                if (viewModelSsCountDownStatus != null) {
                    // read viewModel.getSsCountDownStatus().getValue()
                    viewModelSsCountDownStatusGetValue = viewModelSsCountDownStatus.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSsCountDownStatus().getValue())
                viewModelSsCountDownStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSsCountDownStatusGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.ssCountDownItem.setChecked(viewModelSsCountDownStatusGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ssCountDownStatus
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
