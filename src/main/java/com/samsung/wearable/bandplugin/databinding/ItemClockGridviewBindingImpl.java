/*
 * Concrete binding for item_clock_gridview. Ten view ids map to slots 1 to 10, and
 * ViewDataBinding.mapBindings fills an eleven-slot array from the inflated tree. The private
 * constructor casts each slot and passes the views in the parent's alphabetical parameter order.
 * Slot 0, the root, becomes clockGridItemFrame. No variables are bound, so the rebind cycle only
 * toggles the dirty flag.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public class ItemClockGridviewBindingImpl extends ItemClockGridviewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each value is the slot index cast in the private constructor; for example,
    // clockActionButtonArea is at 10 and loadingProgress at 7.
    sViewsWithIds.put(R.id.gridOverLay, 1);
    sViewsWithIds.put(R.id.clockImageArea, 2);
    sViewsWithIds.put(R.id.cvClockImage, 3);
    sViewsWithIds.put(R.id.clockGridItemImageview, 4);
    sViewsWithIds.put(R.id.clockGridItemImageviewBorder, 5);
    sViewsWithIds.put(R.id.clockGridItemImageviewOverlay, 6);
    sViewsWithIds.put(R.id.loadingProgress, 7);
    sViewsWithIds.put(R.id.clockGridItemTextview, 8);
    sViewsWithIds.put(R.id.clockButtonArea, 9);
    sViewsWithIds.put(R.id.clockActionButtonArea, 10);
  }

  public ItemClockGridviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 11 is the root at slot 0 plus the ten mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemClockGridviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[4]
        , (com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.appcompat.widget.SeslProgressBar) bindings[7]
        );
    // The root is reached through its field here, because slot 0 went to clockGridItemFrame. Its
    // tag is cleared and setRootTag attaches this binding to it.
    this.clockGridItemFrame.setTag(null);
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
    // Returns true for any id and stores nothing, as this binding has no variable fields.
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
