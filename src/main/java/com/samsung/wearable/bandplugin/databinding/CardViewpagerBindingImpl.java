/*
 * Finds the view pager and indicator frame by id in one walk of the inflated tree and passes them
 * up, keeping the root as a private CardFrameLayout. The layout has no variables, so mDirtyFlags
 * is the only binding state. invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings tests it, each under this object's lock.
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

public class CardViewpagerBindingImpl extends CardViewpagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.indicator_frame, 2);
    }
    /**
     * Root of the layout, taken from slot 0; it is not reachable through the base type.
     */
    @NonNull
    private final CardFrameLayout cardFrame;

    public CardViewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3: root in slot 0, view_pager in slot 1, indicator_frame in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardViewpagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slots: indicatorFrame (slot 2) is passed before viewPager
        // (slot 1).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.samsung.wearable.bandplugin.maininfo.view.inlinecue.CustomViewPager) bindings[1]
            );
        this.cardFrame = (CardFrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.cardFrame.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
