/*
 * Binds a fall-detection settings layout whose root is a NestedScrollView. The constructor maps
 * the inflated tree into five slots, hands the four child views located by id to the abstract
 * parent, keeps the root and schedules a first bind. A view model can arrive through setViewModel
 * or setVariable, but executeBindings only resets the dirty flags, so this class writes nothing
 * from the model to any view.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class SosDetectFallFragmentV2BindingImpl extends SosDetectFallFragmentV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indices in the array that mapBindings returns;
        // slot 0 stays free for the root, so these ids fill slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_switch_item, 1);
        sViewsWithIds.put(R.id.fall_detection_description_text1, 2);
        sViewsWithIds.put(R.id.fall_detection_description_text2, 3);
        sViewsWithIds.put(R.id.fd_when_to_detect_fall_double_item, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public SosDetectFallFragmentV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 covers slot 0 plus the four id slots, so the largest index stored above,
        // 4, fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SosDetectFallFragmentV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem) bindings[4]
            , (androidx.appcompat.widget.SeslSwitchBar) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only flag this class uses; it is assigned rather than ORed, so
                // during construction it replaces the all-ones start value of mDirtyFlags.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is routed to setViewModel; any other id returns false to tell the
        // caller that nothing was set.
        if (12 == variableId) {
            setViewModel((com.samsung.wearable.bandplugin.sos.ui.v2.detectfalls.SOSDetectFallsViewModelV2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.wearable.bandplugin.sos.ui.v2.detectfalls.SOSDetectFallsViewModelV2 ViewModel) {
        // Stores the model only; no dirty flag is set and no rebind is requested, so nothing on
        // screen changes because of this call.
        this.mViewModel = ViewModel;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
