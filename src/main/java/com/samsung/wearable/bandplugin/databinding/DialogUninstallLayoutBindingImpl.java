/*
 * Binds the uninstall dialog layout to its eighteen typed view references. There are no data
 * variables, so nothing is written to the views after binding. mapBindings walks the inflated tree
 * into an eighteen-slot array, with the root ConstraintLayout in slot 0 and each id from
 * sViewsWithIds in its listed slot. The private constructor rearranges those slots into the
 * superclass's alphabetical parameter list. invalidateAll and executeBindings only set and clear a
 * single dirty bit, which hasPendingBindings reports.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;

public class DialogUninstallLayoutBindingImpl extends DialogUninstallLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot the constructor casts for that id; adding a view means adding an
        // entry here, raising the array size, and inserting the cast at the right parameter
        // position.
        sViewsWithIds.put(R.id.clockPreviewContainer, 1);
        sViewsWithIds.put(R.id.layoutFrame, 2);
        sViewsWithIds.put(R.id.dialogidleClockImageView, 3);
        sViewsWithIds.put(R.id.dialogclockGridItemImageviewBgCircle, 4);
        sViewsWithIds.put(R.id.clockNameTextView, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.titleofApplication, 7);
        sViewsWithIds.put(R.id.titleTextofApplication, 8);
        sViewsWithIds.put(R.id.rightDotDotText, 9);
        sViewsWithIds.put(R.id.relatedAppLayout, 10);
        sViewsWithIds.put(R.id.watchAppRecyclerView, 11);
        sViewsWithIds.put(R.id.titleofWatchFace, 12);
        sViewsWithIds.put(R.id.titleTextofWatchface, 13);
        sViewsWithIds.put(R.id.rightDotDotTextofWatchface, 14);
        sViewsWithIds.put(R.id.gridViewContainer, 15);
        sViewsWithIds.put(R.id.dialogWatchGridview, 16);
        sViewsWithIds.put(R.id.bottomButton, 17);
    }

    public DialogUninstallLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: the root at 0 plus the seventeen ids mapped at 1 through 17.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogUninstallLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in its slot. For example, slot 17 (bottomButton) is
        // cast to LinearLayout and comes first because the superclass lists its fields
        // alphabetically.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[17]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[16]
            , (View) bindings[4]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[15]
            , (FrameLayout) bindings[2]
            , (NestedScrollView) bindings[6]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[12]
            , (RecyclerView) bindings[11]
            );
        // dialogLayout is slot 0, the root, so the tag mapBindings matched on is cleared here
        // before setRootTag attaches this binding.
        this.dialogLayout.setTag(null);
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
        // Returns true from construction until the first executeBindings, because invalidateAll
        // leaves 0x1 in the flag.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no bound expressions, executing bindings only marks everything clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
