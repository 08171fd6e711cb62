/*
 * Concrete binding for the hidden search test layout. Five child ids get slots 1 to 5, and the
 * root FrameLayout takes slot 0 and is kept privately in mboundView0. setVariable accepts only the
 * view model id and routes it to setViewModel, which stores it without scheduling a rebind.
 * executeBindings only clears the dirty flags.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.wearable.bandplugin.R;

public class FragmentHiddenSearchTestBindingImpl extends FragmentHiddenSearchTestBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot table for the five result containers; with the root slot the array size below is 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.all_results, 1);
        sViewsWithIds.put(R.id.all_action_results, 2);
        sViewsWithIds.put(R.id.switch_results, 3);
        sViewsWithIds.put(R.id.slider_results, 4);
        sViewsWithIds.put(R.id.radio_results, 5);
    }
    /**
     * Root view held privately, since the superclass exposes only the five child containers.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHiddenSearchTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHiddenSearchTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters are filled out of slot order. For example, R.id.all_results is slot 1 and
        // becomes the second argument, allResults, while slot 2 becomes allActionResults.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag puts this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the bit 0x2 as the pending marker; hasPendingBindings only checks for
                // nonzero.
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
        // 12 is the id of the viewModel variable
        if (12 == variableId) {
            setViewModel((com.samsung.wearable.bandplugin.searchable.ui.viewmodel.HiddenSearchTestViewModel) variable);
        }
        else {
            // Any other id is rejected, so the caller sees false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.wearable.bandplugin.searchable.ui.viewmodel.HiddenSearchTestViewModel ViewModel) {
        // Only stores the reference; it neither changes mDirtyFlags nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions read the view model, so resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts fully set; the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
