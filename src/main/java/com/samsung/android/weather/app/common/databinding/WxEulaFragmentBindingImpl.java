/*
 * Concrete binding for wx_eula_fragment: it finds four id-tagged views plus the root once, at
 * construction, and passes them to the base fields. setVariable routes BR.viewModel to
 * setViewModel, which only stores the model. The dirty bits are guarded by this object's monitor;
 * executeBindings clears them without touching any view.
 */
package com.samsung.android.weather.app.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.BR;
import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.setting.viewmodel.WXACEulaViewModel;

public class WxEulaFragmentBindingImpl extends WxEulaFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id to array slot; for example, R.id.use_current_location_switch maps to 2, so the
     * SeslSwitchBar is read from bindings[2].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = null;
        sViewsWithIds.put(R.id.use_current_location_container, 1);
        sViewsWithIds.put(R.id.use_current_location_switch, 2);
        sViewsWithIds.put(R.id.use_current_location_description_scrollview, 3);
        sViewsWithIds.put(R.id.use_current_location_description_layout, 4);
    }

    /**
     * Pending-change bits, accessed only under synchronized (this); nonzero means a rebind is
     * still due.
     */
    private long mDirtyFlags;

    public WxEulaFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Requests 5 slots: one for the root and one for each of the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WxEulaFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered for the base constructor: bindings[4] is the description
        // FrameLayout, bindings[3] the scroll view, and the root in bindings[0] becomes
        // useCurrentLocationParent.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (FrameLayout) bindings[4], (NestedScrollView) bindings[3], (FrameLayout) bindings[0], (SeslSwitchBar) bindings[2]);
        this.mDirtyFlags = -1L;
        // Clears the plain tag that mapBindings used to identify the root; setRootTag then stores
        // this binding on it.
        this.useCurrentLocationParent.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes the value 2, so bit 1 is set and bit 0 is clear, replacing the -1 from the
            // constructor before the rebind request.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only BR.viewModel is accepted, and the cast throws ClassCastException if variable is not
        // a WXACEulaViewModel; any other id returns false to tell the caller nothing was set.
        if (BR.viewModel == variableId) {
            this.setViewModel((WXACEulaViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setViewModel(WXACEulaViewModel viewModel) {
        // Stores the model for getViewModel only; it sets no dirty bit and schedules no rebind.
        this.mViewModel = viewModel;
    }
}
