/*
 * Keeps the SOS main screen in step with its view model: two switch rows track the send-SOS and
 * fall-detection LiveData, and a container's visibility follows getMedicalInfoMenuVisibility.
 * setViewModel and the LiveData change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, re-reads only what the bits cover,
 * updates the LiveData observer registrations and writes the views. Reading and writing happen
 * outside the lock, so changes that arrive meanwhile set new bits for the next pass.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class SosMainFragmentBindingImpl extends SosMainFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 5 to 7 are assigned by id here; slots 0 to 4, which the constructor also
        // reads, are not in this table and are filled by mapBindings from the layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.medical_info_item, 5);
        sViewsWithIds.put(R.id.send_message_to_view_container, 6);
        sViewsWithIds.put(R.id.send_message_to_double_item, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public SosMainFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, indices 0 to 7, the highest being the id-mapped slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SosMainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: one observer slot for the send-SOS LiveData and one for the
        // fall-detection LiveData, both registered in executeBindings.
        super(bindingComponent, root, 2
            , (com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextWithSwitchItem) bindings[4]
            , (com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem) bindings[5]
            , (com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextWithSwitchItem) bindings[3]
            );
        this.fallDetectMenuItem.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.sendSosMenuItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is flag 3 and falls inside all three masks used in executeBindings (0xc,
                // 0xd, 0xe), so this one assignment makes the next pass update every bound view.
                mDirtyFlags = 0x8L;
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
        if (12 == variableId) {
            setViewModel((com.samsung.wearable.bandplugin.sos.ui.main.SOSMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.wearable.bandplugin.sos.ui.main.SOSMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) is also inside masks 0xc, 0xd and 0xe, so a new model refreshes the
            // visibility, both switches and both LiveData registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration: 0 for send-SOS
        // status and 1 for fall-detection status; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSendSosStatus((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFallDetectionStatus((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSendSosStatus(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSendSosStatus, int fieldId) {
        // Only fieldId 0 sets flag 0; returning true makes the base class schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFallDetectionStatus(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFallDetectionStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a change that arrives
            // after this point is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelSendSosStatusGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSendSosStatus = null;
        java.lang.Boolean viewModelFallDetectionStatusGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFallDetectionStatus = null;
        boolean viewModelSendSosStatusGetValueUnboxed = false;
        boolean viewModelFallDetectionStatusGetValueUnboxed = false;
        // Stays 0 when the model is null; 0 is View.VISIBLE, so the container is shown in that
        // case.
        int viewModeloGetMedicalInfoMenuVisibility = 0;
        com.samsung.wearable.bandplugin.sos.ui.main.SOSMainViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {



                // Bits 2 and 3 only: visibility comes from a plain getter, not LiveData, so it is
                // re-read only for a new model or a full invalidate.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.getMedicalInfoMenuVisibility()
                    viewModeloGetMedicalInfoMenuVisibility = viewModel.getMedicalInfoMenuVisibility();
                }
        }
        // Example: the send-SOS LiveData changes, so mDirtyFlags becomes 0x1; 0x1 & 0xd is 1, so
        // this block runs and sendSosMenuItem is updated, while 0x1 & 0xe and 0x1 & 0xc are both
        // 0, so the fall switch and the visibility are left alone.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSendSosStatus()
                    viewModelSendSosStatus = viewModel.getSendSosStatus();
                }
                // Runs even when the LiveData is null, moving the slot 0 observer to the current
                // model's LiveData or dropping it.
                updateLiveDataRegistration(0, viewModelSendSosStatus);


                // A null LiveData or a null value leaves the Boolean null, which safeUnbox turns
                // into false, so the switch shows unchecked.
                if (viewModelSendSosStatus != null) {
                    // read viewModel.getSendSosStatus().getValue()
                    viewModelSendSosStatusGetValue = viewModelSendSosStatus.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSendSosStatus().getValue())
                viewModelSendSosStatusGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSendSosStatusGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFallDetectionStatus()
                    viewModelFallDetectionStatus = viewModel.getFallDetectionStatus();
                }
                updateLiveDataRegistration(1, viewModelFallDetectionStatus);


                if (viewModelFallDetectionStatus != null) {
                    // read viewModel.getFallDetectionStatus().getValue()
                    viewModelFallDetectionStatusGetValue = viewModelFallDetectionStatus.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getFallDetectionStatus().getValue())
                viewModelFallDetectionStatusGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFallDetectionStatusGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            this.fallDetectMenuItem.setChecked(viewModelFallDetectionStatusGetValueUnboxed);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView1.setVisibility(viewModeloGetMedicalInfoMenuVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // This write is under mask 0xd, so a fall-detection change alone (0x2) leaves this
            // switch untouched.
            this.sendSosMenuItem.setChecked(viewModelSendSosStatusGetValueUnboxed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.SendSosStatus
        flag 1 (0x2L): viewModel.FallDetectionStatus
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
