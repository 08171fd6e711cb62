/*
 * Binds the fmb_main_fragment layout to six typed views and holds an FMBMainViewModel passed in
 * through setViewModel or setVariable. mapBindings fills a seven-slot array, with the root
 * NestedScrollView in slot 0 and the listed ids in slots 1 to 6. The private constructor forwards
 * these to the superclass and sets the dirty flag. The model is stored but never read here, so
 * executeBindings only clears the flag, and setting the model changes no view.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.CardFrameLayout;
import com.samsung.wearable.bandplugin.fmb.main.FMBMainViewModel;

public class FmbMainFragmentBindingImpl extends FmbMainFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fmb_main_device_name, 1);
        sViewsWithIds.put(R.id.fmb_main_battery_status, 2);
        sViewsWithIds.put(R.id.fmb_main_ringing_image, 3);
        sViewsWithIds.put(R.id.searching_state_text_view, 4);
        sViewsWithIds.put(R.id.fmb_start_stop_button_card_frame_layout, 5);
        sViewsWithIds.put(R.id.fmb_start_stop_button, 6);
    }
    // views
    private final NestedScrollView mboundView0;

    public FmbMainFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six mapped ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FmbMainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the superclass parameter order; for example, battery status
        // is slot 2 but is passed as the first argument.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (CardFrameLayout) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 rather than 0x1. Any non-zero value makes hasPendingBindings return
                // true until executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 12 is the id of the viewModel variable
        if (12 == variableId) {
            setViewModel((FMBMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FMBMainViewModel ViewModel) {
        // Only stores the model; unlike invalidateAll, it does not mark bindings dirty or request
        // a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing in the layout reads the model, so this only marks everything clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
