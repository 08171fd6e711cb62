/*
 * Supplies the concrete binding for category_contents_view_fit3. The public constructor runs
 * mapBindings once over the inflated tree to collect the views, and the private constructor casts
 * them into the parent's fields. The layout declares no variables or observed fields, so
 * setVariable, onFieldChange and executeBindings touch no views. The only state is mDirtyFlags,
 * which invalidateAll sets and executeBindings clears.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.watchface.util.RecyclingImageView;

public class CategoryContentsViewFit3BindingImpl extends CategoryContentsViewFit3Binding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Keys are view ids and values are slots in the array that mapBindings returns. Slot 0 is left
    // for the root, which is found by its tag, so eight slots are needed in total.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.category_contents_layout_wrapper, 1);
    sViewsWithIds.put(R.id.categoryImgLayout, 2);
    sViewsWithIds.put(R.id.clockGridItemCardView, 3);
    sViewsWithIds.put(R.id.categoryContentsImg, 4);
    sViewsWithIds.put(R.id.downloadProgressBarContainer, 5);
    sViewsWithIds.put(R.id.downloadProgressBar, 6);
    sViewsWithIds.put(R.id.categoryImageviewBgCircle, 7);
  }

  /**
   * All bits start set, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public CategoryContentsViewFit3BindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CategoryContentsViewFit3BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow sViewsWithIds. For example, slot 4 becomes categoryContentsImg, and slot 0, the
    // root, becomes categoryContentsLayout.
    super(bindingComponent, root, 0, (ImageView)bindings[4], (FrameLayout)bindings[0], (ConstraintLayout)bindings[1], (RecyclingImageView)bindings[7], (ConstraintLayout)bindings[2], (CardView)bindings[3], (SeslProgressBar)bindings[6], (LinearLayout)bindings[5]);
    this.categoryContentsLayout.setTag(null);
    // Stores this binding on the root, so later bind calls on the same view can reuse it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
      // No variables exist, so the id and value are ignored and true is returned for every id.
      return true;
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
}
