/*
 * Binds the device switching splash layout to typed view references and has no data variables; the
 * root LinearLayout is also exposed as transitionViewSwitching. mapBindings fills a three-slot
 * array: the root in slot 0 and the two listed ids in slots 1 and 2. The private constructor
 * passes these to the superclass. The dirty flag only tracks whether executeBindings has run since
 * the last invalidateAll.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class DeviceSwitchingSplashActivityBindingImpl extends DeviceSwitchingSplashActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_name_text, 1);
        sViewsWithIds.put(R.id.splash_progressbar, 2);
    }

    public DeviceSwitchingSplashActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size of 3 is the root plus the two ids mapped above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeviceSwitchingSplashActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ProgressBar) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // transitionViewSwitching came from slot 0, which is the root, so this clears the tag
        // mapBindings used to find the root.
        this.transitionViewSwitching.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and keeps nothing, since this layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing bindings only marks everything
            // clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
