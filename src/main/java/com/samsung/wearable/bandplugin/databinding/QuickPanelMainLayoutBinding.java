/*
 * Holds typed references to the eighteen views of quick_panel_main_layout, among them a
 * RecyclerView, a QuickPanelGridViewPager, a SeslProgressBar, a CardView and a NestedScrollView,
 * alongside plain layouts and text views. It also offers static factories that inflate the layout
 * or bind an existing view. Overloads without a component forward a null component to the
 * deprecated ones, which give the layout id to ViewDataBinding so the library returns the matching
 * concrete binding. The constructor only stores views it receives already located, so every field
 * is final and set once.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.quickpanel.view.QuickPanelGridViewPager;

public abstract class QuickPanelMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout applyChangesLayout;

  @NonNull
  public final TextView applyTextView;

  @NonNull
  public final LinearLayout bottomButtonContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout cancelChangesLayout;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final CardView cardViewQuickSettings;

  @NonNull
  public final LinearLayout indicatorFrame;

  @NonNull
  public final RelativeLayout loadingProgressLayout;

  @NonNull
  public final LinearLayout quickPanelHelperTextContainer;

  @NonNull
  public final LinearLayout quickPanelLayout;

  @NonNull
  public final SeslProgressBar quickPanelProgressBarCircle;

  @NonNull
  public final NestedScrollView quickPanelScrollview;

  @NonNull
  public final RecyclerView rvAvailableItems;

  @NonNull
  public final TextView tvAddQuickSettingsText;

  @NonNull
  public final TextView tvQpNoAvailableItemText;

  @NonNull
  public final TextView tvQuickSettingsUserHelperText;

  @NonNull
  public final QuickPanelGridViewPager viewPager;

  /**
   * Eighteen views follow _localFieldCount in a fixed order. Seven are LinearLayouts and five are
   * TextViews, so swapping two of the same type still compiles and only shows up as the wrong view
   * being used.
   */
  public QuickPanelMainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout applyChangesLayout, TextView applyTextView,
      LinearLayout bottomButtonContainer, LinearLayout bottomContainer,
      LinearLayout cancelChangesLayout, TextView cancelTextView, CardView cardViewQuickSettings,
      LinearLayout indicatorFrame, RelativeLayout loadingProgressLayout,
      LinearLayout quickPanelHelperTextContainer, LinearLayout quickPanelLayout,
      SeslProgressBar quickPanelProgressBarCircle, NestedScrollView quickPanelScrollview,
      RecyclerView rvAvailableItems, TextView tvAddQuickSettingsText,
      TextView tvQpNoAvailableItemText, TextView tvQuickSettingsUserHelperText,
      QuickPanelGridViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyChangesLayout = applyChangesLayout;
    this.applyTextView = applyTextView;
    this.bottomButtonContainer = bottomButtonContainer;
    this.bottomContainer = bottomContainer;
    this.cancelChangesLayout = cancelChangesLayout;
    this.cancelTextView = cancelTextView;
    this.cardViewQuickSettings = cardViewQuickSettings;
    this.indicatorFrame = indicatorFrame;
    this.loadingProgressLayout = loadingProgressLayout;
    this.quickPanelHelperTextContainer = quickPanelHelperTextContainer;
    this.quickPanelLayout = quickPanelLayout;
    this.quickPanelProgressBarCircle = quickPanelProgressBarCircle;
    this.quickPanelScrollview = quickPanelScrollview;
    this.rvAvailableItems = rvAvailableItems;
    this.tvAddQuickSettingsText = tvAddQuickSettingsText;
    this.tvQpNoAvailableItemText = tvQpNoAvailableItemText;
    this.tvQuickSettingsUserHelperText = tvQuickSettingsUserHelperText;
    this.viewPager = viewPager;
  }

  /**
   * Expects view to be the root of a quick_panel_main_layout tree, and delegates with a null
   * component.
   */
  public static QuickPanelMainLayoutBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  public static QuickPanelMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static QuickPanelMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id. If that id maps to another type,
    // this cast throws ClassCastException.
    return (QuickPanelMainLayoutBinding)bind(component, view, R.layout.quick_panel_main_layout);
  }

  @Deprecated
  @NonNull
  public static QuickPanelMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and the lookup of all eighteen views happen in this one call.
    return (QuickPanelMainLayoutBinding)inflateInternal(inflater, R.layout.quick_panel_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static QuickPanelMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so the root gets no parent layout parameters.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static QuickPanelMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachment mean the inflated view is never added to a parent here.
    return (QuickPanelMainLayoutBinding)inflateInternal(inflater, R.layout.quick_panel_main_layout, null, false, component);
  }
}
