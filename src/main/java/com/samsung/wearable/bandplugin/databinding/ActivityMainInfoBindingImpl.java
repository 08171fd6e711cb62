/*
 * Concrete binding for activity_main_info: it maps the inflated view tree into a 23-slot array,
 * hands the slots to the base constructor, and forwards binding work to four included-layout
 * bindings. Slots 0–3 are container views whose tags are cleared after mapping, 4–7 are the
 * included bindings, and 8–22 are views found by id. A single mDirtyFlags word, guarded by
 * synchronized(this), records what needs a rebind. Bits 0x1–0x8 are set when an included binding
 * reports a change, and 0x10 is set by invalidateAll. executeBindings clears the word and runs the
 * children, since this layout binds no expressions of its own.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.wearable.bandplugin.R;

public class ActivityMainInfoBindingImpl extends ActivityMainInfoBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(23);
    // Slot 1 holds the toolbar include at slot 5, and slot 2 holds the expanded include at slot 4.
    // Slot 3 holds both the customization and the settings includes, at slots 6 and 7. mapBindings
    // uses this table to place the child bindings in the array.
    sIncludes.setIncludes(1, new String[]{"main_info_toolbar_layout"}, new int[]{5}, new int[]{R.layout.main_info_toolbar_layout});
    sIncludes.setIncludes(2, new String[]{"main_info_expanded_layout"}, new int[]{4}, new int[]{R.layout.main_info_expanded_layout});
    sIncludes.setIncludes(3, new String[]{"customization_area_layout","settings_card_layout"}, new int[]{6,7}, new int[]{R.layout.customization_area_layout,R.layout.settings_card_layout});
    // Views located by id, each with its array slot; the slots run 8–22 without gaps, so with
    // slots 0–7 the array needs exactly 23 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_home, 8);
    sViewsWithIds.put(R.id.col, 9);
    sViewsWithIds.put(R.id.app_bar, 10);
    sViewsWithIds.put(R.id.collapsing_app_bar, 11);
    sViewsWithIds.put(R.id.main_header_preview_pager, 12);
    sViewsWithIds.put(R.id.swipeIndicatorFrame, 13);
    sViewsWithIds.put(R.id.swipeIndicator, 14);
    sViewsWithIds.put(R.id.whole_layout, 15);
    sViewsWithIds.put(R.id.whole_main_layout, 16);
    sViewsWithIds.put(R.id.inline_cue_recyclerview, 17);
    sViewsWithIds.put(R.id.bottom_round_layout, 18);
    sViewsWithIds.put(R.id.left_bottom_round, 19);
    sViewsWithIds.put(R.id.right_bottom_round, 20);
    sViewsWithIds.put(R.id.layer_frame_device_bar, 21);
    sViewsWithIds.put(R.id.frame_device_bar, 22);
  }

  /**
   * Starts with every bit set, so the binding reads as pending until the constructor's
   * invalidateAll replaces the value with 0x10.
   */
  private long mDirtyFlags = -1L;

  /**
   * The RelativeLayout at slot 1 that holds the toolbar include; it stays private because the base
   * class has no field for it.
   */
  @NonNull
  private final RelativeLayout mboundView1;

  public ActivityMainInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 23 must stay in step with the IncludedLayouts size and with the highest slot,
    // 22, in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ActivityMainInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 is the number of observed local fields and matches onFieldChange's cases 0–3. Each
    // bindings[i] cast must match the view type at that slot, or a ClassCastException is thrown
    // here.
    super(bindingComponent, root, 4
        , (com.google.android.material.appbar.AppBarLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[18]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[9]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
        , (com.samsung.wearable.bandplugin.databinding.CustomizationAreaLayoutBinding) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.viewpager2.widget.ViewPager2) bindings[12]
        , (com.samsung.wearable.bandplugin.databinding.MainInfoExpandedLayoutBinding) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (com.samsung.wearable.bandplugin.databinding.MainInfoToolbarLayoutBinding) bindings[5]
        , (android.widget.ImageView) bindings[20]
        , (com.samsung.wearable.bandplugin.databinding.SettingsCardLayoutBinding) bindings[7]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[13]
        , (com.samsung.wearable.bandplugin.activity.setting.items.MainInfoFrameLayout) bindings[15]
        , (androidx.core.widget.NestedScrollView) bindings[16]
        );
    // Links each included binding to this one, so the child's rebind requests are routed through
    // this binding; this relies on the fields already set by super.
    setContainedBinding(this.customArea);
    // Slots 0–3 have no entry in sViewsWithIds, and their tags are cleared once mapBindings has
    // placed them.
    this.drawerLayout.setTag(null);
    this.mainContentLayout.setTag(null);
    setContainedBinding(this.mainInfoExpanded);
    this.mainInfoExpandedContentLayout.setTag(null);
    setContainedBinding(this.mainInfoToolbar);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.settingArea);
    // Stores this binding on the root view, so a later bind on the same view finds it.
    setRootTag(root);
    // Must run after every field assignment, because invalidateAll dereferences all four included
    // bindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 lies outside the four child flags; any nonzero value makes hasPendingBindings
        // return true.
        mDirtyFlags = 0x10L;
    }
    // Each child is marked dirty as well, so a full rebind also re-runs every included layout's
    // bindings.
    mainInfoExpanded.invalidateAll();
    mainInfoToolbar.invalidateAll();
    customArea.invalidateAll();
    settingArea.invalidateAll();
    // Schedules executeBindings for later instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This binding's own word is checked under the lock first, and the children are asked only
      // when the word is 0, in the same order that invalidateAll uses.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mainInfoExpanded.hasPendingBindings()) {
      return true;
    }
    if (mainInfoToolbar.hasPendingBindings()) {
      return true;
    }
    if (customArea.hasPendingBindings()) {
      return true;
    }
    if (settingArea.hasPendingBindings()) {
      return true;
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
    // Ids 0–3 map to dirty bits 1 << id; for example, id 3 (the toolbar) sets 0x8. Any other id
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeMainInfoExpanded((com.samsung.wearable.bandplugin.databinding.MainInfoExpandedLayoutBinding) object, fieldId);
      case 1 :
        return onChangeCustomArea((com.samsung.wearable.bandplugin.databinding.CustomizationAreaLayoutBinding) object, fieldId);
      case 2 :
        return onChangeSettingArea((com.samsung.wearable.bandplugin.databinding.SettingsCardLayoutBinding) object, fieldId);
      case 3 :
        return onChangeMainInfoToolbar((com.samsung.wearable.bandplugin.databinding.MainInfoToolbarLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMainInfoExpanded(MainInfoExpandedLayoutBinding MainInfoExpanded,
      int fieldId) {
    // Only fieldId 0 sets the bit and returns true, and any other fieldId changes nothing. For
    // example, with mDirtyFlags at 0 this makes it 0x1, and hasPendingBindings then returns true.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCustomArea(CustomizationAreaLayoutBinding CustomArea, int fieldId) {
    // Follows the same rule with bit 0x2; ORing keeps bits that are already set, so 0x1 becomes
    // 0x3.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSettingArea(SettingsCardLayoutBinding SettingArea, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMainInfoToolbar(MainInfoToolbarLayoutBinding MainInfoToolbar,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the children run, so a change reported during the run sets a bit
      // again and is not lost.
      mDirtyFlags = 0;
    }
    // Only the four included bindings are executed, in the same order as in invalidateAll.
    ViewDataBinding.executeBindingsOn(mainInfoExpanded);
    ViewDataBinding.executeBindingsOn(mainInfoToolbar);
    ViewDataBinding.executeBindingsOn(customArea);
    ViewDataBinding.executeBindingsOn(settingArea);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The base class gets the owner first, and each included binding then gets the same owner, so
    // the children observe against the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    mainInfoExpanded.setLifecycleOwner(lifecycleOwner);
    mainInfoToolbar.setLifecycleOwner(lifecycleOwner);
    customArea.setLifecycleOwner(lifecycleOwner);
    settingArea.setLifecycleOwner(lifecycleOwner);
  }
  /* flag mapping
      flag 0 (0x1L): mainInfoExpanded
      flag 1 (0x2L): customArea
      flag 2 (0x4L): settingArea
      flag 3 (0x8L): mainInfoToolbar
  flag mapping end*/
}
